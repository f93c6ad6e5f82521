/*
 * Reads and writes draw results and purchases through the Orma database, which each method fetches
 * from the ProjectUtil singleton on every call instead of caching it. find looks a result up by
 * its time string. getResult pages backwards from a date. purchases gathers the purchases that
 * apply to one draw. save and deleteAll write results.
 */
package jp.co.seltazo.bingo5secretary;

import java.util.Collections;
import java.util.List;

import jp.co.seltazo.lotonumutility.OrmaDatabase;
import jp.co.seltazo.lotonumutility.Purchase;
import jp.co.seltazo.lotonumutility.Result;

import org.joda.time.DateTime;

public class ResultDBAccessor implements Result.DBAccessor {
    @Override
    public Result find(String t) {
        ProjectUtil prj = ProjectUtil_.getInstance_(ProjectUtil.APP_CONTEXT);
        OrmaDatabase o = prj.provideOrmaDatabase();

        List<Result> l = o.selectFromResult().timeEq(t).toList();

        // When several rows share the time, only the first is returned. An empty query gives null.
        return ((l.size() > 0) ? l.get(0) : null);
    }

    @Override
    public List<Result> getResult(DateTime date) {
        ProjectUtil prj = ProjectUtil_.getInstance_(ProjectUtil.APP_CONTEXT);
        OrmaDatabase o = prj.provideOrmaDatabase();

        // Up to Result.PER_GET results drawn at or before the date are returned, newest first.
        List<Result> l = o.selectFromResult()
                .drawedAtLe(date.toDate())
                .orderByDrawedAtDesc()
                .limit(Result.PER_GET).toList();

        return l;
    }

    @Override
    public List<Purchase> purchases(Result r) {
        ProjectUtil prj = ProjectUtil_.getInstance_(ProjectUtil.APP_CONTEXT);
        OrmaDatabase o = prj.provideOrmaDatabase();

        // The first query takes purchases whose start and end both enclose the draw date,
        // inclusive. The second adds purchases started by then that have no end date.
        List<Purchase> l = o.selectFromPurchase()
                .startAtLe(r.drawedAt).endAtGe(r.drawedAt).toList();
        l.addAll(o.selectFromPurchase()
                .startAtLe(r.drawedAt).endAtIsNull().orderByIdAsc().toList());

        // The Result itself is the comparator, so the final order is the one Result defines. This
        // replaces the id order of the second query.
        Collections.sort(l, r);

        return l;
    }

    @Override
    public void save(Result r) {
        ProjectUtil prj = ProjectUtil_.getInstance_(ProjectUtil.APP_CONTEXT);
        // upsert inserts a new row or updates an existing one, so saving the same result again
        // does not add a duplicate.
        prj.provideOrmaDatabase().relationOfResult().upsert(r);
    }

    @Override
    public void deleteAll() {
        ProjectUtil prj = ProjectUtil_.getInstance_(ProjectUtil.APP_CONTEXT);
        OrmaDatabase o = prj.provideOrmaDatabase();

        o.deleteFromResult().execute();
    }
}
