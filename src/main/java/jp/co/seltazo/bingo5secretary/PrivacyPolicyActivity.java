/*
 * Shows the privacy policy web page in a WebView and sends mailto links to the device's email app.
 */
package jp.co.seltazo.bingo5secretary;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_privacy_policy)
public class PrivacyPolicyActivity extends AppCompatActivity {

    @ViewById(R.id.webPrivacyPolicy)
    WebView webPrivacyPolicy;

    @AfterViews
    void initViews() {
        webPrivacyPolicy.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the mailto link itself, which it
                // cannot do. Other URLs take the default path and load in the view.
                if (url.startsWith("mailto:")) {
                    Intent intentMailto = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    startActivity(intentMailto);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });
        webPrivacyPolicy.loadUrl("https://app-maker.example/privacy_policy.html");
    }
}
