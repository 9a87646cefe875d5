/*
 * Connects a Cocos2d-x game to Facebook login and Facebook app-event logging, and reports login
 * results to the JavaScript layer. A lazily created singleton keeps the event logger and callback
 * manager, while the activity sits in a static field that the static entry points share. init must
 * run before any other call, because it sets the logger, starts the SDK and registers the login
 * callback. The activity must also forward its results to onActivityResult. After a successful
 * login a Graph "me" request fetches the profile, and its answer goes to the JS onLoginFacebook
 * handler on the GL thread, either as a JSON string or, if that step fails, as an empty string.
 * Cancel and error are only recorded as app events and never reach JS.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Currency;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class FacebookNative {
    /**
     * Set by init and read by loginFacebook and the GL-thread callbacks. It stays null until init
     * has run.
     */
    private static AppActivity _activity;
    /**
     * Created on the first getInstance call. The static helpers below reach the logger through it.
     */
    private static FacebookNative _instance;
    private CallbackManager _callbackManager;
    private AppEventsLogger _logger;
    static String tag = "FacebookNative";
    private String _fbAppId = "";

    public static FacebookNative getInstance() {
        if (_instance == null) {
            _instance = new FacebookNative();
        }
        return _instance;
    }

    /**
     * Returns true once the SDK is started and the login callback is registered, and false if any
     * of those steps throws. A later call to init registers a fresh callback manager.
     */
    public boolean init(String fbAppId, AppActivity activity) {
        Log.e(tag, "=> Init Facebook" + fbAppId);
        this._fbAppId = fbAppId;
        _activity = activity;
        // The logger is created outside the try block, so an exception here escapes init instead
        // of making it return false.
        this._logger = AppEventsLogger.newLogger(_activity);
        try {
            FacebookSdk.setApplicationId(this._fbAppId);
            FacebookSdk.sdkInitialize(_activity.getApplicationContext());
            AppEventsLogger.activateApp(_activity);
            // onActivityResult passes results to this manager, so it must not be called before
            // init has reached this line.
            this._callbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(this._callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    Log.e(FacebookNative.tag, "onSuccess:0\n");
                    new Gson().toJson(loginResult);
                    Log.e(FacebookNative.tag, "onSuccess:\n");
                    final AccessToken accessToken = loginResult.getAccessToken();
                    Log.e(FacebookNative.tag, "getUserId=\n" + accessToken.getUserId());
                    // Uses the same access token as the login. The profile callback runs later,
                    // after executeAsync below has sent the request.
                    GraphRequest newMeRequest = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(JSONObject object, GraphResponse response) {
                            Log.v("LoginActivity Response ", response.toString());
                            try {
                                // getString throws if "name" is absent, and a null object throws
                                // here too. Both cases fall to the catch block and produce an
                                // empty payload.
                                final String userName = object.getString("name");
                                // A user who withheld email gets an empty one.
                                String email = object.optString("email");
                                Log.e(FacebookNative.tag, " Email =" + email);
                                Log.e(FacebookNative.tag, " Name =" + userName);
                                // Carries the same three keys as GooglePlusNative's payload:
                                // accountId, accessToken and emailAccount.
                                final JSONObject jsonResult = new JSONObject();
                                jsonResult.put("accountId", accessToken.getUserId());
                                jsonResult.put("accessToken", accessToken.getToken());
                                jsonResult.put("emailAccount", email);
                                Log.d("InfoAccFromFB,GG: ", "accountId=" + accessToken.getUserId() + " emailAccount=" + email);
                                // Evaluation is queued onto the GL thread, where the Cocos JS
                                // engine runs, instead of running on this callback's thread.
                                FacebookNative._activity.runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Escape so the JSON text survives inside a single-quoted JS string
                                        String payload = jsonResult.toString().replace("\\", "\\\\").replace("'", "\\'");
                                        // Backslashes are doubled before quotes are escaped. In
                                        // the other order, the backslash added before each quote
                                        // would be doubled as well. For example, a value a'b
                                        // arrives as a\'b, which JS reads back as a'b.
                                        String onReceived = "gameGlobal._nativeBridge.onLoginFacebook('" + payload + "')";
                                        Cocos2dxJavascriptJavaBridge.evalString(onReceived);
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A failed profile request gives a null object; an empty payload
                                // tells JS the sign-in failed, as for Google.
                                FacebookNative._activity.runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Cocos2dxJavascriptJavaBridge.evalString("gameGlobal._nativeBridge.onLoginFacebook('')");
                                    }
                                });
                            }
                        }
                    });
                    // Only these fields are asked of the Graph API. "name" is needed by getString
                    // above, and email is read with optString.
                    Bundle parameters = new Bundle();
                    parameters.putString("fields", "id,name,email,gender, birthday");
                    newMeRequest.setParameters(parameters);
                    newMeRequest.executeAsync();
                }

                @Override
                public void onCancel() {
                    Log.e(FacebookNative.tag, "onCancel:\n");
                    // Produces the event "LoginFacebookUserCanceled". No call reaches JS, so the
                    // game gets no onLoginFacebook reply for a cancelled login.
                    FacebookNative.logFBEvent("LoginFacebookUserCanceled", "");
                }

                @Override
                public void onError(FacebookException error) {
                    Log.e(FacebookNative.tag, "onError:\n" + error.getMessage());
                    // The SDK message is appended by logFBEvent, so the event name becomes
                    // LoginFacebookError_ followed by the message.
                    FacebookNative.logFBEvent("LoginFacebookError", error.getMessage());
                }
            });
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Requires init, since _logger is only set there.
     */
    public void logEvent(String event) {
        this._logger.logEvent(event);
    }

    public void logPurchase(int amount) {
        try {
            // The int amount is sent as a whole-unit BigDecimal in VND. Exceptions are printed and
            // swallowed.
            this._logger.logPurchase(BigDecimal.valueOf(amount), Currency.getInstance("VND"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs out any current session, then starts a new login with read permissions. Each step
     * catches its own exception, so a failed logout does not stop the login attempt.
     */
    public static void loginFacebook() {
        Log.e(tag, "login");
        try {
            LoginManager.getInstance().logOut();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The outcome comes back through the activity's onActivityResult into the callback
            // registered in init.
            LoginManager.getInstance().logInWithReadPermissions(_activity, Arrays.asList("public_profile", "email"));
        } catch (Exception e) {
            e.printStackTrace();
            logFBEvent("LoginFacebookError", e.getMessage());
        }
    }

    /**
     * Joins the description onto the event name with an underscore, so ("LoginFacebookError",
     * "timeout") gives "LoginFacebookError_timeout". A null or empty desc leaves the name
     * unchanged.
     */
    public static void logFBEvent(String event, String desc) {
        if (desc != null && desc.length() > 0) {
            event = event + "_" + desc;
        }
        Log.e(tag, "logFBEvent:" + event);
        // Goes through the singleton, so this works only after init has set the logger.
        getInstance().logEvent(event);
    }

    public static void logFBPurchase(int amount) {
        Log.e("FacebookNative", "logFBPurchase:" + amount);
        getInstance().logPurchase(amount);
    }

    /**
     * Hands login activity results to the callback manager, which then calls onSuccess, onCancel
     * or onError above.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        this._callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
