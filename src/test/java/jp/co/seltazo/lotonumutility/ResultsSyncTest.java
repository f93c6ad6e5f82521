/*
 * Runs Bingo5Util.getResults end to end under Robolectric, with the results URL passed through a
 * system property. A local ResultsServer, a closed port or an ad-hoc HttpServer supplies the
 * responses, and a Callback records what parseFinish delivers. Before each test, setUp calls
 * AppRunner.resetProjectUtil and then gets ProjectUtil_ for the test application; tearDown puts
 * the property back. Some tests also save Result rows directly to check how stored draws are
 * reused or cleared.
 */
package jp.co.seltazo.lotonumutility;

import static jp.co.seltazo.bingo5secretary.AppRunner.RESULTS_URL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.sun.net.httpserver.HttpServer;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.seltazo.bingo5secretary.AppRunner;
import jp.co.seltazo.bingo5secretary.ProjectUtil_;
import resultsserver.ResultsServer;

@RunWith(RobolectricTestRunner.class)
public class ResultsSyncTest {
    /**
     * Sets 20:00 on the day of the newest draw the first test expects. This is the reference time
     * for getResults and for Result.DBA.getResult.
     */
    private static final DateTime REFERENCE = LocalDate.parse("2026-01-07").toDateTimeAtStartOfDay().plusHours(20);

    /**
     * Holds the property value from before the test, so tearDown can restore it.
     */
    private String savedUrl;

    /**
     * The tests read these fields right after getResults returns, so they rely on parseFinish
     * having run by then.
     */
    private static class Callback implements LotoNumUtil.WebScraping {
        int status;
        List<Result> results;

        @Override
        public void parseFinish(int webScrapingStatus, ArrayList<Result> results) {
            this.status = webScrapingStatus;
            this.results = results;
        }
    }

    @Before
    public void setUp() {
        savedUrl = System.getProperty(RESULTS_URL);
        AppRunner.resetProjectUtil();
        ProjectUtil_.getInstance_(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Clears the property instead of setting it, because System.setProperty throws
        // NullPointerException for a null value.
        if (savedUrl == null) {
            System.clearProperty(RESULTS_URL);
        } else {
            System.setProperty(RESULTS_URL, savedUrl);
        }
    }

    private static String serverUrl() {
        return ResultsServer.start().url();
    }

    private static Callback getResults(String url) {
        // Bingo5Util.getResults reads the URL from this property, not from a parameter.
        System.setProperty(RESULTS_URL, url);
        Callback callback = new Callback();
        new Bingo5Util().getResults(REFERENCE, callback);
        return callback;
    }

    private static Result draw(String time, String isoDate) {
        Result r = new Result();
        r.time = time;
        r.drawedAt = LocalDate.parse(isoDate).toDate();
        // Uses the same eight numbers for every stored draw, so only the time and the date tell
        // rows apart.
        r.nums = new ArrayList<>(Arrays.asList("01", "06", "11", "16", "21", "26", "31", "36"));
        r.salesAmount = "0円";
        return r;
    }

    /**
     * Turns each draw date into ISO text, which makes lists of results easy to compare.
     */
    private static List<String> days(List<Result> results) {
        List<String> days = new ArrayList<>();
        for (Result r : results) {
            days.add(new LocalDate(r.drawedAt).toString());
        }
        return days;
    }

    @Test
    public void fetchesAndSavesThenServesFromTheDatabase() throws IOException {
        Callback fetched = getResults(serverUrl());
        assertEquals(LotoNumUtil.WebScraping.SUCCESS, fetched.status);
        // The server yields ten draws, newest first.
        assertEquals(10, fetched.results.size());
        assertEquals(Arrays.asList("2026-01-07", "2025-12-24"), days(fetched.results).subList(0, 2));
        assertEquals("2025-10-29", days(fetched.results).get(9));
        assertEquals(8, fetched.results.get(0).nums.size());

        // With the network unreachable, the call still succeeds and returns the same days and
        // times. This shows the first call saved the results and the second read them from the
        // database.
        Callback stored = getResults(AppRunner.closedPortUrl());
        assertEquals(LotoNumUtil.WebScraping.SUCCESS, stored.status);
        assertEquals(days(fetched.results), days(stored.results));
        assertEquals(fetched.results.get(0).time, stored.results.get(0).time);
    }

    @Test
    public void reportsNetworkAndServerErrors() throws IOException {
        Callback network = getResults(AppRunner.closedPortUrl());
        assertEquals(LotoNumUtil.WebScraping.ERR_NETWORK, network.status);
        assertTrue(network.results.isEmpty());

        // Renaming the path segment gets a response that is not JSON, which is reported as
        // ERR_SERVER with an empty list.
        Callback notJson = getResults(serverUrl().replace("get_results", "missing"));
        assertEquals(LotoNumUtil.WebScraping.ERR_SERVER, notJson.status);
        assertTrue(notJson.results.isEmpty());

        // Port 0 lets the system choose a free port. The handler answers 503 with no body, since a
        // length of -1 means none.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", exchange -> {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        empty.start();
        try {
            Callback emptyBody = getResults("http://127.0.0.1:" + empty.getAddress().getPort() + "/api/v1/get_results");
            assertEquals(LotoNumUtil.WebScraping.ERR_SERVER, emptyBody.status);
            assertTrue(emptyBody.results.isEmpty());
        } finally {
            // Stops the server in finally, so the port is freed even when an assertion fails.
            empty.stop(0);
        }
    }

    @Test
    public void conflictingStoredDrawEmptiesTheTable() {
        // Saves a row whose date matches a fetched draw but whose time differs. getResults then
        // reports ERR_DB_CONFLICT and leaves the table empty.
        draw("stale", "2025-12-24").save();
        Callback conflict = getResults(serverUrl());
        assertEquals(LotoNumUtil.WebScraping.ERR_DB_CONFLICT, conflict.status);
        assertTrue(conflict.results.isEmpty());
        assertTrue(Result.DBA.getResult(REFERENCE).isEmpty());
    }

    @Test
    public void saveKeepsTheIdOfTheRowWithTheSameTime() {
        draw("400", "2025-12-17").save();
        long id = Result.DBA.find("400").id;
        assertNotEquals(0, id);

        // Saving a second Result with the same time updates the existing row: the id is copied
        // onto the new object, the number changes, and only one row remains.
        Result again = draw("400", "2025-12-17");
        again.nums.set(0, "02");
        again.save();
        assertEquals(id, again.id);
        assertEquals(id, Result.DBA.find("400").id);
        assertEquals("02", Result.DBA.find("400").nums.get(0));
        assertEquals(1, Result.DBA.getResult(REFERENCE).size());
    }
}
