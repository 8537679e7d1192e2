/*
 * Robolectric tests of DrawView's game part: entering from the start screen, stepping screens with
 * the arrows, holding a tool with its sound and vibration, the exit icon and the banner. Each test
 * drives the view through GardenerTestBase's frames, touch and tap, then reads drawn pixels or
 * DrawView fields. Interstitial load and dismiss callbacks are posted to the main looper, so a
 * step that waits on an interstitial shows up as a state change that appears only after idle or a
 * later frame.
 */
package com.quavavo.gardener;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowVibrator;

public class GameTest extends GardenerTestBase {

    private void idle() {
        // Runs every posted main-looper task that is due, without moving the clock, so pending
        // interstitial callbacks arrive here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int shownFrame() {
        // Draws once and matches the colour at the tool's centre against FRAME. The loop starts at
        // 1, so a pixel equal to FRAME[0] never counts as a frame.
        frames(1);
        int colour = pixel(MIDDLE_X, TOOL_Y);
        for (int k = 1; k < FRAME.length; k++) if (FRAME[k] == colour) return k;
        throw new AssertionError("no frame shows: " + Integer.toHexString(colour));
    }

    private ShadowVibrator vibrator() {
        // getMilliseconds on this shadow gives the length of the last vibrate call.
        return shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
    }

    @Test
    public void startEntersTheGameAtOnceOrWhenItsInterstitialCloses() {
        frames(1);
        // With the 1_x slots emptied, the START tap below acts at once.
        noInterstitials1();
        tap(MIDDLE_X, MIDDLE_Y);
        assertEquals(1, view.action);
        assertTrue(sounds().wasResourcePlayed(R.raw.click));
        // A press before 4 units have passed starts no tool.
        touch(MotionEvent.ACTION_DOWN, MIDDLE_X, TOOL_Y);
        assertEquals(1, shownFrame());

        // A fresh activity has its interstitial slots filled again. The START tap therefore waits:
        // no click and no action 1 until idle delivers the close.
        launch();
        frames(1);
        tap(MIDDLE_X, MIDDLE_Y);
        assertEquals(0, view.action);
        assertFalse(sounds().wasResourcePlayed(R.raw.click));
        idle();
        assertEquals(1, view.action);
        assertTrue(sounds().wasResourcePlayed(R.raw.click));
        assertEquals(1, shownFrame());

        // The activity made anew while the old one's exit interstitial closes takes its own ads.
        frames(4);
        tap(SOUND_X, ICON_ROW);
        // Launching before idle leaves the old view's close callback queued, so the idle below
        // runs both views' callbacks.
        launch();
        frames(1);
        tap(MIDDLE_X, MIDDLE_Y);
        idle();
        // The new view still reaches action 1, so the old view's late callback did not disturb it.
        assertEquals(1, view.action);
    }

    /** Presses the right arrow; true when an interstitial held the move back until it closed. */
    private boolean rightArrowShowsInterstitial() {
        // held is true when the press left the screen unchanged. Either way the move must have
        // happened four frames later, which in the held case means the close ran during frames'
        // idleFor.
        int before = view.screen;
        touch(MotionEvent.ACTION_DOWN, RIGHT_X, MIDDLE_Y);
        boolean held = view.screen == before;
        frames(4);
        assertEquals(before + 1, view.screen);
        return held;
    }

    @Test
    public void arrowsStepThroughTheScreensWithTheirGuardAndInterstitial() {
        enterGame();
        // From screen 1 the left arrow wraps to 32. The right tap straight after it falls inside
        // the arrow guard and is ignored, so the screen stays 32.
        tap(LEFT_X, MIDDLE_Y);
        tap(RIGHT_X, MIDDLE_Y);
        frames(1);
        assertEquals(32, view.screen);
        assertTrue(view.isTool[31]);
        assertFalse(view.isTool[0]);
        // Leaving a screen recycles its bitmaps; isTool is indexed by screen minus one.
        assertTrue(view.bitmap_tool1_1.isRecycled());

        // With frame 1 above, four frames have passed since the last move, so this right press is
        // taken and wraps 32 to 1.
        frames(3);
        tap(RIGHT_X, MIDDLE_Y);
        frames(4);
        assertEquals(1, view.screen);
        assertTrue(view.isTool[0]);
        assertTrue(view.bitmap_tool32_1.isRecycled());

        // Presses 3 and 4 move at once, the fifth waits for its interstitial to close; the next
        // one comes 2 to 4 presses later.
        assertFalse(rightArrowShowsInterstitial());
        assertFalse(rightArrowShowsInterstitial());
        assertTrue(rightArrowShowsInterstitial());
        assertTrue(view.isTool[3]);
        assertFalse(view.isTool[2]);
        assertFalse(rightArrowShowsInterstitial());
        // presses is the distance from the fifth press to the press being made, so an interstitial
        // on press 7, 8 or 9 leaves 2, 3 or 4. If none shows by then, one more press runs, presses
        // ends at 5 and the check fails.
        int presses = 2;
        while (!rightArrowShowsInterstitial() && presses < 5) presses++;
        assertTrue(presses <= 4);
    }

    @Test
    public void everyScreenDrawsItsFramesWhileItsToolIsHeld() {
        enterGame();
        for (int n = 1; n <= 32; n++) {
            goTo(n);
            frames(1);
            // A press after the entry guard shows frame 2 on the very next draw, on all 32
            // screens.
            touch(MotionEvent.ACTION_DOWN, MIDDLE_X, TOOL_Y);
            assertEquals(2, shownFrame());
            // Fourteen frames, 28 ms, let the animation run on; whatever frame it reaches, lifting
            // must bring back frame 1.
            frames(14);
            touch(MotionEvent.ACTION_UP, MIDDLE_X, TOOL_Y);
            assertEquals(1, shownFrame());
        }
    }

    @Test
    public void heldToolCyclesOrHoldsItsFramesUntilAFingerLifts() {
        enterGame();
        goTo(2);
        frames(1);
        touch(MotionEvent.ACTION_DOWN, MIDDLE_X, TOOL_Y);
        int[] shown = new int[6];
        // Each shownFrame is one draw and one 2 ms tick, so these are six consecutive draws:
        // screen 2 holds frame 2 for two draws and then alternates 3 and 2.
        for (int k = 0; k < shown.length; k++) shown[k] = shownFrame();
        assertArrayEquals(new int[]{2, 2, 3, 2, 3, 2}, shown);
        touch(MotionEvent.ACTION_UP, MIDDLE_X, TOOL_Y);
        assertEquals(1, shownFrame());

        touch(MotionEvent.ACTION_DOWN, MIDDLE_X, TOOL_Y);
        assertEquals(2, shownFrame());
        // A second pointer going down and up is enough to lift the tool while the first finger is
        // still down.
        touch(MotionEvent.ACTION_POINTER_DOWN, MIDDLE_X, TOOL_Y);
        touch(MotionEvent.ACTION_POINTER_UP, MIDDLE_X, TOOL_Y);
        assertEquals(1, shownFrame());
        touch(MotionEvent.ACTION_UP, MIDDLE_X, TOOL_Y);
        touch(MotionEvent.ACTION_DOWN, MIDDLE_X, TOOL_Y);
        // A cancel also lifts the tool, the same as a lift.
        touch(MotionEvent.ACTION_CANCEL, MIDDLE_X, TOOL_Y);
        assertEquals(1, shownFrame());

        goTo(15);
        frames(1);
        touch(MotionEvent.ACTION_DOWN, MIDDLE_X, TOOL_Y);
        for (int k = 0; k < shown.length; k++) shown[k] = shownFrame();
        // Screen 15 instead stops on frame 3 and holds it for as long as the press lasts.
        assertArrayEquals(new int[]{2, 2, 3, 3, 3, 3}, shown);
    }

    /** Holds screen n's tool for three draws and lifts. */
    private void holdTool(int n) {
        goTo(n);
        frames(1);
        touch(MotionEvent.ACTION_DOWN, MIDDLE_X, TOOL_Y);
        // Three frames, 6 ms, are enough for both the press-time and first-frame sounds to start.
        frames(3);
        touch(MotionEvent.ACTION_UP, MIDDLE_X, TOOL_Y);
    }

    @Test
    public void heldToolSoundsAndVibratesOnlyWhenTheyAreOn() {
        // Screen 2 starts its sound on the press, screen 15 on its first drawn frame.
        preferences().edit().putBoolean("MUSIC", false).putBoolean("VIBRATE", false).commit();
        // Relaunched so a fresh view starts with these preferences already stored.
        launch();
        enterGame();
        holdTool(2);
        holdTool(15);
        assertFalse(sounds().wasResourcePlayed(R.raw.sound_02));
        assertFalse(sounds().wasResourcePlayed(R.raw.sound_15));
        // Zero means no vibrate call was made at all in this activity.
        assertEquals(0, vibrator().getMilliseconds());

        preferences().edit().putBoolean("MUSIC", true).putBoolean("VIBRATE", true).commit();
        launch();
        enterGame();
        holdTool(2);
        assertTrue(sounds().wasResourcePlayed(R.raw.sound_02));
        assertEquals(50, vibrator().getMilliseconds());
        holdTool(15);
        assertTrue(sounds().wasResourcePlayed(R.raw.sound_15));
        // Last-call length, so screen 15 buzzes for 150 ms where screen 2 took 50.
        assertEquals(150, vibrator().getMilliseconds());
    }

    @Test
    public void exitIconReturnsToTheStartScreenAtOnceOrWhenItsInterstitialCloses() {
        enterGame();
        tap(SOUND_X, ICON_ROW);
        // Here the exit acts during the tap itself, with no interstitial in between.
        assertEquals(0, view.action);
        frames(1);
        assertStartScreenShown();

        // A fresh view with full slots: both START and the exit below wait for idle before the
        // action changes.
        launch();
        frames(1);
        tap(MIDDLE_X, MIDDLE_Y);
        idle();
        frames(4);
        // In the game the exit icon takes the sound icon's place in the top row.
        assertEquals(EXIT, pixel(SOUND_X, 60));
        tap(SOUND_X, ICON_ROW);
        assertEquals(1, view.action);
        idle();
        assertEquals(0, view.action);
        frames(1);
        assertStartScreenShown();
    }

    @Test
    public void everyGameDrawShowsTheBanner() {
        enterGame();
        // Hiding the banner by hand proves that every game draw shows it again, not only the first
        // draw.
        banner().setVisibility(View.GONE);
        frames(1);
        assertEquals(View.VISIBLE, banner().getVisibility());
    }
}
