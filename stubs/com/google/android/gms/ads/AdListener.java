// Stand-in for the Google Mobile Ads SDK's AdListener: no ad network is reached here, so no
// callback is ever made.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
