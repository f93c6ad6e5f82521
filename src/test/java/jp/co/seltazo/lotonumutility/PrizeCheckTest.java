/*
 * Checks the rank logic of each game's utility class against hand-built draws and purchases. The
 * two helpers build Result and Purchase objects, and each test passes them to the utility's check,
 * winLines or prize methods and asserts the outcome. In every expectation here a prize of 0 means
 * no prize. The Bingo5 test builds each purchase from the draw itself, so the test controls
 * exactly which card cells match.
 */
package jp.co.seltazo.lotonumutility;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class PrizeCheckTest {

    private static Result result(String... nums) {
        Result r = new Result();
        // Copies into an ArrayList because Arrays.asList is fixed-size, and bingo5Matching later
        // adds and sets elements on this list.
        r.nums = new ArrayList<>(Arrays.asList(nums));
        return r;
    }

    private static Purchase purchase(String type, String... nums) {
        Purchase p = new Purchase();
        p.purchaseType = type;
        p.nums = new ArrayList<>(Arrays.asList(nums));
        return p;
    }

    /** The purchase matches the draw exactly at the given card cells (0 1 2 / 3 F 4 / 5 6 7). */
    private static Purchase bingo5Matching(Result draw, int... cells) {
        // With no numbers and a null type, this starts from an empty, growable nums list.
        Purchase p = purchase(null);
        for (int i = 0; i < 8; i++) {
            // Fills the card with 05, 10, ... 40 (i*5+5 for i = 0 to 7). The test draw holds 01,
            // 06, ... 36 (i*5+1), so a filler never equals a draw number and only the listed cells
            // can match.
            p.nums.add(String.format("%02d", i * 5 + 5));
        }
        for (int cell : cells) {
            // Copies the draw's number at the same index, so purchase index and draw index always
            // name the same card cell.
            p.nums.set(cell, draw.nums.get(cell));
        }
        return p;
    }

    @Test
    public void bingo5RankFollowsTheNumberOfCompleteLines() {
        Bingo5Util util = new Bingo5Util();
        Result draw = result("01", "06", "11", "16", "21", "26", "31", "36");
        // Each row lists the matching cells; the free centre counts as matched. For example, {0,
        // 1, 4, 5} has four matches but no full line, while {3, 4} completes the middle row 3 F 4.
        int[][] cells = {
                {0, 1, 4, 5},
                {3, 4},
                {1, 3, 4, 6},
                {0, 1, 3, 4, 6, 7},
                {0, 1, 2, 3, 4, 5},
                {0, 1, 2, 3, 4, 5, 6},
                {0, 1, 2, 3, 4, 5, 7},
                {0, 1, 2, 3, 4, 5, 6, 7},
        };
        // lines[i] and ranks[i] belong to cells[i]. The ranks fall as lines rise: 1 line gives
        // rank 7, 6 lines give rank 2, 8 lines give rank 1, and 0 lines give no prize.
        int[] lines = {0, 1, 2, 3, 4, 5, 6, 8};
        int[] ranks = {0, 7, 6, 5, 4, 3, 2, 1};
        for (int i = 0; i < cells.length; i++) {
            Purchase p = bingo5Matching(draw, cells[i]);
            String at = Arrays.toString(cells[i]);
            // Passes the cells array as the assertion message, so a failure names the row. The
            // line count comes from feeding check's result into winLines.
            assertEquals(at, lines[i], util.winLines(util.check(draw, p)).size());
            assertEquals(at, ranks[i], util.prize(draw, p));
        }
        // check returns one entry per cell, 1 for a match and 0 otherwise. Here only cells 0 and 1
        // match.
        assertEquals(Arrays.asList(1, 1, 0, 0, 0, 0, 0, 0),
                util.check(draw, bingo5Matching(draw, 0, 1)));
        // Cells 1, 3, 4 and 6 complete the middle row and the middle column, and winLines must
        // list them in this order.
        assertEquals(Arrays.asList(Bingo5Util.HORIZON_CENTER, Bingo5Util.VERTICAL_CENTER),
                util.winLines(util.check(draw, bingo5Matching(draw, 1, 3, 4, 6))));
        // Dropping cell 6 here, or cell 1 on the next check, breaks two lines and leaves six.
        // These expected lists fix the id order that winLines reports.
        assertEquals(Arrays.asList(0, 1, 3, 5, 6, 7),
                util.winLines(util.check(draw, bingo5Matching(draw, 0, 1, 2, 3, 4, 5, 7))));
        assertEquals(Arrays.asList(1, 2, 3, 5, 6, 7),
                util.winLines(util.check(draw, bingo5Matching(draw, 0, 2, 3, 4, 5, 6, 7))));
    }

    @Test
    public void loto6BonusCountsOnlyForRankTwo() {
        Loto6Util util = new Loto6Util();
        // The bonus number is the draw's last element, wrapped in parentheses; purchases hold it
        // without them.
        Result draw = result("01", "05", "12", "20", "33", "41", "(07)");
        // check marks a main-number match with 1 and a bonus match with 2.
        assertEquals(Arrays.asList(1, 1, 1, 1, 1, 2),
                util.check(draw, purchase(null, "01", "05", "12", "20", "33", "07")));
        assertEquals(1, util.prize(draw, purchase(null, "01", "05", "12", "20", "33", "41")));
        // Five main numbers plus the bonus give rank 2; five main numbers with a miss give rank 3.
        assertEquals(2, util.prize(draw, purchase(null, "01", "05", "12", "20", "33", "07")));
        assertEquals(3, util.prize(draw, purchase(null, "01", "05", "12", "20", "33", "43")));
        // Four main numbers plus the bonus still give only rank 4, so the bonus lifts only
        // five-number tickets.
        assertEquals(4, util.prize(draw, purchase(null, "01", "05", "12", "20", "07", "43")));
        assertEquals(5, util.prize(draw, purchase(null, "01", "05", "12", "07", "42", "43")));
        // Two main numbers plus the bonus win nothing.
        assertEquals(0, util.prize(draw, purchase(null, "01", "05", "07", "40", "42", "43")));
    }

    @Test
    public void loto7RankSixNeedsThreeMainAndABonus() {
        Loto7Util util = new Loto7Util();
        // Loto7 draws two bonus numbers, each in parentheses.
        Result draw = result("01", "05", "12", "20", "27", "33", "37", "(08)", "(30)");
        assertEquals(1, util.prize(draw, purchase(null, "01", "05", "12", "20", "27", "33", "37")));
        assertEquals(2, util.prize(draw, purchase(null, "01", "05", "12", "20", "27", "33", "08")));
        assertEquals(3, util.prize(draw, purchase(null, "01", "05", "12", "20", "27", "33", "02")));
        assertEquals(4, util.prize(draw, purchase(null, "01", "05", "12", "20", "27", "02", "03")));
        assertEquals(5, util.prize(draw, purchase(null, "01", "05", "12", "20", "02", "03", "04")));
        // Three main numbers with one or two bonus matches both give rank 6. Three main numbers
        // alone, on the last assertion, give nothing.
        assertEquals(6, util.prize(draw, purchase(null, "01", "05", "12", "08", "30", "03", "04")));
        assertEquals(6, util.prize(draw, purchase(null, "01", "05", "12", "08", "02", "03", "04")));
        assertEquals(0, util.prize(draw, purchase(null, "01", "05", "12", "02", "03", "04", "06")));
    }

    @Test
    public void miniLotoBonusCountsOnlyForRankTwo() {
        MiniLotoUtil util = new MiniLotoUtil();
        Result draw = result("03", "09", "14", "22", "30", "(11)");
        assertEquals(1, util.prize(draw, purchase(null, "03", "09", "14", "22", "30")));
        assertEquals(2, util.prize(draw, purchase(null, "03", "09", "14", "22", "11")));
        assertEquals(3, util.prize(draw, purchase(null, "03", "09", "14", "22", "31")));
        // Three main numbers plus the bonus fall to rank 4, the same as three main numbers alone
        // would.
        assertEquals(4, util.prize(draw, purchase(null, "03", "09", "14", "11", "31")));
        assertEquals(0, util.prize(draw, purchase(null, "03", "09", "11", "29", "31")));
    }

    @Test
    public void numbers3RankDependsOnPurchaseType() {
        Numbers3Util util = new Numbers3Util();
        Result draw = result("1", "2", "3");
        assertEquals(1, util.prize(draw, purchase(Numbers3Util.STRAIGHT, "1", "2", "3")));
        // STRAIGHT needs the exact order, so the reversed digits win nothing.
        assertEquals(0, util.prize(draw, purchase(Numbers3Util.STRAIGHT, "3", "2", "1")));
        assertEquals(2, util.prize(draw, purchase(Numbers3Util.BOX, "3", "1", "2")));
        // SET_BOX gives rank 3 for an exact-order match and rank 4 for any other order of the same
        // digits.
        assertEquals(3, util.prize(draw, purchase(Numbers3Util.SET_BOX, "1", "2", "3")));
        assertEquals(4, util.prize(draw, purchase(Numbers3Util.SET_BOX, "2", "3", "1")));
        // MINI compares only the last two positions in order: 2, 3 matches, but 3, 2 does not.
        assertEquals(5, util.prize(draw, purchase(Numbers3Util.MINI, "9", "2", "3")));
        assertEquals(0, util.prize(draw, purchase(Numbers3Util.MINI, "1", "3", "2")));
        Result doubled = result("1", "1", "2");
        // BOX compares digits with their counts. The draw 1, 1, 2 does not match 1, 2, 2, but it
        // does match 2, 1, 1.
        assertEquals(0, util.prize(doubled, purchase(Numbers3Util.BOX, "1", "2", "2")));
        assertEquals(2, util.prize(doubled, purchase(Numbers3Util.BOX, "2", "1", "1")));
        // prize must leave the draw's list in its original order, for example by not sorting it in
        // place.
        assertEquals(Arrays.asList("1", "1", "2"), doubled.nums);
    }

    @Test
    public void numbers4RankDependsOnPurchaseType() {
        Numbers4Util util = new Numbers4Util();
        Result draw = result("1", "2", "3", "3");
        assertEquals(1, util.prize(draw, purchase(Numbers4Util.STRAIGHT, "1", "2", "3", "3")));
        assertEquals(0, util.prize(draw, purchase(Numbers4Util.STRAIGHT, "3", "2", "1", "3")));
        assertEquals(2, util.prize(draw, purchase(Numbers4Util.BOX, "3", "3", "2", "1")));
        // Two 2s against two 3s is a different set of digits, so BOX wins nothing.
        assertEquals(0, util.prize(draw, purchase(Numbers4Util.BOX, "1", "2", "2", "3")));
        assertEquals(3, util.prize(draw, purchase(Numbers4Util.SET_STRAIGHT, "1", "2", "3", "3")));
        // SET_STRAIGHT gives rank 3 for exact order and rank 4 for a reordering of the same
        // digits.
        assertEquals(4, util.prize(draw, purchase(Numbers4Util.SET_STRAIGHT, "3", "1", "3", "2")));
    }
}
