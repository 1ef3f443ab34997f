// Stand-in for the Google Mobile Ads SDK's AdView: no ad network is reached here, so there is no
// banner to pause, resume or destroy.
package com.google.android.gms.ads;

public class AdView {

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
