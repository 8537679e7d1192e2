/*
 * Draws and animates 32 press-and-hold screens, each a short run of full-screen frames with sound
 * and vibration, plus a start screen that holds the settings and link buttons. Interstitial and
 * banner ads are paced between these screens. onDraw reads the shared state (action, screen, pila,
 * elapsedTime) to pick and paint a frame. It decodes a screen's frames when they are first needed
 * and frees the frames of the screen just left. onTouchEvent hit-tests against the same
 * canvas-derived layout and only changes that state; the ad dismissal callbacks finish the
 * start/exit toggle or screen step that a shown ad put on hold. Every onDraw posts a delayed
 * runnable that invalidates again and advances the shared timers, which drives the animation.
 */
package com.quavavo.gardener;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Random;

// Перерисовываемая View, на которой кадр отрисовываем и делаем анимацию
class DrawView extends View {

    /**
     * These are this DrawView's own interstitial slots, filled by its own loads, so that each
     * dismissal acts on the view that showed the ad. Slots 1_x are shown on the start and exit
     * buttons and toggle action when dismissed. Slots 2_x are shown on arrow
     * presses and finish the screen change when dismissed. A null slot means nothing is loaded and
     * ready.
     */
    public InterstitialAd mInterstitialAd;
    /**
     * Slots 1_1 to 1_5 are tried in this order by the start and exit buttons. The first non-null
     * slot is shown and the others stay loaded for later presses.
     */
    public InterstitialAd mInterstitialAd1_1;
    public InterstitialAd mInterstitialAd1_2;
    public InterstitialAd mInterstitialAd1_3;
    public InterstitialAd mInterstitialAd1_4;
    public InterstitialAd mInterstitialAd1_5;
    public InterstitialAd mInterstitialAd2;
    /**
     * Slots 2_1 to 2_5 are tried in order once adsCount reaches adsA. Each dismissal handler
     * empties its slot before stepping the screen, then requests a new load for the same slot.
     */
    public InterstitialAd mInterstitialAd2_1;
    public InterstitialAd mInterstitialAd2_2;
    public InterstitialAd mInterstitialAd2_3;
    public InterstitialAd mInterstitialAd2_4;
    public InterstitialAd mInterstitialAd2_5;
    /**
     * Default shared preferences, read once in the constructor for MUSIC, VIBRATE and OPENVAL. The
     * writes in onDraw and onTouchEvent each open their own editor on the same default store, so
     * the stored values and these fields stay in step.
     */
    SharedPreferences preferences; // хранилище настроек

    // Переменные
    private final MyAdListener myAdListener;

    float canvX, canvY; // Длина и высота канвы
    /**
     * Used only to build the store page link that the like button opens, first with the market
     * scheme and then as a web address.
     */
    final String appPackageName = "com.quavavo.gardener"; // название приложения

    /**
     * Position of pointer 0 at ACTION_DOWN. Every hit test in onTouchEvent reads these and
     * compares them with the layout values (canvX, canvY, buttonR) from the latest draw.
     */
    float touchX, touchY;
    float touchX1, touchY1;


    /**
     * startBitmapsLoaded marks the start-screen bitmaps as decoded and scaled, and
     * controlBitmapsLoaded the arrow and exit bitmaps. screenReady marks the current screen's
     * frames as checked and elapsedTime as reset. screenReady is cleared on every screen change,
     * every exit or dismiss and every lift.
     */
    boolean startBitmapsLoaded = false, controlBitmapsLoaded = false, screenReady = false;

    int fon_scr;
    int i = 1; // счетчик циклов

    /**
     * The start-screen group (bitmap_fon to bitmap_policy and bitmap_like) holds scaled copies
     * that actionStartRecycle recycles when the game opens. bitmap_left, bitmap_right and
     * bitmap_exit are scaled once and kept for the life of the view.
     */
    Bitmap bitmap_fon, bitmap_start, bitmap_sound_on, bitmap_sound_off, bitmap_vibrate_on, bitmap_vibrate_off, bitmap_fb, bitmap_policy,
            bitmap_left, bitmap_right, bitmap_exit, bitmap_like;

    Paint p;
    StringBuilder sb;

    private boolean music; // звук включен или выключен

    private boolean vibrate; // вибрация включена или выключена
    private Vibrator v; // Виброзвонок

    // Переменные для проигрывания от SoundPool
    public int sound_click;

    /**
     * There are 33 slots, and the constructor fills indices 0–31. Screen N plays
     * sound_tools[N - 1].
     */
    int sound_tools[] = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Counts up by speedHandler on every timer run. The settings toggles need at least 50 and the
     * arrows need at least 8, and each accepted press sets it back to 0.
     */
    private int timeFromPress = 0; // таймер защиты от случайного нажатия!
    /**
     * Stream id from the most recent tool-sound play call. The lift and second-finger-lift cases
     * pass it to SoundPool.stop.
     */
    public int soundStop;

    /**
     * Number of DrawView instances that have reached their first draw, stored as OPENVAL. Example:
     * a stored 3 read here becomes 4 on this view's first draw, which turns isLikeVisible on.
     */
    private int openVal;

    int action = 0; // 0 - картинка приветствия, 1 - картинка игрового поля

    int MAX_TOUCHPOINTS = 1;
    /**
     * screen runs from 1 to 32 and wraps both ways. It is used as screen - 1 to index isTool and
     * sound_tools.
     */
    int screen = 1;
    /**
     * The screen being left, saved by each arrow and exit press before screen changes.
     * instrumentsRecycle frees this screen's frames and clears its isTool entry once the next
     * screen's frames have been decoded.
     */
    int lastscreen = screen;
    /**
     * Raised by onDraw right after it decodes a screen's frames, and lowered by the start, arrow
     * and exit presses. The recycle step at the end of onDraw needs it raised, so a screen's old
     * frames are freed only after a draw that decoded new ones.
     */
    boolean isNewScreen = false;

    /**
     * Decoded frames named bitmap_toolN_K for screen N, frame K. Frame 1 is shown while idle and
     * the higher frames play while a press runs. A screen's fields are only usable while isTool[N
     * - 1] is true, because instrumentsRecycle recycles them.
     */
    Bitmap
            bitmap_tool1_1, bitmap_tool1_2, bitmap_tool1_3, bitmap_tool1_4, bitmap_tool1_5,
            bitmap_tool2_1, bitmap_tool2_2, bitmap_tool2_3,
            bitmap_tool3_1, bitmap_tool3_2, bitmap_tool3_3,
            bitmap_tool4_1, bitmap_tool4_2, bitmap_tool4_3,
            bitmap_tool5_1, bitmap_tool5_2, bitmap_tool5_3, bitmap_tool5_4,
            bitmap_tool6_1, bitmap_tool6_2, bitmap_tool6_3, bitmap_tool6_4,
            bitmap_tool7_1, bitmap_tool7_2,
            bitmap_tool8_1, bitmap_tool8_2,
            bitmap_tool9_1, bitmap_tool9_2, bitmap_tool9_3,
            bitmap_tool10_1, bitmap_tool10_2, bitmap_tool10_3,
            bitmap_tool11_1, bitmap_tool11_2, bitmap_tool11_3, bitmap_tool11_4, bitmap_tool11_5, bitmap_tool11_6, bitmap_tool11_7,
            bitmap_tool12_1, bitmap_tool12_2, bitmap_tool12_3,
            bitmap_tool13_1, bitmap_tool13_2,
            bitmap_tool14_1, bitmap_tool14_2,
            bitmap_tool15_1, bitmap_tool15_2, bitmap_tool15_3,
            bitmap_tool16_1, bitmap_tool16_2, bitmap_tool16_3, bitmap_tool16_4, bitmap_tool16_5,
            bitmap_tool17_1, bitmap_tool17_2, bitmap_tool17_3, bitmap_tool17_4, bitmap_tool17_5,
            bitmap_tool18_1, bitmap_tool18_2, bitmap_tool18_3,
            bitmap_tool19_1, bitmap_tool19_2, bitmap_tool19_3,
            bitmap_tool20_1, bitmap_tool20_2, bitmap_tool20_3,
            bitmap_tool21_1, bitmap_tool21_2, bitmap_tool21_3,
            bitmap_tool22_1, bitmap_tool22_2, bitmap_tool22_3, bitmap_tool22_4,
            bitmap_tool23_1, bitmap_tool23_2, bitmap_tool23_3,
            bitmap_tool24_1, bitmap_tool24_2,
            bitmap_tool25_1, bitmap_tool25_2,
            bitmap_tool26_1, bitmap_tool26_2,
            bitmap_tool27_1, bitmap_tool27_2, bitmap_tool27_3,
            bitmap_tool28_1, bitmap_tool28_2, bitmap_tool28_3,
            bitmap_tool29_1, bitmap_tool29_2, bitmap_tool29_3,
            bitmap_tool30_1, bitmap_tool30_2, bitmap_tool30_3,
            bitmap_tool31_1, bitmap_tool31_2,
            bitmap_tool32_1, bitmap_tool32_2, bitmap_tool32_3,

            bitmap_pila;

    float x, y;

    /**
     * isTool[N - 1] is true while screen N's frames are decoded. onDraw sets it after decoding and
     * instrumentsRecycle clears it. The first game draw of the view clears every entry before any
     * frames exist.
     */
    boolean[] isTool = {false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false, false, false, false, false, false, false, false, false};
    /**
     * Set when a looping screen reaches its held frame. The flag stops the 150 ms vibration from
     * repeating, and clearCycleFlags() clears it.
     */
    boolean isCycle1 = false, isCycle2 = false, isCycle3 = false, isCycle4 = false, isCycle5 = false, isCycle6 = false,
            isCycle7 = false, isCycle8 = false, isCycle9 = false, isCycle10 = false, isCycle11 = false, isCycle12 = false,
            isCycle13 = false, isCycle14 = false,
            isCycle15 = false, isCycle16 = false, isCycle17 = false, isCycle18 = false, isCycle19 = false,
            isCycle20 = false, isCycle21 = false, isCycle22 = false, isCycle24 = false, isCycle25 = false,
            isCycle26 = false, isCycle27 = false, isCycle30 = false;
    boolean[] isCycle = {false, false, false, false, false, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false, false, false, false};
    boolean kosanie = false;
    /**
     * Clock for the running press. The timer runs add speedHandler to it, and onDraw compares it
     * with the boundaries 2, 4, 6, 8, 10 and 12 to pick a frame. Screens reset it to 0 to loop
     * their frames, or pin it at 10 to hold their last frame.
     */
    private int elapsedTime = 0;

    /**
     * Idle draws of the twelve start-sound screens set isPlay and clear isPlayed. The first
     * pressed draw then plays the sound and flips both flags. Idle draws stop while pila is true,
     * so the start sound fires once per press.
     */
    boolean isPlay = false, isPlayed = false;
    /**
     * Each is set together with its screen's isCycle flag when the held frame is reached, and all
     * are cleared on lift and on second-finger lift.
     */
    boolean isPlayed7 = false, isPlayed8 = false, isPlayed15 = false, isPlayed18 = false, isPlayed19 = false,
            isPlayed20 = false, isPlayed21 = false, isPlayed24 = false, isPlayed25 = false, isPlayed26 = false,
            isPlayed27 = false, isPlayed30 = false;

    /**
     * pila is true while a press on the tool area is running the animation. right records the
     * direction of the latest arrow press, which the 2_x dismissal handlers read to make the
     * deferred step after the ad.
     */
    boolean pila = false, right = false, first = false;

    /**
     * Delay in milliseconds before each timer run, and also the amount that run adds to every
     * timer. With 2, elapsedTime reads 0, 2, 4 across successive runs.
     */
    private int speedHandler = 2;
    /**
     * Side length of the square buttons, recomputed on every draw from the canvas size.
     */
    float buttonR;
    private int allPlayedTime = 0;
    /**
     * Runs since the game screen was last entered through a path that zeroes it. A tool press
     * needs at least 4, so the touch that opens the game cannot also start a tool.
     */
    private int timeFromStart = 0;
    /**
     * Cleared by every 2_x dismissal. The next game draw then picks a new adsA and sets this back
     * to true.
     */
    private boolean isAds = true;
    private int ads = 0;
    /**
     * Arrow presses since the last dismissed 2_x ad. While no slot is loaded it keeps growing past
     * adsA, so every later arrow press tries the slots again.
     */
    private int adsCount = 0;
    /**
     * Number of arrow presses needed before a 2_x ad is tried. It starts at 5, then after each
     * dismissal becomes random.nextInt(3) + 2, that is 2, 3 or 4.
     */
    private int adsA = 5;
    String adInterstitial2;
    /**
     * Ad unit ids passed to InterstitialAd.load, one per slot. Each requestNewInterstitial method
     * reads only its own id.
     */
    String adInterstitial1_1 = "YOUR_AD_UNIT_ID_1_1";
    String adInterstitial1_2 = "YOUR_AD_UNIT_ID_1_2";
    String adInterstitial1_3 = "YOUR_AD_UNIT_ID_1_3";
    String adInterstitial1_4 = "YOUR_AD_UNIT_ID_1_4";
    String adInterstitial1_5 = "YOUR_AD_UNIT_ID_1_5";
    String adInterstitial2_1 = "YOUR_AD_UNIT_ID_2_1";
    String adInterstitial2_2 = "YOUR_AD_UNIT_ID_2_2";
    String adInterstitial2_3 = "YOUR_AD_UNIT_ID_2_3";
    String adInterstitial2_4 = "YOUR_AD_UNIT_ID_2_4";
    String adInterstitial2_5 = "YOUR_AD_UNIT_ID_2_5";


    /**
     * Limits the OPENVAL increment to this view's first draw.
     */
    boolean firstEntry = true;
    /**
     * Once set it stays set for this view. It moves the group button one row down so the like
     * button can take the first row under the sound toggle.
     */
    boolean isLikeVisible = false;

    // Вызов конструктора с экраном активности
    public DrawView(Activity activity) {
        // The activity passed in must implement MyAdListener, because it is cast below. Sounds and
        // all ten interstitial loads start here, so both may arrive only after the first draws.
        super(activity);

        // Настройки по умолчанию
        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Sound and vibration default to on when nothing has been stored; the open count starts
        // from 0.
        music = preferences.getBoolean("MUSIC", true);
        vibrate = preferences.getBoolean("VIBRATE", true);
        openVal = preferences.getInt("OPENVAL", 0);

        // A ClassCastException is thrown here if the activity does not implement MyAdListener.
        // onDraw calls its showBannerAd on every frame.
        myAdListener = (MyAdListener) activity;

        v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE); // Viber ON



        p = new Paint(); // Переменная для работы с отрисовками

        // соундпул, для кликов
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);

        // загрузка соунд для кликов
        sound_click = sp.load(getContext(), R.raw.click, 1);
        // загрузка рабочих звуков
        sound_tools[0] = sp.load(getContext(), R.raw.sound_01, 1);
        // SoundPool.load returns an id at once and decodes in the background, so a play call made
        // before loading finishes returns 0 and stays silent. Index k holds the sound for screen k
        // + 1.
        sound_tools[1] = sp.load(getContext(), R.raw.sound_02, 1);
        sound_tools[2] = sp.load(getContext(), R.raw.sound_03, 1);
        sound_tools[3] = sp.load(getContext(), R.raw.sound_04, 1);
        sound_tools[4] = sp.load(getContext(), R.raw.sound_05, 1);
        sound_tools[5] = sp.load(getContext(), R.raw.sound_06, 1);
        sound_tools[6] = sp.load(getContext(), R.raw.sound_07, 1);
        sound_tools[7] = sp.load(getContext(), R.raw.sound_08, 1);
        sound_tools[8] = sp.load(getContext(), R.raw.sound_09, 1);
        sound_tools[9] = sp.load(getContext(), R.raw.sound_10, 1);
        sound_tools[10] = sp.load(getContext(), R.raw.sound_11, 1);
        sound_tools[11] = sp.load(getContext(), R.raw.sound_12, 1);
        sound_tools[12] = sp.load(getContext(), R.raw.sound_13, 1);
        sound_tools[13] = sp.load(getContext(), R.raw.sound_14, 1);
        sound_tools[14] = sp.load(getContext(), R.raw.sound_15, 1);
        sound_tools[15] = sp.load(getContext(), R.raw.sound_16, 1);
        sound_tools[16] = sp.load(getContext(), R.raw.sound_17, 1);
        sound_tools[17] = sp.load(getContext(), R.raw.sound_18, 1);
        sound_tools[18] = sp.load(getContext(), R.raw.sound_19, 1);
        sound_tools[19] = sp.load(getContext(), R.raw.sound_20, 1);
        sound_tools[20] = sp.load(getContext(), R.raw.sound_21, 1);
        sound_tools[21] = sp.load(getContext(), R.raw.sound_22, 1);
        sound_tools[22] = sp.load(getContext(), R.raw.sound_23, 1);
        sound_tools[23] = sp.load(getContext(), R.raw.sound_24, 1);
        sound_tools[24] = sp.load(getContext(), R.raw.sound_25, 1);
        sound_tools[25] = sp.load(getContext(), R.raw.sound_26, 1);
        sound_tools[26] = sp.load(getContext(), R.raw.sound_27, 1);
        sound_tools[27] = sp.load(getContext(), R.raw.sound_28, 1);
        sound_tools[28] = sp.load(getContext(), R.raw.sound_29, 1);
        sound_tools[29] = sp.load(getContext(), R.raw.sound_30, 1);
        sound_tools[30] = sp.load(getContext(), R.raw.sound_31, 1);
        sound_tools[31] = sp.load(getContext(), R.raw.sound_32, 1);


        // Each call starts an independent load. A failed load requests again from its own
        // callback, so each slot keeps retrying until it holds an ad.
        requestNewInterstitial1_1();
        requestNewInterstitial1_2();
        requestNewInterstitial1_3();
        requestNewInterstitial1_4();
        requestNewInterstitial1_5();
        requestNewInterstitial2_1();
        requestNewInterstitial2_2();
        requestNewInterstitial2_3();
        requestNewInterstitial2_4();
        requestNewInterstitial2_5();

    }

    /**
     * Loads an ad into slot 1_1 and installs the dismissal handler that completes a start or exit
     * press. That handler flips action between 0 and 1, plays the click, stops any running tool,
     * empties the slot and requests a new load. Methods 1_2 to 1_5 repeat this for their own id
     * and field.
     */
    public void requestNewInterstitial1_1() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(getContext(), adInterstitial1_1, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The slot becomes non-null only here. The touch handlers test exactly
                        // this field to decide whether slot 1_1 can be shown.
                        mInterstitialAd1_1 = interstitialAd;
                        mInterstitialAd1_1.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdShowedFullScreenContent() {

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // A failed show empties the slot and leaves action as it was. The
                                // next start or exit press then moves on to the next non-null slot
                                // or to the branch that switches action directly.
                                mInterstitialAd1_1 = null;
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Entering the game from the start screen also zeroes
                                // allPlayedTime. Leaving the game only sets action back to 0.
                                if (action == 0) {
                                    action = 1;
                                    allPlayedTime = 0;
                                } else action = 0;
                                // Поставим на все события кнопок клик-звук
                                if (music) sp.play(sound_click, 1, 1, 1, 0, 1);
                                // Clearing screenReady makes the next draw check the current
                                // screen's frames. Clearing pila makes sure no tool is running.
                                screenReady = false;
                                pila = false;

                                // The slot is emptied before the reload starts, so a press made
                                // while the new ad loads skips this slot.
                                mInterstitialAd1_1 = null;
                                requestNewInterstitial1_1();

                            }
                        });

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd1_1 = null;
                        requestNewInterstitial1_1();
                    }
                });
    }

    /**
     * Same flow as requestNewInterstitial1_1, bound to adInterstitial1_2 and the field
     * mInterstitialAd1_2.
     */
    public void requestNewInterstitial1_2() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(getContext(), adInterstitial1_2, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd1_2 = interstitialAd;
                        mInterstitialAd1_2.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdShowedFullScreenContent() {

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                mInterstitialAd1_2 = null;
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                if (action == 0) {
                                    action = 1;
                                    allPlayedTime = 0;
                                } else action = 0;
                                // Поставим на все события кнопок клик-звук
                                if (music) sp.play(sound_click, 1, 1, 1, 0, 1);
                                screenReady = false;
                                pila = false;

                                mInterstitialAd1_2 = null;
                                requestNewInterstitial1_2();

                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd1_2 = null;
                        requestNewInterstitial1_2();
                    }
                });
    }

    /**
     * Same flow as requestNewInterstitial1_1, bound to adInterstitial1_3 and mInterstitialAd1_3.
     * It is tried only when slots 1_1 and 1_2 are empty.
     */
    public void requestNewInterstitial1_3() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(getContext(), adInterstitial1_3, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd1_3 = interstitialAd;
                        mInterstitialAd1_3.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdShowedFullScreenContent() {

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                mInterstitialAd1_3 = null;
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                if (action == 0) {
                                    action = 1;
                                    allPlayedTime = 0;
                                } else action = 0;
                                // Поставим на все события кнопок клик-звук
                                if (music) sp.play(sound_click, 1, 1, 1, 0, 1);
                                screenReady = false;
                                pila = false;

                                mInterstitialAd1_3 = null;
                                requestNewInterstitial1_3();

                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd1_3 = null;
                        requestNewInterstitial1_3();
                    }
                });
    }

    /**
     * Same flow as requestNewInterstitial1_1, bound to adInterstitial1_4 and mInterstitialAd1_4.
     */
    public void requestNewInterstitial1_4() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(getContext(), adInterstitial1_4, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd1_4 = interstitialAd;
                        mInterstitialAd1_4.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdShowedFullScreenContent() {

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                mInterstitialAd1_4 = null;
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                if (action == 0) {
                                    action = 1;
                                    allPlayedTime = 0;
                                } else action = 0;
                                // Поставим на все события кнопок клик-звук
                                if (music) sp.play(sound_click, 1, 1, 1, 0, 1);
                                screenReady = false;
                                pila = false;

                                mInterstitialAd1_4 = null;
                                requestNewInterstitial1_4();

                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd1_4 = null;
                        requestNewInterstitial1_4();
                    }
                });
    }

    /**
     * Same flow as requestNewInterstitial1_1, bound to adInterstitial1_5 and mInterstitialAd1_5.
     * It is the last slot tried before the no-ad branch.
     */
    public void requestNewInterstitial1_5() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(getContext(), adInterstitial1_5, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd1_5 = interstitialAd;
                        mInterstitialAd1_5.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdShowedFullScreenContent() {

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                mInterstitialAd1_5 = null;
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                if (action == 0) {
                                    action = 1;
                                    allPlayedTime = 0;
                                } else action = 0;
                                // Поставим на все события кнопок клик-звук
                                if (music) sp.play(sound_click, 1, 1, 1, 0, 1);
                                screenReady = false;
                                pila = false;

                                mInterstitialAd1_5 = null;
                                requestNewInterstitial1_5();

                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd1_5 = null;
                        requestNewInterstitial1_5();
                    }
                });
    }

    /**
     * Loads an ad into slot 2_1. Its dismissal handler makes the arrow step that the press
     * deferred, using right for the direction, with 1 and 32 wrapping. It then resets adsCount and
     * clears isAds so the next draw picks a new adsA. Slots 2_2 to 2_5 repeat this with their own
     * fields.
     */
    public void requestNewInterstitial2_1() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(getContext(), adInterstitial2_1, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd2_1 = interstitialAd;
                        mInterstitialAd2_1.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdShowedFullScreenContent() {
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                mInterstitialAd2_1 = null;
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Emptied before the step, so the touch handlers treat the slot as
                                // not ready until the reload lands.
                                mInterstitialAd2_1 = null;

                                // Example: screen 1 with right false goes to 32, and screen 32
                                // with right true goes to 1. lastscreen was already saved by the
                                // arrow press, so the following draws decode the new screen and
                                // free the old one.
                                if (!right) {
                                    if (screen == 1) {
                                        screen = 32;
                                    } else screen = screen - 1;
                                } else {
                                    if (screen == 32) {
                                        screen = 1;
                                    } else screen = screen + 1;
                                }
                                // Поставим на все события кнопок клик-звук
                                if (music) sp.play(sound_click, 1, 1, 1, 0, 1);
                                // screenReady false makes the next draw load the new screen's
                                // frames, and pila false stops any running press animation.
                                screenReady = false;
                                pila = false;
                                // isAds false makes the next game draw choose a fresh adsA, and
                                // adsCount 0 restarts the count toward it.
                                isAds = false;
                                adsCount = 0;

                                requestNewInterstitial2_1();
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd2_1 = null;
                        requestNewInterstitial2_1();
                    }
                });
    }

    /**
     * Same flow as requestNewInterstitial2_1, bound to adInterstitial2_2 and mInterstitialAd2_2.
     */
    public void requestNewInterstitial2_2() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(getContext(), adInterstitial2_2, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd2_2 = interstitialAd;
                        mInterstitialAd2_2.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdShowedFullScreenContent() {
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                mInterstitialAd2_2 = null;
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                mInterstitialAd2_2 = null;

                                if (!right) {
                                    if (screen == 1) {
                                        screen = 32;
                                    } else screen = screen - 1;
                                } else {
                                    if (screen == 32) {
                                        screen = 1;
                                    } else screen = screen + 1;
                                }
                                // Поставим на все события кнопок клик-звук
                                if (music) sp.play(sound_click, 1, 1, 1, 0, 1);
                                screenReady = false;
                                pila = false;
                                isAds = false;
                                adsCount = 0;

                                requestNewInterstitial2_2();
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd2_2 = null;
                        requestNewInterstitial2_2();
                    }
                });
    }

    /**
     * Same flow as requestNewInterstitial2_1, bound to adInterstitial2_3 and mInterstitialAd2_3.
     */
    public void requestNewInterstitial2_3() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(getContext(), adInterstitial2_3, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd2_3 = interstitialAd;
                        mInterstitialAd2_3.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdShowedFullScreenContent() {
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                mInterstitialAd2_3 = null;
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                mInterstitialAd2_3 = null;

                                if (!right) {
                                    if (screen == 1) {
                                        screen = 32;
                                    } else screen = screen - 1;
                                } else {
                                    if (screen == 32) {
                                        screen = 1;
                                    } else screen = screen + 1;
                                }
                                // Поставим на все события кнопок клик-звук
                                if (music) sp.play(sound_click, 1, 1, 1, 0, 1);
                                screenReady = false;
                                pila = false;
                                isAds = false;
                                adsCount = 0;

                                requestNewInterstitial2_3();
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd2_3 = null;
                        requestNewInterstitial2_3();
                    }
                });
    }

    /**
     * Same flow as requestNewInterstitial2_1, bound to adInterstitial2_4 and mInterstitialAd2_4.
     */
    public void requestNewInterstitial2_4() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(getContext(), adInterstitial2_4, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd2_4 = interstitialAd;
                        mInterstitialAd2_4.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdShowedFullScreenContent() {
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                mInterstitialAd2_4 = null;
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                mInterstitialAd2_4 = null;

                                if (!right) {
                                    if (screen == 1) {
                                        screen = 32;
                                    } else screen = screen - 1;
                                } else {
                                    if (screen == 32) {
                                        screen = 1;
                                    } else screen = screen + 1;
                                }
                                // Поставим на все события кнопок клик-звук
                                if (music) sp.play(sound_click, 1, 1, 1, 0, 1);
                                screenReady = false;
                                pila = false;
                                isAds = false;
                                adsCount = 0;

                                requestNewInterstitial2_4();
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd2_4 = null;
                        requestNewInterstitial2_4();
                    }
                });
    }

    /**
     * Same flow as requestNewInterstitial2_1, bound to adInterstitial2_5 and mInterstitialAd2_5.
     * It is the last slot tried before an arrow press steps without an ad.
     */
    public void requestNewInterstitial2_5() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(getContext(), adInterstitial2_5, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd2_5 = interstitialAd;
                        mInterstitialAd2_5.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdShowedFullScreenContent() {
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                mInterstitialAd2_5 = null;
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                mInterstitialAd2_5 = null;

                                if (!right) {
                                    if (screen == 1) {
                                        screen = 32;
                                    } else screen = screen - 1;
                                } else {
                                    if (screen == 32) {
                                        screen = 1;
                                    } else screen = screen + 1;
                                }
                                // Поставим на все события кнопок клик-звук
                                if (music) sp.play(sound_click, 1, 1, 1, 0, 1);
                                screenReady = false;
                                pila = false;
                                isAds = false;
                                adsCount = 0;

                                requestNewInterstitial2_5();
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd2_5 = null;
                        requestNewInterstitial2_5();
                    }
                });
    }


    // ---------------------------------------------------------------
    SoundPool sp; // Переменная для работы с SoundPool


    /**
     * Runs once per frame. It lays out and paints the start screen (action 0) or the game screen
     * (action 1), loading or freeing bitmaps as the state flags say, then schedules the next
     * frame. Touch handlers and ad callbacks only change fields, so every visible effect appears
     * here on the following draw.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // A new Random is made on each draw. It is only used to pick adsA after a 2_x ad has been
        // dismissed.
        Random random = new Random();
        Paint paint = new Paint();
        sb = new StringBuilder();

        // Width and height are read from the canvas on every draw, and the hit tests in
        // onTouchEvent use the values from the latest draw.
        canvX = canvas.getWidth();
        canvY = canvas.getHeight();
        // Gap from the canvas top to the start button's top, divided by 5. With W = canvX -
        // canvX/8 - canvX/8, three quarters of the width, the button's top is canvY/2 - W/6.
        // Example at 1080 x 1920: W = 810, 960 - 135 = 825, so buttonR = 165 and the margin
        // buttonR/5 = 33.
        buttonR = ((canvY /2) - ((canvX - canvX /8 - canvX /8) / 6)) / 5;

        // OPENVAL is counted on this view's first draw, not in the constructor, and saved with
        // apply, which writes to disk in the background.
        if (firstEntry) {
            openVal += 1;

            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
            editor.putInt("OPENVAL", openVal);
            editor.apply();
            firstEntry = false;

        }
        // Once openVal reaches 4 the like button appears and stays visible for this view.
        if (openVal >= 4) isLikeVisible = true;

        // Both actions ask the activity to show the banner, on every draw.
        if (action ==0) myAdListener.showBannerAd();
        if (action ==1) myAdListener.showBannerAd();

        if (action == 0) {

            // Decoded and scaled once. actionStartRecycle clears startBitmapsLoaded when the game
            // opens, so returning decodes them again.
            if (startBitmapsLoaded == false) {

                // Each bitmap is decoded and then replaced by a scaled copy. The fields keep only
                // the scaled copies, and those are what actionStartRecycle recycles.
                bitmap_fon = BitmapFactory.decodeResource(getResources(), R.drawable.fon1);
                bitmap_sound_on = BitmapFactory.decodeResource(getResources(), R.drawable.sound_on);
                bitmap_sound_off = BitmapFactory.decodeResource(getResources(), R.drawable.sound_off);
                bitmap_vibrate_on = BitmapFactory.decodeResource(getResources(), R.drawable.vibrate_on);
                bitmap_vibrate_off = BitmapFactory.decodeResource(getResources(), R.drawable.vibrate_off);
                bitmap_start = BitmapFactory.decodeResource(getResources(), R.drawable.button_start);
                bitmap_fb = BitmapFactory.decodeResource(getResources(), R.drawable.fb);
                bitmap_like = BitmapFactory.decodeResource(getResources(), R.drawable.like);
                bitmap_policy = BitmapFactory.decodeResource(getResources(), R.drawable.policy);

                // The sound, vibrate, group, like and policy buttons are squares with side
                // buttonR.
                bitmap_sound_on = Bitmap.createScaledBitmap(bitmap_sound_on, (int) buttonR, (int) buttonR, true);
                bitmap_sound_off = Bitmap.createScaledBitmap(bitmap_sound_off, (int) buttonR, (int) buttonR, true);
                bitmap_vibrate_on = Bitmap.createScaledBitmap(bitmap_vibrate_on, (int) buttonR, (int) buttonR, true);
                bitmap_vibrate_off = Bitmap.createScaledBitmap(bitmap_vibrate_off, (int) buttonR, (int) buttonR, true);
                // The start button is W wide and W/3 tall. Drawn at x = canvX/8 with its top at
                // canvY/2 - W/6, it is centered on the vertical midpoint, which the ACTION_DOWN
                // hit box matches.
                bitmap_start = Bitmap.createScaledBitmap(bitmap_start, (int) (canvX - canvX /8 - canvX /8), (int) (canvX - canvX /8 - canvX /8)/3, true);
                bitmap_fb = Bitmap.createScaledBitmap(bitmap_fb, (int) buttonR, (int) buttonR, true);
                bitmap_like = Bitmap.createScaledBitmap(bitmap_like, (int) buttonR, (int) buttonR, true);
                bitmap_policy = Bitmap.createScaledBitmap(bitmap_policy, (int) buttonR, (int) buttonR, true);

                // Уменьшение фона до размеров холста
                bitmap_fon = Bitmap.createScaledBitmap(bitmap_fon, (int) canvX, (int) canvY, true);
                startBitmapsLoaded = true;

            }

            canvas.drawBitmap(bitmap_fon, 0, 0, null);
            canvas.drawBitmap(bitmap_start, canvX / 8, (canvY / 2) - ((canvX - canvX / 8 - canvX / 8) / 6), null);
            // The policy button sits one margin (buttonR/5) in from the top and left edges.
            canvas.drawBitmap(bitmap_policy, (buttonR / 5), (buttonR / 5), null);


            if (music) {
                // The sound toggle sits in the top-right corner, one margin from each edge. The
                // game screen's exit button uses the same square, and so do their hit boxes.
                canvas.drawBitmap(bitmap_sound_on, canvX - buttonR - (buttonR / 5), buttonR / 5, null);
            }

            if (!music) {
                canvas.drawBitmap(bitmap_sound_off, canvX - buttonR - (buttonR / 5), buttonR / 5, null);
            }

            if (vibrate) {
                // The vibrate toggle sits one button plus one margin left of the sound toggle.
                // Example at buttonR 165 on a 1080 width: sound spans x 882 to 1047, vibrate spans
                // 684 to 849.
                canvas.drawBitmap(bitmap_vibrate_on, canvX - buttonR - (buttonR /5) - buttonR - (buttonR /5), buttonR / 5, null);
            }

            if (!vibrate) {
                canvas.drawBitmap(bitmap_vibrate_off, canvX - buttonR - (buttonR /5) - buttonR - (buttonR /5), buttonR / 5, null);
            }

            if (isLikeVisible) {
                // With the like button, the column under the sound toggle holds like and then the
                // group button, each one button plus one margin lower. Without it, the group
                // button takes the like button's place. The hit boxes in onTouchEvent switch the
                // same way.
                canvas.drawBitmap(bitmap_like, (canvX - buttonR - (buttonR / 5)), (buttonR / 5) + buttonR + (buttonR/5), null);
                canvas.drawBitmap(bitmap_fb, (canvX - buttonR - (buttonR / 5)), (buttonR / 5) + buttonR + (buttonR/5) + buttonR + (buttonR/5), null);
            } else canvas.drawBitmap(bitmap_fb, (canvX - buttonR - (buttonR / 5)), (buttonR / 5) + buttonR + (buttonR/5), null);


        }


        // для action == 1;

        if (action == 1) {


            // controlBitmapsLoaded is never cleared in this class, so the arrow and exit bitmaps
            // are decoded once per DrawView.
            if (controlBitmapsLoaded == false) {

                // The arrows are canvX/16 wide and canvX/8 tall.
                bitmap_left = BitmapFactory.decodeResource(getResources(), R.drawable.arrow_left);
                bitmap_right = BitmapFactory.decodeResource(getResources(), R.drawable.arrow_right);
                bitmap_exit = BitmapFactory.decodeResource(getResources(), R.drawable.exit);

                bitmap_left = Bitmap.createScaledBitmap(bitmap_left, (int) (canvX /16), (int) (canvX /8), true);
                bitmap_right = Bitmap.createScaledBitmap(bitmap_right, (int) (canvX /16), (int) (canvX /8), true);
                bitmap_exit = Bitmap.createScaledBitmap(bitmap_exit, (int) buttonR, (int) buttonR, true);

                // Clears every isTool entry on the first game draw, before any screen's frames
                // have been decoded.
                for (i = 0; i <=31; i++) isTool[i] = false;

                controlBitmapsLoaded = true;
            }


            // Runs after each screen change, exit, dismissal or lift. Frames are decoded only when
            // the current screen has none yet.
            if (screenReady == false) {

                // screen must be in 1..32 here, because it indexes isTool.
                if (!isTool[screen-1]) {

                    // Frames are decoded at their source size. Scaling to the canvas happens on
                    // every draw, at the end.
                    if (screen == 1) {
                        bitmap_tool1_1 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_1_1);
                        bitmap_tool1_2 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_1_2);
                        bitmap_tool1_3 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_1_3);
                        bitmap_tool1_4 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_1_4);
                        bitmap_tool1_5 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_1_5);
                    }

                    if (screen == 2) {
                        bitmap_tool2_1 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_2_1);
                        bitmap_tool2_2 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_2_2);
                        bitmap_tool2_3 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_2_3);
                    }

                    if (screen == 3) {
                        bitmap_tool3_1 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_3_1);
                        bitmap_tool3_2 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_3_2);
                        bitmap_tool3_3 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_3_3);
                    }

                    if (screen == 4) {
                        bitmap_tool4_1 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_4_1);
                        bitmap_tool4_2 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_4_2);
                        bitmap_tool4_3 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_4_3);
                    }

                    if (screen == 5) {
                        bitmap_tool5_1 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_5_1);
                        bitmap_tool5_2 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_5_2);
                        bitmap_tool5_3 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_5_3);
                        bitmap_tool5_4 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_5_4);
                    }

                    if (screen == 6) {
                        bitmap_tool6_1 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_6_1);
                        bitmap_tool6_2 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_6_2);
                        bitmap_tool6_3 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_6_3);
                        bitmap_tool6_4 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_6_4);
                    }

                    if (screen == 7) {
                        bitmap_tool7_1 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_7_1);
                        bitmap_tool7_2 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_7_2);
                    }

                    if (screen == 8) {
                        bitmap_tool8_1 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_8_1);
                        bitmap_tool8_2 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_8_2);
                    }

                    if (screen == 9) {
                        bitmap_tool9_1 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_9_1);
                        bitmap_tool9_2 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_9_2);
                        bitmap_tool9_3 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_9_3);
                    }

                    if (screen == 10) {
                        bitmap_tool10_1 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_10_1);
                        bitmap_tool10_2 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_10_2);
                        bitmap_tool10_3 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_10_3);
                    }

                    if (screen == 11) {
                        bitmap_tool11_1 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_11_1);
                        bitmap_tool11_2 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_11_2);
                        bitmap_tool11_3 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_11_3);
                        bitmap_tool11_4 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_11_4);
                        bitmap_tool11_5 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_11_5);
                        bitmap_tool11_6 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_11_6);
                        bitmap_tool11_7 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_11_7);
                    }

                    if (screen == 12) {
                        bitmap_tool12_1 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_12_1);
                        bitmap_tool12_2 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_12_2);
                        bitmap_tool12_3 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_12_3);
                    }

                    if (screen == 13) {
                        bitmap_tool13_1 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_13_1);
                        bitmap_tool13_2 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_13_2);
                    }

                    if (screen == 14) {
                        bitmap_tool14_1 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_14_1);
                        bitmap_tool14_2 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_14_2);
                    }

                    if (screen == 15) {
                        bitmap_tool15_1 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_15_1);
                        bitmap_tool15_2 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_15_2);
                        bitmap_tool15_3 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_15_3);
                    }

                    if (screen == 16) {
                        bitmap_tool16_1 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_16_1);
                        bitmap_tool16_2 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_16_2);
                        bitmap_tool16_3 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_16_3);
                        bitmap_tool16_4 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_16_4);
                        bitmap_tool16_5 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_16_5);
                    }

                    if (screen == 17) {
                        bitmap_tool17_1 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_17_1);
                        bitmap_tool17_2 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_17_2);
                        bitmap_tool17_3 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_17_3);
                        bitmap_tool17_4 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_17_4);
                        bitmap_tool17_5 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_17_5);
                    }

                    if (screen == 18) {
                        bitmap_tool18_1 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_18_1);
                        bitmap_tool18_2 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_18_2);
                        bitmap_tool18_3 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_18_3);
                    }

                    if (screen == 19) {
                        bitmap_tool19_1 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_19_1);
                        bitmap_tool19_2 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_19_2);
                        bitmap_tool19_3 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_19_3);
                    }

                    if (screen == 20) {
                        bitmap_tool20_1 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_20_1);
                        bitmap_tool20_2 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_20_2);
                        bitmap_tool20_3 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_20_3);
                    }

                    if (screen == 21) {
                        bitmap_tool21_1 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_21_1);
                        bitmap_tool21_2 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_21_2);
                        bitmap_tool21_3 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_21_3);
                    }

                    if (screen == 22) {
                        bitmap_tool22_1 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_22_1);
                        bitmap_tool22_2 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_22_2);
                        bitmap_tool22_3 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_22_3);
                        bitmap_tool22_4 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_22_4);
                    }

                    if (screen == 23) {
                        bitmap_tool23_1 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_23_1);
                        bitmap_tool23_2 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_23_2);
                        bitmap_tool23_3 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_23_3);
                    }

                    if (screen == 24) {
                        bitmap_tool24_1 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_24_1);
                        bitmap_tool24_2 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_24_2);
                    }

                    if (screen == 25) {
                        bitmap_tool25_1 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_25_1);
                        bitmap_tool25_2 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_25_2);
                    }

                    if (screen == 26) {
                        bitmap_tool26_1 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_26_1);
                        bitmap_tool26_2 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_26_2);
                    }

                    if (screen == 27) {
                        bitmap_tool27_1 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_27_1);
                        bitmap_tool27_2 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_27_2);
                        bitmap_tool27_3 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_27_3);
                    }

                    if (screen == 28) {
                        bitmap_tool28_1 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_28_1);
                        bitmap_tool28_2 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_28_2);
                        bitmap_tool28_3 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_28_3);
                    }

                    if (screen == 29) {
                        bitmap_tool29_1 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_29_1);
                        bitmap_tool29_2 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_29_2);
                        bitmap_tool29_3 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_29_3);
                    }

                    if (screen == 30) {
                        bitmap_tool30_1 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_30_1);
                        bitmap_tool30_2 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_30_2);
                        bitmap_tool30_3 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_30_3);
                    }

                    if (screen == 31) {
                        bitmap_tool31_1 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_31_1);
                        bitmap_tool31_2 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_31_2);
                    }

                    if (screen == 32) {
                        bitmap_tool32_1 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_32_1);
                        bitmap_tool32_2 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_32_2);
                        bitmap_tool32_3 = BitmapFactory.decodeResource(getResources(), R.drawable.tool_32_3);
                    }

                    // Marking the screen as decoded and raising isNewScreen lets the end of this
                    // same draw free the previous screen's frames.
                    isTool[screen-1] = true;
                    isNewScreen = true;

                }
                // Set even when nothing was decoded, so this block runs once per screenReady
                // reset. Zeroing elapsedTime restarts the press stages from the first one.
                screenReady = true;
                elapsedTime = 0;

            }

            // The white fill covers the canvas before the full-size frame is drawn over it.
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPaint(paint);

            // Idle, with no press running, each screen shows its first frame. For the twelve
            // start-sound screens (7, 8, 15, 18 to 21, 24 to 27 and 30), idle draws also set
            // isPlay and clear isPlayed, so the next press plays the sound once.
            if (pila == false) {

                if (screen == 1) bitmap_pila = bitmap_tool1_1;
                if (screen == 2) bitmap_pila = bitmap_tool2_1;
                if (screen == 3) bitmap_pila = bitmap_tool3_1;
                if (screen == 4) bitmap_pila = bitmap_tool4_1;
                if (screen == 5) bitmap_pila = bitmap_tool5_1;
                if (screen == 6) bitmap_pila = bitmap_tool6_1;
                if (screen == 7) {
                    bitmap_pila = bitmap_tool7_1;
                    isPlay = true;
                    isPlayed = false;
                }
                if (screen == 8) {
                    bitmap_pila = bitmap_tool8_1;
                    isPlay = true;
                    isPlayed = false;
                }
                if (screen == 9) bitmap_pila = bitmap_tool9_1;
                if (screen == 10) bitmap_pila = bitmap_tool10_1;
                if (screen == 11) bitmap_pila = bitmap_tool11_1;
                if (screen == 12) bitmap_pila = bitmap_tool12_1;
                if (screen == 13) bitmap_pila = bitmap_tool13_1;
                if (screen == 14) bitmap_pila = bitmap_tool14_1;
                if (screen == 15) {
                    bitmap_pila = bitmap_tool15_1;
                    isPlay = true;
                    isPlayed = false;
                }
                if (screen == 16) bitmap_pila = bitmap_tool16_1;
                if (screen == 17) bitmap_pila = bitmap_tool17_1;
                if (screen == 18) {
                    bitmap_pila = bitmap_tool18_1;
                    isPlay = true;
                    isPlayed = false;
                }
                if (screen == 19) {
                    bitmap_pila = bitmap_tool19_1;
                    isPlay = true;
                    isPlayed = false;
                }
                if (screen == 20) {
                    bitmap_pila = bitmap_tool20_1;
                    isPlay = true;
                    isPlayed = false;
                }
                if (screen == 21) {
                    bitmap_pila = bitmap_tool21_1;
                    isPlay = true;
                    isPlayed = false;
                }
                if (screen == 22) bitmap_pila = bitmap_tool22_1;
                if (screen == 23) bitmap_pila = bitmap_tool23_1;
                if (screen == 24) {
                    bitmap_pila = bitmap_tool24_1;
                    isPlay = true;
                    isPlayed = false;
                }
                if (screen == 25) {
                    bitmap_pila = bitmap_tool25_1;
                    isPlay = true;
                    isPlayed = false;
                }
                if (screen == 26) {
                    bitmap_pila = bitmap_tool26_1;
                    isPlay = true;
                    isPlayed = false;
                }
                if (screen == 27) {
                    bitmap_pila = bitmap_tool27_1;
                    isPlay = true;
                    isPlayed = false;
                }
                if (screen == 28) bitmap_pila = bitmap_tool28_1;
                if (screen == 29) bitmap_pila = bitmap_tool29_1;
                if (screen == 30) {
                    bitmap_pila = bitmap_tool30_1;
                    isPlay = true;
                    isPlayed = false;
                }
                if (screen == 31) bitmap_pila = bitmap_tool31_1;
                if (screen == 32) bitmap_pila = bitmap_tool32_1;
            }

            // First press stage, elapsedTime 0 to 2: every screen shows its second frame. The
            // stage blocks below overwrite bitmap_pila in order, so the last block that matches in
            // a draw decides the frame.
            if (pila == true && elapsedTime <= 2) {

                if (screen == 1) bitmap_pila = bitmap_tool1_2;
                if (screen == 2) bitmap_pila = bitmap_tool2_2;
                if (screen == 3) bitmap_pila = bitmap_tool3_2;
                if (screen == 4) bitmap_pila = bitmap_tool4_2;
                if (screen == 5) bitmap_pila = bitmap_tool5_2;
                if (screen == 6) bitmap_pila = bitmap_tool6_2;
                // Screens 7, 8, 24, 25, 26, 27 and 30 reset elapsedTime to 0 here. This keeps them
                // in this stage, on their second frame, for as long as elapsedTime is at most 2 on
                // the next draw. Setting their isCycle flag stops the repeated 150 ms pulses.
                if (screen == 7) {
                    bitmap_pila = bitmap_tool7_2;
                    elapsedTime = 0;
                    isCycle7 = true;
                    isPlayed7 = true;
                }
                if (screen == 8) {
                    bitmap_pila = bitmap_tool8_2;
                    elapsedTime = 0;
                    isCycle8 = true;
                    isPlayed8 = true;
                }
                if (screen == 9) bitmap_pila = bitmap_tool9_2;
                if (screen == 10) bitmap_pila = bitmap_tool10_2;
                if (screen == 11) bitmap_pila = bitmap_tool11_2;
                if (screen == 12) bitmap_pila = bitmap_tool12_2;
                if (screen == 13) bitmap_pila = bitmap_tool13_2;
                if (screen == 14) bitmap_pila = bitmap_tool14_2;
                if (screen == 15) bitmap_pila = bitmap_tool15_2;
                if (screen == 16) bitmap_pila = bitmap_tool16_2;
                if (screen == 17) bitmap_pila = bitmap_tool17_2;
                if (screen == 18) bitmap_pila = bitmap_tool18_2;
                if (screen == 19) bitmap_pila = bitmap_tool19_2;
                if (screen == 20) bitmap_pila = bitmap_tool20_2;
                if (screen == 21) bitmap_pila = bitmap_tool21_2;
                if (screen == 22) bitmap_pila = bitmap_tool22_2;
                if (screen == 23) bitmap_pila = bitmap_tool23_2;
                if (screen == 24) {
                    bitmap_pila = bitmap_tool24_2;
                    elapsedTime = 0;
                    isCycle24 = true;
                    isPlayed24 = true;
                }
                if (screen == 25) {
                    bitmap_pila = bitmap_tool25_2;
                    elapsedTime = 0;
                    isCycle25 = true;
                    isPlayed25 = true;
                }
                if (screen == 26) {
                    bitmap_pila = bitmap_tool26_2;
                    elapsedTime = 0;
                    isCycle26 = true;
                    isPlayed26 = true;
                }
                if (screen == 27) {
                    bitmap_pila = bitmap_tool27_2;
                    elapsedTime = 0;
                    isCycle27 = true;
                    isPlayed27 = true;
                }
                if (screen == 28) bitmap_pila = bitmap_tool28_2;
                if (screen == 29) bitmap_pila = bitmap_tool29_2;
                if (screen == 30) {
                    bitmap_pila = bitmap_tool30_2;
                    elapsedTime = 0;
                    isCycle30 = true;
                    isPlayed30 = true;
                }
                if (screen == 31) bitmap_pila = bitmap_tool31_2;
                if (screen == 32) bitmap_pila = bitmap_tool32_2;

                // Runs at most once per press, because only idle draws set isPlay again. For the
                // twelve start-sound screens it plays the screen's sound and, with vibration on, a
                // 150 ms pulse. It stores the second stream's id in soundStop for the lift
                // handler. Other screens start their sound from onTouchEvent.
                if (isPlay && !isPlayed) {
                    if (screen == 7 || screen == 8 || screen == 15 || screen == 18 || screen == 19 || screen == 20
                            || screen == 21 || screen == 24 || screen == 25 || screen == 26 || screen == 27 || screen == 30) {
                        if (music) {
                            sp.play(sound_tools[screen - 1], 1, 1, 1, -1, 1);
                            soundStop = sp.play(sound_tools[screen -1], 1, 1, 1, 0, 1); }
                        if (vibrate) v.vibrate(150);}

                    isPlayed = true;
                    isPlay = false;
                }
            }

            // Second stage, elapsedTime 3 to 4. Screens that reset to 0 here loop between their
            // second and third frames; 13, 14 and 31 loop back to frame 1 instead. Example for
            // screen 2: 0 and 2 show frame 2, 4 shows frame 3 and resets, so the two frames
            // alternate.
            if (pila == true && elapsedTime > 2 && elapsedTime <= 4 ) {

                if (screen == 1) bitmap_pila = bitmap_tool1_3;
                if (screen == 2) {
                    bitmap_pila = bitmap_tool2_3;
                    elapsedTime = 0;}
                if (screen == 3) {
                    bitmap_pila = bitmap_tool3_3;
                    elapsedTime = 0;}
                if (screen == 4) {
                    bitmap_pila = bitmap_tool4_3;
                    elapsedTime = 0;}
                if (screen == 5) bitmap_pila = bitmap_tool5_3;
                if (screen == 6) bitmap_pila = bitmap_tool6_3;
                if (screen == 9) {
                    bitmap_pila = bitmap_tool9_3;
                    elapsedTime = 0;}
                if (screen == 10) {
                    bitmap_pila = bitmap_tool10_3;
                    elapsedTime = 0;}
                if (screen == 11) bitmap_pila = bitmap_tool11_3;
                if (screen == 12) {
                    bitmap_pila = bitmap_tool12_3;
                    elapsedTime = 0;}
                if (screen == 13) {
                    bitmap_pila = bitmap_tool13_1;
                    elapsedTime = 0;}
                if (screen == 14) {
                    bitmap_pila = bitmap_tool14_1;
                    elapsedTime = 0;}
                // Screens 15 and 18 to 21 reach their last frame here and set their cycle flags.
                // They do not reset, so elapsedTime runs on into the hold block below.
                if (screen == 15) {
                    bitmap_pila = bitmap_tool15_3;
                    isCycle15 = true;
                    isPlayed15 = true;}
                if (screen == 16) bitmap_pila = bitmap_tool16_3;
                if (screen == 17) bitmap_pila = bitmap_tool17_3;
                if (screen == 18) {
                    bitmap_pila = bitmap_tool18_3;
                    isCycle18 = true;
                    isPlayed18 = true;}
                if (screen == 19) {
                    bitmap_pila = bitmap_tool19_3;
                    isCycle19 = true;
                    isPlayed19 = true;}
                if (screen == 20) {
                    bitmap_pila = bitmap_tool20_3;
                    isCycle20 = true;
                    isPlayed20 = true;}
                if (screen == 21) {
                    bitmap_pila = bitmap_tool21_3;
                    isCycle21 = true;
                    isPlayed21 = true;}
                if (screen == 22) bitmap_pila = bitmap_tool22_3;
                if (screen == 23) {
                    bitmap_pila = bitmap_tool23_3;
                    elapsedTime = 0;}
                if (screen == 24) {
                    bitmap_pila = bitmap_tool24_1;
                    isCycle24 = true;
                    isPlayed24 = true;}
                if (screen == 25) {
                    bitmap_pila = bitmap_tool25_1;
                    isCycle25 = true;
                    isPlayed25 = true;}
                if (screen == 26) {
                    bitmap_pila = bitmap_tool26_1;
                    isCycle26 = true;
                    isPlayed26 = true;}
                if (screen == 27) {
                    bitmap_pila = bitmap_tool27_3;
                    isCycle27 = true;
                    isPlayed27 = true;}
                if (screen == 28) {
                    bitmap_pila = bitmap_tool28_3;
                    elapsedTime = 0;}
                if (screen == 29) {
                    bitmap_pila = bitmap_tool29_3;
                    elapsedTime = 0;}
                if (screen == 30) {
                    bitmap_pila = bitmap_tool30_3;
                    isCycle30 = true;
                    isPlayed30 = true;}
                if (screen == 31) {
                    bitmap_pila = bitmap_tool31_1;
                    elapsedTime = 0;}
                if (screen == 32) {
                    bitmap_pila = bitmap_tool32_3;
                    elapsedTime = 0;}

            }

            // Hold for the start-sound screens: elapsedTime is pinned at 10, so the later stages
            // and the reset at 13 never fire for them, and the frame stays until lift. Example for
            // screen 18: 4 shows frame 3, 6 is pinned to 10, and each later draw pins it again.
            if (pila == true && elapsedTime > 4) {
                if (screen == 15) {
                    bitmap_pila = bitmap_tool15_3;
                    elapsedTime = 10;
                }
                if (screen == 18) {
                    bitmap_pila = bitmap_tool18_3;
                    elapsedTime = 10;
                }
                if (screen == 19) {
                    bitmap_pila = bitmap_tool19_3;
                    elapsedTime = 10;
                }
                if (screen == 20) {
                    bitmap_pila = bitmap_tool20_3;
                    elapsedTime = 10;
                }
                if (screen == 21) {
                    bitmap_pila = bitmap_tool21_3;
                    elapsedTime = 10;
                }
                if (screen == 24) {
                    bitmap_pila = bitmap_tool24_2;
                    elapsedTime = 10;
                }
                if (screen == 25) {
                    bitmap_pila = bitmap_tool25_2;
                    elapsedTime = 10;
                }
                if (screen == 26) {
                    bitmap_pila = bitmap_tool26_2;
                    elapsedTime = 10;
                }
                if (screen == 27) {
                    bitmap_pila = bitmap_tool27_3;
                    elapsedTime = 10;
                }
                if (screen == 30) {
                    bitmap_pila = bitmap_tool30_3;
                    elapsedTime = 10;
                }


            }


            // Third stage, 5 to 6. Screens 5, 6 and 22 end their loop on frame 4, while 1, 11, 16
            // and 17 go on to the next stage.
            if (pila == true && elapsedTime > 4 && elapsedTime <= 6) {

                if (screen == 1) bitmap_pila = bitmap_tool1_4;
                if (screen == 5) {
                    bitmap_pila = bitmap_tool5_4;
                    elapsedTime = 0;}
                if (screen == 6) {
                    bitmap_pila = bitmap_tool6_4;
                    elapsedTime = 0;}
                if (screen == 11) bitmap_pila = bitmap_tool11_4;
                if (screen == 16) bitmap_pila = bitmap_tool16_4;
                if (screen == 17) bitmap_pila = bitmap_tool17_4;
                if (screen == 22) {
                    bitmap_pila = bitmap_tool22_4;
                    elapsedTime = 0;}

            }

            // Fourth stage, 7 to 8. Screens 1, 16 and 17 end on frame 5 and restart at 0; only
            // screen 11 continues.
            if (pila == true && elapsedTime > 6 && elapsedTime <= 8) {

                if (screen == 1) {
                    bitmap_pila = bitmap_tool1_5;
                    elapsedTime = 0;}
                if (screen == 11) bitmap_pila = bitmap_tool11_5;
                if (screen == 16) {
                    bitmap_pila = bitmap_tool16_5;
                    elapsedTime = 0;}
                if (screen == 17) {
                    bitmap_pila = bitmap_tool17_5;
                    elapsedTime = 0;}

            }

            // Screen 11 is the only one with seven frames. It uses the stages up to 12 and
            // restarts after frame 7.
            if (pila == true && elapsedTime > 8 && elapsedTime <= 10) {
                if (screen ==11) bitmap_pila = bitmap_tool11_6;

            }

            if (pila == true && elapsedTime > 10 && elapsedTime <= 12) {
                if (screen == 11) {
                    bitmap_pila = bitmap_tool11_7;
                    elapsedTime = 0;
                }
            }

            // сброс таймера анимации (условие выполняется для любого экрана)
            if (pila == true) {
                // This runs after every stage block, so it only catches a counter that passed 12
                // without being set back. Pinned screens stay at 10 and never reach it.
                if ((screen != 8 || screen != 9 || screen != 15 || screen != 18 || screen != 19 || screen != 20
                        || screen != 21 || screen != 24 || screen != 25 || screen != 26 || screen != 27 || screen != 30)
                        && elapsedTime >= 13) {
                    elapsedTime = 0;
                }
            }


            // The arrows are centered on canvY/2, canvX/30 in from each side, and their hit boxes
            // reach the screen edges. Example at width 1080: the left arrow is drawn at x 36, and
            // its hit box spans x 0 to 103.5.
            canvas.drawBitmap(bitmap_left, canvX / 30, (canvY / 2) - (canvX / 16), null);
            canvas.drawBitmap(bitmap_right, canvX - (canvX / 30) - (canvX / 16), (canvY / 2) - (canvX / 16), null);
            // The exit button uses the same square as the sound toggle on the start screen.
            canvas.drawBitmap(bitmap_exit, canvX - buttonR - (buttonR / 5), buttonR / 5, null);

            if (pila == true) {
                if (vibrate) {

                    // Screens other than 7, 8, 15 and 18 to 21 buzz 50 ms on every pressed draw.
                    // The listed screens rely on the 150 ms pulses below.
                    if (screen == 7 || screen == 8 || screen == 15 || screen == 18 || screen == 19 || screen == 20 || screen == 21) {

                    } else v.vibrate(50);

                    // A 150 ms pulse repeats on each pressed draw until the screen's isCycle flag
                    // is set by reaching its held frame. For screens 7, 8, 24 to 27 and 30, the
                    // first stage has already set that flag earlier in the same draw.
                    if (screen == 7 && isCycle7 == false)
                        v.vibrate(150);
                    if (screen == 8 && isCycle8 == false)
                        v.vibrate(150);
                    if (screen == 15 && isCycle15 == false)
                        v.vibrate(150);
                    if (screen == 18 && isCycle18 == false)
                        v.vibrate(150);
                    if (screen == 19 && isCycle19 == false)
                        v.vibrate(150);
                    if (screen == 20 && isCycle20 == false)
                        v.vibrate(150);
                    if (screen == 21 && isCycle21 == false)
                        v.vibrate(150);
                    if (screen == 24 && isCycle24 == false)
                        v.vibrate(150);
                    if (screen == 25 && isCycle25 == false)
                        v.vibrate(150);
                    if (screen == 26 && isCycle26 == false)
                        v.vibrate(150);
                    if (screen == 27 && isCycle27 == false)
                        v.vibrate(150);
                    if (screen == 30 && isCycle30 == false)
                        v.vibrate(150);
                }
            }

            // The left screen's frames are freed only in a draw that decoded a new screen, only
            // when the screen really changed, and only if the left screen still has frames. Going
            // back to it later decodes it again, because its isTool entry is cleared.
            if (isNewScreen) {
                if (lastscreen != screen) {
                    if (isTool[lastscreen - 1]) {
                        instrumentsRecycle();

                        isNewScreen = false;
                    }
                }
            }

            // Example: after a 2_x ad is dismissed, adsA becomes 2, 3 or 4 and adsCount restarts
            // at 0, so the next ad can be tried on the second to fourth arrow press.
            if (!isAds) {
                adsA = random.nextInt(3) + 2;
                isAds = true;

            }

            // Scales to the full canvas on every draw. bitmap_pila then holds the scaled copy,
            // while the frame fields keep their decoded originals, so later draws scale from those
            // again.
            bitmap_pila = Bitmap.createScaledBitmap(bitmap_pila, (int) canvX, (int) canvY, true);
            canvas.drawBitmap(bitmap_pila, 0, 0, null);
        }

        // Управляем стоп-паузой для абстрактного таймера
        new Handler().postDelayed(new Runnable() {
            // Each draw posts one run after speedHandler ms. The run invalidates and adds
            // speedHandler to all four timers, so the timers count runs rather than measured time.
            // Touches that call postInvalidate add draws, and each of those draws posts its own
            // run as well.
            public void run() {
                postInvalidate();
                elapsedTime += speedHandler;
                allPlayedTime += speedHandler;
                timeFromPress +=speedHandler;
                timeFromStart += speedHandler;
            }
        }, speedHandler); // Установка частоты обновления экрана
    }

    /**
     * Recycles every frame of lastscreen and clears its isTool entry, so the next visit decodes
     * the frames again. lastscreen must name a screen whose frames are still decoded; onDraw
     * checks isTool before calling.
     */
    private void instrumentsRecycle() {
        if (lastscreen == 1) {
            bitmap_tool1_1.recycle();
            bitmap_tool1_2.recycle();
            bitmap_tool1_3.recycle();
            bitmap_tool1_4.recycle();
            bitmap_tool1_5.recycle();
        }
        if (lastscreen == 2) {
            bitmap_tool2_1.recycle();
            bitmap_tool2_2.recycle();
            bitmap_tool2_3.recycle();
        }
        if (lastscreen == 3) {
            bitmap_tool3_1.recycle();
            bitmap_tool3_2.recycle();
            bitmap_tool3_3.recycle();
        }
        if (lastscreen == 4) {
            bitmap_tool4_1.recycle();
            bitmap_tool4_2.recycle();
            bitmap_tool4_3.recycle();
        }
        if (lastscreen == 5) {
            bitmap_tool5_1.recycle();
            bitmap_tool5_2.recycle();
            bitmap_tool5_3.recycle();
            bitmap_tool5_4.recycle();
        }
        if (lastscreen == 6) {
            bitmap_tool6_1.recycle();
            bitmap_tool6_2.recycle();
            bitmap_tool6_3.recycle();
            bitmap_tool6_4.recycle();
        }
        if (lastscreen == 7) {
            bitmap_tool7_1.recycle();
            bitmap_tool7_2.recycle();
        }
        if (lastscreen == 8) {
            bitmap_tool8_1.recycle();
            bitmap_tool8_2.recycle();
        }
        if (lastscreen == 9) {
            bitmap_tool9_1.recycle();
            bitmap_tool9_2.recycle();
            bitmap_tool9_3.recycle();
        }
        if (lastscreen == 10) {
            bitmap_tool10_1.recycle();
            bitmap_tool10_2.recycle();
            bitmap_tool10_3.recycle();
        }
        if (lastscreen == 11) {
            bitmap_tool11_1.recycle();
            bitmap_tool11_2.recycle();
            bitmap_tool11_3.recycle();
            bitmap_tool11_4.recycle();
            bitmap_tool11_5.recycle();
            bitmap_tool11_6.recycle();
            bitmap_tool11_7.recycle();
        }
        if (lastscreen == 12) {
            bitmap_tool12_1.recycle();
            bitmap_tool12_2.recycle();
            bitmap_tool12_3.recycle();
        }
        if (lastscreen == 13) {
            bitmap_tool13_1.recycle();
            bitmap_tool13_2.recycle();
        }
        if (lastscreen == 14) {
            bitmap_tool14_1.recycle();
            bitmap_tool14_2.recycle();
        }
        if (lastscreen == 15) {
            bitmap_tool15_1.recycle();
            bitmap_tool15_2.recycle();
            bitmap_tool15_3.recycle();
        }
        if (lastscreen == 16) {
            bitmap_tool16_1.recycle();
            bitmap_tool16_2.recycle();
            bitmap_tool16_3.recycle();
            bitmap_tool16_4.recycle();
            bitmap_tool16_5.recycle();
        }
        if (lastscreen == 17) {
            bitmap_tool17_1.recycle();
            bitmap_tool17_2.recycle();
            bitmap_tool17_3.recycle();
            bitmap_tool17_4.recycle();
            bitmap_tool17_5.recycle();
        }
        if (lastscreen == 18) {
            bitmap_tool18_1.recycle();
            bitmap_tool18_2.recycle();
            bitmap_tool18_3.recycle();
        }
        if (lastscreen == 19) {
            bitmap_tool19_1.recycle();
            bitmap_tool19_2.recycle();
            bitmap_tool19_3.recycle();
        }
        if (lastscreen == 20) {
            bitmap_tool20_1.recycle();
            bitmap_tool20_2.recycle();
            bitmap_tool20_3.recycle();
        }
        if (lastscreen == 21) {
            bitmap_tool21_1.recycle();
            bitmap_tool21_2.recycle();
            bitmap_tool21_3.recycle();
        }
        if (lastscreen == 22) {
            bitmap_tool22_1.recycle();
            bitmap_tool22_2.recycle();
            bitmap_tool22_3.recycle();
            bitmap_tool22_4.recycle();
        }
        if (lastscreen == 23) {
            bitmap_tool23_1.recycle();
            bitmap_tool23_2.recycle();
            bitmap_tool23_3.recycle();
        }
        if (lastscreen == 24) {
            bitmap_tool24_1.recycle();
            bitmap_tool24_2.recycle();
        }
        if (lastscreen == 25) {
            bitmap_tool25_1.recycle();
            bitmap_tool25_2.recycle();
        }
        if (lastscreen == 26) {
            bitmap_tool26_1.recycle();
            bitmap_tool26_2.recycle();
        }
        if (lastscreen == 27) {
            bitmap_tool27_1.recycle();
            bitmap_tool27_2.recycle();
            bitmap_tool27_3.recycle();
        }
        if (lastscreen == 28) {
            bitmap_tool28_1.recycle();
            bitmap_tool28_2.recycle();
            bitmap_tool28_3.recycle();
        }
        if (lastscreen == 29) {
            bitmap_tool29_1.recycle();
            bitmap_tool29_2.recycle();
            bitmap_tool29_3.recycle();
        }
        if (lastscreen == 30) {
            bitmap_tool30_1.recycle();
            bitmap_tool30_2.recycle();
            bitmap_tool30_3.recycle();
        }
        if (lastscreen == 31) {
            bitmap_tool31_1.recycle();
            bitmap_tool31_2.recycle();
        }
        if (lastscreen == 32) {
            bitmap_tool32_1.recycle();
            bitmap_tool32_2.recycle();
            bitmap_tool32_3.recycle();
        }
        isTool[lastscreen - 1] = false;


    }

    /**
     * Hit-tests the ACTION_DOWN position of the first pointer against the layout of the latest
     * draw, then changes state; lifts stop the running tool. It always returns true, so the view
     * receives every later event of the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int actionMask = event.getActionMasked();
        // Index of the pointer that changed. It is used only to react to a second finger going
        // down.
        final int pointerNumber = event.getActionIndex();

        switch (actionMask) {

            case MotionEvent.ACTION_DOWN:// Нажатие первого пальца

                // Only pointer 0 is read, and every hit test below uses this position.
                touchX = event.getX(0);
                touchY = event.getY(0);

                // The action 0 and action 1 blocks are separate ifs. When the start press switches
                // action to 1 without an ad, the game blocks below run in this same event. Zeroing
                // timeFromPress and timeFromStart in that branch keeps this touch from also
                // counting as an arrow or tool press.
                if (action == 0) {


                    // The hit box matches the start bitmap: x from canvX/8 to 7canvX/8, and y
                    // within W/6 of the midpoint, where W is three quarters of the width. Example
                    // at 1080 x 1920: x 135 to 945, y 825 to 1095.
                    if (touchX >= canvX /8 && touchX <= canvX - (canvX /8) && touchY >= (canvY / 2) - ((canvX - canvX / 8 - canvX /8) / 6) && touchY <= (canvY / 2) + (((canvX - canvX / 8 - canvX /8)) / 6)) {
                        {
                            // Start-screen bitmaps are recycled before any ad is shown or action
                            // changes. actionStartRecycle clears startBitmapsLoaded, so a later
                            // start-screen draw decodes them again instead of drawing recycled
                            // bitmaps.
                            isNewScreen = false;
                            timeFromPress = 0;
                            actionStartRecycle();


                            // Slots are tried in order 1_1 to 1_5, and the first non-null one is
                            // shown; its dismissal handler then switches action. Only when no slot
                            // is loaded does this press switch action itself.
                            if (mInterstitialAd1_1 != null) {
                                mInterstitialAd1_1.show((Activity) getContext());
                            } else if (mInterstitialAd1_2 != null) mInterstitialAd1_2.show((Activity) getContext());
                            else if (mInterstitialAd1_3 != null) mInterstitialAd1_3.show((Activity) getContext());
                            else if (mInterstitialAd1_4 != null) mInterstitialAd1_4.show((Activity) getContext());
                            else if (mInterstitialAd1_5 != null) {
                                mInterstitialAd1_5.show((Activity) getContext());
                                timeFromStart = 0;
                            } else {
                                action = 1; // после нажатия на этот скрин, переходим на игровое поле
                                timeFromStart = 0;
                                if (music) sp.play(sound_click, 1, 1, 1, 0, 1);
                                // Clearing screenReady makes the first game draw load the current
                                // screen's frames.
                                screenReady = false;

                            }
                        }
                    }


                    // The policy button in the top-left square opens the policy page through
                    // ACTION_VIEW.
                    if (touchX >= (buttonR / 5) && touchX <= (buttonR / 5) + buttonR && touchY >= (buttonR / 5) && touchY <= (buttonR / 5) + buttonR) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://policy.example/privacy"));
                        getContext().startActivity(intent);
                    }


                    // Sound toggle: at least 50 runs must have passed since the last accepted
                    // press.
                    if (music == true && timeFromPress >= 50) {
                        if (touchX > canvX - buttonR - (buttonR / 5) && touchX <= canvX - (buttonR / 5) && touchY >= buttonR / 5 && touchY <= buttonR + (buttonR / 5)) {
                            music = false;
                            // Resetting timeFromPress here does more than start the 50-unit pause.
                            // The next block tests music == false together with timeFromPress >=
                            // 50, so the reset stops it from turning sound straight back on during
                            // the same touch.
                            timeFromPress = 0;

                            // Saved with apply, so later DrawView instances read the choice back
                            // under the same key in their constructor.
                            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
                            editor.putBoolean("MUSIC", false);
                            editor.apply();
                        }
                    }

                    if (music == false && timeFromPress >= 50) {
                        if (touchX > canvX - buttonR - (buttonR / 5) && touchX <= canvX - (buttonR / 5) && touchY >= buttonR / 5 && touchY <= buttonR + (buttonR / 5)) {

                            music = true;
                            timeFromPress = 0;

                            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
                            editor.putBoolean("MUSIC", true);
                            editor.apply();

                            // The click confirms that sound is back on. Turning sound off plays no
                            // click.
                            if (music) sp.play(sound_click, 1, 1, 1, 0, 1);

                        }
                    }


                    // Vibrate toggle, in the square left of the sound toggle. Both directions play
                    // the click when sound is on.
                    if (vibrate == true && timeFromPress >= 50) {
                        if (touchX > canvX - buttonR - (buttonR /5) - buttonR - (buttonR /5) && touchX <= canvX - (buttonR /5) - buttonR - (buttonR /5) && touchY >= buttonR / 5 && touchY <= buttonR + (buttonR /5)) {
                            vibrate = false;
                            // The reset also keeps the following vibrate == false block from
                            // switching vibration back on during the same touch, because that
                            // block needs timeFromPress >= 50.
                            timeFromPress = 0;

                            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
                            editor.putBoolean("VIBRATE", false);
                            editor.apply();

                            if (music) sp.play(sound_click, 1, 1, 1, 0, 1);

                        }
                    }

                    if (vibrate == false && timeFromPress >= 50) {
                        if (touchX > canvX - buttonR - (buttonR /5) - buttonR - (buttonR /5) && touchX <= canvX - (buttonR /5) - buttonR - (buttonR /5) && touchY >= buttonR / 5 && touchY <= buttonR + (buttonR /5)) {
                            vibrate = true;
                            timeFromPress = 0;

                            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
                            editor.putBoolean("VIBRATE", true);
                            editor.apply();

                            if (music) sp.play(sound_click, 1, 1, 1, 0, 1);

                        }
                    }

                    // The like button opens the store app for this package. If no app handles the
                    // market scheme, the ActivityNotFoundException falls back to the store's web
                    // page.
                    if (isLikeVisible) {
                        if (touchX > (canvX - buttonR - (buttonR / 5)) && touchX <= (canvX - (buttonR / 5)) && touchY >= (buttonR / 5) + buttonR + (buttonR / 5)
                                && touchY <= (buttonR / 5) + buttonR + (buttonR / 5) + buttonR) {

                            try {
                                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                            } catch (ActivityNotFoundException e) {
                                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                            }
                        }


                        // Second row under the sound toggle: the group button, which hands the id
                        // to openFacebookPage.
                        if (touchX > (canvX - buttonR - (buttonR / 5)) && touchX <= (canvX - (buttonR / 5)) && touchY >= (buttonR / 5) + buttonR + (buttonR / 5) + buttonR + (buttonR / 5)
                                && touchY <= (buttonR / 5) + buttonR + (buttonR / 5) + buttonR + (buttonR / 5) + buttonR) {
                            openFacebookPage("FACEBOOK_GROUP_ID");
                        }
                    }

                    // Without the like button, the group button takes the first row under the
                    // sound toggle, matching where it is drawn.
                    if (!isLikeVisible) {
                        if (touchX > (canvX - buttonR - (buttonR / 5)) && touchX <= (canvX - (buttonR / 5)) && touchY >= (buttonR / 5) + buttonR + (buttonR / 5)
                                && touchY <= (buttonR / 5) + buttonR + (buttonR / 5) + buttonR) {
                            openFacebookPage("FACEBOOK_GROUP_ID");
                        }
                    }



                }

                // действия на игровом поле

                if (action == 1) {

                    // Arrow presses need at least 8 runs since the last accepted press, which
                    // limits how fast repeated taps can step screens.
                    if (timeFromPress >= 8) {

                        // Left arrow hit box: x from 0 to canvX/16 + canvX/30, and y within
                        // canvX/16 of the vertical midpoint.
                        if (touchX >= 0 && touchX <= (canvX /16) + (canvX /30) && touchY >= (canvY / 2) - (canvX /16) && touchY <= (canvY / 2) + (canvX /16)) {
                            timeFromPress = 0;
                            right = false;

                            // The count and lastscreen are updated before the screen changes,
                            // whether the step happens here or in a 2_x dismissal handler.
                            // isNewScreen false keeps the end of onDraw from freeing anything
                            // until the new screen has been decoded.
                            adsCount++;
                            lastscreen = screen;
                            isNewScreen = false;

                            // Example: with adsA 3, presses 1 and 2 step at once. Press 3 shows
                            // the first loaded slot of 2_1 to 2_5, and the step waits for its
                            // dismissal. With no slot loaded the step happens now, and adsCount
                            // stays at or above adsA.
                            if (adsCount >= adsA) {
                                if (mInterstitialAd2_1 != null){
                                    mInterstitialAd2_1.show((Activity) getContext());
                                } else if (mInterstitialAd2_2 !=null) mInterstitialAd2_2.show((Activity) getContext());
                                else if (mInterstitialAd2_3 !=null) mInterstitialAd2_3.show((Activity) getContext());
                                else if (mInterstitialAd2_4 !=null) mInterstitialAd2_4.show((Activity) getContext());
                                else if (mInterstitialAd2_5 !=null) mInterstitialAd2_5.show((Activity) getContext());
                                else {
                                    if (screen == 1) screen = 32;
                                    else screen = screen - 1;
                                    if (music) sp.play(sound_click, 1, 1, 1, 0, 1);
                                    screenReady = false;
                                    pila = false;
                                }
                            } else {
                                if (screen == 1) screen = 32;
                                else screen = screen - 1;
                                if (music) sp.play(sound_click, 1, 1, 1, 0, 1);
                                screenReady = false;
                                pila = false;
                            }
                            // Clears the hold flags so the 150 ms pulses start afresh on the next
                            // screen, even when the step is waiting for an ad.
                            clearCycleFlags();
                        }

                    }

                }


                if (action == 1 && timeFromPress >= 8) {
                    // The right arrow mirrors the left: its hit box runs from canvX - canvX/30 -
                    // canvX/16 to the right edge, and screen 32 wraps to 1.
                    if (touchX >= canvX - (canvX /30) - (canvX /16) && touchX <= canvX && touchY >= (canvY / 2) - (canvX /16) && touchY <= (canvY / 2) + (canvX /16)) {
                        timeFromPress = 0;
                        right = true;

                        adsCount++;
                        lastscreen = screen;
                        isNewScreen = false;

                        if (adsCount >= adsA) {
                            if (mInterstitialAd2_1 != null){
                                mInterstitialAd2_1.show((Activity) getContext());
                            } else if (mInterstitialAd2_2 !=null) mInterstitialAd2_2.show((Activity) getContext());
                            else if (mInterstitialAd2_3 !=null) mInterstitialAd2_3.show((Activity) getContext());
                            else if (mInterstitialAd2_4 !=null) mInterstitialAd2_4.show((Activity) getContext());
                            else if (mInterstitialAd2_5 !=null) mInterstitialAd2_5.show((Activity) getContext());
                            else {
                                if (screen == 32) screen = 1;
                                else screen = screen + 1;
                                if (music) sp.play(sound_click, 1, 1, 1, 0, 1);
                                screenReady = false;
                                pila = false;
                            }
                        } else {
                            if (screen == 32) screen = 1;
                            else screen = screen + 1;
                            if (music) sp.play(sound_click, 1, 1, 1, 0, 1);
                            screenReady = false;
                            pila = false;
                        }

                        clearCycleFlags();

                    }
                }


                // Tool press: needs at least 4 runs since the game was entered and no running
                // press. The box spans canvX/3 on each side of the center and the full height
                // except a sixteenth at the top and bottom.
                if (action == 1 && timeFromStart >= 4) {
                    if(action == 1 && pila == false) {
                        if (touchX >= (canvX /2) - (canvX /3) && touchX <= (canvX /2) + (canvX /3)
                                && touchY <= canvY - (canvY /16) && touchY >= canvY / 16) {

                            // With sound on, screens outside the twelve start-sound screens start
                            // their sound here as a loop (loop -1), and soundStop keeps the id of
                            // the second play for the lift handler. The twelve play from onDraw
                            // instead. With sound off nothing plays here.
                            if (music) if (screen == 7 || screen == 8 || screen == 15 || screen == 18 || screen == 19 || screen == 20
                                    || screen == 21 || screen == 24 || screen == 25 || screen == 26 || screen == 27 || screen == 30) {
                            } else {
                                sp.play(sound_tools[screen - 1], 1, 1, 1, -1, 1);
                                soundStop = sp.play(sound_tools[screen -1], 1, 1, 1, -1, 1); }
                            // Starting at 0 with pila true sends the next draw into the first
                            // press stage.
                            elapsedTime = 0;
                            pila = true;


                        }
                    }
                }




                // Exit button. It has no timeFromPress wait and uses the 1_x slots, like the start
                // button.
                if (action == 1 && touchX > canvX - buttonR - (buttonR / 5) && touchX <= canvX - (buttonR / 5)
                        && touchY >= buttonR / 5 && touchY <= buttonR + (buttonR / 5)) {
                    clearCycleFlags();


                    // lastscreen and isNewScreen are set as for an arrow press. screen does not
                    // change, so nothing is freed and the frames stay decoded for the return to
                    // the game.
                    lastscreen = screen;
                    isNewScreen = false;

                    if (mInterstitialAd1_1 != null){
                        mInterstitialAd1_1.show((Activity) getContext());
                    } else if (mInterstitialAd1_2 !=null) mInterstitialAd1_2.show((Activity) getContext());
                    else if (mInterstitialAd1_3 !=null) mInterstitialAd1_3.show((Activity) getContext());
                    else if (mInterstitialAd1_4 !=null) mInterstitialAd1_4.show((Activity) getContext());
                    else if (mInterstitialAd1_5 !=null) {
                        mInterstitialAd1_5.show((Activity) getContext());
                        timeFromStart = 0;
                    }
                    else {
                        // Without a loaded ad, the start screen returns at once. Its bitmaps are
                        // decoded again because startBitmapsLoaded was cleared on the way in.
                        action = 0;
                        timeFromStart = 0;
                        if (music) sp.play(sound_click, 1, 1, 1, 0, 1);
                        screenReady = false;
                    }

                }

                // Redraws so the new state shows at once instead of waiting for the next timer
                // run.
                postInvalidate();

                break;
            // Lifting the finger, or a gesture that the system cancels, stops the tool. It stops
            // the stream in soundStop and clears the per-press flags. Clearing screenReady sends the
            // next draw through the load block, which only resets elapsedTime because isTool is
            // already true.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Отсоединение пальцев от экрана

                postInvalidate();
                pila = false;
                clearCycleFlags();
                elapsedTime = 0;
                sp.stop(soundStop);
                screenReady= false;
                // The isPlayedN flags are cleared together with the cycle flags, so every press
                // starts from the same state.
                isPlayed7 = false;
                isPlayed8 = false;
                isPlayed15 = false;
                isPlayed18 = false;
                isPlayed19 = false;
                isPlayed20 = false;
                isPlayed21 = false;
                isPlayed24 = false;
                isPlayed25 = false;
                isPlayed26 = false;
                isPlayed27 = false;
                isPlayed30 = false;
                postInvalidate();


                break;
            // Lifting one finger while others stay down gets the same reset as ACTION_UP, so a
            // second finger lifting stops the running tool.
            case MotionEvent.ACTION_POINTER_UP:
                pila = false;
                clearCycleFlags();
                elapsedTime = 0;
                sp.stop(soundStop);
                screenReady= false;
                isPlayed7 = false;
                isPlayed8 = false;
                isPlayed15 = false;
                isPlayed18 = false;
                isPlayed19 = false;
                isPlayed20 = false;
                isPlayed21 = false;
                isPlayed24 = false;
                isPlayed25 = false;
                isPlayed26 = false;
                isPlayed27 = false;
                isPlayed30 = false;
                postInvalidate();

                break;

            // A second finger going down only redraws, and only when it gets pointer index 1. Its
            // position is never tested, so it cannot press buttons.
            case MotionEvent.ACTION_POINTER_DOWN: //VTOROE nazhatie
                if (pointerNumber ==1) {postInvalidate();}

                break;
        }
        return true;
    }

    // Освобождение картинок стартового экрана
    private void actionStartRecycle() {
        // startBitmapsLoaded is cleared before recycling so that any later draw with action 0
        // decodes fresh bitmaps. This covers a draw made while an ad is still showing and action
        // has not changed yet.
        startBitmapsLoaded = false;

        // Only the scaled copies held by the fields are recycled. bitmap_like is recycled even
        // when it was not drawn, because it is decoded whether or not isLikeVisible is set.
        bitmap_fb.recycle();
        bitmap_fon.recycle();
        bitmap_like.recycle();
        bitmap_start.recycle();
        bitmap_sound_on.recycle();
        bitmap_sound_off.recycle();
        bitmap_vibrate_on.recycle();
        bitmap_vibrate_off.recycle();
        bitmap_policy.recycle();

    }


    /**
     * Opens group id in the app with the package name checked here when that app is installed and
     * enabled. It chooses the URI form by comparing the app's versionCode with the threshold in
     * the code. Any exception, including the package not being found, falls back to opening the
     * web address.
     */
    private void openFacebookPage(String id) {
        String url = "https://www.facebook.com/groups/" + id;

        try {
            ApplicationInfo applicationInfo = getContext().getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            // Throwing here sends a disabled app down the same catch path, which opens the web
            // address.
            if (!applicationInfo.enabled) throw new Exception("Facebook is disabled");

            PackageInfo pInfo = getContext().getPackageManager().getPackageInfo("com.facebook.katana", 0);
            // Versions at or above the threshold get the web address wrapped in a modal link.
            // Lower versions get a page link built from the id alone.
            String uri = pInfo.versionCode >= 3002850 ? "fb://facewebmodal/f?href=" + url : "fb://page/" + id;

            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (Exception e) {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * Clears the cycle flags that stop the 150 ms pulses. It is called on lift, second-finger
     * lift, and arrow and exit presses, so each new press or screen pulses again.
     */
    private void clearCycleFlags() {
        isCycle1 = false;
        isCycle2 = false;
        isCycle3 = false;
        isCycle4 = false;
        isCycle5 = false;
        isCycle6 = false;
        isCycle7 = false;
        isCycle8 = false;
        isCycle9 = false;
        isCycle10 = false;
        isCycle11 = false;
        isCycle12 = false;
        isCycle15 = false;
        isCycle16 = false;
        isCycle17 = false;
        isCycle18 = false;
        isCycle19 = false;
        isCycle20 = false;
        isCycle21 = false;
        isCycle22 = false;
        isCycle24 = false;
        isCycle25 = false;
        isCycle26 = false;
        isCycle27 = false;
        isCycle30 = false;

    }

}
