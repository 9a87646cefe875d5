/*
 * Launches the app from its manifest launcher intent and checks that the native bridges are ready
 * once it is created; start and logs are shared by the other tests.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /** Starts the app as a phone would: the manifest's launcher intent, built into its activity. */
    static AppActivity start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.syrovo.game");
        // Fails here if the manifest's launcher activity is not AppActivity.
        assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());
        // setup() drives create, start and resume, so onCreate initialises the bridges before the
        // test calls them.
        return Robolectric.buildActivity(AppActivity.class, launch).setup().get();
    }

    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void launcherIntentStartsAppActivityWithItsNativesReady() {
        start();
        FirebaseNative.logSignUp();
        assertEquals(List.of("logEvent:sign_up item_name=SignUpSuccess"), logs("FirebaseAnalytics"));
        // One launch gives exactly one activateApp line.
        assertEquals(List.of("activateApp:com.syrovo.game"), logs("AppEventsLogger"));
    }
}
