package jp.co.seltazo.bingo5secretary;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import resultsserver.ResultsServer;

/**
 * Runs the app as a user does: from the manifest's launcher activity, with the results stand-in on
 * loopback. Robolectric keeps app classes' statics between tests, so the ProjectUtil singleton,
 * which holds the previous test's database, is dropped first.
 */
public final class AppRunner {
    /**
     * This is the system property that carries the results URL.
     */
    public static final String RESULTS_URL = "lotonumutility.results_url";

    private AppRunner() {
    }

    static void pointAtResultsServer() {
        // The server starts once per JVM and later tests reuse it. A URL already set from outside
        // is kept.
        if (System.getProperty(RESULTS_URL) == null) {
            System.setProperty(RESULTS_URL, ResultsServer.start().url());
        }
    }

    public static void resetProjectUtil() {
        try {
            // The name must match the field in ProjectUtil_. If it is renamed, every test fails
            // here with an AssertionError.
            Field f = ProjectUtil_.class.getDeclaredField("instance_");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A results URL on a loopback port that nothing listens on. */
    public static String closedPortUrl() throws IOException {
        // Port 0 takes a free port. The socket closes on return, so nothing listens there
        // afterwards.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/api/v1/get_results";
        }
    }

    /** The launcher activity, set up; the splash then waits 1 s before it opens the index. */
    static Activity launch() {
        pointAtResultsServer();
        resetProjectUtil();
        Context app = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the manifest, so tests start wherever the manifest says.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity that {@code from} asked for last. */
    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            fail(from + " started no activity");
        }
        return start(intent);
    }

    /** From the launcher to the index screen, with its first page of results loaded. */
    static IndexActivity_ index() {
        Activity splash = launch();
        // This advances the main looper's clock by 1 s to pass the splash delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        IndexActivity_ index = (IndexActivity_) next(splash);
        // The results adapter is set only once the first page of results has loaded.
        waitFor(() -> ((ResultFragment) fragment(index, 0)).resultExpandable.getExpandableListAdapter() != null);
        return index;
    }

    static androidx.fragment.app.Fragment fragment(IndexActivity_ index, int page) {
        // instantiateItem returns the page's current fragment if there is one, and creates it
        // otherwise.
        return (androidx.fragment.app.Fragment) index.pager.getAdapter().instantiateItem(index.pager, page);
    }

    /** Runs the main looper, and lets background work go on, until done holds (at most 20 s). */
    static void waitFor(BooleanSupplier done) {
        // 400 rounds of 50 ms sleep give the 20 s limit.
        for (int i = 0; i < 400; i++) {
            // Idling before the check lets posted callbacks deliver background results.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }
}
