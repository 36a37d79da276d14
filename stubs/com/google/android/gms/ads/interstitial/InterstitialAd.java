// Stand-in for the ads SDK's interstitial (the SDK is not served here): there is no ad network,
// so every load logs under the tag "Ads" and reports onAdFailedToLoad; no ad is ever made.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback callback) {
        Log.i("Ads", "interstitial load (" + adUnitId + ") failed: " + LoadAdError.NO_NETWORK);
        // Calls back at once and always fails, unlike the SDK's asynchronous load.
        callback.onAdFailedToLoad(LoadAdError.NO_NETWORK);
    }

    public abstract void show(Activity activity);
}
