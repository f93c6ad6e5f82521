/*
 * Opens the privacy policy from the index menu and checks that its WebView loads the bundled page.
 * It also checks that the WebView client sends mailto links to a mail app and leaves other links
 * to the WebView.
 */
package jp.co.seltazo.bingo5secretary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {

    @Test
    public void policyPageLoadsAndMailtoGoesToAMailApp() {
        IndexActivity_ index = AppRunner.index();
        index.onOptionsItemSelected(new RoboMenuItem(R.id.privacyPolicy));
        PrivacyPolicyActivity_ policy = (PrivacyPolicyActivity_) AppRunner.next(index);

        assertTrue(shadowOf(policy.webPrivacyPolicy).getLastLoadedUrl().endsWith("privacy_policy.html"));
        WebViewClient client = shadowOf(policy.webPrivacyPolicy).getWebViewClient();
        // True means the client handled the URL itself, here by starting an ACTION_SENDTO intent
        // with the same mailto data.
        assertTrue(client.shouldOverrideUrlLoading(policy.webPrivacyPolicy, "mailto:support@example.com"));
        Intent mail = shadowOf(policy).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@example.com", mail.getDataString());

        // False leaves an ordinary web link to the WebView, and no activity is started.
        assertFalse(client.shouldOverrideUrlLoading(policy.webPrivacyPolicy, "https://example.com/"));
        assertNull(shadowOf(policy).getNextStartedActivity());
    }
}
