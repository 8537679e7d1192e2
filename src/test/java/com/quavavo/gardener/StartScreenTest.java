/*
 * Tests of the start screen's icons: what they draw for each preference and open count, how the
 * sound and vibration toggles keep to the guard, and which ACTION_VIEW link each of policy, like
 * and Facebook opens. Links are read from the activity shadow's started intents. The
 * package-manager shadow is set up so the view must choose between app and web links.
 */
package com.quavavo.gardener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartScreenTest extends GardenerTestBase {

    /**
     * Expected whenever no usable Facebook app is installed; the app links below embed it or its
     * last path part.
     */
    static final String GROUP = "https://www.facebook.com/groups/FACEBOOK_GROUP_ID";

    private String openedUri() {
        // Takes the oldest intent not yet read; if the tap started nothing, this is null and the
        // test fails on the next line.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void startScreenShowsSettingsAndLikeFromTheFourthOpen() {
        frames(1);
        assertEquals(POLICY, pixel(POLICY_X, 60));
        assertEquals(ICON_ON, pixel(SOUND_X, 60));
        assertEquals(ICON_ON, pixel(VIBRATE_X, 60));
        assertEquals(FB, pixel(SOUND_X, ROW2 - 50));
        // On the first open row 3 shows only background.
        assertEquals(BACKGROUND, pixel(SOUND_X, ROW3 - 50));

        // Seeding 3 makes the next launch the fourth: it stores 4, LIKE takes row 2 and FB moves
        // down to row 3.
        preferences().edit().putInt("OPENVAL", 3).putBoolean("MUSIC", false).putBoolean("VIBRATE", false).commit();
        launch();
        frames(2);
        assertEquals(4, preferences().getInt("OPENVAL", 0));
        assertEquals(ICON_OFF, pixel(SOUND_X, 60));
        assertEquals(ICON_OFF, pixel(VIBRATE_X, 60));
        assertEquals(LIKE, pixel(SOUND_X, ROW2 - 50));
        assertEquals(FB, pixel(SOUND_X, ROW3 - 50));
    }

    @Test
    public void soundIconFlipsMusicOutsideTheGuard() {
        // Twenty-five frames, 50 ms, outlast the guard. The second tap, made straight after the
        // first, falls inside the guard and leaves MUSIC off.
        frames(25);
        tap(SOUND_X, ICON_ROW);
        assertFalse(preferences().getBoolean("MUSIC", true));
        tap(SOUND_X, ICON_ROW);
        frames(1);
        assertFalse(preferences().getBoolean("MUSIC", true));
        assertEquals(ICON_OFF, pixel(SOUND_X, 60));
        // Switching music off plays no click.
        assertFalse(sounds().wasResourcePlayed(R.raw.click));

        frames(25);
        tap(SOUND_X, ICON_ROW);
        frames(1);
        assertTrue(preferences().getBoolean("MUSIC", false));
        assertEquals(ICON_ON, pixel(SOUND_X, 60));
        // Switching it back on plays the click, so the click follows the new setting.
        assertTrue(sounds().wasResourcePlayed(R.raw.click));
    }

    @Test
    public void vibrationIconFlipsVibrateOutsideTheGuard() {
        frames(25);
        // As with sound, the second tap lands inside the guard, so one flip to off stands.
        tap(VIBRATE_X, ICON_ROW);
        tap(VIBRATE_X, ICON_ROW);
        frames(1);
        assertFalse(preferences().getBoolean("VIBRATE", true));
        assertEquals(ICON_OFF, pixel(VIBRATE_X, 60));

        frames(25);
        tap(VIBRATE_X, ICON_ROW);
        frames(1);
        assertTrue(preferences().getBoolean("VIBRATE", false));
        assertEquals(ICON_ON, pixel(VIBRATE_X, 60));
    }

    @Test
    public void policyIconOpensThePolicyPage() {
        frames(1);
        tap(POLICY_X, ICON_ROW);
        assertEquals("https://policy.example/privacy", openedUri());
    }

    @Test
    public void likeIconOpensTheStoreOrItsWebPage() {
        preferences().edit().putInt("OPENVAL", 3).commit();
        launch();
        frames(1);
        tap(SOUND_X, ROW2);
        // With nothing registered to resolve intents, the market link is started as is.
        assertEquals("market://details?id=com.quavavo.gardener", openedUri());

        // No app takes the market link; a browser takes the web page.
        String web = "https://play.google.com/store/apps/details?id=com.quavavo.gardener";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With checkActivities on, starting an intent no activity resolves throws
        // ActivityNotFoundException. The market link therefore fails, and the web link registered
        // above is the one recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(SOUND_X, ROW2);
        assertEquals(web, openedUri());
    }

    @Test
    public void facebookIconOpensTheGroupInTheAppOrOnTheWeb() {
        frames(1);
        tap(SOUND_X, ROW2);
        // No Facebook package is installed, so the web link opens.
        assertEquals(GROUP, openedUri());

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        facebook.applicationInfo = new ApplicationInfo();
        facebook.applicationInfo.packageName = facebook.packageName;
        facebook.applicationInfo.enabled = true;
        // At 3002850 the group opens through the facewebmodal link; at 3002849, one below, it uses
        // the page link instead.
        facebook.versionCode = 3002850;
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        tap(SOUND_X, ROW2);
        assertEquals("fb://facewebmodal/f?href=" + GROUP, openedUri());

        facebook.versionCode = 3002849;
        // Installing again replaces the earlier entry, so only the version code changes.
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        tap(SOUND_X, ROW2);
        assertEquals("fb://page/FACEBOOK_GROUP_ID", openedUri());

        // A disabled app counts as absent and sends the web link again.
        facebook.applicationInfo.enabled = false;
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        tap(SOUND_X, ROW2);
        assertEquals(GROUP, openedUri());
    }
}
