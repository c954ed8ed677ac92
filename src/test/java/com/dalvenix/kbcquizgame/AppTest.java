/*
 * Base for the app's Robolectric tests. Before each test it starts a QuizServer on a free port,
 * points ApiClient at it and fixes the device id. After each test it closes any progress dialog
 * and stops the server. Subclasses move time on the main looper with `idleUntil`, which waits on a
 * condition, or `advance`, which moves the clock.
 */
package com.dalvenix.kbcquizgame;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import server.QuizServer;
import unnamed.ApiClient;
import unnamed.ProgressHelper;

/** The app as the manifest starts it, against the quiz server stand-in on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String DEVICE = "device-1";
    protected QuizServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, so tests never clash over one.
        server = QuizServer.start(0);
        ApiClient.baseUrl = server.baseUrl();
        // The app reads its device id from ANDROID_ID, so this makes the app, the server and the
        // tests agree on DEVICE.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        // Every media source reports a 300 ms duration with no preparation delay, so the app's
        // MediaPlayer.create and start calls succeed under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    @After
    public void stopServer() {
        ProgressHelper.hide(); // its dialog is static: leave none to the next test
        server.stop();
    }

    /** Runs the main looper (a call's reply arrives from another thread) until done, at most 10 s. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            // idle runs only what is queued now, without moving the clock. The sleep gives the
            // network thread time to post its reply before the next check.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Lets the main looper's clock run on by the given time. */
    public static void advance(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
