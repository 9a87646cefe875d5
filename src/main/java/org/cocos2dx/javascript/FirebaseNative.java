/*
 * Sends game analytics to Firebase Analytics. Each static entry point writes a logcat line and
 * then calls the matching underscore-prefixed method on the lazily created singleton, which builds
 * a Bundle and logs it through FirebaseAnalytics. init must run first, because every instance
 * method uses the analytics object it sets. _logEvent turns a flat JSON object string into bundle
 * entries according to each value's primitive type.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.Map;

public class FirebaseNative {
    public static FirebaseNative _instance;
    private AppActivity mActivity;
    private FirebaseAnalytics mFirebaseAnalytics;

    public static FirebaseNative getInstance() {
        if (_instance == null) {
            _instance = new FirebaseNative();
        }
        return _instance;
    }

    /**
     * Must be called before any logging method. Calling it again replaces the activity and
     * analytics reference.
     */
    public void init(AppActivity activity) {
        this.mActivity = activity;
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this.mActivity);
    }

    /**
     * The amount is stored as an int under "value", and the currency is always "VND".
     */
    public void _logPurchase(int amount) {
        Bundle bundle = new Bundle();
        bundle.putString("currency", "VND");
        bundle.putInt("value", amount);
        this.mFirebaseAnalytics.logEvent("ecommerce_purchase", bundle);
    }

    public void _logSignUp() {
        Bundle bundle = new Bundle();
        bundle.putString("item_name", "SignUpSuccess");
        this.mFirebaseAnalytics.logEvent("sign_up", bundle);
    }

    public void _logError(String errorMessage) {
        Bundle bundle = new Bundle();
        bundle.putString("error", errorMessage);
        this.mFirebaseAnalytics.logEvent("error_report", bundle);
    }

    public void _logUserProperty(String key, String value) {
        this.mFirebaseAnalytics.setUserProperty(key, value);
    }

    /**
     * Parses params as JSON. The literal null returns without logging anything, while an array or
     * a bare primitive still logs the event with an empty bundle. For
     * {"level":3,"win":true,"mode":"pvp"} the bundle gets level=3.0 as a float, win=true and
     * mode="pvp". Nested objects, arrays and null values are skipped.
     */
    public void _logEvent(String event, String params) {
        Bundle bundle = new Bundle();
        // Malformed text makes the parser throw, and nothing here catches that, so the exception
        // reaches the caller.
        JsonElement jsonParams = new JsonParser().parse(params);
        if (jsonParams.isJsonNull()) {
            return;
        }
        if (jsonParams.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : jsonParams.getAsJsonObject().entrySet()) {
                String key = entry.getKey();
                if (entry.getValue().isJsonPrimitive()) {
                    // A JSON primitive is exactly one of boolean, string or number, so each key
                    // receives at most one put.
                    if (entry.getValue().getAsJsonPrimitive().isBoolean()) {
                        bundle.putBoolean(key, entry.getValue().getAsJsonPrimitive().getAsBoolean());
                    }
                    if (entry.getValue().getAsJsonPrimitive().isString()) {
                        bundle.putString(key, entry.getValue().getAsJsonPrimitive().getAsString());
                    }
                    if (entry.getValue().getAsJsonPrimitive().isNumber()) {
                        bundle.putFloat(key, entry.getValue().getAsJsonPrimitive().getAsFloat());
                    }
                }
            }
        }
        Log.e("Firebase", "_logEvent:" + bundle2string(bundle));
        this.mFirebaseAnalytics.logEvent(event, bundle);
    }

    /**
     * Formats a bundle for logs, for example "Bundle{ level => 3.0; mode => pvp; }Bundle", in the
     * bundle's key order. A null bundle gives null.
     */
    public static String bundle2string(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        String string = "Bundle{";
        for (String key : bundle.keySet()) {
            string = string + " " + key + " => " + bundle.get(key) + ";";
        }
        return string + " }Bundle";
    }

    /**
     * Like each static wrapper below, this uses getInstance. If init has not run, it creates an
     * instance whose analytics field is still null.
     */
    public static void logPurchase(int amount) {
        Log.e("FirebaseLog", "logPurchase:" + amount);
        getInstance()._logPurchase(amount);
    }

    public static void logSignUp() {
        Log.e("FirebaseLog", "logSignUp");
        getInstance()._logSignUp();
    }

    public static void logError(String errorMessage) {
        Log.e("FirebaseLog", "logError:" + errorMessage);
        getInstance()._logError(errorMessage);
    }

    public static void logEvent(String event, String params) {
        Log.e("FirebaseLog", "logEvent:" + event + " params:" + params);
        getInstance()._logEvent(event, params);
    }

    public static void logUserProperty(String key, String value) {
        Log.e("FirebaseLog", "logUserProperty:" + key + " params:" + value);
        getInstance()._logUserProperty(key, value);
    }
}
