// Small replacement of the Orma runtime, written for this project: only what the generated code calls.
package com.github.gfx.android.orma.rx;

import android.content.ContentValues;

import com.github.gfx.android.orma.ConditionBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * UPDATE builder: the new values in contents, the rows by conditions.
 */
public abstract class RxUpdater<Model, U extends RxUpdater<Model, U>> extends ConditionBase<Model, U> {

    /** Column to new value; the keys are column names already in backquotes. */
    protected final ContentValues contents = new ContentValues();

    protected RxUpdater(RxOrmaConnection conn) {
        super(conn);
    }

    protected RxUpdater(RxUpdater<Model, ?> other) {
        super(other);
        contents.putAll(other.contents);
    }

    /** Takes the relation's conditions. */
    protected RxUpdater(RxRelation<Model, ?> relation) {
        super(relation);
    }

    public U putAll(ContentValues values) {
        contents.putAll(values);
        return self();
    }

    /** Runs the UPDATE and returns the number of rows changed. */
    public int execute() {
        StringBuilder sql = new StringBuilder("UPDATE ").append(getSchema().getEscapedTableName()).append(" SET ");
        List<Object> args = new ArrayList<>();
        String separator = "";
        for (Map.Entry<String, Object> entry : contents.valueSet()) {
            sql.append(separator).append(entry.getKey()).append(" = ?");
            separator = ", ";
            args.add(entry.getValue());
        }
        sql.append(getWhereClause());
        args.addAll(getBindArgs());
        return conn.executeUpdateDelete(sql.toString(), args);
    }
}
