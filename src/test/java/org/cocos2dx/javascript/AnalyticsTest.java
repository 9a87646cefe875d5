/*
 * Checks what the Facebook and Firebase bridges report, by reading back the lines the loggers
 * write under their Logcat tags after the app is launched.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.AppActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.gson.JsonSyntaxException;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Before
    public void start() {
        AppActivityTest.start();
    }

    @Test
    public void facebookEventAndPurchase() {
        FacebookNative.logFBEvent("LevelUp", "5");
        FacebookNative.logFBPurchase(20000);
        // A description is joined to the name with an underscore, so LevelUp and 5 give LevelUp_5,
        // and a purchase is reported in VND.
        assertEquals(List.of("activateApp:com.syrovo.game", "logEvent:LevelUp_5", "logPurchase:20000 VND"), logs("AppEventsLogger"));
    }

    @Test
    public void emptyOrNullDescKeepsEventName() {
        FacebookNative.logFBEvent("Start", "");
        FacebookNative.logFBEvent("Quit", null);
        // Only the name is logged when the description is empty or null, with no trailing
        // underscore.
        assertEquals(List.of("activateApp:com.syrovo.game", "logEvent:Start", "logEvent:Quit"), logs("AppEventsLogger"));
    }

    @Test
    public void firebaseReports() {
        FirebaseNative.logPurchase(20000);
        FirebaseNative.logSignUp();
        FirebaseNative.logError("timeout");
        FirebaseNative.logUserProperty("vip", "gold");
        assertEquals(List.of("logEvent:ecommerce_purchase currency=VND value=20000", "logEvent:sign_up item_name=SignUpSuccess",
                "logEvent:error_report error=timeout", "setUserProperty:vip=gold"), logs("FirebaseAnalytics"));
    }

    @Test
    public void customEventTakesTopLevelPrimitives() {
        FirebaseNative.logEvent("quest", "{\"done\":true,\"name\":\"q1\",\"score\":2,\"reward\":{\"gold\":1}}");
        // Only top-level primitives become parameters: the nested reward object is dropped, and
        // score 2 comes out as 2.0, so numbers reach Firebase as doubles.
        assertEquals(List.of("logEvent:quest done=true name=q1 score=2.0"), logs("FirebaseAnalytics"));
    }

    @Test
    public void customEventJsonNullLogsNothingAndMalformedThrows() {
        FirebaseNative.logEvent("quest", "null");
        assertThrows(JsonSyntaxException.class, () -> FirebaseNative.logEvent("quest", "{\"done\":"));
        // The JSON literal null adds no event, and malformed JSON throws before anything is
        // logged.
        assertEquals(List.of(), logs("FirebaseAnalytics"));
    }
}
