// Stand-in for the Facebook SDK's app events logger (no analytics service here): each call logs what it received.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

public class AppEventsLogger {

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public static void activateApp(Context context) {
        Log.i("AppEventsLogger", "activateApp:" + context.getPackageName());
    }

    public void logEvent(String eventName) {
        Log.i("AppEventsLogger", "logEvent:" + eventName);
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
        Log.i("AppEventsLogger", "logPurchase:" + purchaseAmount + " " + currency.getCurrencyCode());
    }
}
