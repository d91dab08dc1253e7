/*
 * Replaces the app's native library behind com.dorridor.npc.jni.JniHelper (a JNI .so in the original):
 * the password digest is the lowercase hex MD5 of the password's UTF-8 bytes.
 */
package com.dorridor.npc.jni;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class JniHelper {
    public static final JniHelper INSTANCE = new JniHelper();

    public String getEncryptMd5Password(String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return NativeHelper.hex(md.digest((password == null ? "" : password).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
