/*
 * Replaces the app's native library behind com.dorridor.npc.jni.NativeHelper (a JNI .so in the original).
 * Hosts come from ONE setting, the Java system property "npc.server" (default http://127.0.0.1:8085,
 * this machine); the socket host is the same address with a ws scheme. Channel ids and keys are plain values.
 * Signatures are the lowercase hex HMAC-SHA256, under the plain key SIGN_KEY, of the inputs joined by '\n'.
 */
package com.dorridor.npc.jni;

import java.nio.charset.StandardCharsets;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class NativeHelper {
    public static final NativeHelper INSTANCE = new NativeHelper();
    public static final String SERVER_PROPERTY = "npc.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8085";
    public static final String SIGN_KEY = "npc-local-sign-key";
    public static final String CHANNEL_ID = "prod";

    /** API host with its scheme and no trailing slash. */
    public String getHost() {
        String host = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER).trim();
        return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }

    /** IM socket host: the API host with ws/wss for http/https. */
    public String getSocketHost() {
        String host = getHost();
        if (host.startsWith("https://")) return "wss://" + host.substring(8);
        if (host.startsWith("http://")) return "ws://" + host.substring(7);
        return "ws://" + host;
    }

    /** Tracking (bury point) host. */
    public String getHostBuryPoint() {
        return getHost();
    }

    public String getCurrentChannelId() {
        return CHANNEL_ID;
    }

    public String getSignChannelId() {
        return CHANNEL_ID;
    }

    public String getGoogleMapApiKey() {
        return "local-maps-key";
    }

    public String getAppsflyerKey() {
        return "local-appsflyer-key";
    }

    /** Request signature over method, body, path, sorted query, nonce, timestamp, device id and time zone. */
    public String getCombineSign(String method, String body, String path, String query, String nonce,
                                 String timestamp, String deviceId, String timeZone) {
        return hmac(method, body, path, query, nonce, timestamp, deviceId, timeZone);
    }

    /** Socket (and download) signature over timestamp, device id and time zone. */
    public String getSignSocket(String timestamp, String deviceId, String timeZone) {
        return hmac(timestamp, deviceId, timeZone);
    }

    static String hmac(String... parts) {
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) data.append('\n');
            data.append(parts[i] == null ? "" : parts[i]);
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SIGN_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return hex(mac.doFinal(data.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
