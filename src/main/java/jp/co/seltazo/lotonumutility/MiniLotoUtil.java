/*
 * Mini-loto variant with Tuesday draws and the download model "Miniloto". It ranks a purchase from
 * 1 to 4 by how many of its numbers hit the main numbers or the bonus number.
 */
package jp.co.seltazo.lotonumutility;

import java.util.ArrayList;
import java.util.Collections;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;

public class MiniLotoUtil extends LotoNumUtil {
    public static final String APP_NAME = "ミニロト秘書";
    public static final String PKG_NAME = "jp.co.seltazo.minilotosecretary";

    @Override
    public ArrayList<Integer> check(Result result, Purchase purchase) {
        ArrayList<Integer> checks = new ArrayList<>();
        for (int i = 0; i < purchase.nums.size(); i++) {
            int checkNum = result.nums.contains(purchase.nums.get(i)) ? CHECKS_WIN : CHECKS_LOSE;
            if (result.nums.contains("(" + purchase.nums.get(i) + ")")) {
                checkNum = CHECKS_BONUS;
            }
            checks.add(checkNum);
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
        return prize(check(result, purchase));
    }

    public MiniLotoUtil() {
        // Tuesday-only draws; index 0 of PRIZE_CONDITIONS is blank so that ranks 1–4 line up with
        // their texts.
        BEGINING = new DateTime(1999, 4, 1, 0, 0);
        drawDOWs.add(DateTimeConstants.TUESDAY);
        paramModel = "Miniloto";
        PRIZE_CONDITIONS.add("");
        PRIZE_CONDITIONS.add("本数字5個と全て一致");
        PRIZE_CONDITIONS.add("本数字4個と一致、\nボーナス数字1個と一致");
        PRIZE_CONDITIONS.add("本数字4個と一致");
        PRIZE_CONDITIONS.add("本数字3個と一致");
        PKG_NAMES_EXCLUDE_SELF.remove(PKG_NAME);
    }
}
