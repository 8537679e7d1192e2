// Stand-in for the Google Mobile Ads SDK, which no registry here serves: just what Gardener calls.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);

    final int widthDp, heightDp;

    /**
     * Private here; the SDK's constructor is public.
     */
    private AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
