/*
 * Drives the ad layer through AppActivity's static calls on a 1080x1920 pixel screen (360x640 dp
 * at xxhdpi, density 3). It checks what lands in the two containers, the log lines and the toasts.
 * Each test starts a fresh activity in start(), whose frame layout holds the banner container at
 * child 0 and the native container at child 1. The SDK stubs answer loads, renders and shows on
 * the main looper, so a test calls idle() before checking anything that rests on an answer, and a
 * check made before idle() sees the state in between. requests() and js() read the log lines of
 * the stub loader and of the JS bridge, which is how request counts and the scripts sent to the
 * game are seen.
 */
package org.cocos2dx.javascript;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/** What the ad layer does, each through AppActivity's static methods as the game's JavaScript calls them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AdClassTest {
    private ViewGroup frame;
    private ViewGroup banner;
    private ViewGroup nativeAd;

    @Before
    public void start() {
        // setup() creates, starts and resumes the activity; the content view's first child is the
        // frame layout that the engine's activity set as its content view.
        ViewGroup content = Robolectric.buildActivity(AppActivity.class).setup().get().findViewById(android.R.id.content);
        frame = (ViewGroup) content.getChildAt(0);
        banner = (ViewGroup) frame.getChildAt(0);
        nativeAd = (ViewGroup) frame.getChildAt(1);
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, which is where the stubs' load, render and
        // show answers wait.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> logs(String tag) {
        // Keeps only the messages for one tag, in logging order.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static List<String> requests() {
        // Each entry is "load " plus the slot's code id, one per request the loader got, whether
        // it then succeeds or fails.
        return logs("TTAdNative");
    }

    private static List<String> js() {
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    private static List<String> played(int index) {
        // These are the three scripts the bridge should get for one video watched to the end and
        // reported for index; with index 2 the middle one is wwhd.javaCallJs(2,1);.
        return asList("wwhd.ctrlBgm(0);", "wwhd.javaCallJs(" + index + ",1);", "wwhd.ctrlBgm(1);");
    }

    /** Runs the game's calls off the UI thread, as the engine's GL thread does, so their UI work waits for idle(). */
    private static void fromGame(Runnable calls) throws InterruptedException {
        // join() returns only after both calls have run, but any UI work they posted stays queued
        // until idle().
        Thread thread = new Thread(calls);
        thread.start();
        thread.join();
    }

    private static String place(View view) {
        // Reads layout params, not laid-out bounds, so a change shows here before any layout pass.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return lp.width + "x" + lp.height + " at (" + lp.leftMargin + "," + lp.topMargin + ")";
    }

    @Test
    public void startInitialisesTheSdkAndPlacesTheContainers() {
        assertEquals(asList("init YOUR_APP_ID"), logs("TTAdSdk"));
        // 640 dp at density 3 gives 1920 pixels.
        assertEquals(1920, frame.getHeight());
        assertEquals(View.GONE, banner.getVisibility());
        // The banner is centred on the 1080-pixel width (180 + 720 + 180) and sits on the bottom
        // edge (1632 + 288 = 1920); the native container likewise ends at 1056 + 864 = 1920.
        assertEquals("720x288 at (180,1632)", place(banner));
        assertEquals("1080x864 at (0,1056)", place(nativeAd));
    }

    @Test
    public void loadBannerShowsTheRenderedBanner() {
        AppActivity.loadBanner();
        idle();
        assertEquals(asList("load YOUR_BANNER_CODE_ID"), requests());
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The rendered view takes the slot's express size, which the stub sets as its layout
        // params.
        assertEquals(720, banner.getChildAt(0).getLayoutParams().width);
        assertEquals(288, banner.getChildAt(0).getLayoutParams().height);
    }

    @Test
    public void hideBannerKeepsTheViewForTheNextLoadBanner() {
        AppActivity.loadBanner();
        idle();
        View shown = banner.getChildAt(0);
        AppActivity.hideBanner();
        assertEquals(View.GONE, banner.getVisibility());
        AppActivity.loadBanner();
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The second loadBanner reuses the kept view, so the child is the same and there is still
        // one request.
        assertSame(shown, banner.getChildAt(0));
        assertEquals(1, requests().size());
    }

    @Test
    public void bannerHiddenWhileLoadingStaysEmpty() {
        AppActivity.loadBanner();
        // hideBanner runs before the load's answer is delivered, and the later answer must add
        // nothing and leave the container gone.
        AppActivity.hideBanner();
        idle();
        assertEquals(0, banner.getChildCount());
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void removeBannerMakesTheNextLoadBannerRequestAgain() {
        AppActivity.loadBanner();
        idle();
        View removed = banner.getChildAt(0);
        AppActivity.removeBanner();
        assertEquals(0, banner.getChildCount());
        assertEquals(View.GONE, banner.getVisibility());
        AppActivity.loadBanner();
        idle();
        // After removal the next loadBanner makes a second request and gets a new view.
        assertEquals(2, requests().size());
        assertNotSame(removed, banner.getChildAt(0));
    }

    @Test
    public void loadVideoHoldsOneAdThatAutoPlayPlays() {
        AppActivity.loadVideo(1, true);
        idle();
        // With autoPlay and no ad held, the call loads and plays at once, so the first scripts go
        // out for index 1.
        assertEquals(played(1), js());
        AppActivity.loadVideo(2, false);
        idle();
        AppActivity.loadVideo(3, false);
        idle();
        // Index 1's ad was used up by the play, so index 2 loads a new one; index 3 finds it held
        // and makes no request.
        assertEquals(asList("load YOUR_REWARD_CODE_ID", "load YOUR_REWARD_CODE_ID"), requests());
        AppActivity.loadVideo(4, true);
        idle();
        assertEquals(2, requests().size());
        // Index 4 plays the held ad with no new request, and its scripts follow the three of index
        // 1 in js().
        assertEquals(played(4), js().subList(3, 6));
    }

    @Test
    public void showVideoPlaysTheHeldAdOnceForTheLaterIndex() throws InterruptedException {
        AppActivity.loadVideo(1, false);
        idle();
        AppActivity.showVideo(2);
        idle();
        assertEquals(played(2), js());
        // Playing a held ad shows no toast.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        AppActivity.showVideo(3);
        // The ad held for index 2 was spent, so index 3 gets the loading toast at once, before
        // idle(), and its scripts (positions 3 to 5) come after the load.
        assertEquals("广告加载中，稍后点击观看", ShadowToast.getTextOfLatestToast());
        idle();
        AppActivity.loadVideo(4, false);
        idle();
        // Both shows run before the main looper gets a turn; there must be one play, reported for
        // the later index 6, for nine scripts in all.
        fromGame(() -> { AppActivity.showVideo(5); AppActivity.showVideo(6); });
        idle();
        assertEquals(played(6), js().subList(6, 9));
        assertEquals(9, js().size());
    }

    @Test
    public void showVideoWithNoneHeldLoadsAndPlaysOnceCached() {
        AppActivity.showVideo(5);
        assertEquals("广告加载中，稍后点击观看", ShadowToast.getTextOfLatestToast());
        idle();
        assertEquals(played(5), js());
    }

    @Test
    public void loadFullScreenVideoHoldsOneAd() {
        AppActivity.loadVideo_();
        idle();
        AppActivity.loadVideo_();
        idle();
        assertEquals(asList("load YOUR_FULLSCREEN_CODE_ID"), requests());
    }

    @Test
    public void showFullScreenVideoReportsAtOnceWithNoneHeldAndLoadsTheNextAfterAShow() throws InterruptedException {
        AppActivity.showVideo_(5);
        // With no ad held, the failure reaches the game at once as javaCallJs(5,0), without
        // waiting for the looper.
        assertEquals(asList("wwhd.javaCallJs(5,0);"), js());
        idle();
        AppActivity.showVideo_(6);
        idle();
        assertEquals(played(6), js().subList(1, 4));
        // The first request came from showVideo_(5); the second is the load made after index 6's
        // show.
        assertEquals(2, requests().size());
        AppActivity.showVideo_(7);
        idle();
        assertEquals(played(7), js().subList(4, 7));
        // As with the rewarded video, two shows queued together must give one play, reported for
        // index 9, for ten scripts in all.
        fromGame(() -> { AppActivity.showVideo_(8); AppActivity.showVideo_(9); });
        idle();
        assertEquals(played(9), js().subList(7, 10));
        assertEquals(10, js().size());
    }

    @Test
    public void showNativeLiftsTheRenderedAdAboveTheBottom() {
        AppActivity.showNative("NATIVE_CODE");
        idle();
        assertEquals(asList("load NATIVE_CODE"), requests());
        assertEquals(View.VISIBLE, nativeAd.getVisibility());
        assertEquals(864, nativeAd.getChildAt(0).getLayoutParams().height);
        TextView label = (TextView) nativeAd.getChildAt(1);
        assertEquals("点击下载", label.getText().toString());
        assertEquals(0xFFFFFFFF, label.getCurrentTextColor());
        // Showing lifts the native container by 120 pixels (40 dp), from 1056 to 936, and keeps
        // its size; the banner's params stay as they were at start.
        assertEquals("1080x864 at (0,936)", place(nativeAd));
        // getTop() is the laid-out position, so this checks that a layout pass has applied the new
        // margin.
        assertEquals(936, nativeAd.getTop());
        assertEquals("720x288 at (180,1632)", place(banner));
    }

    @Test
    public void nativeAdHiddenWhileLoadingStaysInvisible() {
        AppActivity.showNative("NATIVE_CODE");
        AppActivity.hideNative();
        idle();
        assertEquals(2, nativeAd.getChildCount());
        // Hidden before the answer, the container still gets the ad view and the label, but stays
        // invisible.
        assertEquals(View.INVISIBLE, nativeAd.getVisibility());
    }

    @Test
    public void showNativeWithAnEmptyCodeIdEmptiesTheContainer() {
        AppActivity.showNative("NATIVE_CODE");
        idle();
        // The stub answers an empty code id with onError, after which the container holds no
        // views.
        AppActivity.showNative("");
        idle();
        assertEquals(0, nativeAd.getChildCount());
    }

    @Test
    public void hideNativeMakesTheContainerInvisible() {
        AppActivity.showNative("NATIVE_CODE");
        idle();
        AppActivity.hideNative();
        // No idle() here, so hiding takes effect at once.
        assertEquals(View.INVISIBLE, nativeAd.getVisibility());
    }

    @Test
    public void downloadToastComesOnlyOnce() {
        AppActivity.loadBanner();
        AppActivity.showNative("NATIVE_CODE");
        idle();
        // Both ads are download ads, so each tap reports a download start, yet only one toast must
        // appear across the two.
        banner.getChildAt(0).performClick();
        nativeAd.getChildAt(0).performClick();
        assertEquals("下载中，点击暂停", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void dislikeToastsTheChoiceAndEmptiesThatAdsContainer() {
        AppActivity.loadBanner();
        AppActivity.showNative("NATIVE_CODE");
        idle();
        nativeAd.getChildAt(0).performLongClick();
        // Choosing a reason for the native ad empties only the native container.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        assertEquals(0, nativeAd.getChildCount());
        assertEquals(1, banner.getChildCount());
        banner.getChildAt(0).performLongClick();
        // Cancelling the dialog toasts once the looper runs and keeps the banner.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        idle();
        assertEquals("点击取消", ShadowToast.getTextOfLatestToast());
        assertEquals(1, banner.getChildCount());
        banner.getChildAt(0).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getListView().performItemClick(null, 1, 1);
        // The toast carries the chosen reason's text, read back from the dialog's list.
        assertEquals("点击 " + dialog.getListView().getItemAtPosition(1), ShadowToast.getTextOfLatestToast());
        assertEquals(0, banner.getChildCount());
    }
}
