/*
 * Base class for per-game helpers that work out draw calendars, fetch and store draw results, and
 * score purchases. Each subclass constructor sets drawDOWs, paramModel, is1Digit, BEGINING and
 * PRIZE_CONDITIONS, and every date walk reads drawDOWs. getResults first asks Result.DBA whether
 * the stored rows already cover the latest Result.PER_GET draw days, checking through isAll and
 * drawDaysInDurationByDate. Only when they do not does parseResult download, parse and save
 * results, and the callback then receives what the database holds. Scoring is left to the abstract
 * check and prize methods.
 */
package jp.co.seltazo.lotonumutility;

import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.joda.time.DateTime;

public abstract class LotoNumUtil {
    /**
     * Per-number outcome codes put into the lists that check returns and that prize counts.
     */
    public static final int CHECKS_LOSE = 0;
    public static final int CHECKS_WIN = 1;
    public static final int CHECKS_BONUS = 2;
    private static final String MONTH_AGO_FORMAT = "yyyyMM";
    private static final String GET_RESULT_URL = "https://lottery.example/api/v1/get_results";
    public static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy年M月d日");
    /**
     * Set by each subclass constructor; this class leaves it null.
     */
    public DateTime BEGINING;
    /**
     * Subclasses add an empty string first, so the rank that prize returns (1 and up) indexes its
     * own description.
     */
    public ArrayList<String> PRIZE_CONDITIONS = new ArrayList<>();
    public ArrayList<Integer> PRIZE_COLORS = new ArrayList<>();
    protected String paramModel;
    protected boolean is1Digit = false;
    /**
     * Filled here with all sibling package names. Each subclass constructor then removes its own
     * PKG_NAME, which works because this constructor runs first.
     */
    protected ArrayList<String> PKG_NAMES_EXCLUDE_SELF = new ArrayList<>();
    /**
     * Built lazily by getSeltazoAd and never rebuilt, so this instance does not see apps installed
     * or removed later.
     */
    private ArrayList<String> adPkgNames = null;
    private int adIdx = 0;

    /**
     * Joda day-of-week constants for the draw days. Every calendar walk calls drawDOWs.get(0), so
     * the list must not be empty.
     */
    protected ArrayList<Integer> drawDOWs = new ArrayList<>();

    LotoNumUtil(){
        PRIZE_COLORS.add(0x55000000);
        PRIZE_COLORS.add(0x55F70042);
        PRIZE_COLORS.add(0x77F700BE);
        PRIZE_COLORS.add(0x77B500F7);
        PRIZE_COLORS.add(0x550042F7);
        PRIZE_COLORS.add(0x5500F7B5);
        PRIZE_COLORS.add(0x5500F73A);
        PRIZE_COLORS.add(0x55BEF700);
        PKG_NAMES_EXCLUDE_SELF.add(MiniLotoUtil.PKG_NAME);
        PKG_NAMES_EXCLUDE_SELF.add(Numbers3Util.PKG_NAME);
        PKG_NAMES_EXCLUDE_SELF.add(Numbers4Util.PKG_NAME);
        PKG_NAMES_EXCLUDE_SELF.add("jp.co.seltazo.loto6secretary");
        PKG_NAMES_EXCLUDE_SELF.add("jp.co.seltazo.loto7secretary");
        PKG_NAMES_EXCLUDE_SELF.add("jp.co.seltazo.bingo5secretary");
    }

    /**
     * Returns the next sibling package that has no launch intent, cycling round-robin over the
     * cached list: with [A, B], successive calls give A, B, A. The wrap check runs before the
     * read, so adIdx never goes past the end. Returns "" when every sibling is installed.
     */
    public String getSeltazoAd(final Context context) {
        if (adPkgNames == null) {
            adPkgNames = new ArrayList<>();
            for (String pkgName : PKG_NAMES_EXCLUDE_SELF) {
                if (!isAppInstalled(pkgName, context)) {
                    adPkgNames.add(pkgName);
                }
            }
        }
        if (adPkgNames.size() == adIdx) {
            adIdx = 0;
        }
        return adPkgNames.isEmpty() ? "" : adPkgNames.get(adIdx++);
    }

    /**
     * An app counts as installed only if it has a launch intent, so a package with no launcher
     * activity reads as absent.
     */
    public boolean isAppInstalled(String pkgName, final Context context) {
        return (context.getPackageManager().getLaunchIntentForPackage(pkgName) != null);
    }

    /**
     * Sets the reference date to midnight in its own zone so it matches stored draw dates, and
     * downloads only when the stored rows do not already cover the window. The callback always
     * gets a new list of the database rows, even after a failed download. The HTTP call inside is
     * synchronous, so this must not run on the Android main thread.
     */
    public void getResults(final DateTime referenceDate,
                           final WebScraping callback) {
        final DateTime referenceDateAt00h00m = referenceDate.toLocalDate()
                .toDateTimeAtStartOfDay(referenceDate.getZone());
        final int status;
        if (isAll(referenceDateAt00h00m, Result.DBA.getResult(referenceDateAt00h00m))) {
            status = WebScraping.SUCCESS;
        } else {
            status = parseResult(referenceDateAt00h00m);
        }
        callback.parseFinish(status, new ArrayList<>(Result.DBA.getResult(referenceDateAt00h00m)));
    }

    private int parseResult(DateTime referenceDateAt00h00m) {
        OkHttpClient client = new OkHttpClient();
        // The system property lotonumutility.results_url can replace the endpoint. The query asks
        // for Result.PER_GET results that end at the given day.
        HttpUrl url = HttpUrl.parse(System.getProperty("lotonumutility.results_url", GET_RESULT_URL)).newBuilder()
                .addQueryParameter("model", paramModel)
                .addQueryParameter("drawed_at", referenceDateAt00h00m.toString("yyyy-MM-dd"))
                .addQueryParameter("num", String.valueOf(Result.PER_GET))
                .build();
        Request request = new Request.Builder().url(url).build();
        final String resultsString;
        try {
            resultsString = client.newCall(request).execute().body().string();
        } catch(IOException e) {
            e.printStackTrace();
            return WebScraping.ERR_NETWORK;
        }
        final Gson gson = new Gson();
        Type type = new TypeToken<List<Result>>() {}.getType();
        List<Result> results;
        try {
            results = gson.fromJson(resultsString, type);
        } catch(JsonSyntaxException jse) {
            return WebScraping.ERR_SERVER;
        }
        // Gson returns null for an empty body, and that case is reported as a server error.
        if (results == null) return WebScraping.ERR_SERVER;
        for (Result r : results) {
            if (is1Digit) {
                // 1桁の数字として扱うため先頭の1文字を切り取る
                for (int i = 0; i < r.nums.size(); i++) {
                    // For example, "07" becomes "7".
                    r.nums.set(i, r.nums.get(i).substring(1));
                }
            }
            try {
                r.save();
            } catch(SQLiteConstraintException e) {
                // This clears the whole table, including rows saved earlier in this loop, so the
                // next call downloads everything again.
                Result.DBA.deleteAll();
                return WebScraping.ERR_DB_CONFLICT;
            }
        }
        return WebScraping.SUCCESS;
    }

    /**
     * Compares only the newest and oldest entries with the expected draw days, so results must be
     * ordered newest first, as drawDaysInDurationByDate returns them; gaps between them go
     * unnoticed. An empty list always counts as incomplete.
     */
    public boolean isAll(DateTime referenceDateAt00h00m,
                         List<Result> results) {
        if (results.size() == 0) return false;
        ArrayList<Date> drawDays = drawDaysInDurationByDate(referenceDateAt00h00m, Result.PER_GET);
        return (drawDays.get(0).compareTo(results.get(0).drawedAt) == 0) &&
                (drawDays.get(drawDays.size() - 1)
                        .compareTo(results.get(results.size() - 1).drawedAt) == 0);
    }

    public ArrayList<Calendar> drawDaysInDuration(final Date beginingDate, final Date endDate) {
        return drawDaysInDuration(new DateTime(beginingDate), new DateTime(endDate));
    }

    /**
     * Walks forward one week at a time, moving to each draw weekday inside the current
     * Monday-based ISO week. It keeps only days between beginingDate and endDate, both inclusive
     * by day, that are not excepted. Example with Tuesday draws from Wed 3rd to Wed 17th: Tue 2nd
     * is dropped, and Tue 9th and Tue 16th are kept.
     */
    public ArrayList<Calendar> drawDaysInDuration(DateTime beginingDate,
                                                  DateTime endDate) {
        ArrayList<Calendar> calDates = new ArrayList<>();
        DateTime iDate = beginingDate;
        while (iDate.isBefore(endDate.plusDays(1))) {
            for (int i = 0; i < drawDOWs.size(); i++) {
                iDate = iDate.withDayOfWeek(drawDOWs.get(i));
                if (iDate.isAfter(beginingDate.minusDays(1)) &&
                        iDate.isBefore(endDate.plusDays(1)) &&
                        ! isExceptDay(iDate)){
                    calDates.add(iDate.toCalendar(null));
                }
            }
            // Jumps to the first draw weekday of the next week; the loop stops once that day
            // passes endDate.
            iDate = iDate.plusWeeks(1).withDayOfWeek(drawDOWs.get(0));
        }
        return calDates;
    }

    /**
     * Walks backwards from endDate one week at a time, collecting draw days on or before it with
     * no lower limit, until at least num are found; then it sorts them newest first and trims to
     * num. Example with Monday–Friday draws, endDate a Wednesday and num 4: the first week adds
     * Mon–Wed, the week before adds five more, and the trim keeps Wed, Tue, Mon and the previous
     * Friday.
     */
    public ArrayList<Date> drawDaysInDurationByDate(DateTime endDate, int num) {
        ArrayList<Date> calDates = new ArrayList<>();
        DateTime iDate = endDate;
        while (calDates.size() < num) {
            for (int i = 0; i < drawDOWs.size(); i++) {
                iDate = iDate.withDayOfWeek(drawDOWs.get(i));
                if (iDate.isBefore(endDate.plusDays(1)) &&
                        ! isExceptDay(iDate)){
                    calDates.add(iDate.toDate());
                }
            }
            iDate = iDate.minusWeeks(1).withDayOfWeek(drawDOWs.get(0));
        }
        Collections.sort(calDates, Collections.reverseOrder());
        if (calDates.size() > num) {
            calDates.subList(num, calDates.size()).clear(); // trimToSize
        }
        return calDates;
    }

    /**
     * Returns today's midnight if today is a draw day, otherwise the next draw day, looking at
     * most three weeks ahead. If every day in that span is excepted, it returns the day the last
     * advance reached.
     */
    public DateTime drawDayAfterToday() {
        DateTime now = DateTime.now();
        DateTime nowAt00h00m = now.toLocalDate().toDateTimeAtStartOfDay(now.getZone());
        DateTime iDate = nowAt00h00m;
        for (int weeks = 0; weeks < 3; weeks++) {
            for (int i = 0; i < drawDOWs.size(); i++) {
                iDate = iDate.withDayOfWeek(drawDOWs.get(i));
                if (iDate.isAfter(nowAt00h00m.minusDays(1)) &&
                    ! isExceptDay(iDate)) return iDate;
            }
            iDate = iDate.plusWeeks(1).withDayOfWeek(drawDOWs.get(0));
        }
        return iDate;
    }

    /**
     * Every calendar walk treats Dec 31 and Jan 1–3 as non-draw days.
     */
    private boolean isExceptDay(DateTime iDate) {
        if (12 == iDate.getMonthOfYear() && 31 == iDate.getDayOfMonth()) return true;
        if (1 == iDate.getMonthOfYear() && 1 <= iDate.getDayOfMonth() && iDate.getDayOfMonth() <= 3) return true;
        return false;
    }

    public Date getEndDate(final Date startDate, final int numDraw) {
        return getEndDate(new DateTime(startDate), numDraw);
    }

    /**
     * Counts draw days forward from startDate, inclusive, and returns the numDraw-th one. numDraw
     * must be at least 1: with 0 the list stays empty and get(-1) throws. Example with Tuesday
     * draws, starting on a Monday with numDraw 2: it collects that week's Tuesday, then next
     * week's Tuesday, and returns the second.
     */
    public Date getEndDate(DateTime startDate, int numDraw) {
        ArrayList<DateTime> calDates = new ArrayList<>();
        DateTime iDate = new DateTime(startDate);
        while (calDates.size() < numDraw) {
            for (int i = 0; i < drawDOWs.size(); i++) {
                iDate = iDate.withDayOfWeek(drawDOWs.get(i));
                if (iDate.isAfter(startDate.minusDays(1)) && ! isExceptDay(iDate)) {
                    calDates.add(iDate);
                }
            }
            iDate = iDate.plusWeeks(1).withDayOfWeek(drawDOWs.get(0));
        }
        return calDates.get(numDraw - 1).toDate();
    }

    public abstract ArrayList<Integer> check(Result result, Purchase purchase);
    public abstract int prize(Result result, Purchase purchase);
    public abstract int prize(ArrayList<Integer> checks);

    /**
     * Callback for getResults. The status is one of the constants below, and the negative ones are
     * failures.
     */
    public interface WebScraping {
        int ERR_NETWORK = -1;
        int ERR_DB_CONFLICT = -2;
        int ERR_SERVER = -3;
        int SUCCESS = 1;
        void parseFinish(int webScrapingStatus, ArrayList<Result> results);
    }
}
