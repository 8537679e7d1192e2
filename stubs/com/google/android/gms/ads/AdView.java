// Stand-in for the Google Mobile Ads SDK, which no registry here serves: just what Gardener calls.
// A banner here is a plain solid bar of its AdSize, drawn once an ad is loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {

    private AdSize adSize;
    private boolean loaded;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Marks loaded at once with no request sent, unlike the SDK's asynchronous network load.
     */
    public void loadAd(AdRequest adRequest) {
        loaded = true;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension((int) (adSize.widthDp * density), (int) (adSize.heightDp * density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (loaded) canvas.drawColor(Color.DKGRAY);
    }
}
