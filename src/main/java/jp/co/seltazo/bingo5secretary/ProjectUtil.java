/*
 * App-wide singleton bean holding shared services: the Orma database, file storage, the lottery
 * number helper and an ad request. It needs the static APP_CONTEXT to be set before
 * initAfterInjection runs, and ProjectUtil_.getInstance_ does this. initAfterInjection also plugs
 * this app's database accessors into Result and Purchase. setBackground is a static helper that
 * sets a view background across API levels.
 */
package jp.co.seltazo.bingo5secretary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.snatik.storage.Storage;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;

import jp.co.seltazo.lotonumutility.Bingo5Util;
import jp.co.seltazo.lotonumutility.LotoNumUtil;
import jp.co.seltazo.lotonumutility.OrmaDatabase;
import jp.co.seltazo.lotonumutility.Purchase;
import jp.co.seltazo.lotonumutility.Result;

@EBean(scope = EBean.Scope.Singleton)
public class ProjectUtil {
    /**
     * Shared application context. ProjectUtil_ sets it before initAfterInjection, which needs it,
     * and other classes read it to fetch the singleton.
     */
    static Context APP_CONTEXT;
    private OrmaDatabase ormaDB;
    private Storage storage;
    private LotoNumUtil lotoNumUtil;
    private AdRequest adRequest;

    public LotoNumUtil getLotoNumUtil() {
        return lotoNumUtil;
    }

    public Bingo5Util getBingo5Util() {
        // The cast holds because initAfterInjection always creates a Bingo5Util.
        return (Bingo5Util) lotoNumUtil;
    }

    public static void setBackground(View v, Drawable drawable) {
        // setBackground exists from API 16, and older versions fall back to setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            v.setBackground(drawable);
        } else {
            v.setBackgroundDrawable(drawable);
        }
    }
    @AfterInject
    public void initAfterInjection() {
        ormaDB = OrmaDatabase.builder(APP_CONTEXT).build();
        storage = new Storage(APP_CONTEXT);
        lotoNumUtil = new Bingo5Util();
        // Installs the accessors into static fields of the library classes, so Result and Purchase
        // storage goes through this app's database only after this runs.
        Result.DBA = new ResultDBAccessor();
        Purchase.DBA = new PurchaseDBAccessor();
        adRequest = new AdRequest.Builder().build();
    }

    public OrmaDatabase provideOrmaDatabase() {
        return ormaDB;
    }

    public Storage getStorage() {
        return storage;
    }

    public AdRequest getAdRequest() {
        return adRequest;
    }
}
