// Stand-in for the Cocos2d-x engine's JavaScript bridge: the script JavaScript would run is logged whole.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String value) {
        Log.d("Cocos2dxJavascriptJavaBridge", value);
    }
}
