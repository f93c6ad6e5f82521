/*
 * Opens the result detail screen on a fixed draw, with or without one purchase. It checks the
 * header, the drawn numbers and the seven-row payout table, along with the purchase card's matched
 * cells, the bingo lines drawn on BingoCanvas and which payout row is coloured. show builds the
 * activity through its intent builder and is shared with ResultShareTest, which also uses text. A
 * purchase matching three lines is expected to be prize 5, while a losing or missing purchase
 * colours no row.
 */
package jp.co.seltazo.bingo5secretary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import jp.co.seltazo.lotonumutility.Bingo5Util;
import jp.co.seltazo.lotonumutility.Purchase;
import jp.co.seltazo.lotonumutility.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultShowTest {
    static final List<String> DRAWN = Arrays.asList("02", "07", "13", "19", "25", "26", "34", "40");
    /**
     * Units and amounts for prizes 1 to 7, in the order the payout table shows them.
     */
    static final List<String> UNITS = Arrays.asList("1口", "40口", "300口", "1,200口", "15,000口", "30,000口", "200,000口");
    static final List<String> AMOUNTS = Arrays.asList("5,000,000円", "60,000円", "8,000円", "5,000円", "1,000円", "500円", "200円");
    /** Matches cells 0, 1, 2, 3 and 5 of the card: the top row, the left column and one diagonal. */
    static final List<String> THREE_LINES = Arrays.asList("02", "07", "13", "19", "21", "26", "31", "36");
    /**
     * Differs from DRAWN at every one of the eight positions, so no card cell matches.
     */
    static final List<String> NO_MATCH = Arrays.asList("01", "06", "11", "16", "21", "27", "31", "36");

    /**
     * Each call resets ProjectUtil first. The draw is number 100, and GregorianCalendar counts
     * months from 0 for January. A null purchaseNums leaves the purchase extra null. Idling the
     * main looper after setup runs posted work before the caller asserts.
     */
    static ResultShowActivity_ show(List<String> purchaseNums) {
        AppRunner.resetProjectUtil();
        Result r = new Result();
        r.time = "100";
        r.drawedAt = new GregorianCalendar(2024, 0, 10).getTime();
        r.nums = new ArrayList<>(DRAWN);
        r.units = new ArrayList<>(UNITS);
        r.winAmounts = new ArrayList<>(AMOUNTS);
        Purchase p = null;
        if (purchaseNums != null) {
            p = new Purchase();
            p.nums = new ArrayList<>(purchaseNums);
            p.startAt = new Date(0);
        }
        ResultShowActivity_ a = Robolectric.buildActivity(ResultShowActivity_.class,
                ResultShowActivity_.intent(RuntimeEnvironment.getApplication()).result(r).purchase(p).get())
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void winningPurchaseShowsCardLinesAndPayoutRow() {
        ResultShowActivity_ a = show(THREE_LINES);
        assertDraw(a);
        assertEquals("5", text(a, R.id.prizeNumber));
        assertTrue(text(a, R.id.prizeLine), text(a, R.id.prizeLine).contains("3ライン"));

        // Matched numbers must be navy and unmatched ones not; the free centre cell (i == 4) has
        // no purchase number and is skipped.
        int navy = ContextCompat.getColor(a, R.color.colorNavy);
        ViewGroup card = a.findViewById(R.id.purchaseTable);
        List<String> expected = new ArrayList<>(THREE_LINES);
        expected.add(4, "FREE");
        List<Integer> matched = Arrays.asList(0, 1, 2, 3, 5);
        for (int i = 0; i < 9; i++) {
            TextView cell = (TextView) ((ViewGroup) card.getChildAt(i / 3)).getChildAt(i % 3);
            assertEquals(expected.get(i), cell.getText().toString());
            if (i != 4) {
                // Maps a card cell to its purchase index: cells 0-3 keep their index and cells 5-8
                // move back one, so cell 6 checks index 5.
                int purIdx = i < 4 ? i : i - 1;
                assertEquals(matched.contains(purIdx), cell.getCurrentTextColor() == navy);
            }
        }

        // Prize 5's colour is expected both for every line drawn and for the fifth payout row.
        int color = new Bingo5Util().PRIZE_COLORS.get(5);
        List<String> lines = new ArrayList<>();
        BingoCanvas canvas = a.findViewById(R.id.bingoCanvas);
        // Records each drawLine as grid points: dividing by a sixth of the canvas size and
        // rounding puts the line ends on points 1 to 5. "1,1-5,1" is the top row, "1,1-1,5" the
        // left column and "5,1-1,5" the diagonal from top right to bottom left. Only drawLine is
        // overridden; any other drawing goes to the base Canvas.
        canvas.onDraw(new Canvas() {
            @Override
            public void drawLine(float x0, float y0, float x1, float y1, Paint paint) {
                float w = canvas.getWidth() / 6f;
                float h = canvas.getHeight() / 6f;
                assertEquals(color, paint.getColor());
                lines.add(Math.round(x0 / w) + "," + Math.round(y0 / h) + "-"
                        + Math.round(x1 / w) + "," + Math.round(y1 / h));
            }
        });
        // A zero width would make every x coordinate divide by zero, so the canvas must be laid
        // out for the recorded grid points to mean anything.
        assertTrue(canvas.getWidth() > 0);
        assertEquals(Arrays.asList("1,1-5,1", "1,1-1,5", "5,1-1,5"), lines);
        assertPayoutColoured(a, 5, color);
    }

    @Test
    public void losingOrNoPurchaseColoursNothing() {
        // With no match the prize line shows the losing label and the prize number is empty; rank
        // 0 matches no row, so every row must be uncoloured.
        ResultShowActivity_ a = show(NO_MATCH);
        assertDraw(a);
        assertEquals("はずれ", text(a, R.id.prizeLine));
        assertEquals("", text(a, R.id.prizeNumber));
        assertPayoutColoured(a, 0, 0);

        // Without a purchase, the card and both prize views are gone rather than blank.
        a = show(null);
        assertDraw(a);
        assertEquals(View.GONE, a.findViewById(R.id.purchaseTable).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.prizeNumber).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.prizeLine).getVisibility());
        assertPayoutColoured(a, 0, 0);
    }

    /**
     * Checks the header text, the eight drawn numbers at children 1 to 8 of resultNums, and each
     * payout row's rank label in column 0, units in column 2 and amount in column 3.
     */
    private static void assertDraw(ResultShowActivity_ a) {
        assertEquals("第100回 2024年1月10日", text(a, R.id.timeDrawedat));
        ViewGroup nums = a.findViewById(R.id.resultNums);
        for (int i = 0; i < 8; i++) {
            assertEquals(DRAWN.get(i), ((TextView) nums.getChildAt(i + 1)).getText().toString());
        }
        ViewGroup table = a.findViewById(R.id.winAmount);
        assertEquals(7, table.getChildCount());
        for (int i = 0; i < 7; i++) {
            ViewGroup row = (ViewGroup) table.getChildAt(i);
            assertEquals((i + 1) + "等", ((TextView) row.getChildAt(0)).getText().toString());
            assertEquals(UNITS.get(i), ((TextView) row.getChildAt(2)).getText().toString());
            assertEquals(AMOUNTS.get(i), ((TextView) row.getChildAt(3)).getText().toString());
        }
    }

    /**
     * Every cell of row rank must have a ColorDrawable of color, and every other row must have no
     * background; rank 0 therefore asserts that no row is coloured.
     */
    private static void assertPayoutColoured(ResultShowActivity_ a, int rank, int color) {
        ViewGroup table = a.findViewById(R.id.winAmount);
        for (int i = 0; i < 7; i++) {
            ViewGroup row = (ViewGroup) table.getChildAt(i);
            for (int c = 0; c < row.getChildCount(); c++) {
                if (i + 1 == rank) {
                    assertEquals(color, ((ColorDrawable) row.getChildAt(c).getBackground()).getColor());
                } else {
                    assertNull(row.getChildAt(c).getBackground());
                }
            }
        }
    }

    static String text(ResultShowActivity_ a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
