// Stand-in for AppsFlyer's licence-verification module (com.appsflyer.lvl, not served here), which the served AppsFlyer
// SDK links to: the JVM loads it with the SDK's start, where a device would only on use. It asks no licence server and
// always refuses.
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {
    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("no licence server"));
    }
}
