/*
 * Runs the index screen's results list against the results server the app is pointed at. The
 * expected draws come from that same server through serverDraws, so the assertions follow whatever
 * it returns for today. The tests cover the info dialog shown only on the first launch, the first
 * page of ten draw groups with the purchase rows beneath them, and loading the second page on
 * scroll. They also cover the toast and dropped footer when a fetch fails, and the repair dialog
 * raised by a stored draw that clashes with the server's. Purchases are saved after the list is
 * built and before its children are read.
 */
package jp.co.seltazo.bingo5secretary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.seltazo.lotonumutility.Purchase;
import jp.co.seltazo.lotonumutility.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResultListTest {
    /**
     * Milliseconds in one day (86,400,000), used to place a purchase start one day after the
     * newest draw.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Test
    public void infoIsShownOnceAndRemembered() {
        String info = RuntimeEnvironment.getApplication().getString(R.string.info);
        AppRunner.index();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, infoDialogs(info));
        // Polls until Info.getLast() returns a record before comparing its body with the dialog
        // text.
        AppRunner.waitFor(() -> Info.getLast() != null);
        assertEquals(info, Info.getLast().body);

        // A second launch adds no dialog with the info text, so the count across both launches
        // stays at one.
        AppRunner.index();
        assertEquals(1, infoDialogs(info));
    }

    @Test
    public void newestDrawsAreListedAndExpandToTheirPurchases() throws Exception {
        IndexActivity_ index = AppRunner.index();
        ResultFragment_ fragment = (ResultFragment_) AppRunner.fragment(index, 0);
        ExpandableListView list = fragment.resultExpandable;
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Twenty draws are fetched up front so one list serves both the first page (indexes 0-9)
        // and the page loaded by scrolling (10-19).
        List<Map<String, Object>> draws = serverDraws(20);
        assertEquals(10, adapter.getGroupCount());
        assertGroups(adapter, list, draws, 0, 10);

        Result newest = (Result) adapter.getGroup(0);
        Result older = (Result) adapter.getGroup(1);
        // Six purchases are saved and four of them cover the newest draw. The one starting a day
        // after it and the one ending on the older draw fall outside it and must not be listed.
        Date next = new Date(newest.drawedAt.getTime() + DAY);
        Purchase won = purchase(newest.nums, newest.drawedAt, newest.drawedAt);
        // miss(..., 0) changes all eight numbers, so no cell matches and the slot shows the losing
        // label. miss(..., 3) keeps the first three, which fill card cells 0-2; that is the top
        // row, one line, expected as prize 7.
        Purchase lost = purchase(miss(newest.nums, 0), newest.drawedAt, null);
        // Starts on the older draw and ends on the newest, so it still spans the newest draw.
        Purchase line = purchase(miss(newest.nums, 3), older.drawedAt, newest.drawedAt);
        Purchase fourth = purchase(miss(newest.nums, 0), older.drawedAt, null);
        purchase(newest.nums, next, null);
        purchase(newest.nums, older.drawedAt, older.drawedAt);

        // Four purchases at three slots per row give two child rows, asserted in the order the
        // purchases were saved.
        assertEquals(2, adapter.getChildrenCount(0));
        ViewGroup row = (ViewGroup) adapter.getChildView(0, 0, false, null, list);
        assertSlot(row, 0, won, "1");
        assertSlot(row, 1, lost, "はずれ");
        assertSlot(row, 2, line, "7");
        ViewGroup second = (ViewGroup) adapter.getChildView(0, 1, true, null, list);
        assertSlot(second, 0, fourth, "はずれ");
        // The second row holds one purchase, so slots 1 and 2 (children 2 and 4) are hidden rather
        // than removed.
        assertEquals(View.INVISIBLE, second.getChildAt(2).getVisibility());
        assertEquals(View.INVISIBLE, second.getChildAt(4).getVisibility());

        // Tapping the card in slot 2 opens the detail screen with the newest draw and that slot's
        // purchase as extras.
        row.getChildAt(4).findViewById(R.id.resultPurchaseNumbers).performClick();
        Intent shown = shadowOf(index).getNextStartedActivity();
        assertEquals(ResultShowActivity_.class.getName(), shown.getComponent().getClassName());
        assertEquals(newest.time, ((Result) shown.getParcelableExtra("result")).time);
        assertEquals(line.nums, ((Purchase) shown.getParcelableExtra("purchase")).nums);

        // The tenth group has no purchases, so it gets a single text row whose tap opens the draw
        // alone, with no purchase extra.
        assertEquals(1, adapter.getChildrenCount(9));
        TextView none = (TextView) adapter.getChildView(9, 0, true, null, list);
        assertEquals("購入情報がありません\n抽選結果はここから見ることが出来ます", none.getText().toString());
        none.performClick();
        shown = shadowOf(index).getNextStartedActivity();
        assertEquals(draws.get(9).get("time"), ((Result) shown.getParcelableExtra("result")).time);
        assertNull(shown.getParcelableExtra("purchase"));

        // First visible 1 plus 10 visible equals the total of 11, which is the bottom of the list;
        // this should load the next ten draws.
        fragment.onScroll(list, 1, 10, 11);
        AppRunner.waitFor(() -> adapter.getGroupCount() == 20);
        assertGroups(adapter, list, draws, 10, 20);
        // The footer stays after the second page, unlike in the failed fetches below, where it is
        // dropped.
        assertEquals(1, list.getFooterViewsCount());
    }

    @Test
    public void fetchErrorsGiveTheirToastAndDropTheFooter() throws Exception {
        AppRunner.pointAtResultsServer();
        // The configured URL is kept so the finally block can restore it for later tests.
        String url = System.getProperty(AppRunner.RESULTS_URL);
        try {
            // A closed port makes the connection fail, and the communication-error toast is
            // expected.
            System.setProperty(AppRunner.RESULTS_URL, AppRunner.closedPortUrl());
            assertNoDraws(AppRunner.index());
            assertEquals("通信に失敗しました。\n電波の良い場所で再度、本画面を開いてください",
                    ShadowToast.getTextOfLatestToast());

            // Changing the path keeps the same server but asks for a different endpoint, and the
            // maintenance toast is expected instead.
            System.setProperty(AppRunner.RESULTS_URL, url.replace("get_results", "missing"));
            assertNoDraws(AppRunner.index());
            assertEquals("サーバーメンテナンス中のためデータ取得出来ません。\nしばらく経ってからお試しください。",
                    ShadowToast.getTextOfLatestToast());
        } finally {
            System.setProperty(AppRunner.RESULTS_URL, url);
        }
    }

    @Test
    public void databaseConflictRepairsAndCloses() throws Exception {
        AppRunner.pointAtResultsServer();
        AppRunner.resetProjectUtil();
        ProjectUtil_.getInstance_(RuntimeEnvironment.getApplication());
        // A stored draw numbered "0" that carries the date of the server's newest draw conflicts
        // with the fetched data.
        Result clash = new Result();
        clash.time = "0";
        clash.drawedAt = date(serverDraws(1).get(0));
        clash.salesAmount = "0円";
        clash.save();

        IndexActivity_ index = AppRunner.index();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("データに不整合が発生したため修復して終了します。\n本アプリ終了後、もう一度起動してください。",
                message(dialog));
        // The clashing record is already deleted before the dialog's button is pressed.
        assertNull(Result.DBA.find("0"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work queued by the click, after which the activity must
        // be finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(index.isFinishing());
    }

    /**
     * Both a failed connection and an error reply must leave no groups and no footer.
     */
    private static void assertNoDraws(IndexActivity_ index) {
        ExpandableListView list = ((ResultFragment_) AppRunner.fragment(index, 0)).resultExpandable;
        assertEquals(0, list.getExpandableListAdapter().getGroupCount());
        assertEquals(0, list.getFooterViewsCount());
    }

    /**
     * Counts the AlertDialogs shown so far whose message is the info text; any other dialog is
     * ignored.
     */
    private static int infoDialogs(String info) {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && info.equals(message(d))) {
                n++;
            }
        }
        return n;
    }

    private static String message(Dialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Checks groups from (inclusive) to to (exclusive) against the server draws: draw number, date
     * and the eight numbers in the order of ids. The date carries no zero padding, so month 1 day
     * 7 shows as 1月7日.
     */
    private static void assertGroups(ExpandableListAdapter adapter, ViewGroup list,
                                     List<Map<String, Object>> draws, int from, int to) {
        int[] ids = {R.id.resultDrawNumbers1, R.id.resultDrawNumbers2, R.id.resultDrawNumbers3,
                R.id.resultDrawNumbers4, R.id.resultDrawNumbers5, R.id.resultDrawNumbers6,
                R.id.resultDrawNumbers7, R.id.resultDrawNumbers8};
        for (int i = from; i < to; i++) {
            View g = adapter.getGroupView(i, false, null, list);
            Map<String, Object> draw = draws.get(i);
            LocalDate d = LocalDate.parse((String) draw.get("drawedAt"));
            assertEquals(draw.get("time"), text(g, R.id.resultTime));
            assertEquals(d.getYear() + "年" + d.getMonthValue() + "月" + d.getDayOfMonth() + "日",
                    text(g, R.id.resultDate));
            for (int n = 0; n < 8; n++) {
                assertEquals(((List<?>) draw.get("nums")).get(n), text(g, ids[n]));
            }
        }
    }

    /**
     * Slot s sits at child 2s of the row. Its card is read row by row into nine texts and compared
     * with the purchase's eight numbers, with "F" inserted at index 4 (the centre cell). So
     * numbers 0-3 fill cells 0-3 and numbers 4-7 fill cells 5-8.
     */
    private static void assertSlot(ViewGroup row, int slot, Purchase p, String prize) {
        View cell = row.getChildAt(slot * 2);
        ViewGroup card = cell.findViewById(R.id.resultPurchaseNumbers);
        List<String> shown = new ArrayList<>();
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                shown.add(((TextView) ((ViewGroup) card.getChildAt(r)).getChildAt(c)).getText().toString());
            }
        }
        List<String> expected = new ArrayList<>(p.nums);
        expected.add(4, "F");
        assertEquals(View.VISIBLE, cell.getVisibility());
        assertEquals(expected, shown);
        assertEquals(prize, ((TextView) ((ViewGroup) cell.findViewById(R.id.resultPrize)).getChildAt(0))
                .getText().toString());
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static Purchase purchase(List<String> nums, Date start, Date end) {
        Purchase p = new Purchase();
        // Copies the list, so later changes to the caller's list do not reach this purchase.
        p.nums = new ArrayList<>(nums);
        p.startAt = start;
        p.endAt = end;
        p.save();
        return p;
    }

    /** The draw's numbers with those from index from on replaced by others of the same block. */
    private static List<String> miss(List<String> nums, int from) {
        List<String> out = new ArrayList<>(nums);
        for (int i = from; i < 8; i++) {
            int n = Integer.parseInt(nums.get(i)) - 1;
            // n is the number minus one. n - n % 5 is the start of its block of five, and (n + 1)
            // % 5 steps to the next place, wrapping inside the block. For example, "13" gives n 12
            // and 10 + 3 + 1 = "14", while "15" gives n 14 and 10 + 0 + 1 = "11". The result
            // therefore always differs from the original.
            out.set(i, String.format(Locale.US, "%02d", n - n % 5 + (n + 1) % 5 + 1));
        }
        return out;
    }

    /**
     * Midnight at the start of the draw's date in the default time zone.
     */
    private static Date date(Map<String, Object> draw) {
        return Date.from(LocalDate.parse((String) draw.get("drawedAt"))
                .atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    /**
     * Asks the results server for num Bingo5 draws, with today's date as drawed_at, and parses the
     * JSON array into one map per draw; try-with-resources closes the stream.
     */
    private static List<Map<String, Object>> serverDraws(int num) throws Exception {
        URL url = new URL(System.getProperty(AppRunner.RESULTS_URL) + "?model=Bingo5&drawed_at="
                + LocalDate.now() + "&num=" + num);
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, new TypeToken<List<Map<String, Object>>>() {}.getType());
        }
    }
}
