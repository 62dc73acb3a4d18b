/*
 * Stand-in for the vivo ad SDK's rewarded video, which can't be had here: loadAd reports it loaded,
 * and showAd plays it to its end (start, completion, close after completion), on the main thread.
 */
package com.vivo.mobilead.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.video.VideoAdListener;

public class VivoVideoAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final VideoAdListener listener;

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        main.post(listener::onAdLoad);
    }

    public void showAd(Activity activity) {
        main.post(() -> {
            listener.onVideoStart();
            listener.onVideoCompletion();
            listener.onVideoCloseAfterComplete();
        });
    }
}
