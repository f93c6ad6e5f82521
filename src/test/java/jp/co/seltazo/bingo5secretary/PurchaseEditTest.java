/*
 * Drives the purchase editor: picking eight numbers from their popups, the draw date and the
 * number of draws, then saving. This is done both for a new purchase reached from the index and
 * for one passed in to edit. It also checks random fill, the draw-day calendar, and the toast
 * listing what is missing. Saving may finish off the main thread, so saveAndWait polls until the
 * activity finishes or a toast appears.
 */
package jp.co.seltazo.bingo5secretary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import jp.co.seltazo.lotonumutility.LotoNumUtil;
import jp.co.seltazo.lotonumutility.Purchase;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseEditTest {

    /**
     * datePickerOffersOnlyDrawDays fixes Joda's clock, which is static, so the clock is put back
     * after every test.
     */
    @After
    public void realClock() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    private static PurchaseEditActivity_ open(Purchase purchase) {
        // A fresh ProjectUtil_ instance gives each test its own database.
        AppRunner.resetProjectUtil();
        ProjectUtil_.getInstance_(RuntimeEnvironment.getApplication());
        if (purchase != null) {
            // Re-read after saving, when it is the only row, so the extra carries the id the store
            // assigned.
            purchase.save();
            purchase = stored().get(0);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchaseEditActivity_.class);
        if (purchase != null) {
            intent.putExtra("purchase", purchase);
        }
        return Robolectric.buildActivity(PurchaseEditActivity_.class, intent).setup().get();
    }

    private static List<Purchase> stored() {
        return ProjectUtil_.getInstance_(RuntimeEnvironment.getApplication()).provideOrmaDatabase()
                .selectFromPurchase().toList();
    }

    private static Button[] numberButtons(PurchaseEditActivity edit) {
        return new Button[]{edit.button1, edit.button2, edit.button3, edit.button4,
                edit.button5, edit.button6, edit.button7, edit.button8};
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * findViewsWithText also returns buttons whose text merely contains the query, such as 12 for
     * 2, so the exact equality check picks the one wanted.
     */
    private static Button popupButton(String text) {
        ArrayList<View> found = new ArrayList<>();
        popup().getContentView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (text((Button) v).equals(text)) {
                return (Button) v;
            }
        }
        throw new AssertionError("no popup button " + text);
    }

    private static String text(Button b) {
        return b.getText().toString();
    }

    private static void saveAndWait(PurchaseEditActivity edit) {
        // Cleared first so a toast from an earlier save cannot end the wait.
        ShadowToast.reset();
        edit.findViewById(R.id.finish).performClick();
        // A successful save finishes the activity; a failed check shows a toast instead.
        AppRunner.waitFor(() -> edit.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void newPurchaseFromIndexIsSaved() throws Exception {
        IndexActivity_ index = AppRunner.index();
        index.onOptionsItemSelected(new RoboMenuItem(R.id.newPurchase));
        PurchaseEditActivity_ edit = (PurchaseEditActivity_) AppRunner.next(index);
        Button[] buttons = numberButtons(edit);
        String[] chosen = new String[8];
        for (int i = 0; i < 8; i++) {
            buttons[i].performClick();
            // Slot i offers i*5+1 to i*5+5 as two digits; for i = 2 the popup shows 11 to 15.
            ViewGroup table = popup().getContentView().findViewById(R.id.popup_num_table);
            for (int j = 0; j < 5; j++) {
                assertEquals(String.format("%02d", i * 5 + j + 1), text((Button) table.getChildAt(j)));
            }
            // Column 4 - i % 5 varies the pick: slot 0 takes 05, slot 1 takes 09 and slot 5 takes
            // 30.
            Button pick = (Button) table.getChildAt(4 - i % 5);
            chosen[i] = text(pick);
            pick.performClick();
            assertFalse(popup().isShowing());
            assertEquals(chosen[i], text(buttons[i]));
        }
        // The month argument is zero-based, so Calendar.DECEMBER shows as 12月.
        edit.onDateSet(null, 2024, Calendar.DECEMBER, 25);
        assertEquals("2024年12月25日", text(edit.purchase_draw_date));
        edit.select_times.performClick();
        popupButton("2").performClick();
        assertEquals("2", text(edit.select_times));

        saveAndWait(edit);
        assertTrue(edit.isFinishing());
        Purchase saved = stored().get(0);
        assertEquals(Arrays.asList(chosen), saved.nums);
        assertEquals("2024年12月25日", LotoNumUtil.SDF.format(saved.startAt));
        // Two draws from 25 December end on 8 January, not 1 January, which the date test shows is
        // no draw day.
        assertEquals("2025年1月8日", LotoNumUtil.SDF.format(saved.endAt));
    }

    @Test
    public void randomFillKeepsEachButtonInItsBlock() {
        PurchaseEditActivity_ edit = open(null);
        Button[] buttons = numberButtons(edit);
        // Fill is random, so several rounds are run to cover more values.
        for (int round = 0; round < 10; round++) {
            edit.findViewById(R.id.randomButton).performClick();
            for (int i = 0; i < 8; i++) {
                int n = Integer.parseInt(text(buttons[i]));
                assertEquals(String.format("%02d", n), text(buttons[i]));
                // Slot i must stay in (i*5, i*5+5]; for example, the third button only holds 11 to
                // 15.
                assertTrue(text(buttons[i]), n > i * 5 && n <= i * 5 + 5);
            }
        }
    }

    @Test
    public void datePickerOffersOnlyDrawDays() {
        // 20 January 2025 is a Monday, so the next draw day, which the picker preselects, is
        // Wednesday the 22nd.
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2025, 1, 20, 12, 0).getMillis());
        PurchaseEditActivity_ edit = open(null);
        edit.purchase_draw_date.performClick();
        // The dialog is shown through a fragment transaction, so the looper is run before looking
        // it up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog dpd = (DatePickerDialog) edit.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        assertEquals(22, dpd.getSelectedDay().getDay());

        Calendar[] days = dpd.getSelectableDays();
        // More than 50 entries: a long run of weeks, and every one is a Wednesday outside 1 to 3
        // January and 31 December.
        assertTrue(days.length > 50);
        for (Calendar c : days) {
            assertEquals(Calendar.WEDNESDAY, c.get(Calendar.DAY_OF_WEEK));
            assertFalse(c.get(Calendar.MONTH) == Calendar.JANUARY && c.get(Calendar.DATE) <= 3
                    || c.get(Calendar.MONTH) == Calendar.DECEMBER && c.get(Calendar.DATE) == 31);
        }
        // 1 January is a Wednesday yet excluded, and 9 January is a Thursday; the past draw day 25
        // December and 8 January stay selectable.
        assertTrue(dpd.isOutOfRange(2025, Calendar.JANUARY, 1));
        assertTrue(dpd.isOutOfRange(2025, Calendar.JANUARY, 9));
        assertFalse(dpd.isOutOfRange(2024, Calendar.DECEMBER, 25));
        assertFalse(dpd.isOutOfRange(2025, Calendar.JANUARY, 8));
        dpd.dismiss();

        // With a date already in the field, the picker opens on that date instead of the next draw
        // day.
        edit.purchase_draw_date.setText("2024年12月25日");
        edit.purchase_draw_date.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dpd = (DatePickerDialog) edit.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        assertEquals(2024, dpd.getSelectedDay().getYear());
        assertEquals(Calendar.DECEMBER, dpd.getSelectedDay().getMonth());
        assertEquals(25, dpd.getSelectedDay().getDay());
    }

    @Test
    public void saveReportsWhatIsMissing() {
        PurchaseEditActivity_ edit = open(null);
        saveAndWait(edit);
        // With nothing chosen, the toast lists the numbers, draw date and times messages, one per
        // line, in that order.
        assertEquals("購入番号を選択してください。\n抽選日を選択してください。\n回数を選択してください。",
                ShadowToast.getTextOfLatestToast());

        edit.findViewById(R.id.randomButton).performClick();
        edit.purchase_draw_date.setText("2024年12月25日");
        saveAndWait(edit);
        // With numbers and date set, only the times message remains, the editor stays open and
        // nothing is stored.
        assertEquals("回数を選択してください。", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertTrue(stored().isEmpty());
    }

    @Test
    public void editKeepsIdAndSetsEveryDraw() throws Exception {
        PurchaseEditActivity_ edit = open(PurchaseListTest.purchase(0, "2024年12月25日", "2025年1月8日",
                "01", "06", "11", "16", "21", "26", "31", "36"));
        long id = stored().get(0).id;
        assertEquals("36", text(edit.button8));
        assertEquals("2024年12月25日", text(edit.purchase_draw_date));
        // 25 December to 8 January spans two draws, so the times button shows 2.
        assertEquals("2", text(edit.select_times));

        edit.button8.performClick();
        popupButton("40").performClick();
        edit.select_times.performClick();
        // Choosing the every-draw option leaves the stored end date null.
        popupButton("毎回").performClick();
        saveAndWait(edit);

        assertTrue(edit.isFinishing());
        List<Purchase> all = stored();
        assertEquals(1, all.size());
        // One row with the same id shows the save updated the row rather than adding one.
        assertEquals(id, all.get(0).id);
        assertEquals(Arrays.asList("01", "06", "11", "16", "21", "26", "31", "40"), all.get(0).nums);
        assertNull(all.get(0).endAt);
    }
}
