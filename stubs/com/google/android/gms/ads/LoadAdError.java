// Stand-in for the ads SDK's LoadAdError (the SDK is not served here).
package com.google.android.gms.ads;

public class LoadAdError {
    /**
     * The SDK has no such shared instance; its errors carry a code and message.
     */
    public static final LoadAdError NO_NETWORK = new LoadAdError();

    @Override
    public String toString() {
        return "no ad network here";
    }
}
