/*
 * Holds process-wide statics. onCreate captures the application context so that code without a
 * Context can reach it through getAppContext, which returns null until then. The advertising id
 * and its flag keep whatever their setters last stored.
 */
package com.nordedor.podcast;

import android.app.Application;
import android.content.Context;

public class RadioApplication extends Application {

    private static Context appContext;
    private static String advertisingId;
    private static boolean advertisingIdEnable;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getAdvertisingId() {
        return advertisingId;
    }

    public static void setAdvertisingId(String advertisingId) {
        RadioApplication.advertisingId = advertisingId;
    }

    public static void setAdvertisingIdEnable(boolean advertisingIdEnable) {
        RadioApplication.advertisingIdEnable = advertisingIdEnable;
    }
}
