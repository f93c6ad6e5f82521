/*
 * Describes the Info table to the ORM and converts Info models to and from SQL: body is a unique,
 * indexed, non-null text column and id is an autoincrement integer primary key. Every
 * column-ordered member uses the order body then id: the column list, the default result columns,
 * the insert statement, the argument array, the bound parameters and the cursor reader. The insert
 * statement, argument array and bindings all take skipPrimary, which drops id so the database
 * assigns it. An alias, when given, is added to the FROM clause and returned escaped or raw.
 */
package jp.co.seltazo.bingo5secretary;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.github.gfx.android.orma.ColumnDef;
import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Schema;
import com.github.gfx.android.orma.core.DatabaseStatement;
import com.github.gfx.android.orma.internal.Aliases;
import com.github.gfx.android.orma.internal.Schemas;

import java.util.Arrays;
import java.util.List;

/**
 * Schema definition for {@link jp.co.seltazo.bingo5secretary.Info} table. It is used for type-safe query building.
 */
public class Info_Schema implements Schema<Info> {

    /**
     * The shared instance has no alias; it is passed to Schemas.register and the returned object
     * is what gets kept.
     */
    public static final Info_Schema INSTANCE = Schemas.register(new Info_Schema());

    /**
     * Null when the constructor gets no column path; then both alias getters return null and the
     * FROM clause has no AS part.
     */
    private final String $alias;

    public final ColumnDef<Info, String> body;

    public final ColumnDef<Info, Long> id;

    private final String[] $defaultResultColumns;

    public Info_Schema() {
        this(null);
    }

    public Info_Schema(Aliases.ColumnPath columnPath) {
        $alias = columnPath != null ? columnPath.getAlias() : null;

        // Both columns read the model field directly, so get and getSerialized return the same
        // value with no conversion.
        this.id = new ColumnDef<Info, Long>(this, "id", long.class, "INTEGER", ColumnDef.PRIMARY_KEY | ColumnDef.AUTO_VALUE | ColumnDef.AUTOINCREMENT) {
            @Override
            public Long get(final Info object) {
                return object.id;
            }

            @Override
            public Long getSerialized(final Info object) {
                return object.id;
            }

            @Override
            public Long getFromCursor(final OrmaConnection conn, final Cursor cursor, final int index) {
                return cursor.getLong(index);
            }
        };

        this.body = new ColumnDef<Info, String>(this, "body", String.class, "TEXT", ColumnDef.INDEXED | ColumnDef.UNIQUE) {
            @Override
            public String get(final Info object) {
                return object.body;
            }

            @Override
            public String getSerialized(final Info object) {
                return object.body;
            }

            @Override
            public String getFromCursor(final OrmaConnection conn, final Cursor cursor, final int index) {
                return cursor.getString(index);
            }
        };

        // Built once, after both columns exist, in body then id order so that newModelFromCursor's
        // offsets line up; getDefaultResultColumns returns this same array on every call.
        $defaultResultColumns = new String[]{
            this.body.getQualifiedName(), this.id.getQualifiedName()};
    }

    @Override
    public Class<Info> getModelClass() {
        return Info.class;
    }

    @Override
    public String getTableAlias() {
        return $alias;
    }

    @Override
    public String getEscapedTableAlias() {
        // Example: alias i gives `i`; no alias gives null.
        return $alias != null ? ("`" + $alias + "`") : null;
    }

    @Override
    public String getSelectFromTableClause() {
        StringBuilder sb = new StringBuilder();
        sb.append("`Info`");
        if ($alias != null) {
            // Example: alias i gives `Info` AS `i`; with no alias the clause is just `Info`.
            sb.append(" AS `").append($alias).append("`");
        }
        return sb.toString();
    }

    @Override
    public ColumnDef<Info, Long> getPrimaryKey() {
        return id;
    }

    @Override
    public List<ColumnDef<Info, ?>> getColumns() {
        return Arrays.<ColumnDef<Info, ?>>asList(body, id);
    }

    @Override
    public String[] getDefaultResultColumns() {
        return $defaultResultColumns;
    }

    @Override
    public List<String> getCreateIndexStatements() {
        return Arrays.asList("CREATE INDEX `index_body_on_Info` ON `Info` (`body`)");
    }

    @Override
    public String getInsertStatement(final int onConflict, final boolean skipPrimary) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT");

        // Turns the SQLiteDatabase conflict constant into an OR clause; CONFLICT_NONE adds
        // nothing, and any value outside the six handled ones throws.
        switch (onConflict) {
        case SQLiteDatabase.CONFLICT_NONE:
            break;

        case SQLiteDatabase.CONFLICT_ROLLBACK:
            sql.append(" OR ROLLBACK");
            break;

        case SQLiteDatabase.CONFLICT_ABORT:
            sql.append(" OR ABORT");
            break;

        case SQLiteDatabase.CONFLICT_FAIL:
            sql.append(" OR FAIL");
            break;

        case SQLiteDatabase.CONFLICT_IGNORE:
            sql.append(" OR IGNORE");
            break;

        case SQLiteDatabase.CONFLICT_REPLACE:
            sql.append(" OR REPLACE");
            break;

        default:
            throw new IllegalArgumentException("Invalid OnConflict algorithm: " + onConflict);
        }

        // Placeholders line up with convertToArgs and bindArgs: body is parameter 1 and id is
        // parameter 2. With skipPrimary only body is written, leaving id to the autoincrement.
        if (skipPrimary) {
            sql.append(" INTO `Info` (`body`) VALUES (?)");
        } else {
            sql.append(" INTO `Info` (`body`,`id`) VALUES (?,?)");
        }

        return sql.toString();
    }

    @Override
    public ContentValues convertToContentValues(final OrmaConnection conn, final Info model, final boolean skipPrimary) {
        final ContentValues values = new ContentValues();
        values.put("body", model.body);
        if (!skipPrimary) {
            values.put("id", model.id);
        }
        return values;
    }

    @Override
    public Object[] convertToArgs(final OrmaConnection conn, final Info model, final boolean skipPrimary) {
        // The length is 1 or 2, matching the placeholder count that getInsertStatement produces
        // for the same skipPrimary.
        Object[] args = new Object[skipPrimary ? 1 : 2];
        // A null body is rejected here, in line with the NOT NULL constraint in the create
        // statement.
        if (model.body != null) {
            args[0] = model.body;
        } else {
            throw new IllegalArgumentException("Info.body must not be null, or use @Nullable to declare it as NULL");
        }
        if (!skipPrimary) {
            args[1] = model.id;
        }
        return args;
    }

    @Override
    public void bindArgs(final OrmaConnection conn, final DatabaseStatement stmt, final Info model, final boolean skipPrimary) {
        stmt.bindString(1, model.body);

        if (!skipPrimary) {
            stmt.bindLong(2, model.id);
        }
    }

    @Override
    public Info newModelFromCursor(final OrmaConnection conn, final Cursor cursor, int startIndex) {
        Info model = new Info();
        // The offsets assume the cursor columns come in body then id order, as in the default
        // result columns.
        model.body = cursor.getString(startIndex+0);
        model.id = cursor.getLong(startIndex+1);
        return model;
    }

    @Override
    public String getCreateTableStatement() {
        StringBuilder sql = new StringBuilder();
        sql.append("CREATE TABLE `Info` (");
        // Because body is UNIQUE, inserting a body that already exists fails under the default
        // conflict mode; OR IGNORE or OR REPLACE from getInsertStatement change that outcome.
        sql.append("`body` TEXT UNIQUE NOT NULL");
        sql.append(", ");
        sql.append("`id` INTEGER PRIMARY KEY AUTOINCREMENT");

        sql.append(")");
        return sql.toString();
    }

    @Override
    public String getDropTableStatement() {
        return "DROP TABLE IF EXISTS `Info`";
    }

    @Override
    public String getEscapedTableName() {
        return "`Info`";
    }

    @Override
    public String getTableName() {
        return "Info";
    }
}
