/*
 * Launches the splash screen and checks its start-up work and when it hands over to the index
 * screen. On a plain start it logs an app_open event, logs a messaging call ending in
 * "information", creates both notification channels and shows a Loading dialog. One second later
 * it opens the index screen and dismisses the dialog. After a published-result push has set the
 * interstitial flag, launching clears the flag at once and opens the index screen once the main
 * looper is idle.
 */
package jp.co.seltazo.bingo5secretary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import java.time.Duration;
import java.util.Collections;

import jp.co.seltazo.lotonumutility.AppEasyDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void startSetsUpAndOpensIndexOneSecondLater() {
        Activity splash = AppRunner.launch();

        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.contains("app_open"));
        assertTrue(ShadowLog.getLogsForTag("FirebaseMessaging").get(0).msg.endsWith("information"));
        NotificationManager nm = splash.getSystemService(NotificationManager.class);
        assertNotNull(nm.getNotificationChannel(splash.getString(R.string.notification_channel_information)));
        assertNotNull(nm.getNotificationChannel(splash.getString(R.string.notification_channel_published)));
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("Loading...", shadowOf(loading).getMessage().toString());

        // Idling 900 ms and then 100 ms pins the switch between those times: nothing has started
        // at 900 ms, and the index screen has started by 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(IndexActivity_.class.getName(), next.getComponent().getClassName());
        assertFalse(loading.isShowing());
    }

    @Test
    public void afterPublishNotificationStartTriesInterstitialOnceThenOpensIndex() {
        Robolectric.buildService(NotifyPublishedService.class).create().get()
                .onMessageReceived(new RemoteMessage(Collections.singletonMap("message", "new"), null));
        assertTrue(new AppEasyDB().isInterstitialTerminate);

        Activity splash = AppRunner.launch();
        // The flag is cleared during the launch itself, before the main looper is idled.
        assertFalse(new AppEasyDB().isInterstitialTerminate);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(IndexActivity_.class.getName(), next.getComponent().getClassName());
    }
}
