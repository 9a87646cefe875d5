/*
 * Drives the Facebook sign-in path through a launched app, checking what reaches JavaScript in the
 * bridge log and what reaches the events logger.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.AppActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.facebook.login.LoginManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FacebookNativeTest {

    /** Calls loginFacebook as JavaScript does and answers its login screen. */
    private static void login(int resultCode, Intent answer) {
        AppActivity activity = AppActivityTest.start();
        FacebookNative.loginFacebook();
        ShadowActivity.IntentForResult loginScreen = shadowOf(activity).getNextStartedActivityForResult();
        // The answer goes back through AppActivity.onActivityResult, which hands it to the
        // Facebook bridge.
        shadowOf(activity).receiveResult(loginScreen.intent, resultCode, answer);
        // Runs the work posted to the main looper, where GraphRequest delivers its answer, so the
        // JavaScript call has happened before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signInReachesJavaScriptEscaped() {
        login(Activity.RESULT_OK, new Intent().putExtra(LoginManager.EXTRA_USER_ID, "42").putExtra(LoginManager.EXTRA_TOKEN, "to'k\\en")
                .putExtra(LoginManager.EXTRA_NAME, "Ann").putExtra(LoginManager.EXTRA_EMAIL, "ann@example.com"));
        // The token to'k\en is escaped twice: JSON turns the backslash into two, then the
        // JavaScript string doubles each again and escapes the quote, giving to\'k\\\\en; the name
        // is not sent.
        assertEquals(List.of("gameGlobal._nativeBridge.onLoginFacebook('{\"accountId\":\"42\",\"accessToken\":\"to\\'k\\\\\\\\en\","
                + "\"emailAccount\":\"ann@example.com\"}')"), logs("Cocos2dxJavascriptJavaBridge"));
    }

    @Test
    public void signInWithoutEmailStillReachesJavaScript() {
        login(Activity.RESULT_OK, new Intent().putExtra(LoginManager.EXTRA_USER_ID, "7").putExtra(LoginManager.EXTRA_TOKEN, "t")
                .putExtra(LoginManager.EXTRA_NAME, "Bo"));
        // A missing email is sent as an empty string.
        assertEquals(List.of("gameGlobal._nativeBridge.onLoginFacebook('{\"accountId\":\"7\",\"accessToken\":\"t\",\"emailAccount\":\"\"}')"),
                logs("Cocos2dxJavascriptJavaBridge"));
    }

    @Test
    public void cancelAndErrorOnlyLogEvents() {
        login(Activity.RESULT_CANCELED, null);
        login(Activity.RESULT_CANCELED, new Intent().putExtra(LoginManager.EXTRA_ERROR, "denied"));
        assertEquals(List.of(), logs("Cocos2dxJavascriptJavaBridge"));
        // Cancel and error send nothing to JavaScript; they log LoginFacebookUserCanceled and
        // LoginFacebookError_ plus the message, and each login relaunches the app, hence two
        // activateApp lines.
        assertEquals(List.of("activateApp:com.syrovo.game", "logEvent:LoginFacebookUserCanceled", "activateApp:com.syrovo.game",
                "logEvent:LoginFacebookError_denied"), logs("AppEventsLogger"));
    }
}
