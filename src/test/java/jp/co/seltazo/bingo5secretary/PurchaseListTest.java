/*
 * Checks the purchase page of the index: how stored purchases are ordered and coloured, that a tap
 * sends the row's purchase to the editor, and that delete removes it. Purchases are saved straight
 * to the database, and onPurchaseEdited is called by hand to rebuild the pages, as after an edit
 * returns. Rows are read from a RecyclerView that is measured and laid out by hand.
 */
package jp.co.seltazo.bingo5secretary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.seltazo.lotonumutility.LotoNumUtil;
import jp.co.seltazo.lotonumutility.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchaseListTest {

    /**
     * Dates are parsed with the app's own format; a null end stands for every draw and is shown as
     * 毎回 in the list.
     */
    static Purchase purchase(long id, String start, String end, String... nums) throws ParseException {
        Purchase p = new Purchase();
        p.id = id;
        p.startAt = LotoNumUtil.SDF.parse(start);
        p.endAt = end == null ? null : LotoNumUtil.SDF.parse(end);
        p.nums = new ArrayList<>(Arrays.asList(nums));
        return p;
    }

    private static List<Purchase> stored(IndexActivity_ index) {
        // Ascending id, so index 0 is the first purchase saved.
        return index.prjUtil.provideOrmaDatabase().selectFromPurchase().orderByIdAsc().toList();
    }

    private static RecyclerView list(IndexActivity_ index) {
        // Idle first so a pending rebuild of the pages has run.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = ((PurchaseFragment) AppRunner.fragment(index, 1)).purchase_list;
        int exactly = View.MeasureSpec.EXACTLY;
        // A RecyclerView binds no rows until it is measured and laid out; 1080 by 4000 is tall
        // enough for every row used here.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(4000, exactly));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    private static MyPurchaseRecyclerViewAdapter.ViewHolder row(RecyclerView rv, int position) {
        return (MyPurchaseRecyclerViewAdapter.ViewHolder) rv.findViewHolderForAdapterPosition(position);
    }

    private static String text(TextView... views) {
        StringBuilder sb = new StringBuilder();
        for (TextView v : views) {
            sb.append(v.getText()).append(' ');
        }
        return sb.toString().trim();
    }

    private static int background(MyPurchaseRecyclerViewAdapter.ViewHolder h) {
        // The drawable resource the row background was created from, which tells enabled rows from
        // disabled ones.
        return shadowOf(h.fragment_purchase_item.getBackground()).getCreatedFromResId();
    }

    @Test
    public void listsActiveThenExpiredNewestFirst() throws Exception {
        IndexActivity_ index = AppRunner.index();
        RecyclerView rv = list(index);
        assertEquals(1, rv.getAdapter().getItemCount());
        // An empty store still yields one row, carrying the no-purchases message.
        assertEquals("購入情報はありません。", ((TextView) row(rv, 0).fragment_purchase_item.getChildAt(0)).getText().toString());

        purchase(0, "2024年1月3日", null, "01", "06", "11", "16", "21", "26", "31", "36").save();
        purchase(0, "2020年1月8日", "2020年1月22日", "02", "07", "12", "17", "22", "27", "32", "37").save();
        purchase(0, "2024年1月10日", "2099年1月7日", "03", "08", "13", "18", "23", "28", "33", "38").save();
        purchase(0, "2021年1月6日", "2021年1月13日", "04", "09", "14", "19", "24", "29", "34", "39").save();
        index.onPurchaseEdited();
        rv = list(index);

        assertEquals(5, rv.getAdapter().getItemCount());
        // Active purchases (no end, or an end in the future) come first, then expired ones. Each
        // group runs from the highest id down, so the third purchase saved comes before the first,
        // and the fourth before the second.
        String[] expected = {
                "03 08 13 18 23 28 33 38 2024年1月10日 2099年1月7日",
                "01 06 11 16 21 26 31 36 2024年1月3日 毎回",
                "04 09 14 19 24 29 34 39 2021年1月6日 2021年1月13日",
                "02 07 12 17 22 27 32 37 2020年1月8日 2020年1月22日",
        };
        for (int i = 0; i < expected.length; i++) {
            MyPurchaseRecyclerViewAdapter.ViewHolder h = row(rv, i);
            assertEquals(expected[i], text(h.purchase_numbers1, h.purchase_numbers2, h.purchase_numbers3,
                    h.purchase_numbers4, h.purchase_numbers5, h.purchase_numbers6, h.purchase_numbers7,
                    h.purchase_numbers8, h.purchase_period_start, h.purchase_period_end));
            // Only the two active rows use the enabled background.
            assertEquals(i < 2 ? R.drawable.item_state_enabled : R.drawable.item_state_disabled, background(h));
        }
        // After the four purchases comes a fifth row whose first text is empty.
        assertEquals("", ((TextView) row(rv, 4).fragment_purchase_item.getChildAt(0)).getText().toString());
    }

    @Test
    public void tapOpensEditAndDeleteRemoves() throws Exception {
        IndexActivity_ index = AppRunner.index();
        purchase(0, "2024年1月3日", null, "01", "06", "11", "16", "21", "26", "31", "36").save();
        purchase(0, "2024年1月10日", null, "02", "07", "12", "17", "22", "27", "32", "37").save();
        index.onPurchaseEdited();
        List<Purchase> saved = stored(index);

        // Row 1 holds the first purchase saved, because the higher id is listed first.
        row(list(index), 1).itemView.performClick();
        Intent edit = shadowOf(index).getNextStartedActivity();
        assertEquals(PurchaseEditActivity_.class.getName(), edit.getComponent().getClassName());
        assertEquals(saved.get(0).id, ((Purchase) edit.getParcelableExtra("purchase")).id);

        // The delete takes effect at once: the store is read right after the click.
        row(list(index), 0).purchase_delete.performClick();
        List<Purchase> left = stored(index);
        assertEquals(1, left.size());
        assertEquals(saved.get(0).id, left.get(0).id);
        RecyclerView rv = list(index);
        // One purchase remains, plus the trailing row.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("01", row(rv, 0).purchase_numbers1.getText().toString());
    }

    @Test
    public void compareOrdersActiveFirstThenHigherId() throws Exception {
        PurchaseFragment f = new PurchaseFragment();
        Purchase active1 = purchase(1, "2024年1月3日", null);
        Purchase active2 = purchase(2, "2024年1月3日", "2099年1月7日");
        Purchase expired3 = purchase(3, "2020年1月8日", "2020年1月22日");
        Purchase expired4 = purchase(4, "2020年1月8日", "2020年1月22日");
        // Active sorts before expired, whatever the ids.
        assertTrue(f.compare(active1, expired3) < 0);
        assertTrue(f.compare(expired3, active1) > 0);
        // An end in the future counts as active, and within the same state the higher id comes
        // first.
        assertTrue(f.compare(active2, active1) < 0);
        assertTrue(f.compare(active1, active2) > 0);
        assertTrue(f.compare(expired4, expired3) < 0);
        assertTrue(f.compare(expired3, expired4) > 0);
    }
}
