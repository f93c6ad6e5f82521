// Small replacement of the Orma runtime, written for this project: only what the generated code calls.
package com.github.gfx.android.orma;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteQuery;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The database of a set of schemas. Opening it creates the tables; when the schema hash differs
 * from the one stored at the last open, every table is dropped and made anew.
 */
public class OrmaConnection {

    /** One-row table holding the schema hash the tables were last built for. */
    private static final String HASH_TABLE = "`orma_schema_hash`";

    private final List<Schema<?>> schemas;

    private final String schemaHash;

    private final SQLiteOpenHelper openHelper;

    public OrmaConnection(OrmaDatabaseBuilderBase<?> builder, List<Schema<?>> schemas) {
        this.schemas = schemas;
        this.schemaHash = builder.getSchemaHash();
        this.openHelper = new SQLiteOpenHelper(builder.context, builder.name, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Tables are made in onOpen, which runs after this on every open.
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // The version never changes; the schema hash drives migration.
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                migrate(db);
            }
        };
    }

    /** Opens the database on first use, creating or rebuilding the tables as needed. */
    public SQLiteDatabase getWritableDatabase() {
        return openHelper.getWritableDatabase();
    }

    private void migrate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + HASH_TABLE + " (`hash` TEXT NOT NULL)");
        if (DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM " + HASH_TABLE + " WHERE `hash` = ?",
                new String[] {schemaHash}) > 0) {
            return;
        }
        db.beginTransaction();
        try {
            for (Schema<?> schema : schemas) {
                db.execSQL(schema.getDropTableStatement());
                db.execSQL(schema.getCreateTableStatement());
                for (String sql : schema.getCreateIndexStatements()) {
                    db.execSQL(sql);
                }
            }
            db.execSQL("DELETE FROM " + HASH_TABLE);
            db.execSQL("INSERT INTO " + HASH_TABLE + " (`hash`) VALUES (?)", new Object[] {schemaHash});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void transactionSync(Runnable task) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            task.run();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void transactionNonExclusiveSync(Runnable task) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransactionNonExclusive();
        try {
            task.run();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Deletes every row of every table. */
    public void deleteAll() {
        transactionSync(new Runnable() {
            @Override
            public void run() {
                for (Schema<?> schema : schemas) {
                    getWritableDatabase().execSQL("DELETE FROM " + schema.getEscapedTableName());
                }
            }
        });
    }

    /** Inserts the model the factory makes and returns it as stored. */
    public <M> M createModel(Schema<M> schema, ModelFactory<M> factory) {
        ContentValues values = schema.convertToContentValues(this, factory.call(), true);
        return findByRowId(schema, insert(schema, values, SQLiteDatabase.CONFLICT_NONE));
    }

    /**
     * Inserts one row and returns its row id. The keys are column names, quoted or not. With
     * CONFLICT_NONE a constraint violation throws SQLiteConstraintException.
     */
    public <M> long insert(Schema<M> schema, ContentValues values, int onConflict) {
        return getWritableDatabase().insertWithOnConflict(schema.getEscapedTableName(), null, values, onConflict);
    }

    /** The row with the given row id, or null when there is none. */
    public <M> M findByRowId(Schema<M> schema, long rowId) {
        String sql = "SELECT " + String.join(", ", schema.getDefaultResultColumns())
                + " FROM " + schema.getSelectFromTableClause() + " WHERE rowid = ?";
        Cursor cursor = rawQuery(sql, Collections.<Object>singletonList(rowId));
        try {
            return cursor.moveToFirst() ? schema.newModelFromCursor(this, cursor, 0) : null;
        } finally {
            cursor.close();
        }
    }

    /** Runs a query with its arguments bound by type. */
    public Cursor rawQuery(String sql, final List<Object> args) {
        SQLiteDatabase.CursorFactory factory = new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
                bind(query, args);
                return new SQLiteCursor(driver, editTable, query);
            }
        };
        return getWritableDatabase().rawQueryWithFactory(factory, sql, null, null);
    }

    /** Runs an UPDATE or DELETE with its arguments bound by type; returns the number of rows changed. */
    public int executeUpdateDelete(String sql, List<Object> args) {
        SQLiteStatement statement = getWritableDatabase().compileStatement(sql);
        try {
            bind(statement, args);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    private static void bind(SQLiteProgram program, List<Object> args) {
        for (int i = 0; i < args.size(); i++) {
            Object value = args.get(i);
            if (value == null) {
                program.bindNull(i + 1);
            } else if (value instanceof Number) {
                program.bindLong(i + 1, ((Number) value).longValue());
            } else {
                program.bindString(i + 1, value.toString());
            }
        }
    }
}
