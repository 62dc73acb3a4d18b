/* Stand-in for the vivo ad SDK's banner ad request, which can't be had here: it holds the ad slot's id. */
package com.vivo.mobilead.banner;

public class BannerAdParams {
    public final String posId;

    private BannerAdParams(String posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final String posId;

        public Builder(String posId) {
            this.posId = posId;
        }

        public BannerAdParams build() {
            return new BannerAdParams(posId);
        }
    }
}
