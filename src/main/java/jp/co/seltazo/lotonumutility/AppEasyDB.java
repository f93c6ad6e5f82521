/*
 * Stores one preference, isInterstitialTerminate, in the "app_easy_db" preferences file through a
 * Garum model, defaulting to false.
 */
package jp.co.seltazo.lotonumutility;

import com.os.operando.garum.annotations.DefaultBoolean;
import com.os.operando.garum.annotations.Pref;
import com.os.operando.garum.annotations.PrefKey;
import com.os.operando.garum.models.PrefModel;

@Pref(name="app_easy_db")
public class AppEasyDB extends PrefModel {

    @PrefKey
    @DefaultBoolean(false)
    public boolean isInterstitialTerminate;

}
