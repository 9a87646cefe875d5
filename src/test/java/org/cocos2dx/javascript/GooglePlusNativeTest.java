/*
 * Drives the Google sign-in path through a launched app and checks, in the bridge log, what the
 * sign-in answer sends to JavaScript.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.AppActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class GooglePlusNativeTest {

    /** Calls loginGoogle as JavaScript does and answers its sign-in screen, started with request code 1. */
    private static void login(int resultCode, Intent answer) {
        AppActivity activity = AppActivityTest.start();
        GooglePlusNative.loginGoogle();
        ShadowActivity.IntentForResult signInScreen = shadowOf(activity).getNextStartedActivityForResult();
        // Fails if the sign-in screen is started under any request code other than 1.
        assertEquals(1, signInScreen.requestCode);
        // No looper idling is needed here: the JavaScript call is already logged when
        // receiveResult returns.
        shadowOf(activity).receiveResult(signInScreen.intent, resultCode, answer);
    }

    @Test
    public void signInReachesJavaScript() {
        login(Activity.RESULT_OK, new Intent().putExtra(GoogleSignInApi.EXTRA_ACCOUNT_ID, "7")
                .putExtra(GoogleSignInApi.EXTRA_EMAIL, "bo@example.com").putExtra(GoogleSignInApi.EXTRA_ID_TOKEN, "id-token"));
        // The id token is sent as accessToken.
        assertEquals(List.of("gameGlobal._nativeBridge.onLoginGoogle('{\"accountId\":\"7\",\"accessToken\":\"id-token\","
                + "\"emailAccount\":\"bo@example.com\"}')"), logs("Cocos2dxJavascriptJavaBridge"));
    }

    @Test
    public void cancelAnswersEmpty() {
        login(Activity.RESULT_CANCELED, null);
        // Unlike Facebook's cancel, a failed Google sign-in still calls JavaScript, with an empty
        // string.
        assertEquals(List.of("gameGlobal._nativeBridge.onLoginGoogle('')"), logs("Cocos2dxJavascriptJavaBridge"));
    }
}
