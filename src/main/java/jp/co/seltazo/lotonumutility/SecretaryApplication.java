/*
 * Sets up process-wide services at app start: Firebase Analytics for event logging, Joda-Time's
 * Android time-zone data, and Garum preference storage for AppSettings and AppEasyDB.
 */
package jp.co.seltazo.lotonumutility;

import android.os.Bundle;

import androidx.multidex.MultiDexApplication;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.os.operando.garum.Configuration;
import com.os.operando.garum.Garum;

import net.danlew.android.joda.JodaTimeAndroid;

public class SecretaryApplication extends MultiDexApplication {

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();
        // Created first in onCreate so that log() has an instance before any other app code runs.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        JodaTimeAndroid.init(this);

        Configuration.Builder b = new Configuration.Builder(getApplicationContext());
        b.setModelClasses(AppSettings.class, AppEasyDB.class);
        Garum.initialize(b.create());
    }

    /**
     * Sends one Firebase event named after contentType, with itemId stored under the single bundle
     * key "LOG".
     */
    public void log(String contentType, String itemId) {
        Bundle bundle = new Bundle();
        bundle.putString("LOG", itemId);
        mFirebaseAnalytics.logEvent(contentType, bundle);
    }
}
