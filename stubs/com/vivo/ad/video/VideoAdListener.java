/* Stand-in for the vivo ad SDK's rewarded video callbacks, which can't be had here. */
package com.vivo.ad.video;

public interface VideoAdListener {
    void onAdLoad();

    void onAdFailed(String reason);

    void onVideoStart();

    void onVideoCompletion();

    void onVideoClose(int type);

    void onVideoCloseAfterComplete();

    void onVideoError(String reason);

    void onFrequency();

    void onRequestLimit();

    void onNetError(String reason);
}
