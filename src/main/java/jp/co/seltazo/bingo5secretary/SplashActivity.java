/*
 * Startup screen: onCreate creates the notification channels and subscribes to the "information"
 * messaging topic. initViews shows a progress dialog, may show one interstitial ad, then opens
 * IndexActivity_. The interstitial runs only when the stored isInterstitialTerminate flag is set,
 * and the flag is cleared as loading starts, so one set flag gives at most one ad. Load failure,
 * show failure and dismissal each end in toIndexActivity, which needs the progressDialog that
 * initViews creates.
 */
package jp.co.seltazo.bingo5secretary;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.messaging.FirebaseMessaging;

import jp.co.seltazo.lotonumutility.AppEasyDB;
import jp.co.seltazo.lotonumutility.SecretaryApplication;

public class SplashActivity extends AppCompatActivity {
    private static final int PURCHASE_EDIT_CODE = 1000;
    ProjectUtil prjUtil;
    SecretaryApplication app;
    private final String KEY1 = "TITLE";
    private final String KEY2 = "SUMMARY";
    private InterstitialAd interstitialAd;
    private ProgressDialog progressDialog;

    void initViews() {
        // The indeterminate dialog stays up until toIndexActivity dismisses it, including while
        // the ad loads.
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        AppEasyDB instance = new AppEasyDB();
        if (instance.isInterstitialTerminate) {
            loadInterstitial();
            // The flag is cleared and saved before the load finishes, so a slow or failed load is
            // not retried on the next start.
            instance.isInterstitialTerminate = false;
            instance.save();
        } else toIndexActivityDelay();
    }

    void toIndexActivityDelay() {
        // Moves on immediately, with no wait.
        toIndexActivity();
    }

    @Override
    protected void onCreate (Bundle bundle) {
        super.onCreate(bundle);
        app.log("app_open", "SplashActivity.onCreate() is called.");
        // NotificationChannel exists only from API 26 (O); each channel uses its string-resource
        // name as both id and display name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel;
            CharSequence name = getString(R.string.notification_channel_information);
            channel = new NotificationChannel(name.toString(), name, NotificationManager.IMPORTANCE_LOW);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
            name = getString(R.string.notification_channel_published);
            channel = new NotificationChannel(name.toString(), name, NotificationManager.IMPORTANCE_LOW);
            notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
        //Firebase
        /* TODO:topicはアプリ開始後一度だけでいい */
        FirebaseMessaging.getInstance().subscribeToTopic("information");
    
    }
    private void loadInterstitial() {
        // Loads with the interstitial unit id from resources and the shared ad request; the ad is
        // shown as soon as it arrives.
        InterstitialAd.load(this, getResources().getString(R.string.ad_unit_id_interstitial),
                prjUtil.getAdRequest(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd adIns) {
                        super.onAdLoaded(adIns);
                        // The callback is set before show() so that dismissing the ad, or failing
                        // to show it, still moves on to the index screen.
                        adIns.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                toIndexActivity();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                toIndexActivity();
                            }
                        });
                        adIns.show(SplashActivity.this);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A load failure skips the ad and moves straight on.
                        toIndexActivity();
                    }
                });
    }

    private void toIndexActivity() {
        // Dismisses the dialog before starting IndexActivity_; this activity is not finished here.
        progressDialog.dismiss();
        IndexActivity_.intent(this).start();
    }
}
