/*
 * Shared Robolectric harness. The @Before launch builds a fresh MainActivity and takes DrawView
 * and the banner as children 0 and 1 of its FrameLayout, and a test may call launch again to
 * restart with changed preferences. Tests alternate frames, which draw into one shared bitmap and
 * advance the paused main looper 2 ms each, with touch and tap, which send single-pointer events
 * straight to the view. They then read pixels, DrawView fields, preferences and the SoundPool
 * shadow.
 */
package com.quavavo.gardener;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Starts MainActivity as Android does on a 1080 x 1920 screen and drives its DrawView: draws real
 * pixels into a bitmap of that size, ticks DrawView's clock and the ads stand-in's callbacks, and
 * touches where DrawView draws its controls (buttonR is 165 at this size).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GardenerTestBase {

    // Colours of the placeholder art, as drawn.
    static final int BACKGROUND = 0xFFDCEDC8, START = 0xFF2E7D32, ICON_ON = 0xFF43A047, ICON_OFF = 0xFF9E9E9E,
            POLICY = 0xFF6A1B9A, LIKE = 0xFF1E88E5, FB = 0xFF283593, EXIT = 0xFFC62828;
    // Tool frames 1 to 7.
    static final int[] FRAME = {0, 0xFFFFCC80, 0xFF90CAF9, 0xFFA5D6A7, 0xFFF48FB1, 0xFFFFF59D, 0xFFB39DDB, 0xFF80CBC4};

    // Centres of the controls; ICON_ROW is the icons' top row, TOOL the middle area.
    static final int ICON_ROW = 115, SOUND_X = 964, VIBRATE_X = 766, POLICY_X = 115, ROW2 = 313, ROW3 = 511,
            MIDDLE_X = 540, MIDDLE_Y = 960, LEFT_X = 50, RIGHT_X = 1030, TOOL_Y = 400;

    MainActivity activity;
    DrawView view;
    /**
     * Reused by every draw and never cleared here, so a pixel the last draw left alone keeps an
     * older colour.
     */
    final Bitmap screen = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);

    @Before
    public void launch() {
        // setup runs create, start and resume and lays the view out at the qualifier's 1080 x
        // 1920.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 0 because MainActivity adds DrawView before the banner.
        view = (DrawView) content().getChildAt(0);
    }

    ViewGroup content() {
        // The content frame wraps the layout given to setContentView, and its first child is
        // MainActivity's FrameLayout.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    AdView banner() {
        return (AdView) content().getChildAt(1);
    }

    static SharedPreferences preferences() {
        // Tests seed keys here before a launch and read back what DrawView stored.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    ShadowSoundPool sounds() {
        // The shadow records which resource ids the view's SoundPool played.
        return shadowOf(view.sp);
    }

    void noInterstitials1() {
        // With all five 1_x slots null, the START tap acts without waiting for an interstitial.
        view.mInterstitialAd1_1 = view.mInterstitialAd1_2 = view.mInterstitialAd1_3 = null;
        view.mInterstitialAd1_4 = view.mInterstitialAd1_5 = null;
    }

    /** Draws n times, each draw followed by the one clock tick that it schedules (2 units). */
    void frames(int n) {
        for (int k = 0; k < n; k++) {
            view.draw(new Canvas(screen));
            // idleFor moves the clock 2 ms and runs what falls due, both the tick the draw posted
            // and any interstitial callback.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2));
        }
    }

    int pixel(int x, int y) {
        return screen.getPixel(x, y);
    }

    /** The last draw showed the start screen: its background and START button. */
    void assertStartScreenShown() {
        assertEquals(BACKGROUND, pixel(10, 500));
        assertEquals(START, pixel(150, 840));
    }

    void touch(int action, float x, float y) {
        // Down and event times are 0 and there is one pointer, so POINTER_DOWN and POINTER_UP
        // carry pointer index 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** Taps START with no 1_x interstitial loaded and waits out the tool and arrow guards. */
    void enterGame() {
        frames(1);
        noInterstitials1();
        tap(MIDDLE_X, MIDDLE_Y);
        // Four frames, 8 ms, outlast both guards.
        frames(4);
    }

    /** Presses the right arrow until screen n shows, letting any arrow interstitial close. */
    void goTo(int n) {
        // n must be a screen the right arrow reaches, 1 to 32, or this never ends.
        while (view.screen != n) {
            tap(RIGHT_X, MIDDLE_Y);
            // Four frames also let a posted interstitial close through before the next press.
            frames(4);
        }
    }
}
