// Stand-in for the Cocos2d-x engine's helper; the engine is not rebuilt here: with no GL thread,
// runOnGLThread runs the runnable at once.
package org.cocos2dx.lib;

public class Cocos2dxHelper {
    public static void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
