// Small replacement of the Orma runtime, written for this project: only what the generated code calls.
package com.github.gfx.android.orma.rx;

import android.database.Cursor;

import com.github.gfx.android.orma.ConditionBase;
import com.github.gfx.android.orma.Schema;

import java.util.ArrayList;
import java.util.List;

/**
 * SELECT builder: conditions, ORDER BY terms and a LIMIT. Rows come back as models read with the
 * schema's default result columns.
 */
public abstract class RxSelector<Model, S extends RxSelector<Model, S>> extends ConditionBase<Model, S> {

    private Long limit;

    protected RxSelector(RxOrmaConnection conn) {
        super(conn);
    }

    protected RxSelector(RxSelector<Model, ?> other) {
        super(other);
        this.limit = other.limit;
    }

    /** Takes the relation's conditions and order. */
    protected RxSelector(RxRelation<Model, ?> relation) {
        super(relation);
    }

    /** Adds an ORDER BY term; a later call only breaks ties of the earlier ones. */
    protected S orderBy(String term) {
        orderTerms.add(term);
        return self();
    }

    public S limit(long limit) {
        this.limit = limit;
        return self();
    }

    /** The first matching row, or null when there is none. */
    public Model value() {
        // An empty result gives null in this stub, unlike Orma, whose value() throws
        // NoValueException.
        List<Model> models = query(1L);
        return models.isEmpty() ? null : models.get(0);
    }

    /** The matching rows, as a mutable ArrayList. */
    public List<Model> toList() {
        return query(limit);
    }

    private ArrayList<Model> query(Long rowLimit) {
        Schema<Model> schema = getSchema();
        List<Object> args = getBindArgs();
        String sql = "SELECT " + String.join(", ", schema.getDefaultResultColumns())
                + " FROM " + schema.getSelectFromTableClause()
                + getWhereClause() + getOrderByClause();
        if (rowLimit != null) {
            sql += " LIMIT ?";
            args.add(rowLimit);
        }
        ArrayList<Model> models = new ArrayList<>();
        Cursor cursor = conn.rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                models.add(schema.newModelFromCursor(conn, cursor, 0));
            }
        } finally {
            cursor.close();
        }
        return models;
    }
}
