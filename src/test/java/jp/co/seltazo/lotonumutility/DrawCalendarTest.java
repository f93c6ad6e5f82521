/*
 * Plain JUnit tests of the draw-day calendars in Bingo5Util, Loto6Util, Numbers3Util and
 * Numbers4Util, all using ranges around the year-end break, where draw days falling in the break
 * are skipped. They cover listing draw days in a range, counting back a number of draws, finding
 * the next draw from the current time, getting the date of the n-th draw from a start, and isAll's
 * check of a ten-draw list. The current time comes from joda's DateTimeUtils, which one test
 * fixes.
 */
package jp.co.seltazo.lotonumutility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Test;

public class DrawCalendarTest {

    /**
     * Restores the system clock so a time fixed in one test does not carry into later tests.
     */
    @After
    public void resetClock() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    private static DateTime day(String isoDate) {
        return LocalDate.parse(isoDate).toDateTimeAtStartOfDay();
    }

    /**
     * Turns dates of mixed types into ISO day strings: Calendar items go through getTime(), and
     * all others go straight into joda's LocalDate.
     */
    private static List<String> isoDays(List<?> dates) {
        List<String> days = new ArrayList<>();
        for (Object d : dates) {
            days.add(new LocalDate(d instanceof Calendar ? ((Calendar) d).getTime() : d).toString());
        }
        return days;
    }

    private static Result drawn(String isoDate, String... nums) {
        Result r = new Result();
        r.drawedAt = day(isoDate).toDate();
        r.nums = new ArrayList<>(Arrays.asList(nums));
        return r;
    }

    @Test
    public void drawDaysInDurationSkipsTheYearEndBreak() {
        // Ranges include both ends, and each calendar drops its own draw days inside the break, so
        // Bingo5's weekly list keeps only the two end days.
        assertEquals(Arrays.asList("2025-12-24", "2026-01-07"), isoDays(new Bingo5Util()
                .drawDaysInDuration(day("2025-12-24").toDate(), day("2026-01-07").toDate())));
        assertEquals(Arrays.asList("2025-12-29", "2026-01-05", "2026-01-08"), isoDays(new Loto6Util()
                .drawDaysInDuration(day("2025-12-26"), day("2026-01-10"))));
        assertEquals(Arrays.asList("2025-12-26", "2025-12-29", "2025-12-30", "2026-01-05"),
                isoDays(new Numbers3Util().drawDaysInDuration(day("2025-12-26"), day("2026-01-05"))));
    }

    @Test
    public void drawDaysInDurationByDateCountsBackNewestFirst() {
        // Counts back from the given day, newest first; Numbers4 includes the start day itself
        // because it is a draw day.
        assertEquals(Arrays.asList("2026-01-07", "2025-12-24", "2025-12-17"),
                isoDays(new Bingo5Util().drawDaysInDurationByDate(day("2026-01-09"), 3)));
        assertEquals(Arrays.asList("2026-01-07", "2026-01-06", "2026-01-05", "2025-12-30",
                        "2025-12-29", "2025-12-26"),
                isoDays(new Numbers4Util().drawDaysInDurationByDate(day("2026-01-07"), 6)));
    }

    @Test
    public void drawDayAfterTodayIncludesTodayAndSkipsTheBreak() {
        // Fixed at 21:00 on a draw day, that day still counts; at 9:00 the next morning, the next
        // draw is the first one after the break.
        DateTimeUtils.setCurrentMillisFixed(day("2025-12-24").plusHours(21).getMillis());
        assertEquals(day("2025-12-24"), new Bingo5Util().drawDayAfterToday());
        DateTimeUtils.setCurrentMillisFixed(day("2025-12-25").plusHours(9).getMillis());
        assertEquals(day("2026-01-07"), new Bingo5Util().drawDayAfterToday());
        DateTimeUtils.setCurrentMillisFixed(day("2025-12-30").plusHours(9).getMillis());
        assertEquals(day("2026-01-05"), new Loto6Util().drawDayAfterToday());
    }

    @Test
    public void getEndDateCountsDrawsFromTheStartDay() {
        Bingo5Util bingo5 = new Bingo5Util();
        // Takes a Date or a DateTime start and counts n draws, with the start day as the first
        // when it is a draw day. Count 1 from a draw day returns that day, and count 2 returns the
        // next draw after the break.
        assertEquals(day("2025-12-24").toDate(), bingo5.getEndDate(day("2025-12-24").toDate(), 1));
        assertEquals(day("2026-01-07").toDate(), bingo5.getEndDate(day("2025-12-24").toDate(), 2));
        assertEquals(day("2026-01-07").toDate(), bingo5.getEndDate(day("2025-12-25"), 1));
        assertEquals(day("2026-01-08").toDate(), new Loto6Util().getEndDate(day("2025-12-30"), 2));
    }

    @Test
    public void isAllChecksTheNewestAndTenthDrawDays() {
        Bingo5Util bingo5 = new Bingo5Util();
        List<Date> expected = bingo5.drawDaysInDurationByDate(day("2026-01-07"), 10);
        // The tenth day back is the oldest entry. isAll passes only when the results match the ten
        // expected days; it fails for a base a week later, for nine results and for none.
        assertEquals(day("2025-10-29").toDate(), expected.get(9));
        List<Result> ten = new ArrayList<>();
        for (Date d : expected) {
            ten.add(drawn(new LocalDate(d).toString(), "01"));
        }
        assertTrue(bingo5.isAll(day("2026-01-07"), ten));
        assertFalse(bingo5.isAll(day("2026-01-14"), ten));
        assertFalse(bingo5.isAll(day("2026-01-07"), ten.subList(0, 9)));
        assertFalse(bingo5.isAll(day("2026-01-07"), Collections.<Result>emptyList()));
    }

    @Test
    public void loto6IsAllRejectsMalformedNumbers() {
        Loto6Util loto6 = new Loto6Util();
        List<Result> ten = new ArrayList<>();
        for (Date d : loto6.drawDaysInDurationByDate(day("2026-01-08"), 10)) {
            ten.add(drawn(new LocalDate(d).toString(), "01", "05", "12", "20", "33", "41", "(07)"));
        }
        // The last number is a bracketed two-digit bonus; "(7)" without padding, or "1" in place
        // of "01" among the main numbers, each makes isAll fail.
        assertTrue(loto6.isAll(day("2026-01-08"), ten));
        ten.get(4).nums.set(6, "(7)");
        assertFalse(loto6.isAll(day("2026-01-08"), ten));
        ten.get(4).nums.set(6, "(07)");
        ten.get(9).nums.set(0, "1");
        assertFalse(loto6.isAll(day("2026-01-08"), ten));
    }
}
