/*
 * Checks which sibling app package getSeltazoAd offers. install() makes Robolectric's package
 * manager report a launcher activity for a package, and offers() calls getSeltazoAd repeatedly.
 * The assertions fix the rotation order and show that installed packages and the calling game's
 * own package are skipped.
 */
package jp.co.seltazo.lotonumutility;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SiblingAppsTest {

    private static void install(Application app, String pkg) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".SplashActivity_";
        // Registers a resolve result for a MAIN/LAUNCHER intent limited to this package, which is
        // how these tests make a package count as installed.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), info);
    }

    private static List<String> offers(LotoNumUtil util, Application app, int count) {
        List<String> offers = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            offers.add(util.getSeltazoAd(app));
        }
        return offers;
    }

    @Test
    public void cyclesThroughSiblingsThatAreNotInstalled() {
        Application app = RuntimeEnvironment.getApplication();
        install(app, Numbers3Util.PKG_NAME);
        // With Numbers3 installed, Bingo5Util cycles MiniLoto, Numbers4, Loto6, Loto7 and wraps
        // back to MiniLoto on the fifth call.
        assertEquals(Arrays.asList(MiniLotoUtil.PKG_NAME, Numbers4Util.PKG_NAME, Loto6Util.PKG_NAME,
                        Loto7Util.PKG_NAME, MiniLotoUtil.PKG_NAME),
                offers(new Bingo5Util(), app, 5));
        // A new Loto6Util starts again at MiniLoto and skips its own package as well as the
        // installed Numbers3.
        assertEquals(Arrays.asList(MiniLotoUtil.PKG_NAME, Numbers4Util.PKG_NAME, Loto7Util.PKG_NAME,
                        MiniLotoUtil.PKG_NAME),
                offers(new Loto6Util(), app, 4));
    }

    @Test
    public void offersNothingWhenEverySiblingIsInstalled() {
        Application app = RuntimeEnvironment.getApplication();
        for (String pkg : Arrays.asList(MiniLotoUtil.PKG_NAME, Numbers3Util.PKG_NAME,
                Numbers4Util.PKG_NAME, Loto6Util.PKG_NAME, Loto7Util.PKG_NAME)) {
            install(app, pkg);
        }
        // When every sibling is installed, each call returns an empty string.
        assertEquals(Arrays.asList("", ""), offers(new Bingo5Util(), app, 2));
    }
}
