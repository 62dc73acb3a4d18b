/* Stand-in for the vivo ad SDK's interstitial ad request, which can't be had here: it holds the ad slot's id. */
package com.vivo.mobilead.interstitial;

public class InterstitialAdParams {
    public final String posId;

    private InterstitialAdParams(String posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final String posId;

        public Builder(String posId) {
            this.posId = posId;
        }

        public InterstitialAdParams build() {
            return new InterstitialAdParams(posId);
        }
    }
}
