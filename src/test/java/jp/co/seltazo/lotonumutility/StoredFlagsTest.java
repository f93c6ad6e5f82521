/*
 * Checks that AppSettings and AppEasyDB load their stored values in each new instance and that
 * only save() makes changes persist. The defaults are notification on, force-notify off and
 * interstitial-terminate off.
 */
package jp.co.seltazo.lotonumutility;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoredFlagsTest {

    @Test
    public void appSettingsKeepsSavedValuesOnly() {
        AppSettings settings = new AppSettings();
        assertTrue(settings.isNotification);
        assertFalse(settings.isForceNotifyOn);

        settings.isNotification = false;
        settings.isForceNotifyOn = true;
        // Changing the fields without saving leaves a fresh instance on the defaults.
        assertTrue(new AppSettings().isNotification);
        assertFalse(new AppSettings().isForceNotifyOn);

        // After save(), new instances read back the changed values.
        settings.save();
        assertFalse(new AppSettings().isNotification);
        assertTrue(new AppSettings().isForceNotifyOn);
    }

    @Test
    public void appEasyDbKeepsSavedValuesOnly() {
        AppEasyDB db = new AppEasyDB();
        assertFalse(db.isInterstitialTerminate);
        db.isInterstitialTerminate = true;
        // Without save(), the flag set on db does not reach a new instance.
        assertFalse(new AppEasyDB().isInterstitialTerminate);
        db.save();
        assertTrue(new AppEasyDB().isInterstitialTerminate);
    }
}
