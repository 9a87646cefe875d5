/*
 * Starts the game's activity and hooks the native Facebook, Google and Firebase bridges to it:
 * onCreate hands each its id and this activity after the engine's own setup, and onActivityResult
 * passes every returned result on to the two sign-in bridges.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    // Placeholders: a release sets its own Facebook app id and Google web client id here.
    static final String FACEBOOK_APP_ID = "FACEBOOK_APP_ID";
    static final String GOOGLE_WEB_CLIENT_ID = "GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FacebookNative.getInstance().init(FACEBOOK_APP_ID, this);
        GooglePlusNative.getInstance().init(GOOGLE_WEB_CLIENT_ID, this);
        FirebaseNative.getInstance().init(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both bridges see each result, whatever its request code.
        FacebookNative.getInstance().onActivityResult(requestCode, resultCode, data);
        GooglePlusNative.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
