/*
 * Calls the push service's onMessageReceived directly and uses Robolectric's notification-manager
 * shadow to check what each message posts and how it sets the interstitial flag kept in AppEasyDB.
 * A message built with a null first argument and a body text goes to the information channel and
 * leaves the flag false. A message carrying a "message" entry in its map goes to the published
 * channel, sets the flag and opens SplashActivity_ when tapped. Because only() demands exactly one
 * notification, the second check also shows that the published notice replaced the first.
 */
package jp.co.seltazo.bingo5secretary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;
import java.util.List;

import jp.co.seltazo.lotonumutility.AppEasyDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void messagesPostTheirNotificationAndOnlyTheLastShows() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        NotifyPublishedService service = Robolectric.buildService(NotifyPublishedService.class).create().get();

        service.onMessageReceived(new RemoteMessage(null, "メンテナンスのお知らせ"));
        assertFalse(new AppEasyDB().isInterstitialTerminate);
        Notification info = only(nm);
        assertEquals(app.getString(R.string.notification_channel_information), info.getChannelId());
        assertEquals("メンテナンスのお知らせ", shadowOf(info).getContentText());

        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("message", "抽選結果が出ました"), null));
        assertTrue(new AppEasyDB().isInterstitialTerminate);
        Notification published = only(nm);
        assertEquals(app.getString(R.string.notification_channel_published), published.getChannelId());
        assertEquals("抽選結果が出ました", shadowOf(published).getContentText());
        assertEquals(SplashActivity_.class.getName(),
                shadowOf(published.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /**
     * Fails unless exactly one notification has been posted, then returns that notification.
     */
    private static Notification only(NotificationManager nm) {
        List<Notification> all = shadowOf(nm).getAllNotifications();
        assertEquals(1, all.size());
        return all.get(0);
    }
}
