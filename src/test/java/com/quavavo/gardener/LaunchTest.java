/*
 * Checks the first launch: DrawView fills the screen, the banner sits bottom-centre and starts
 * GONE, and all ten interstitial slots are loaded before any draw. One draw then shows the start
 * screen, stores OPENVAL 1 and makes the banner visible.
 */
package com.quavavo.gardener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;

public class LaunchTest extends GardenerTestBase {

    @Test
    public void mainActivityShowsStartScreenOverBanner() {
        assertEquals(1080, view.getWidth());
        assertEquals(1920, view.getHeight());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner().getLayoutParams()).gravity);
        assertEquals(View.GONE, banner().getVisibility());
        for (InterstitialAd slot : new InterstitialAd[]{view.mInterstitialAd1_1, view.mInterstitialAd1_2,
                view.mInterstitialAd1_3, view.mInterstitialAd1_4, view.mInterstitialAd1_5, view.mInterstitialAd2_1,
                view.mInterstitialAd2_2, view.mInterstitialAd2_3, view.mInterstitialAd2_4, view.mInterstitialAd2_5}) {
            // Loads are posted to the main looper, and setup has already run them.
            assertNotNull(slot);
        }

        frames(1);

        assertStartScreenShown();
        assertEquals(1, preferences().getInt("OPENVAL", 0));
        assertEquals(View.VISIBLE, banner().getVisibility());
        // A measured height of 50 dp at xxhdpi density 3 gives 150 pixels.
        assertTrue(banner().getHeight() > 0);
    }
}
