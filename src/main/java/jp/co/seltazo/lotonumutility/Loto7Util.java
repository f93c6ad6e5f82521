/*
 * Configures the shared lottery utility for LOTO7, with Friday draws, and ranks a purchase by main
 * and bonus matches. check marks each purchased number against the result regardless of position,
 * and prize maps the counts of main and bonus marks to a rank from 1 to 6, or 0 when nothing
 * qualifies.
 */
package jp.co.seltazo.lotonumutility;

import java.util.ArrayList;
import java.util.Collections;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;

public class Loto7Util extends LotoNumUtil {

    public final static String APP_NAME = "LOTO7秘書";
    public final static String PKG_NAME = "jp.co.seltazo.loto7secretary";

    public Loto7Util() {
        this.BEGINING = new DateTime(2013, 4, 1,0,0);
        drawDOWs.add(DateTimeConstants.FRIDAY);
        paramModel = "Loto7";
        PRIZE_CONDITIONS.add("");
        PRIZE_CONDITIONS.add("本数字7個と全て一致");
        PRIZE_CONDITIONS.add("本数字6個と一致、\nボーナス数字1個と一致");
        PRIZE_CONDITIONS.add("本数字6個と一致");
        PRIZE_CONDITIONS.add("本数字5個と一致");
        PRIZE_CONDITIONS.add("本数字4個と一致");
        // Rank 6 is the only rank that accepts more than one bonus hit.
        PRIZE_CONDITIONS.add("本数字3個と一致、\nボーナス数字1または2個一致");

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
            // CHECKS_BONUS marks a purchased number that equals a bracketed bonus number, and it
            // replaces a main match.
            int isEq = (result.nums.contains(purchase.nums.get(i))) ? CHECKS_WIN : CHECKS_LOSE;
            isEq = (result.nums.contains("("+purchase.nums.get(i)+")")) ? CHECKS_BONUS : isEq;
            resultArray.add(isEq);
        }
        return resultArray;

    }


    @Override
    public int prize(ArrayList<Integer> resultArray) {
        int result = 0;
        // Tried from the best rank down, so the first hit wins; for example, six main hits and one
        // bonus give 2, three main hits with two bonus give 6, and three main hits with no bonus
        // give 0.
        if (7 == Collections.frequency(resultArray, CHECKS_WIN))
            result = 1;
        else if (6 == Collections.frequency(resultArray, CHECKS_WIN)
                && 1 == Collections.frequency(resultArray, CHECKS_BONUS))
            result = 2;
        else if (6 == Collections.frequency(resultArray, CHECKS_WIN))
            result = 3;
        else if (5 == Collections.frequency(resultArray, CHECKS_WIN))
            result = 4;
        else if (4 == Collections.frequency(resultArray, CHECKS_WIN))
            result = 5;
        else if (3 == Collections.frequency(resultArray, CHECKS_WIN) && (1 <= Collections.frequency(resultArray, CHECKS_BONUS)))
            result = 6;

        return result;

    }

}
