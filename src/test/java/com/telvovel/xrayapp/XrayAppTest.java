/*
 * Robolectric tests drive the app from its launcher intent through the menu, list, x-ray, camera
 * and help screens. launch builds MainActivity; open runs a click, checks that the started intent
 * names the expected class and builds that screen from it. tick drains the main looper so posted
 * work runs: stub ad loads and PlayActivity's ticks. The helpers chain: scan opens the list from
 * the menu, row clicks a list position, and head adds an accelerometer and then opens row 2. Ads
 * are checked through the stub SDKs, which log instead of showing.
 */
package com.telvovel.xrayapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telvovel.xrayapp.code.Config;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class XrayAppTest {
    /**
     * It must be added to the SensorManager before PlayActivity registers its listener, which head
     * does before opening the row.
     */
    private Sensor mAccelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    /**
     * Controller of the screen opened last, kept so a test can take it through pause, stop and
     * destroy.
     */
    private ActivityController<?> mScreen;

    private MainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup runs create, start and resume; tick(0) then runs what was posted meanwhile, such
        // as the stub ad loads.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        tick(0);
        return main;
    }

    /** Clicks a view and opens the screen that the app started for it. */
    private <T extends Activity> T open(Activity from, Class<T> screen, Runnable click) {
        click.run();
        // Takes the intent recorded by the click; if nothing was started this is null and the next
        // line throws NullPointerException rather than failing the assertion.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // Building from the started intent hands the screen whatever extras the click put in.
        ActivityController<T> controller = Robolectric.buildActivity(screen, started).setup();
        mScreen = controller;
        tick(0);
        return controller.get();
    }

    private ElementsActivity scan() {
        final MainActivity main = launch();
        return open(main, ElementsActivity.class, () -> main.btnScan.performClick());
    }

    private <T extends Activity> T row(final ElementsActivity list, Class<T> screen, final int position) {
        // No view is passed; the position serves as both position and id.
        return open(list, screen, () -> list.lsvElements.performItemClick(null, position, position));
    }

    private PlayActivity head() {
        shadowOf(sensors()).addSensor(mAccelerometer);
        // Position 2 is Head in the order that scanListsSevenPartsInOrderWithBanner asserts.
        return row(scan(), PlayActivity.class, 2);
    }

    private static SensorManager sensors() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    /** Sends an accelerometer reading to the listeners that the app registered. */
    private void tilt(float x) {
        // y of 0 and z of 9.8 are gravity on a phone lying flat, so only x tilts it.
        shadowOf(sensors()).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(mAccelerometer, new float[] {x, 0, 9.8f}).build());
    }

    /** Lets PlayActivity's thread send ticks, then runs them on the main thread. */
    private static void tick(int millis) {
        try {
            // A real sleep lets PlayActivity's background thread run; idle then runs the messages
            // it queued on the main looper.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of being swallowed.
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ticks until the condition holds, for at most five seconds. */
    private static void tickUntil(BooleanSupplier done) {
        // At most 1000 ticks of 5 ms sleep each, so about five seconds; it never fails by itself,
        // so callers assert afterwards.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            tick(5);
        }
    }

    /**
     * Clicks a menu button, requires that it started a VIEW intent, and returns that intent's URI.
     */
    private static String rateOrMore(View button) {
        MainActivity main = (MainActivity) button.getContext();
        button.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        return started.getDataString();
    }

    @Test
    public void openAppShowsMenuWithoutActionBar() {
        MainActivity main = launch();
        for (View button : new View[] {main.btnScan, main.btnUse, main.btnRate, main.btnMore}) {
            assertTrue(button.isShown());
        }
        assertFalse(main.getSupportActionBar().isShowing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void scanListsSevenPartsInOrderWithBanner() {
        ElementsActivity list = scan();
        int[] images = {R.drawable.left_hand, R.drawable.right_hand, R.drawable.head, R.drawable.body,
                R.drawable.left_foot, R.drawable.right_foot, R.drawable.camera};
        String[] names = {"Left Hand", "Right Hand", "Head", "Cheast", "Left Foot", "Right Foot", "Camera Scanner"};
        // getChildCount counts only rows attached by layout, so all seven rows must be laid out at
        // once.
        assertEquals(7, list.lsvElements.getChildCount());
        for (int i = 0; i < 7; i++) {
            View row = list.lsvElements.getChildAt(i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.txtName)).getText());
            ImageView image = (ImageView) row.findViewById(R.id.imgImage);
            assertEquals(images[i], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
        // Exactly one child: the AdView added once.
        assertEquals(1, ((ViewGroup) list.findViewById(R.id.lnrBanner)).getChildCount());
    }

    @Test
    public void bodyPartShowsItsXrayAndTiltScrollsIt() throws InterruptedException {
        PlayActivity play = head();
        assertEquals(R.drawable.head, shadowOf(play.imgXray.getDrawable()).getCreatedFromResId());
        tilt(2);
        tick(100);
        // A tilt of 2 held for 100 ms scrolls the image up (negative scrollY) and the laser down.
        assertTrue(play.imgXray.getScrollY() < 0);
        assertTrue(play.imgLazer.getScrollY() > 0);
        // Destroying the screen must end PlayActivity's thread within a second.
        mScreen.pause().stop().destroy();
        play.mThread.join(1000);
        assertFalse(play.mThread.isAlive());
    }

    @Test
    public void cameraRowRunsThePreview() {
        ActivityCamera camera = row(scan(), ActivityCamera.class, 6);
        assertNull(camera.getIntent().getExtras());
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(camera.srfCamera).getFakeSurfaceHolder();
        // Robolectric's fake holder calls no callbacks on its own, so each registered one gets
        // surfaceCreated here, which opens the camera.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        assertTrue(shadowOf(camera.mCamera).isPreviewing());
    }

    @Test
    public void useExplainsTheApp() {
        final MainActivity main = launch();
        UseActivity use = open(main, UseActivity.class, () -> main.btnUse.performClick());
        ViewGroup content = (ViewGroup) use.findViewById(android.R.id.content);
        assertEquals(use.getString(R.string.use_text), ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void rateAndMoreOpenTheStore() {
        MainActivity main = launch();
        assertEquals("https://play.google.com/store/apps/details?id=com.telvovel.xrayapp", rateOrMore(main.btnRate));
        assertEquals("https://play.google.com/store/apps/developer?id=example-developer", rateOrMore(main.btnMore));
    }

    @Test
    public void interstitialIsShownOrStartAppTakesOver() {
        launch();
        // With a unit id set, the stub load succeeds, and a single "show" log means the app showed
        // the interstitial after loading it; StartApp's showAd was not called.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        assertTrue(ShadowLog.getLogsForTag("StartAppAd").stream().noneMatch(log -> log.msg.equals("showAd")));
        String unit = Config.AdmobFullBanner;
        // An empty unit id makes the stub report a failed load; the static field is restored in
        // finally so later tests see the real id.
        Config.AdmobFullBanner = "";
        try {
            // Cleared so only the second launch's entries count.
            ShadowLog.clear();
            launch();
        } finally {
            Config.AdmobFullBanner = unit;
        }
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        // The messages are joined in order, so ending with "showAdloadAd" means the last two
        // StartApp calls were showAd and then loadAd.
        String shown = ShadowLog.getLogsForTag("StartAppAd").stream().map(log -> log.msg).reduce("", String::concat);
        assertTrue(shown, shown.endsWith("showAdloadAd"));
    }

    @Test
    public void bannerIsAddedOnceWhenLoadedAgain() {
        for (Activity screen : new Activity[] {scan(), head()}) {
            ViewGroup banner = (ViewGroup) screen.findViewById(R.id.lnrBanner);
            ((AdView) banner.getChildAt(0)).loadAd(new AdRequest.Builder().build());
            tick(0);
            assertEquals(1, banner.getChildCount());
        }
    }

    @Test
    public void tiltThresholdsImageLimitAndLaserTurn() {
        PlayActivity play = head();
        // A tilt of 1 leaves scroll_position at 0 while 1.1 moves it, so the threshold lies
        // between the two.
        tilt(1);
        tick(50);
        assertEquals(0, play.scroll_position);
        tilt(1.1f);
        tickUntil(() -> play.direction_lazer.equals("down"));
        // The laser turns to "down" only after passing half its limit and at most one step past
        // it.
        assertTrue(play.scroll_position_lazer > play.limit_lazer / 2 && play.scroll_position_lazer <= play.limit_lazer + 1);
        tickUntil(() -> play.scroll_position > play.limit);
        tick(50);
        // The image stops at floor(limit) + 1: a limit of 300.4 must leave it at 301.
        assertEquals(Math.floor(play.limit) + 1, play.scroll_position, 0);
        // A back tilt of 0.5 leaves the image where it is, while 0.6 moves it back below the
        // limit.
        tilt(-0.5f);
        tick(50);
        assertEquals(Math.floor(play.limit) + 1, play.scroll_position, 0);
        tilt(-0.6f);
        tick(50);
        assertTrue(play.scroll_position < play.limit);
    }

    @Test
    public void recycledRowKeepsItsHolderAndShowsTheNewItem() {
        ElementsActivity list = scan();
        // With no convertView a new row is inflated and tagged with its holder; handing that row
        // back for position 3 must reuse it and its tag and show the fourth name.
        View row = list.adapter.getView(0, null, list.lsvElements);
        Object holder = row.getTag();
        assertSame(row, list.adapter.getView(3, row, list.lsvElements));
        assertSame(holder, row.getTag());
        assertEquals("Cheast", ((TextView) row.findViewById(R.id.txtName)).getText());
    }

    @Test
    public void clickFromAnotherViewStartsNothing() {
        MainActivity main = launch();
        // A view that is none of the menu buttons must start no activity.
        main.onClick(new View(main));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
