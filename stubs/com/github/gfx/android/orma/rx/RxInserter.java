// Small replacement of the Orma runtime, written for this project: only what the generated code calls.
package com.github.gfx.android.orma.rx;

import android.database.sqlite.SQLiteStatement;

import com.github.gfx.android.orma.Schema;
import com.github.gfx.android.orma.core.DatabaseStatement;

/**
 * A prepared INSERT of one schema, made from the schema's insert statement and its bindArgs.
 */
public class RxInserter<Model> {

    private final RxOrmaConnection conn;

    private final Schema<Model> schema;

    private final boolean withoutAutoId;

    private final SQLiteStatement statement;

    public RxInserter(RxOrmaConnection conn, Schema<Model> schema, int onConflict, boolean withoutAutoId) {
        this.conn = conn;
        this.schema = schema;
        this.withoutAutoId = withoutAutoId;
        this.statement = conn.getWritableDatabase().compileStatement(schema.getInsertStatement(onConflict, withoutAutoId));
    }

    /** Inserts the model, closes the statement and returns the new row id. */
    public long executeAndClose(Model model) {
        try {
            statement.clearBindings();
            schema.bindArgs(conn, new DatabaseStatement() {
                @Override
                public void bindString(int index, String value) {
                    statement.bindString(index, value);
                }

                @Override
                public void bindLong(int index, long value) {
                    statement.bindLong(index, value);
                }

                @Override
                public void bindNull(int index) {
                    statement.bindNull(index);
                }
            }, model, withoutAutoId);
            return statement.executeInsert();
        } finally {
            statement.close();
        }
    }
}
