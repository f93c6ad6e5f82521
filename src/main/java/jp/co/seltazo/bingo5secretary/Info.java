package jp.co.seltazo.bingo5secretary;

import java.util.List;

import jp.co.seltazo.lotonumutility.OrmaDatabase;

/**
 * Notice text last shown to the user; body is unique, so the same text is stored once.
 * Both methods go through the ProjectUtil singleton, so APP_CONTEXT must be set first.
 */
public class Info {

    public long id;

    public String body;

    public Info() {}

    /**
     * The newest stored Info (highest id), or null when none is stored.
     */
    public static Info getLast() {
        OrmaDatabase o = ProjectUtil_.getInstance_(ProjectUtil.APP_CONTEXT).provideOrmaDatabase();

        // Sorting by highest id and limiting to one row loads at most one Info.
        List<Info> l = o.selectFromInfo().orderByIdDesc().limit(1).toList();

        // An empty table gives null rather than an exception.
        return ((l.size() > 0) ? l.get(0) : null);
    }

    public void save() {
        // upsert updates the row with this id, or inserts a new row when id is 0 or unknown.
        ProjectUtil_.getInstance_(ProjectUtil.APP_CONTEXT).provideOrmaDatabase()
                .relationOfInfo().upsert(this);
    }
}
