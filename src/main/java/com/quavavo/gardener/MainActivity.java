/*
 * Builds the activity's only screen in code: a FrameLayout with a full-size DrawView and a
 * bottom-centred banner AdView laid over it. The banner starts loading at once but stays GONE.
 * DrawView is handed this activity and can reveal the banner later through
 * MyAdListener.showBannerAd.
 */
package com.quavavo.gardener;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

// Стартовая активность: DrawView на весь экран и баннер внизу
public class MainActivity extends Activity implements MyAdListener {

    /**
     * Set in onCreate, so showBannerAd must not run before onCreate or it finds null.
     */
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout layout = new FrameLayout(this);
        // Added first so it sits underneath, and the banner added next draws over its bottom edge.
        layout.addView(new DrawView(this), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The banner stays hidden until DrawView asks for it on its first draw.
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("YOUR_AD_UNIT_ID_BANNER");
        adView.setVisibility(View.GONE);
        layout.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Requested while still hidden; showBannerAd only changes visibility and never reloads.
        adView.loadAd(new AdRequest.Builder().build());

        setContentView(layout);
    }

    @Override
    public void showBannerAd() {
        adView.setVisibility(View.VISIBLE);
    }
}
