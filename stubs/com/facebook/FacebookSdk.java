// Stand-in for the Facebook SDK's entry point (Facebook's services are not rebuilt): it keeps what it is given.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static String applicationId;
    private static Context applicationContext;

    public static void setApplicationId(String id) {
        applicationId = id;
    }

    public static void sdkInitialize(Context context) {
        applicationContext = context;
    }
}
