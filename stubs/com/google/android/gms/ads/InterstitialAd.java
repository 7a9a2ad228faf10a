// Stand-in for AdMob's interstitial: no ad network; an ad "loads" at once and "closes" when shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /**
     * Closes even with no ad loaded; AdMob then calls no listener.
     */
    public void show() {
        Log.i("InterstitialAd", "showing " + adUnitId);
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
