// Stand-in for the Mobile Ads SDK's AdListener: the callbacks the app overrides, with empty bodies.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
