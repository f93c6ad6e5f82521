/*
 * Holds two boolean preferences in the "app_settings" file through Garum: isNotification defaults
 * to true and isForceNotifyOn to false.
 */
package jp.co.seltazo.lotonumutility;

import com.os.operando.garum.annotations.DefaultBoolean;
import com.os.operando.garum.annotations.Pref;
import com.os.operando.garum.annotations.PrefKey;
import com.os.operando.garum.models.PrefModel;

@Pref(name="app_settings")
public class AppSettings extends PrefModel {

    @PrefKey
    @DefaultBoolean(true)
    public boolean isNotification;

    @PrefKey
    @DefaultBoolean(false)
    public boolean isForceNotifyOn;

}
