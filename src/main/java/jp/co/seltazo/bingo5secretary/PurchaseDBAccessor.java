/*
 * Saves a Purchase by sorting its numbers and upserting it into the Orma database held by the
 * ProjectUtil singleton.
 */
package jp.co.seltazo.bingo5secretary;

import java.util.Collections;

import jp.co.seltazo.lotonumutility.Purchase;

public class PurchaseDBAccessor implements Purchase.DBAccessor {

    @Override
    public void save(Purchase purchase) {
        // Sorts the caller's list in place by natural ordering, so the purchase object's nums
        // stays sorted after save as well.
        Collections.sort(purchase.nums);
        ProjectUtil prjUtil = ProjectUtil_.getInstance_(ProjectUtil.APP_CONTEXT);
        prjUtil.provideOrmaDatabase()
                .relationOfPurchase()
                .upsert(purchase);
    }
}
