/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 lowercase hex characters.
 */
package com.wk.nhjk.app.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    public static final String TAG = "MD5";

    public static String md5(String string) {
        byte[] hash;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII text hashes as that
            // encoding's bytes.
            digest.update(string.getBytes());
            hash = digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        StringBuffer hex = new StringBuffer("");
        for(int i = 0; i < hash.length; i++){
            int var = 0x00000000 | hash[i];
            //假如转换成16进制的字符串长度不足2，则补零
            if(var < 0){
                // Adding 256 maps a negative byte to 0..255, e.g. -1 becomes 255 ("ff"); values
                // below 16 get a leading "0", so 10 gives "0a" and every byte yields two digits.
                var = var + 256;
            }
            if((var < 16)){
                hex.append("0");
            }
            hex.append(Integer.toHexString(var));
        }
        return hex.toString();

    }
}
