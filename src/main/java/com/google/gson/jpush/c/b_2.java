/*
 * Turns a reader's pending name token into a value token. A reader of type h is handed to its own
 * o(). For any other reader, the state field i is remapped in place, and an unexpected state
 * aborts with a message assembled from the string table z.
 */
package com.google.gson.jpush.c;

import com.google.gson.jpush.a.a.h;
import com.google.gson.jpush.a.u_2;

final class b_2 extends u_2 {
   private static final String[] z;

   static {
      // XOR-decodes the obfuscated strings when the class is loaded
      String[] encoded = new String[]{"", "", "", ""};
      String[] decoded = new String[encoded.length];
      // Each character is XORed with one of five keys, picked by its position modulo 5; position
      // 7, for example, takes the key under case 2.
      for(int index = 0; index < encoded.length; ++index) {
         char[] chars = encoded[index].toCharArray();
         int length = chars.length;
         int pos = 0;
         do {
            int key;
            switch(pos % 5) {
               case 0:
                  key = 5;
                  break;
               case 1:
                  key = 87;
                  break;
               case 2:
                  key = 32;
                  break;
               case 3:
                  key = 97;
                  break;
               default:
                  key = 89;
                  break;
            }
            chars[pos] = (char)(key ^ chars[pos]);
            ++pos;
         } while(pos < length);
         decoded[index] = new String(chars).intern();
      }
      z = decoded;
   }

   @Override
   public final void a(a_2 reader) {
      if(reader instanceof h) {
         ((h)reader).o();
      } else {
         int peeked = reader.i;
         // A zero state is first resolved through access$4100, so the checks below compare a
         // computed code.
         if(peeked == 0) {
            peeked = a_2.access$4100(reader);
         }

         // Codes 13, 12 and 14 are rewritten to 9, 8 and 10. Only the field i changes here.
         if(peeked == 13) {
            reader.i = 9;
         } else if(peeked == 12) {
            reader.i = 8;
         } else {
            if(peeked != 14) {
               String[] parts = z;
               // The message interleaves the table's strings with the reader's f(), its resolved
               // code, u() and q().
               StringBuilder message = (new StringBuilder(parts[3])).append(reader.f()).append(parts[0]).append(a_2.access$4200(reader)).append(parts[2]).append(reader.u()).append(parts[1]).append(reader.q());
               throw new IllegalStateException(message.toString());
            }

            reader.i = 10;
         }
      }
   }
}
