/*
 * Stand-in for the vivo ad SDK's interstitial, which can't be had here: load reports it ready and
 * showAd reports it shown, each on the main thread.
 */
package com.vivo.mobilead.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.listener.IAdListener;

public class VivoInterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final IAdListener listener;

    public VivoInterstitialAd(Activity activity, InterstitialAdParams params, IAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        main.post(listener::onAdReady);
    }

    public void showAd() {
        main.post(listener::onAdShow);
    }
}
