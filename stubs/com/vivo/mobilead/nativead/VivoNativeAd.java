/* Stand-in for the vivo ad SDK's native ad, which can't be had here; the app only names the type. */
package com.vivo.mobilead.nativead;

public class VivoNativeAd {
}
