// Stand-in for the Cocos2d-x engine's JavaScript bridge; the engine is not rebuilt here: with no JS
// engine, evalString logs the script, so a run shows what the game's JavaScript would get.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String js) {
        Log.d("Cocos2dxJavascriptJavaBridge", js);
    }
}
