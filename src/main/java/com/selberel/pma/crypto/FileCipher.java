/*
 * Obscures a file in place by adding 1 to every byte, modulo 256, and appending a caller-supplied
 * string as a trailer. decryptFile subtracts 1 again from every byte except the trailer and writes
 * the result to another path, and readTail returns the trailer. decryptFile and readTail both need
 * offset equal to the trailer's length in bytes.
 */
package com.selberel.pma.crypto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class FileCipher {

 // 加密文件
 public static void encryptFile(String filePath, String md5) throws Exception {
  //生成临时文件
  File f1 = new File(filePath);
  String andp = f1.getPath();
  if(f1.exists()){
   // The shifted copy goes to a file named abc in the same directory, which then replaces the
   // original by delete and rename.
   andp = andp.substring(0, andp.lastIndexOf("/")) + "/abc";
   File f2 = new File(andp);
   InputStream i = new FileInputStream(filePath);
   OutputStream o = new FileOutputStream(andp);
   int len;
   byte[] judgebyte = new byte[1024];
   byte[] jiamibyte = new byte[1024];
   while ((len = i.read(judgebyte)) > 0) {
    for (int index = 0; index < len; index++) {
     // 0xff wraps to 0x00; every other byte grows by one, e.g. 0x41 becomes 0x42.
     if (judgebyte[index] == (byte) 0xff) {
      jiamibyte[index] = 0x00;
     } else {
      jiamibyte[index] = (byte) (judgebyte[index] + 1);
      }
     }
     o.write(jiamibyte, 0, len);
     o.flush();
    }
   i.close();
   o.close();
  // 删除原文件
   f1.delete();
  // 重命名
   f2.renameTo(new File(filePath));
  //追加字符串
   appendString(filePath,md5);
   System.out.println("加密成功");
  }
 }
 // 将键值追加到文件尾
 public static void appendString(String filePath, String md5 ) {
  try {
   RandomAccessFile raf = new RandomAccessFile(filePath, "rw");
   raf.seek(raf.length());
   // writeBytes keeps only the low 8 bits of each char, which readTail reverses by casting each
   // byte back to char.
   raf.writeBytes(md5);
   raf.close();
  } catch (IOException e) {
   e.printStackTrace();
  }
 
 }
 // 解密
 public static String  decryptFile(String origFilePath, String targetFilePath,int offset)
   throws Exception {
  // 将字符串解析成对象
  File f = new File(origFilePath);
  if (f.exists()) {
   // 判断父级目录是否存在
   File targetFile = new File(targetFilePath);
   if (!targetFile.getParentFile().exists()) {
    targetFile.getParentFile().mkdirs();
   }
   InputStream i = new FileInputStream(origFilePath);
   OutputStream o = new FileOutputStream(targetFilePath);
   int len;
   byte[] judgebyte = new byte[1024];
   byte[] jiemibyte = new byte[1024];
   // 文件长度除以1024的余数
   long mo= (f.length()-offset) % 1024;
   // 文件长度除以1024的商（右移10位），如果没除尽就加1，那么nu就是一共需要读取的次数
   int nu=(int)((f.length()-offset)>>10);
   // With a 2100-byte file and offset 16, 2084 bytes are data: mo is 36 and nu is 2 + 1 = 3
   // chunks.
   if(mo!=0){nu=nu+1;}
 //offset表示尾巴的长度 如果mo！=0说明文件去掉尾巴后不是以1024倍数结尾
   for(int j=1;j<=nu;j++)//循环读取
   {len = i.read(judgebyte);
   if (len <= 0) {
    break;
   }
   // The last chunk is cut to mo bytes so the trailer is left out of the output.
   if(mo!=0&&j==nu){len=(int)mo;}
   for (int index = 0; index < len; index++) {
    if (judgebyte[index] == (byte) 0x00) {
     jiemibyte[index] = (byte) 0xff;
    } else {
     jiemibyte[index] = (byte) (judgebyte[index] -1);
    }
   }
   o.write(jiemibyte, 0, len);
   }
   o.close();
   i.close();
   return targetFilePath;
  } else {
   return null;
  }
 }
 // MD5是从文件的尾部读取
 public static String readTail(String filePath, int offset) {
  String MD5=null;
  StringBuffer str = new StringBuffer();
  if(new File(filePath).exists()){
  try {
   RandomAccessFile raf = new RandomAccessFile(filePath, "r");
   long length = raf.length();
   for (int i = offset; i >= 1; i--) {
    raf.seek(length - i);
    str.append((char) raf.read());
   }
   raf.close();
   MD5=str.toString();
  } catch (IOException e) {
   e.printStackTrace();
  }
  }
  return MD5;
 }
 
}
