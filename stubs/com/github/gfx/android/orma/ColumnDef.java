// Small replacement of the Orma runtime, written for this project: only what the generated code calls.
package com.github.gfx.android.orma;

import android.database.Cursor;

/**
 * One column of a schema. The generated schemas make these while they are still being built, so
 * the constructor only stores the schema; its alias and table name are read later.
 */
public abstract class ColumnDef<Model, Type> {

    // Column traits; the SQL itself comes from the schema's statements, so these only describe it.
    public static final int PRIMARY_KEY = 1;
    public static final int AUTO_VALUE = 1 << 1;
    public static final int AUTOINCREMENT = 1 << 2;
    public static final int INDEXED = 1 << 3;
    public static final int UNIQUE = 1 << 4;
    public static final int NULLABLE = 1 << 5;

    private final Schema<Model> schema;

    private final String name;

    /**
     * The field type, storage type and flags are part of the generated calls but play no part in
     * this runtime.
     */
    public ColumnDef(Schema<Model> schema, String name, java.lang.reflect.Type type, String storageType, int flags) {
        this.schema = schema;
        this.name = name;
    }

    public abstract Type get(Model model);

    /** The value as stored in the database. */
    public abstract Object getSerialized(Model model);

    public abstract Type getFromCursor(OrmaConnection conn, Cursor cursor, int index);

    /** The column name qualified by the table alias, or by the table name when there is none. */
    public String getQualifiedName() {
        String table = schema.getEscapedTableAlias();
        if (table == null) {
            table = schema.getEscapedTableName();
        }
        return table + ".`" + name + "`";
    }

    /** An ORDER BY term for orderBy. */
    public String orderInAscending() {
        return getQualifiedName() + " ASC";
    }

    public String orderInDescending() {
        return getQualifiedName() + " DESC";
    }
}
