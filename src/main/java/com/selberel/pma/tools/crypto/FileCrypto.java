/*
 * Turns strings into ByteCipher-encrypted bytes and back, and moves those bytes to and from files.
 * decryptFile chains readFile then decrypt, and encryptToFile chains encrypt then writeFile, both
 * file helpers copying in 1024-byte chunks.
 */
package com.selberel.pma.tools.crypto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import lib.crypto.cipher.ByteCipher;

public class FileCrypto {
    private static final int BUFFER_SIZE = 1024;
    /**
     * String-to-bytes and back use the platform default charset, so text round-trips only where
     * both run with the same default.
     */
    public static byte[] encrypt( String data ) throws Exception {
        return ByteCipher.encrypt( data .getBytes());
    }
    public static String decrypt( byte[] data ) throws Exception {
        return  new String(ByteCipher.decrypt(data));
    }
    public static String decryptFile( String srcFilePath ) throws Exception {
        return decrypt(readFile( srcFilePath ));
    }
    public static void encryptToFile( String destFilePath , String data ) throws Exception {
        writeFile(encrypt(data), destFilePath );
    }
    /**
     * A missing file yields an empty array instead of an exception, so decryptFile then passes
     * zero bytes to ByteCipher.decrypt.
     */
    public static byte[] readFile(String filePath) throws Exception {
        byte [] er=new byte[0];
        File file=new File(filePath);
        if(file.exists()) {
            FileInputStream  src=new FileInputStream(file);
            try {
                ByteArrayOutputStream des=new ByteArrayOutputStream(BUFFER_SIZE*2);
                byte []buffer=new byte[BUFFER_SIZE];
                int getnum=0;
                // read returns -1 at end of file; each pass appends only the getnum bytes actually
                // read, not the whole buffer.
                while((getnum=src.read(buffer))!=-1) {
                    des.write(buffer,0,getnum);
                    des.flush();
                }
                des.close();
                return des.toByteArray();
            } finally {
                src.close();
            }
        }else{
            return er;
        }
    }
    public static void writeFile(byte[] data , String destFilePath) throws Exception {
        InputStream is=new ByteArrayInputStream(data);
        File file=new File(destFilePath);
        // Creates missing parent directories; the FileOutputStream below truncates an existing
        // file, so its old contents are replaced.
        if(!file.getParentFile().exists())file.getParentFile().mkdirs();
        file.createNewFile();
        OutputStream os=new FileOutputStream(file);
        try {
            byte []buffer=new byte[BUFFER_SIZE];
            int getnum=0;
            while((getnum=is.read(buffer))!=-1) {
                os.write(buffer,0,getnum);
                os.flush();
            }
        } finally {
            os.close();
        }
        is.close();
    }
}
