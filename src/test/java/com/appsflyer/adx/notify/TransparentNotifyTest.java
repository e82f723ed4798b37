/*
 * Exercises TransparentNotify, an activity that reads a JSON string from its "data" extra, posts a
 * notification built from it and finishes. The notify helper starts the activity, waits until it
 * is finishing, and returns every notification the shadowed manager holds. The first test covers a
 * full payload, a minimal one and a null one. The second test shows that the icon download does
 * not hold up activity setup.
 */
package com.appsflyer.adx.notify;

import static adserver.TestAdServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import adserver.AdServer;
import adserver.TestAdServer;

import java.net.ServerSocket;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransparentNotifyTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);

    @Test
    public void postsTheNotificationOfItsDataAndFinishes() throws Exception {
        AdServer server = TestAdServer.start(app);
        // The icon URL points at the test server, so the large icon can be fetched; the server is
        // stopped only after notify has waited for the activity to finish.
        String icon = "http://localhost:" + server.getPort() + "/images/icon_blue.png";
        Notification notification = notify("{\"title\":\"New filters\",\"description\":\"Try them\",\"icon\":\"" + icon
                + "\",\"activity\":\"com.example.Main\",\"duration\":3000,\"enable_sound\":true}").get(0);
        server.stop();
        assertEquals("New filters", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Try them", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(notification.getLargeIcon());
        // The JSON duration of 3000 becomes a timeoutAfter of 3000 ms, and enable_sound true gives
        // the notification's channel a sound.
        assertEquals(3000, notification.getTimeoutAfter());
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()).getSound());
        assertEquals("com.example.Main", shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // This payload has no icon, duration, sound or activity. The timeout falls back to 5000,
        // there is no large icon, the channel has no sound, and the content intent opens the
        // market details URI built from package_name.
        notification = notify("{\"title\":\"Snap Notes\",\"package_name\":\"com.example.snapnotes\"}").get(0);
        assertNull(notification.getLargeIcon());
        assertEquals(5000, notification.getTimeoutAfter());
        assertNull(manager.getNotificationChannel(notification.getChannelId()).getSound());
        assertEquals("market://details?id=com.example.snapnotes", shadowOf(notification.contentIntent).getSavedIntent().getDataString());

        // cancelAll empties the manager, so the isEmpty check shows that a null data extra posts
        // nothing while the activity still finishes.
        manager.cancelAll();
        assertTrue(notify(null).isEmpty());
    }

    @Test
    public void fetchesTheIconOffTheMainThread() throws Exception {
        // This server takes the connection and never answers until it is closed.
        ServerSocket silent = new ServerSocket(0);
        // A side thread closes the socket after five seconds, so the icon request ends even if the
        // test body never reaches its own close.
        new Thread(() -> {
            try {
                Thread.sleep(5000);
                silent.close();
            } catch (Exception ignored) {
            }
        }).start();
        Activity activity = start("{\"title\":\"Later\",\"icon\":\"http://localhost:" + silent.getLocalPort() + "/icon.png\"}");
        // The activity is still running right after setup, which holds only if the icon fetch is
        // not completed during setup on the main thread.
        assertFalse(activity.isFinishing());
        // Closing the socket ends the pending request; the activity then posts the notification
        // and finishes.
        silent.close();
        waitFor(activity::isFinishing);
        assertEquals("Later", shadowOf(manager).getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    private Activity start(String data) {
        Intent intent = new Intent(app, TransparentNotify.class).putExtra("data", data);
        return Robolectric.buildActivity(TransparentNotify.class, intent).setup().get();
    }

    /**
     * The list returned holds all notifications the manager has, not only the one this call
     * posted.
     */
    private List<Notification> notify(String data) throws InterruptedException {
        Activity activity = start(data);
        waitFor(activity::isFinishing);
        return shadowOf(manager).getAllNotifications();
    }
}
