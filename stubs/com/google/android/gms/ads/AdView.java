// Stand-in for the ads SDK's banner (the SDK is not served here): there is no ad network, so the
// banner stays empty and each load only logs its failure under the tag "Ads".
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only logs here; the SDK's AdView fetches and shows an ad.
     */
    public void loadAd(AdRequest request) {
        Log.i("Ads", "banner load (" + request.requestAgent + ") failed: " + LoadAdError.NO_NETWORK);
    }
}
