// Stand-in for the ad SDK's express (template) ad; the ad service is not rebuilt here. render() gives a
// plain solid-coloured view of the slot's express size. Its ads are download ads: a tap is an ad click
// that starts a download; a long press opens the dislike choice.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;
    private Activity dislikeActivity;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private TTAppDownloadListener downloadListener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String msg, int code);
        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeActivity = activity;
        dislikeCallback = callback;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_DOWNLOAD;
    }

    public void render() {
        View view = new View(context);
        view.setBackgroundColor(0xFF2E7D32);
        view.setLayoutParams(new ViewGroup.LayoutParams((int) slot.expressWidth, (int) slot.expressHeight));
        view.setOnClickListener(v -> {
            listener.onAdClicked(v, getInteractionType());
            if (downloadListener != null) downloadListener.onDownloadActive(1, 0, "ad.apk", "ad");
        });
        view.setOnLongClickListener(v -> {
            String[] reasons = {"不感兴趣", "内容重复", "看过了"};
            new AlertDialog.Builder(dislikeActivity)
                    .setItems(reasons, (dialog, which) -> dislikeCallback.onSelected(which, reasons[which]))
                    .setOnCancelListener(dialog -> dislikeCallback.onCancel())
                    .show();
            return true;
        });
        TTAdNative.post(() -> listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight));
    }
}
