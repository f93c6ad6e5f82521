/*
 * Configures the shared lottery utility for LOTO6, with Monday and Thursday draws, and ranks a
 * purchase by matched numbers. check marks each purchased number as a main hit, a bonus hit or a
 * miss against the result's numbers in any order. prize turns the counts of those marks into a
 * rank from 1 to 5, or 0. isAll rejects result sets holding number strings of length 1 or 3 before
 * deferring to the parent check.
 */
package jp.co.seltazo.lotonumutility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;

public class Loto6Util extends LotoNumUtil {

    public final static String APP_NAME = "LOTO6秘書";
    public final static String PKG_NAME = "jp.co.seltazo.loto6secretary";

    public Loto6Util() {
        this.BEGINING = new DateTime(2000, 10, 1,0,0);
        drawDOWs.add(DateTimeConstants.MONDAY);
        drawDOWs.add(DateTimeConstants.THURSDAY);
        paramModel = "Loto6";
        // Index 0 is blank so each rank reads its own condition text.
        PRIZE_CONDITIONS.add("");
        PRIZE_CONDITIONS.add("本数字6個と全て一致");
        PRIZE_CONDITIONS.add("本数字5個と一致、\nボーナス数字1個と一致");
        PRIZE_CONDITIONS.add("本数字5個と一致");
        PRIZE_CONDITIONS.add("本数字4個と一致");
        PRIZE_CONDITIONS.add("本数字3個と一致");

        PKG_NAMES_EXCLUDE_SELF.remove(PKG_NAME);
    }

    @Override
    public int prize(Result result, Purchase purchase) {
        return prize(check(result,purchase));
    }

    @Override
    public ArrayList<Integer> check(Result result, Purchase purchase) {

        ArrayList<Integer> resultArray = new ArrayList<Integer>();
        for (int i = 0; i < purchase.nums.size(); i++) {
            // CHECKS_WIN marks a main-number match; a match of the bracketed form, which is how a
            // bonus number is stored, overrides it with CHECKS_BONUS.
            int isEq = (result.nums.contains(purchase.nums.get(i))) ? CHECKS_WIN : CHECKS_LOSE;
            isEq = (result.nums.contains("("+purchase.nums.get(i)+")")) ? CHECKS_BONUS : isEq;
            resultArray.add(isEq);
        }
        return resultArray;

    }


    @Override
    public int prize(ArrayList<Integer> resultArray) {
        int result = 0;
        // Checked from best to worst so the first match wins; for example, five main hits plus one
        // bonus hit give 2, five main hits alone give 3, and two main hits give 0.
        if (6 == Collections.frequency(resultArray, CHECKS_WIN))
            result = 1;
        else if (5 == Collections.frequency(resultArray, CHECKS_WIN)
                && 1 == Collections.frequency(resultArray, CHECKS_BONUS))
            result = 2;
        else if (5 == Collections.frequency(resultArray, CHECKS_WIN))
            result = 3;
        else if (4 == Collections.frequency(resultArray, CHECKS_WIN))
            result = 4;
        else if (3 == Collections.frequency(resultArray, CHECKS_WIN))
            result = 5;

        return result;

    }

    @Override
    public boolean isAll(DateTime since, List<Result> results) {

        for(Result res : results) {
            for (String num: res.nums ) {
                // A single number string one or three characters long makes the whole set fail at
                // once, without consulting the parent.
                if( 1 == num.length() || 3 == num.length() )
                    return false;
            }
        }
        return super.isAll(since, results);
    }
}
