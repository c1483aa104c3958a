/*
 * Drives banner, native, rewarded-video and full-screen-video ads for a Cocos2d-x game through the
 * TTAdSdk ad SDK, and reports results back to JavaScript. The two-argument constructor records the
 * screen size, then initAd must run before any load or show call: it builds the ad containers and
 * mTTAdNative, but inside a runnable posted to the UI thread, so they exist only once that
 * runnable has run. Banner and native ads are loaded and rendered, then placed in their own
 * FrameLayout containers by the shared bindAdListener callbacks. bShowBanner and bShowNative
 * decide visibility when a render finishes late. Video ads are kept in a field after loading and
 * cleared once shown; results reach JavaScript as wwhd.javaCallJs(index,result) on the GL thread.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AdClass{
    /**
     * Ad identifiers for the SDK: IDApp is passed at init, and the others are code IDs for the
     * AdSlot requests. showNative takes its code ID from its argument instead.
     */
    final String IDApp = "YOUR_APP_ID";
    final String IDBanner = "YOUR_BANNER_CODE_ID";
    final String IDFull = "YOUR_FULLSCREEN_CODE_ID";
    final String IDReward= "YOUR_REWARD_CODE_ID";
    final String IDNative= "YOUR_NATIVE_CODE_ID";

    private Activity instance=null;
    private FrameLayout mFrameLayout;
    /**
     * Real display size in pixels, from getRealMetrics, so it includes system bars. Every
     * container size and margin below is derived from these two values.
     */
    private int screenWidth;
    private int screenHeight;
    private int bannerWidth;
    private int bannerHeight;
    private int nativeWidth;
    private int nativeHeight;
    private float screenDensity;

    /**
     * The wanted visibility, set by the public show and hide calls. The asynchronous load and
     * render callbacks read it, so an ad that arrives after a hide is not made visible.
     */
    private boolean bShowBanner;
    private boolean bShowNative;
    private FrameLayout mBannerContainer;
    private FrameLayout mNativeContainer;
    /**
     * Kept as a field so onRenderSuccess can move the native container once the rendered height is
     * known.
     */
    FrameLayout.LayoutParams lpNative;
    private Context mContext;

    /**
     * JavaScript callback index for the pending rewarded video. onVideoCallback sets it to -1
     * after firing and skips negative values, so each index is reported at most once.
     */
    private int nVideoCallIndex;
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Same role as nVideoCallIndex, but for the full-screen video and onFullVideoCallback.
     */
    private int nFullVideoCallIndex;
    private TTFullScreenVideoAd mttFullVideoAd;

    private TTNativeExpressAd mBannerAd;
    /**
     * Set just before each render() so the render callbacks can log elapsed time. Banner and
     * native share it, so overlapping renders are timed from the later start.
     */
    private long startTime = 0;

    private TTNativeExpressAd mNativeAd;

    private TTAdNative mTTAdNative;
    /**
     * Set only inside the runnable that initAd posts, so the guard stops repeat calls only after
     * that runnable has run.
     */
    private boolean bAdInit = false;

    AdClass()
    {

    }

    /**
     * Takes the host activity, used for UI-thread posts and SDK calls, and the root FrameLayout
     * that the ad containers are added to.
     */
    AdClass(Activity instance,FrameLayout mFrameLayout){
        this.instance=instance;
        this.mFrameLayout=mFrameLayout;

        DisplayMetrics dm = new DisplayMetrics();
        this.instance.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        screenDensity = dm.density;
    }

    /**
     * Thin public entry point; the work is done in loadVideoAd.
     */
    public void loadVideo(int nCallIndex,boolean autoPlay){
        loadVideoAd(nCallIndex,autoPlay);
    }
    /**
     * Thin public entry point; the work is done in showVideoAd.
     */
    public void showVideo(int nCallIndex) {
        showVideoAd(nCallIndex);
    }

    public void initAd(boolean debug)
    {
        if (bAdInit)return;

        instance.runOnUiThread(new Runnable() {
            public void run() {

                // The containers are built once. A repeat run of this runnable only re-initialises
                // the SDK.
                if (mBannerContainer==null)
                {
                    mBannerContainer= new FrameLayout(instance);
                    mBannerContainer.setVisibility(View.GONE);

                    int adsHeight = 200;
                    int adsWidth = 500;
                    int BannerMargin = 250;

                    // layout is designed for a 750px wide screen
                    float scale = screenWidth/750f;
                    // For example, at a screen width of 1080 the scale is 1.44. That gives a
                    // 720x288 banner and an adsMargin of 360; half of it, 180, goes on each side,
                    // which centres the banner. topMargin then places it flush with the screen
                    // bottom.
                    int adsMargin = (int)(BannerMargin * scale);
                    bannerWidth = (int)(adsWidth * scale);
                    bannerHeight = (int) (adsHeight * scale);

                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(bannerWidth,bannerHeight);
                    lp.leftMargin=adsMargin/2;
                    lp.topMargin=screenHeight-bannerHeight;
                    mFrameLayout.addView(mBannerContainer, lp);



                    // The native container spans the full screen width, and its height is 600
                    // scaled, e.g. 864 at width 1080. The fractional scale shrinks only the
                    // drawing, about the view's centre, and leaves the layout size unchanged.
                    int nativeAdsHeight = 600;
                    nativeWidth =  screenWidth;
                    nativeHeight = (int) (nativeAdsHeight * scale);


                    mNativeContainer = new FrameLayout(instance);
                    lpNative = new FrameLayout.LayoutParams(nativeWidth,nativeHeight);
                    lpNative.leftMargin=0;
                    lpNative.topMargin=screenHeight-nativeHeight;
                    mFrameLayout.addView(mNativeContainer, lpNative);
                    mNativeContainer.setBackgroundColor(Color.TRANSPARENT);
                    mNativeContainer.setScaleX(0.93333334f);
                    mNativeContainer.setScaleY(0.93333334f);
                }

                // Runs after the containers exist. The SDK is initialised with the caller's debug
                // flag and the fixed app ID.
                TTAdSdk.init(instance,
                        new TTAdConfig.Builder()
                                .appId(IDApp)
                                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                                .appName("ad媒体")
                                .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
                                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                                .debug(debug) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                                .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI, TTAdConstant.NETWORK_STATE_3G) //允许直接下载的网络状态集合
                                .supportMultiProcess(false) //是否支持多进程，true支持
                                .build());

                bAdInit=true;

                // Every load method depends on this object, so none of them may run before this
                // runnable has finished.
                mTTAdNative = TTAdSdk.getAdManager().createAdNative(instance);

            }
        });
    }


    public void loadBanner(){

        bShowBanner=true;
        // If a rendered banner is still in the container, it is shown again and no new request is
        // made. An error or a dislike empties the container, which forces a fresh load.
        if (mBannerContainer.getChildCount()>0){

            instance.runOnUiThread(new Runnable() {
                public void run() {

                    mBannerContainer.setVisibility(View.VISIBLE);
                }
            });
            return;
        }

        // Requests one express ad sized to the scaled banner dimensions computed in initAd.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(IDBanner) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量

                .setExpressViewAcceptedSize(bannerWidth, bannerHeight) //期望模板广告view的size
                .setImageAcceptedSize(640, 320 )
                .build();

        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("banner广告","load error : " + code + ", " + message);
                // On error the container is emptied, so the next loadBanner issues a new request.
                if (mBannerContainer!=null)mBannerContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {

                // Drops an ad that arrives after hideBanner or removeBanner has cleared
                // bShowBanner.
                if (!bShowBanner)return;

                if (mBannerContainer==null)return;

                if (ads == null || ads.size() == 0){
                    return;
                }


                // Only the first ad is used, matching setAdCount(1). The ad is not assigned to
                // mNativeAd, so bindAdListener tags it as a banner.
                mBannerAd = ads.get(0);
                bindAdListener(mBannerAd);
                // Starts the timer logged by the render callbacks. The rendered view is attached
                // later, in onRenderSuccess.
                startTime = System.currentTimeMillis();
                mBannerAd.render();
            }
        });
    }


    /**
     * Tells native from banner by identity with mNativeAd. Callers must store the ad in the matching
     * field before calling this.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        String tag ="";

        if (ad==mNativeAd){
            tag = "native";  //用native标志是否是 native广告
        }else{
            tag = "banner";
        }

        final String adName = tag;

        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.d(adName, "广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d(adName, "广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime));
                Log.d(adName, msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - startTime));
                Log.d(adName, "渲染成功");

                // A banner is attached only if it is still wanted. The container is emptied first,
                // so it never holds more than one ad view.
                if("banner".equals(adName))
                {
                    if (!bShowBanner)return;
                    mBannerContainer.removeAllViews();
                    mBannerContainer.setVisibility(View.VISIBLE);
                    mBannerContainer.addView(view);
                }else
                {
                    // The native view is always replaced, even while hidden, so a later showNative
                    // finds children and can make the container visible straight away.
                    mNativeContainer.removeAllViews();
                    mNativeContainer.addView(view);

                    // Lifts the container so its bottom sits 120 px above the screen bottom, using
                    // the rendered height. For example, a height of 600 on a 1920 screen gives
                    // 1200. Changing lpNative in place takes effect at the next layout pass.
                    lpNative.topMargin= (int) (screenHeight - height)-120;



                    // Overlays a text label on the native ad view, above its bottom edge.
                    TextView downloadLabel =new TextView(instance);
                    downloadLabel.setText("点击下载");
                    downloadLabel.setTextSize(18.0f);
                    downloadLabel.setGravity(Gravity.CENTER);
                    downloadLabel.setTextColor(Color.WHITE);

                    RelativeLayout.LayoutParams lpLabel = new RelativeLayout.LayoutParams(322,100);
                    // Centres the 322-wide label horizontally and puts its bottom 10 px above the
                    // container bottom. For example, with a width of 1080 and a height of 864 the
                    // margins are left 379 and top 754.
                    lpLabel.setMargins(mNativeContainer.getWidth()/2-161,mNativeContainer.getHeight()-100-10,0,0);
                    mNativeContainer.addView(downloadLabel, lpLabel);


                    // The native container is filled in either case; only its visibility follows
                    // bShowNative.
                    if (!bShowNative)
                    {
                        mNativeContainer.setVisibility(View.INVISIBLE);

                    }else {
                        mNativeContainer.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        //dislike设置
        bindDislike(ad, false);
        // The download listener is attached only to ads whose interaction type is download.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }

        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // This flag is a field shared by all ads and is never cleared here. The toast
                // therefore appears once for the life of this AdClass.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    toast("下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }
        });
    }


    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        // Picks the container by identity with mNativeAd, like bindAdListener, so the caller must
        // have stored the ad in its field first.
        final FrameLayout container = ad==mNativeAd ? mNativeContainer : mBannerContainer;
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(instance, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                toast("点击 " + value);
                //用户选择不喜欢原因后，移除广告展示
                container.removeAllViews();
            }

            @Override
            public void onCancel() {
                toast("点击取消");
            }

            @Override
            public void onRefuse() {

            }

            @Override
            public void onShow() {

            }
        });
    }

    /**
     * Leaves the rendered banner in place, so a later loadBanner only shows it again instead of
     * requesting a new one.
     */
    public void hideBanner(){
        bShowBanner=false;
        if (mBannerContainer==null)return;
        instance.runOnUiThread(new Runnable() {
            public void run() {

                mBannerContainer.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Unlike hideBanner, this empties the container, so the next loadBanner makes a new request.
     */
    public void removeBanner(){
        bShowBanner=false;
        if (mBannerContainer==null)return;
        instance.runOnUiThread(new Runnable() {
            public void run() {
                if (mBannerContainer!=null)mBannerContainer.removeAllViews();
                mBannerContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * If an ad is already cached, autoPlay plays it under the new index. Without autoPlay the call
     * returns and keeps the earlier index. Otherwise the index is stored and a new request starts.
     */
    public void loadVideoAd(final int nCallIndex, boolean autoPlay){

        if(mttRewardVideoAd!=null)
        {
            if(autoPlay)
            {
                nVideoCallIndex = nCallIndex;
                playVideoAd();
            }
            return;
        }

        nVideoCallIndex = nCallIndex;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(IDReward)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920 )
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)   //奖励的数量
                .setUserID("user123")//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向
                .build();

        //请求广告，调用激励视频广告异步请求接口
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("视频广告","load error : " + code + ", " + message);
            }

            //视频广告的素材加载完毕，比如视频url等，在此回调后，可以播放在线视频，网络不好可能出现加载缓冲，影响体验。
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.d("视频广告","rewardVideoAd loaded");

                // The loaded ad is kept until playVideoAd shows it and clears the field.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.d("视频广告","rewardVideoAd show");
                        // Tells the JavaScript side through ctrlBgm: 0 when the ad shows and 1
                        // when it closes.
                        ctrlBgm(0);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d("视频广告","rewardVideoAd bar click");

                    }

                    @Override
                    public void onAdClose() {
                        Log.d("视频广告","rewardVideoAd close");
                        ctrlBgm(1);
                    }
                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        Log.d("视频广告","rewardVideoAd complete");
                        // Only completion is reported, with result 1. An error or a skip sends
                        // nothing, so nVideoCallIndex stays pending until a later completion.
                        onVideoCallback(1);
                    }
                    @Override
                    public void onVideoError() {
                        Log.d("视频广告","rewardVideoAd error");
                    }
                    //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {

                    }
                    @Override
                    public void onSkippedVideo() {
                        Log.d("视频广告","rewardVideoAd has onSkippedVideo");
                    }
                });

            }

            //视频广告的视频加载完毕，此时调用播放，可以避免播放的时候会出现加载弹窗
            @Override
            public void onRewardVideoCached() {

                Log.d("视频广告","rewardVideoAd video cached");
                // Plays once the video file is cached, not at onRewardVideoAdLoad. This is the
                // path taken by showVideoAd when nothing was preloaded.
                if(autoPlay)
                {
                    if(mttRewardVideoAd!=null) playVideoAd();
                }
            }
        });
    }

    /**
     * With a cached ad it plays at once. Otherwise it starts an auto-play load and tells the user
     * to wait; playback then starts from onRewardVideoCached.
     */
    public void showVideoAd(int nCallIndex)
    {
        if(mttRewardVideoAd!=null)
        {
            nVideoCallIndex = nCallIndex;
            playVideoAd();
        }else {
            loadVideoAd(nCallIndex, true);
            toast("广告加载中，稍后点击观看");
            Log.d("视频广告","广告加载中，即将播放" );
        }
    }

    /**
     * A runnable that finds mttRewardVideoAd already cleared by an earlier show does nothing. It is
     * cleared after showing, so each loaded ad is played once and the next show starts a new load.
     */
    public void playVideoAd(){
        instance.runOnUiThread(new Runnable() {
            public void run() {
                if (mttRewardVideoAd==null)return;
                mttRewardVideoAd.showRewardVideoAd(instance);
                mttRewardVideoAd=null;
            }
        });
    }

    /**
     * For example, index 3 with result 1 builds "wwhd.javaCallJs(3,1);". The string is built
     * before the index is reset to -1, so the reset cannot change what the GL thread runs.
     */
    private void onVideoCallback(int nResult){

        if(nVideoCallIndex<0)return;
        final String js = "wwhd.javaCallJs(" + nVideoCallIndex+ "," + nResult + ");";
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(js);
            }
        });
        nVideoCallIndex=-1;
    }

    /**
     * Posts to the UI thread so it can be called from SDK callbacks on any thread.
     */
    private void toast(final String s) {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(instance, s, Toast.LENGTH_SHORT).show();
            }
        });
    }




    /**
     * Does nothing while a full-screen ad is cached, so at most one is held at a time.
     */
    public void loadVideo_()
    {
        if(mttFullVideoAd!=null)return;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(IDFull)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();

        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("fullvieo广告",message);
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，会有利于在不播放广告实例出现卡顿现象
            @Override
            public void onFullScreenVideoCached() {
                Log.d("fullvieo广告","FullVideoAd video cached");
            }

            //视频广告素材加载到，如titile,视频url等，不包括视频文件
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.d("fullvieo广告","FullVideoAd loaded");
                mttFullVideoAd = ad;

                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {


                    @Override
                    public void onAdShow() {
                        Log.d("fullvieo广告","FullVideoAd show");
                        ctrlBgm(0);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d("fullvieo广告","FullVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d("fullvieo广告","FullVideoAd close");
                        ctrlBgm(1);
                        // Reloads after close, so the next showVideo_ normally finds an ad ready.
                        loadVideo_();
                    }
                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        Log.d("fullvieo广告","FullVideoAd complete");
                        // Completion reports 1 and a skip reports 0. The first report clears
                        // nFullVideoCallIndex, so only one result reaches JavaScript for each
                        // showVideo_.
                        onFullVideoCallback(1);
                    }
                    @Override
                    public void onSkippedVideo() {
                        Log.d("fullvieo广告","FullVideoAd skipped");
                        onFullVideoCallback(0);
                    }


                });
            }
        });
    }
    /**
     * With nothing cached, it starts a load and reports 0 to JavaScript at once, which consumes
     * the index. Otherwise the ad is shown on the UI thread and the field is cleared, so each ad
     * plays once.
     */
    public void showVideo_(int nCallIndex){

        nFullVideoCallIndex=nCallIndex;
        if(mttFullVideoAd==null){
            loadVideo_();
            onFullVideoCallback(0);
        }
        else {
            instance.runOnUiThread(new Runnable() {
                public void run() {
                    if (mttFullVideoAd==null)return;
                    mttFullVideoAd.showFullScreenVideoAd(instance);
                    mttFullVideoAd=null;
                }
            });
        }
    }


    /**
     * Same scheme as onVideoCallback, using the full-screen index.
     */
    private void onFullVideoCallback(int nResult){

        if(nFullVideoCallIndex<0)return;
        final String js = "wwhd.javaCallJs(" + nFullVideoCallIndex+ "," + nResult + ");";
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(js);
                }
        });
        nFullVideoCallIndex=-1;
    }





    /**
     * An existing native view is shown again, but a new ad is still requested. When that ad
     * renders, onRenderSuccess replaces the old view.
     */
    public void showNative(String strCode){
        bShowNative=true;

        if (mNativeContainer.getChildCount()>0)
        {
            instance.runOnUiThread(new Runnable() {
                public void run() {

                    mNativeContainer.setVisibility(View.VISIBLE);
                }
            });
        }

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(strCode) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(nativeWidth, nativeHeight) //期望模板广告view的size
                .setImageAcceptedSize(640, 320 )
                .build();

        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("native ad","load error : " + code + ", " + message);
                // On error the container is emptied, so the next showNative has no old view to
                // show.
                mNativeContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {

                if (ads == null || ads.size() == 0){
                    return;
                }


                mNativeAd = ads.get(0);
                bindAdListener(mNativeAd);
                startTime = System.currentTimeMillis();
                mNativeAd.render();
            }
        });
    }

    /**
     * Uses INVISIBLE rather than GONE, so the native container keeps its layout space; its ad view
     * is kept for showNative.
     */
    public void hideNative(){
        bShowNative=false;
        if (mNativeContainer==null)return;
        instance.runOnUiThread(new Runnable() {
            public void run() {

                mNativeContainer.setVisibility(View.INVISIBLE);
            }
        });
    }




    private boolean mHasShowDownloadActive = false;

    /**
     * Sends the command to the JavaScript wwhd.ctrlBgm on the GL thread, because SDK callbacks
     * arrive on other threads.
     */
    private void ctrlBgm(final int nCmd)
    {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("wwhd.ctrlBgm(" + nCmd+ ");");
            }
        });
    }


    public void onResume() {
    }

}
