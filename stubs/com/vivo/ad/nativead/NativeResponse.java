/* Stand-in for the vivo ad SDK's native ad item, which can't be had here; the app only names the type. */
package com.vivo.ad.nativead;

public interface NativeResponse {
}
