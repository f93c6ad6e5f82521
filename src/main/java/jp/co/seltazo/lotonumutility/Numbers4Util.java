/*
 * Numbers 4 variant with Monday–Friday draws and single-digit numbers. It ranks a purchase by its
 * type, and all four digits must match in order or in any order.
 */
package jp.co.seltazo.lotonumutility;

import java.util.ArrayList;
import java.util.Collections;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;

public class Numbers4Util extends LotoNumUtil {
    public static final String APP_NAME = "Numbers4秘書";
    public static final String PKG_NAME = "jp.co.seltazo.numbers4secretary";
    public static final String STRAIGHT = "ストレート";
    public static final String SET_STRAIGHT = "セット(ストレート)";
    public static final String BOX = "ボックス";
    public static final String SET_BOX = "セット(ボックス)";

    @Override
    public ArrayList<Integer> check(Result result, Purchase purchase) {
        // 購入種別ごとの判定はcheck(Result, Purchase, boolean)で行う
        return new ArrayList<>();
    }

    /**
     * With inSequence, digits are compared position by position, so result.nums must be at least
     * as long as purchase.nums. Otherwise each purchased digit uses up one matching digit from a
     * copy of the result. Example: result 1,1,2,3 against purchase 1,2,2,3 gives WIN, WIN, LOSE,
     * WIN, which is only three wins and so no box prize.
     */
    public ArrayList<Integer> check(Result result, Purchase purchase, boolean inSequence) {
        ArrayList<Integer> checks = new ArrayList<>();
        if (inSequence) {
            for (int i = 0; i < purchase.nums.size(); i++) {
                int checkNum = (result.nums.get(i).compareTo(purchase.nums.get(i)) == 0) ?
                        CHECKS_WIN : CHECKS_LOSE;
                checks.add(checkNum);
            }
        } else {
            ArrayList<String> tmpResult = new ArrayList<>(result.nums);
            for (int i = 0; i < purchase.nums.size(); i++) {
                int checkNum = CHECKS_LOSE;
                int index = tmpResult.indexOf(purchase.nums.get(i));
                if (index >= 0) {
                    checkNum = CHECKS_WIN;
                    tmpResult.remove(index);
                }
                checks.add(checkNum);
            }
        }
        return checks;
    }

    @Override
    public int prize(ArrayList<Integer> checks) {
        if (5 == Collections.frequency(checks, CHECKS_WIN)) return 1;
        if (4 == Collections.frequency(checks, CHECKS_WIN) &&
            1 == Collections.frequency(checks, CHECKS_BONUS)) return 2;
        if (4 == Collections.frequency(checks, CHECKS_WIN)) return 3;
        if (3 == Collections.frequency(checks, CHECKS_WIN)) return 4;
        return 0;
    }

    @Override
    public int prize(Result result, Purchase purchase) {
        if (purchase.purchaseType.compareTo(Numbers4Util.STRAIGHT) == 0) {
            if (4 == Collections.frequency(check(result, purchase, true), CHECKS_WIN)) return 1;
        } else if (purchase.purchaseType.compareTo(Numbers4Util.BOX) == 0) {
            if (4 == Collections.frequency(check(result, purchase, false), CHECKS_WIN)) return 2;
        } else {
            if (4 == Collections.frequency(check(result, purchase, true), CHECKS_WIN)) return 3;
            if (4 == Collections.frequency(check(result, purchase, false), CHECKS_WIN)) return 4;
        }
        return 0;
    }

    public Numbers4Util() {
        // Draws Monday to Friday under the model "Num4". PRIZE_CONDITIONS holds a blank entry at
        // index 0 and then the texts for ranks 1 to 4.
        BEGINING = new DateTime(1999, 4, 1, 0, 0);
        drawDOWs.add(DateTimeConstants.MONDAY);
        drawDOWs.add(DateTimeConstants.TUESDAY);
        drawDOWs.add(DateTimeConstants.WEDNESDAY);
        drawDOWs.add(DateTimeConstants.THURSDAY);
        drawDOWs.add(DateTimeConstants.FRIDAY);
        paramModel = "Num4";
        is1Digit = true;
        PRIZE_CONDITIONS.add("");
        PRIZE_CONDITIONS.add("数字と並びの順序が一致");
        PRIZE_CONDITIONS.add("数字が一致すれば\n並びの順序は異なってもよい");
        PRIZE_CONDITIONS.add("ストレートの当せん条件に一致");
        PRIZE_CONDITIONS.add("ボックスの当せん条件に一致\nただしストレートの当せん数字は除く");
        PKG_NAMES_EXCLUDE_SELF.remove(PKG_NAME);
    }
}
