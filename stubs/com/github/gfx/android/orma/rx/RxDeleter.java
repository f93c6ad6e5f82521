// Small replacement of the Orma runtime, written for this project: only what the generated code calls.
package com.github.gfx.android.orma.rx;

import com.github.gfx.android.orma.ConditionBase;

/**
 * DELETE builder; with no condition it deletes every row of the table.
 */
public abstract class RxDeleter<Model, D extends RxDeleter<Model, D>> extends ConditionBase<Model, D> {

    protected RxDeleter(RxOrmaConnection conn) {
        super(conn);
    }

    protected RxDeleter(RxDeleter<Model, ?> other) {
        super(other);
    }

    /** Takes the relation's conditions. */
    protected RxDeleter(RxRelation<Model, ?> relation) {
        super(relation);
    }

    /** Runs the DELETE and returns the number of rows deleted. */
    public int execute() {
        String sql = "DELETE FROM " + getSchema().getEscapedTableName() + getWhereClause();
        return conn.executeUpdateDelete(sql, getBindArgs());
    }
}
