/*
 * Builds the FirebaseNotification service through Robolectric and hands it RemoteMessage bundles
 * directly, then reads what it posts from the shadow NotificationManager. The first test serves a
 * PNG from a local HttpServer to check the notification's channel, texts, icon, auto-cancel and
 * loaded picture. It then checks that a token given to onNewToken reaches the server as the
 * profile's fcm when the home screen's profile dialog is saved. The other tests cover an image URL
 * that fails and a message that carries only data.
 */
package com.dalvenix.kbcquizgame.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.EditText;

import com.dalvenix.kbcquizgame.AppTest;
import com.dalvenix.kbcquizgame.R;
import com.dalvenix.kbcquizgame.home.MainActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiClient;

/** A push message posts a notification; a new token goes out with the next profile save. */
public class FirebaseNotificationTest extends AppTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh service; create() runs
     * its onCreate.
     */
    private final FirebaseNotification service = Robolectric.buildService(FirebaseNotification.class).create().get();

    @Test
    public void messagePostsNotificationAndTokenIsSentWithProfile() throws Exception {
        HttpServer images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The app's own ic_help.png, so the served bytes are a real PNG.
        byte[] png = Files.readAllBytes(Path.of("src/main/res/drawable/ic_help.png"));
        images.createContext("/q.png", ex -> {
            ex.sendResponseHeaders(200, png.length);
            ex.getResponseBody().write(png);
            ex.close();
        });
        images.start();
        Notification n = post("http://127.0.0.1:" + images.getAddress().getPort() + "/q.png");
        // The server is stopped before the notification is inspected, so the picture must already
        // have been fetched inside onMessageReceived.
        images.stop(0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.notification_channel_id), n.getChannelId());
        assertEquals("Daily quiz", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("A new question is waiting", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.ic_help, n.getSmallIcon().getResId());
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        Bitmap picture = n.extras.getParcelable(Notification.EXTRA_PICTURE);
        System.out.println("Notification: " + n.extras.getString(Notification.EXTRA_TITLE) + " / "
                + n.extras.getString(Notification.EXTRA_TEXT) + " on " + n.getChannelId() + ", picture " + picture.getWidth() + "x" + picture.getHeight());
        // The test expects 24 as the width of the decoded ic_help.png.
        assertEquals(24, picture.getWidth());

        // Nothing is checked right away; the token is expected on the server only after the
        // profile save below.
        service.onNewToken("token-7");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.name)).setText("Asha Rai");
        ShadowDialog.getLatestDialog().findViewById(R.id.save).performClick();
        // The toast marks the end of the save, so the fcm read below sees the saved profile.
        idleUntil(() -> "Profile saved".equals(ShadowToast.getTextOfLatestToast()));
        String fcm = ApiClient.getApi().getUser(DEVICE).execute().body().getFcm();
        System.out.println("Stand-in's profile fcm: " + fcm);
        assertEquals("token-7", fcm);
    }

    @Test
    public void imageThatFailsLeavesNoPicture() {
        // The test server answers an unknown path with 404; the notification is still posted, with
        // its title and no picture.
        Notification n = post(server.baseUrl() + "nope.png"); // the stand-in answers 404
        assertEquals("Daily quiz", n.extras.getString(Notification.EXTRA_TITLE));
        assertNull(n.extras.getParcelable(Notification.EXTRA_PICTURE));
    }

    @Test
    public void dataOnlyMessagePostsNotification() {
        // Plain "title" and "body" keys with no gcm.n.* entries, so the message has no
        // notification part and the service must read the texts from the data.
        Bundle data = new Bundle();
        data.putString("title", "Daily quiz");
        data.putString("body", "A new question is waiting");
        service.onMessageReceived(new RemoteMessage(data));
        Notification n = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Daily quiz", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("A new question is waiting", n.extras.getString(Notification.EXTRA_TEXT));
    }

    /** Delivers a notification message with the given image URL; the one notification posted. */
    private Notification post(String image) {
        Bundle data = new Bundle();
        // "gcm.n.e" set to "1" makes this a notification message whose title and body come from
        // the gcm.n.* keys; the image URL travels as the plain data key "image".
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "Daily quiz");
        data.putString("gcm.n.body", "A new question is waiting");
        data.putString("google.message_id", "m-1");
        data.putString("image", image);
        service.onMessageReceived(new RemoteMessage(data));
        NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification, so a message must never post twice.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        return shadowOf(nm).getAllNotifications().get(0);
    }
}
