/*
 * Configures the shared lottery utility for BINGO5, with Wednesday draws counted from the BEGINING
 * set in the constructor, and scores a purchase by completed lines. check compares each purchased
 * number with the result number at the same position. winLines turns those hits into a list of
 * line ids, and prize maps the number of lines to a rank from 1 to 7, or 0 for none.
 */
package jp.co.seltazo.lotonumutility;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;

public class Bingo5Util extends LotoNumUtil {

    public final static String APP_NAME = "BINGO5秘書";
    public final static String PKG_NAME = "jp.co.seltazo.bingo5secretary";

    public final static int HORIZON_UPPER   =    0;
    public final static int HORIZON_CENTER  =    1;
    public final static int HORIZON_LOWER   =    2;
    public final static int VERTICAL_LEFT   =    3;
    public final static int VERTICAL_CENTER =    4;
    public final static int VERTICAL_RIGHT  =    5;
    public final static int RIGHT_DOWN      =    6;
    public final static int LEFT_DOWN       =    7;

    /**
     * Indexed by prize rank: rank 1 needs 8 lines and rank 7 needs 1, matching the
     * PRIZE_CONDITIONS entries added below; slot 0 is unused.
     */
    public static int[] PRIZE_LINES = {0, 8, 6, 5, 4, 3, 2, 1};

    public Bingo5Util() {
        this.BEGINING = new DateTime(2017, 4, 1,0,0);
        drawDOWs.add(DateTimeConstants.WEDNESDAY);
        paramModel = "Bingo5";
        // The empty entry at index 0 keeps the list aligned with 1-based ranks, so rank 5 reads
        // "3ライン".
        PRIZE_CONDITIONS.add("");
        PRIZE_CONDITIONS.add("8ライン");
        PRIZE_CONDITIONS.add("6ライン");
        PRIZE_CONDITIONS.add("5ライン");
        PRIZE_CONDITIONS.add("4ライン");
        PRIZE_CONDITIONS.add("3ライン");
        PRIZE_CONDITIONS.add("2ライン");
        PRIZE_CONDITIONS.add("1ライン");

        // Removes this app's own package name from the inherited PKG_NAMES_EXCLUDE_SELF list.
        PKG_NAMES_EXCLUDE_SELF.remove(PKG_NAME);
    }

    @Override
    public int prize(Result result, Purchase purchase) {
        return prize(winLines(check(result,purchase)));
    }

    @Override
    public ArrayList<Integer> check(Result result, Purchase purchase) {

        ArrayList<Integer> resultArray = new ArrayList<Integer>();
        for (int i = 0; i < purchase.nums.size(); i++) {
            // Position-for-position comparison: the result must hold at least as many numbers as
            // the purchase, or get(i) throws.
            resultArray.add(result.nums.get(i).compareTo(purchase.nums.get(i))==0 ? CHECKS_WIN : CHECKS_LOSE);
        }
        return resultArray;
    }

    public ArrayList<Integer> winLines(ArrayList<Integer> resultArray) {
        ArrayList<Integer> lineArray = new ArrayList<Integer>();
        // Eight slots, one per position; a check list longer than eight throws an index error, and
        // a shorter one leaves the remaining slots false.
        boolean[] isWinLines = new boolean[8];
        for(int i=0; i < resultArray.size(); i++) {
            isWinLines[i] =( resultArray.get(i) == CHECKS_WIN);
        }

        if(isWinLines[HORIZON_UPPER]&&isWinLines[HORIZON_CENTER]&&
                isWinLines[HORIZON_LOWER]) lineArray.add(HORIZON_UPPER);
        if(isWinLines[VERTICAL_LEFT]&&isWinLines[VERTICAL_CENTER])
            lineArray.add(HORIZON_CENTER);
        if(isWinLines[VERTICAL_RIGHT]&&isWinLines[RIGHT_DOWN]&&
                isWinLines[LEFT_DOWN]) lineArray.add(HORIZON_LOWER);
        if(isWinLines[HORIZON_UPPER]&&isWinLines[VERTICAL_LEFT]&&
                isWinLines[VERTICAL_RIGHT]) lineArray.add(VERTICAL_LEFT);
        if(isWinLines[HORIZON_CENTER]&&isWinLines[RIGHT_DOWN])
            lineArray.add(VERTICAL_CENTER);
        if(isWinLines[HORIZON_LOWER]&&isWinLines[VERTICAL_CENTER]&&
                isWinLines[LEFT_DOWN]) lineArray.add(VERTICAL_RIGHT);
        if(isWinLines[HORIZON_UPPER]&&isWinLines[LEFT_DOWN])
            lineArray.add(RIGHT_DOWN);
        if(isWinLines[HORIZON_LOWER]&&isWinLines[VERTICAL_RIGHT])
            lineArray.add(LEFT_DOWN);

        return lineArray;
    }

    @Override
    public int prize(ArrayList<Integer> resultArray) {
        int result = 0;

        // Line count to rank: 1 line gives 7, 5 lines give 3, both 6 and 7 give 2, all 8 give 1,
        // and an empty list falls through to 0.
        switch (resultArray.size()) {
            case 1:     result = 7;break;
            case 2:     result = 6;break;
            case 3:     result = 5;break;
            case 4:     result = 4;break;
            case 5:     result = 3;break;
            case 6:
            case 7:     result = 2;break;
            case 8:     result = 1;break;
        }
        return result;

    }

}
