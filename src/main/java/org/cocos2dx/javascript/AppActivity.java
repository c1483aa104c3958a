package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity. Its static methods are what the game's JavaScript calls through
 * jsb.reflection.callStaticMethod; each hands on to the one AdClass that the activity made.
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * Set in onCreate and shared by every static method below, so the game's calls need a created
     * activity; a later activity replaces the earlier one's AdClass.
     */
    private static AdClass adClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mFrameLayout is made in super.onCreate, so this line must come after it.
        adClass = new AdClass(this, mFrameLayout);
        adClass.initAd(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        adClass.onResume();
    }

    public static void loadBanner() { adClass.loadBanner(); }
    public static void hideBanner() { adClass.hideBanner(); }
    public static void removeBanner() { adClass.removeBanner(); }
    public static void loadVideo(int nCallIndex, boolean autoPlay) { adClass.loadVideo(nCallIndex, autoPlay); }
    public static void showVideo(int nCallIndex) { adClass.showVideo(nCallIndex); }
    public static void loadVideo_() { adClass.loadVideo_(); }
    public static void showVideo_(int nCallIndex) { adClass.showVideo_(nCallIndex); }
    public static void showNative(String strCode) { adClass.showNative(strCode); }
    public static void hideNative() { adClass.hideNative(); }
}
