/*
 * Computes the MD5 digest of a string and returns it as 32 lowercase hex characters, which
 * DynamicHelper uses to sign its request fields.
 */
package com.gartatra.util;

import java.security.MessageDigest;

public class Md5Util {
   public static String getMD5(String content) {  
	  char hexDigits[] ={'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'};
	  
       try {  
           MessageDigest digest = MessageDigest.getInstance("MD5");  
           // Uses the platform default charset, so for non-ASCII text the digest depends on the
           // device encoding.
           digest.update(content.getBytes());  
           byte[] messageDigest = digest.digest();  
           // Create Hex String  
           char str[] = new char[16 * 2]; // 每个字节用 16 进制表示的话，使用两个字符，  
           int k = 0; // 表示转换结果中对应的字符位置  
           for (int i = 0; i < 16; i++) { // 从第一个字节开始，对 MD5 的每一个字节  
  
               // 转换成 16 进制字符的转换  
               byte byte0 = messageDigest[i]; // 取第 i 个字节  
               // The byte widens to a sign-extended int, but the mask keeps only the high nibble:
               // 0xA5 becomes 0xFFFFFFA5, shifts to 0x0FFFFFFA, masks to 0xA and writes 'a', then
               // the low nibble writes '5'.
               str[k++] = hexDigits[byte0 >>> 4 & 0xf]; // 取字节中高 4 位的数字转换  
               str[k++] = hexDigits[byte0 & 0xf]; // 取字节中低 4 位的数字转换  
           }  
           content = new String(str);                 // 换后的结果转换为字符串  
  
       } catch (Exception e) {  
           e.printStackTrace();  
           // A null input fails inside the try and yields null rather than an exception.
           content = null;  
       }  
       return content;  
   }  
}
