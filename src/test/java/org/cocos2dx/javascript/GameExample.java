/*
 * Plays one run of the game's calls against AppActivity on a 1080x1920 screen and prints, after
 * each call, the latest toast and the frame layout's two containers with their children. It
 * asserts nothing. show() idles the main looper first, so the stubs' answers to a step land before
 * its report is printed. ShadowLog goes to standard output, so the stubs' init, load and script
 * lines appear between the step reports. frame is set once the activity is built, and every later
 * show() reads it.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: Android launches AppActivity on a 1080x1920 screen, then this plays the game's calls
 * to its static methods and prints what came back. Run with `mvn -q test -Dtest=GameExample`.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class GameExample {
    private ViewGroup frame;

    @Test
    public void play() {
        // Set before the activity is built, so the init line logged during onCreate prints too.
        ShadowLog.stream = System.out;
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        System.out.println("package " + activity.getPackageName() + ", action bar: " + activity.getActionBar());
        frame = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        show("1 start");
        AppActivity.loadBanner();
        show("2 loadBanner");
        ((ViewGroup) frame.getChildAt(0)).getChildAt(0).performClick();
        show("11 tap on the banner");
        AppActivity.hideBanner();
        show("3 hideBanner");
        AppActivity.loadBanner();
        show("2 loadBanner again");
        ((ViewGroup) frame.getChildAt(0)).getChildAt(0).performLongClick();
        // Picks the first reason in the stub's dislike dialog, which empties the banner container
        // in the next report.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        show("12 long press on the banner, first reason picked");
        AppActivity.removeBanner();
        show("4 removeBanner");
        AppActivity.showVideo(1);
        show("6 showVideo(1) with none loaded");
        AppActivity.loadVideo(2, false);
        show("5 loadVideo(2,false)");
        AppActivity.showVideo(2);
        show("6 showVideo(2)");
        AppActivity.showVideo_(3);
        show("8 showVideo_(3) with none loaded");
        AppActivity.loadVideo_();
        show("7 loadVideo_()");
        AppActivity.showVideo_(4);
        show("8 showVideo_(4)");
        AppActivity.showNative("YOUR_NATIVE_CODE_ID");
        show("9 showNative");
        AppActivity.hideNative();
        show("10 hideNative");
        AppActivity.showNative("");
        show("9 showNative with an empty code id");
    }

    private void show(String step) {
        // Idling first delivers the answers that the step's calls posted, so the report shows
        // their result.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + step + "\n   latest toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("   frame layout: " + describe(frame));
        for (String name : new String[] {"banner", "native"}) {
            // Child 0 is the banner container and child 1 the native container.
            ViewGroup container = (ViewGroup) frame.getChildAt(name.equals("banner") ? 0 : 1);
            System.out.println("   " + name + " container: " + describe(container));
            for (int i = 0; i < container.getChildCount(); i++) {
                System.out.println("     child: " + describe(container.getChildAt(i)));
            }
        }
    }

    private static String describe(View view) {
        String[] visibility = {"VISIBLE", "INVISIBLE", "GONE"};
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // View.VISIBLE, INVISIBLE and GONE are 0, 4 and 8, so dividing by 4 gives an index into
        // the names array; GONE gives 8 / 4 = 2.
        return view.getClass().getSimpleName() + " " + visibility[view.getVisibility() / 4] + ", laid out "
                + view.getWidth() + "x" + view.getHeight() + " at (" + view.getLeft() + "," + view.getTop() + "), params "
                + lp.width + "x" + lp.height + " margins (" + lp.leftMargin + "," + lp.topMargin + ")";
    }
}
