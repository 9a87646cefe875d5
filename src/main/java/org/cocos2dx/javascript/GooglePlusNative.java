/*
 * Runs Google sign-in for a Cocos2d-x game and reports the outcome to the JavaScript onLoginGoogle
 * handler. init builds a GoogleApiClient whose options request the email, an ID token and a server
 * auth code, and whose connection callbacks only write log lines. loginGoogle launches the sign-in
 * activity with RC_SIGN_IN. The host activity must forward its results to onActivityResult, which
 * passes matching ones to handleSignInResult. A successful sign-in becomes a JSON payload of id,
 * ID token and email, while any failure sends an empty string. All state is static and shared
 * between the static loginGoogle and the instance methods.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class GooglePlusNative {
    private static AppActivity _activity = null;
    private static GooglePlusNative _instance = null;
    /**
     * Links startActivityForResult to onActivityResult. It must differ from any other request code
     * the host activity forwards here, or unrelated results would be parsed as sign-in results.
     */
    private static final int RC_SIGN_IN = 1;
    private static String TAG = "GooglePlusNative";
    private static String WEB_CLIENT_ID = "";
    /**
     * Built by init. loginGoogle reads it, so init has to run first.
     */
    private static GoogleApiClient mGoogleApiClient;

    public static GooglePlusNative getInstance() {
        if (_instance == null) {
            _instance = new GooglePlusNative();
        }
        return _instance;
    }

    /**
     * The same clientId is used for the ID token and the server auth code. Passing false asks
     * Google not to force a refresh-token consent prompt. Returns true if the client builds
     * without an exception and false otherwise.
     */
    public boolean init(String clientId, AppActivity activity) {
        _activity = activity;
        try {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestIdToken(clientId).requestServerAuthCode(clientId, false).build();
            mGoogleApiClient = new GoogleApiClient.Builder(_activity.getApplicationContext()).addApi(Auth.GOOGLE_SIGN_IN_API, gso).addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                @Override
                public void onConnected(Bundle bundle) {
                    Log.e(GooglePlusNative.TAG, "onConnected");
                }

                @Override
                public void onConnectionSuspended(int cause) {
                    Log.e(GooglePlusNative.TAG, "onConnectionSuspended" + cause);
                }
            }).addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                @Override
                public void onConnectionFailed(ConnectionResult connectionResult) {
                    Log.e(GooglePlusNative.TAG, "onConnectionFailed: " + connectionResult.getErrorMessage() + " Code:" + connectionResult.getErrorCode() + " resolution:" + connectionResult.getResolution());
                }
            }).build();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Static, so it can be called without the singleton. It depends on init having set both
     * _activity and mGoogleApiClient.
     */
    public static void loginGoogle() {
        Log.e(TAG, "Login Google");
        _activity.startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient), RC_SIGN_IN);
    }

    /**
     * Results with any other request code are ignored here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    /**
     * Turns the sign-in result into a JS callback argument. On success it sends a JSON string, and
     * if the status is not successful or the JSON cannot be built, it sends an empty string.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        Log.e(TAG, "handleSignInResult:" + result.isSuccess());
        Log.e(TAG, "handleSignInResult: " + result.getStatus().getStatusMessage() + " resolution:" + result.getStatus().getResolution());
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            Log.e(TAG, "acct.getEmail()=" + acct.getEmail());
            Log.e(TAG, "acct.getId()=" + acct.getId());
            JSONObject jsonResult = new JSONObject();
            try {
                jsonResult.put("accountId", acct.getId());
                // The string concatenation turns a null ID token into the text "null" instead of
                // leaving the key out.
                jsonResult.put("accessToken", "" + acct.getIdToken());
                jsonResult.put("emailAccount", acct.getEmail());
                Log.d("InfoAccFromFB,GG: ", "accountId=" + acct.getId() + " emailAccount=" + acct.getEmail());
                onComplete(jsonResult.toString());
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                // A JSON failure is reported to JS the same way as a failed sign-in.
                onComplete("");
                return;
            }
        }
        Log.e(TAG, "Signed out, show unauthenticated UI.");
        // Any unsuccessful status, including a cancelled dialog, reaches JS as an empty argument,
        // the same signal FacebookNative sends when its profile step fails.
        onComplete("");
    }

    /**
     * Runs the JS callback on the GL thread. Backslashes are doubled before quotes are escaped, so
     * that the backslash added before each quote is not doubled too.
     */
    private void onComplete(final String payload) {
        _activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Escape so the JSON text survives inside a single-quoted JS string
                String escaped = payload.replace("\\", "\\\\").replace("'", "\\'");
                String onReceived = "gameGlobal._nativeBridge.onLoginGoogle('" + escaped + "')";
                Cocos2dxJavascriptJavaBridge.evalString(onReceived);
            }
        });
    }
}
