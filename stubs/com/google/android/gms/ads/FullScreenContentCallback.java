// Stand-in for the Google Mobile Ads SDK, which no registry here serves: just what Gardener calls.
package com.google.android.gms.ads;

/**
 * All abstract here; the SDK's callback has empty defaults.
 */
public abstract class FullScreenContentCallback {

    public abstract void onAdShowedFullScreenContent();

    public abstract void onAdFailedToShowFullScreenContent(AdError adError);

    public abstract void onAdDismissedFullScreenContent();
}
