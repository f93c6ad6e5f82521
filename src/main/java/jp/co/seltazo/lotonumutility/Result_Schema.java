/*
 * Describes the SQLite `Result` table to Orma: its name, its CREATE and DROP SQL, its index
 * statements, and a ColumnDef for each field. Each ColumnDef reads a field from a Result,
 * serializes it for storage and decodes it from a cursor. nums, units and winAmounts are lists
 * stored as TEXT through the string-collection serializer, and drawedAt is stored as an INTEGER
 * date. Writes either build INSERT SQL with getInsertStatement and fill its placeholders through
 * convertToArgs or bindArgs, or use convertToContentValues. Reads go through newModelFromCursor.
 * All of these share one column order: time, drawedAt, nums, units, winAmounts, salesAmount,
 * carryOver, id. That order must change everywhere at once.
 */
package jp.co.seltazo.lotonumutility;

import android.content.ContentValues;
import android.database.Cursor;

import com.github.gfx.android.orma.BuiltInSerializers;
import com.github.gfx.android.orma.ColumnDef;
import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Schema;
import com.github.gfx.android.orma.core.DatabaseStatement;
import com.github.gfx.android.orma.internal.Aliases;
import com.github.gfx.android.orma.internal.Schemas;
import com.github.gfx.android.orma.internal.TypeHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class Result_Schema implements Schema<Result> {
    /**
     * Shared instance with no alias, created and registered with Orma's Schemas when the class
     * loads.
     */
    public static final Result_Schema INSTANCE = Schemas.register(new Result_Schema());

    /**
     * Null for the unaliased schema; when set, it is used by the alias getters and the FROM
     * clause.
     */
    private final String alias;

    public final ColumnDef<Result, Long> id;

    public final ColumnDef<Result, String> time;

    public final ColumnDef<Result, Date> drawedAt;

    public final ColumnDef<Result, ArrayList<String>> nums;

    public final ColumnDef<Result, ArrayList<String>> units;

    public final ColumnDef<Result, ArrayList<String>> winAmounts;

    public final ColumnDef<Result, String> salesAmount;

    public final ColumnDef<Result, String> carryOver;

    private final String[] defaultResultColumns;

    public Result_Schema() {
        this(null);
    }

    /**
     * A null prefix leaves alias null, so the FROM clause is just the table name.
     */
    public Result_Schema(Aliases.ColumnPath prefix) {
        alias = prefix != null ? prefix.getAlias() : null;
        // The primary key; the model's long id maps straight to the stored INTEGER with no
        // conversion.
        id = new ColumnDef<Result, Long>(this, "id", long.class, "INTEGER", ColumnDef.PRIMARY_KEY | ColumnDef.AUTO_VALUE | ColumnDef.AUTOINCREMENT) {
            @Override
            public Long get(Result model) {
                return model.id;
            }

            @Override
            public Long getSerialized(Result model) {
                return model.id;
            }

            @Override
            public Long getFromCursor(OrmaConnection conn, Cursor cursor, int cursorIndex) {
                return cursor.getLong(cursorIndex);
            }
        };
        // time and drawedAt are flagged INDEXED and UNIQUE, matching the UNIQUE constraints in the
        // table SQL and the two CREATE INDEX statements.
        time = new ColumnDef<Result, String>(this, "time", String.class, "TEXT", ColumnDef.INDEXED | ColumnDef.UNIQUE) {
            @Override
            public String get(Result model) {
                return model.time;
            }

            @Override
            public String getSerialized(Result model) {
                return model.time;
            }

            @Override
            public String getFromCursor(OrmaConnection conn, Cursor cursor, int cursorIndex) {
                return cursor.getString(cursorIndex);
            }
        };
        // get returns the Date, while getSerialized returns the Long that is stored; getFromCursor
        // turns that Long back into a Date with deserializeDate.
        drawedAt = new ColumnDef<Result, Date>(this, "drawedAt", Date.class, "INTEGER", ColumnDef.INDEXED | ColumnDef.UNIQUE) {
            @Override
            public Date get(Result model) {
                return model.drawedAt;
            }

            @Override
            public Long getSerialized(Result model) {
                return BuiltInSerializers.serializeDate(model.drawedAt);
            }

            @Override
            public Date getFromCursor(OrmaConnection conn, Cursor cursor, int cursorIndex) {
                return BuiltInSerializers.deserializeDate(cursor.getLong(cursorIndex));
            }
        };
        // The anonymous TypeHolder subclass captures the full generic type ArrayList<String>,
        // which a class literal cannot express because of erasure.
        nums = new ColumnDef<Result, ArrayList<String>>(this, "nums", new TypeHolder<ArrayList<String>>(){}.getType(), "TEXT", 0) {
            @Override
            public ArrayList<String> get(Result model) {
                return model.nums;
            }

            @Override
            public String getSerialized(Result model) {
                return BuiltInSerializers.serializeStringCollection(model.nums);
            }

            @Override
            public ArrayList<String> getFromCursor(OrmaConnection conn, Cursor cursor, int cursorIndex) {
                // Passing ArrayList.class makes the decoded collection an ArrayList, matching the
                // field type.
                return BuiltInSerializers.deserializeStringCollection(cursor.getString(cursorIndex), ArrayList.class);
            }
        };
        units = new ColumnDef<Result, ArrayList<String>>(this, "units", new TypeHolder<ArrayList<String>>(){}.getType(), "TEXT", 0) {
            @Override
            public ArrayList<String> get(Result model) {
                return model.units;
            }

            @Override
            public String getSerialized(Result model) {
                return BuiltInSerializers.serializeStringCollection(model.units);
            }

            @Override
            public ArrayList<String> getFromCursor(OrmaConnection conn, Cursor cursor, int cursorIndex) {
                return BuiltInSerializers.deserializeStringCollection(cursor.getString(cursorIndex), ArrayList.class);
            }
        };
        winAmounts = new ColumnDef<Result, ArrayList<String>>(this, "winAmounts", new TypeHolder<ArrayList<String>>(){}.getType(), "TEXT", 0) {
            @Override
            public ArrayList<String> get(Result model) {
                return model.winAmounts;
            }

            @Override
            public String getSerialized(Result model) {
                return BuiltInSerializers.serializeStringCollection(model.winAmounts);
            }

            @Override
            public ArrayList<String> getFromCursor(OrmaConnection conn, Cursor cursor, int cursorIndex) {
                return BuiltInSerializers.deserializeStringCollection(cursor.getString(cursorIndex), ArrayList.class);
            }
        };
        salesAmount = new ColumnDef<Result, String>(this, "salesAmount", String.class, "TEXT", 0) {
            @Override
            public String get(Result model) {
                return model.salesAmount;
            }

            @Override
            public String getSerialized(Result model) {
                return model.salesAmount;
            }

            @Override
            public String getFromCursor(OrmaConnection conn, Cursor cursor, int cursorIndex) {
                return cursor.getString(cursorIndex);
            }
        };
        // The only column flagged NULLABLE; getFromCursor checks isNull first, so a NULL cell
        // returns null.
        carryOver = new ColumnDef<Result, String>(this, "carryOver", String.class, "TEXT", ColumnDef.NULLABLE) {
            @Override
            public String get(Result model) {
                return model.carryOver;
            }

            @Override
            public String getSerialized(Result model) {
                return model.carryOver;
            }

            @Override
            public String getFromCursor(OrmaConnection conn, Cursor cursor, int cursorIndex) {
                return cursor.isNull(cursorIndex) ? null : cursor.getString(cursorIndex);
            }
        };
        // Built once, with id last, to match the cursor offsets 0 to 7 in newModelFromCursor.
        // getDefaultResultColumns returns this same array each time, so changes made to it carry
        // over to later callers.
        defaultResultColumns = new String[] {
            time.getQualifiedName(),
            drawedAt.getQualifiedName(),
            nums.getQualifiedName(),
            units.getQualifiedName(),
            winAmounts.getQualifiedName(),
            salesAmount.getQualifiedName(),
            carryOver.getQualifiedName(),
            id.getQualifiedName()
        };
    }

    @Override
    public Class<Result> getModelClass() {
        return Result.class;
    }

    @Override
    public String getTableAlias() {
        return alias;
    }

    @Override
    public String getEscapedTableAlias() {
        // Gives the backtick-quoted alias, or null when there is none.
        return alias != null ? "`" + alias + "`" : null;
    }

    @Override
    public String getSelectFromTableClause() {
        // With alias "r" this gives `Result` AS `r`; with no alias it gives just `Result`.
        return getEscapedTableName() + (alias != null ? " AS `" + alias + "`" : "");
    }

    @Override
    public ColumnDef<Result, Long> getPrimaryKey() {
        return id;
    }

    @Override
    public List<ColumnDef<Result, ?>> getColumns() {
        // Same column order as defaultResultColumns; a new list is built on each call.
        return Arrays.<ColumnDef<Result, ?>>asList(
            time,
            drawedAt,
            nums,
            units,
            winAmounts,
            salesAmount,
            carryOver,
            id
        );
    }

    @Override
    public String[] getDefaultResultColumns() {
        return defaultResultColumns;
    }

    @Override
    public List<String> getCreateIndexStatements() {
        return Arrays.<String>asList(
            "CREATE INDEX `index_time_on_Result` ON `Result` (`time`)",
            "CREATE INDEX `index_drawedAt_on_Result` ON `Result` (`drawedAt`)"
        );
    }

    @Override
    public String getInsertStatement(int onConflict, boolean skipAutoincrementColumn) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT");
        // Maps Android's SQLiteDatabase conflict constants to SQLite's OR clause. CONFLICT_NONE
        // adds nothing, and any other value throws. Example: CONFLICT_IGNORE with
        // skipAutoincrementColumn true gives INSERT OR IGNORE INTO `Result` with 7 columns and 7
        // placeholders.
        switch (onConflict) {
        case android.database.sqlite.SQLiteDatabase.CONFLICT_ROLLBACK:
            sql.append(" OR ROLLBACK");
            break;
        case android.database.sqlite.SQLiteDatabase.CONFLICT_ABORT:
            sql.append(" OR ABORT");
            break;
        case android.database.sqlite.SQLiteDatabase.CONFLICT_FAIL:
            sql.append(" OR FAIL");
            break;
        case android.database.sqlite.SQLiteDatabase.CONFLICT_IGNORE:
            sql.append(" OR IGNORE");
            break;
        case android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE:
            sql.append(" OR REPLACE");
            break;
        case android.database.sqlite.SQLiteDatabase.CONFLICT_NONE:
            break;
        default:
            throw new IllegalArgumentException("Invalid OnConflict algorithm: " + onConflict);
        }
        // Leaving id out lets SQLite assign it. Otherwise id is the 8th placeholder, matching
        // args[7] in convertToArgs and bind index 8 in bindArgs.
        if (skipAutoincrementColumn) {
            sql.append(" INTO `Result` (`time`,`drawedAt`,`nums`,`units`,`winAmounts`,`salesAmount`,`carryOver`) VALUES (?,?,?,?,?,?,?)");
        } else {
            sql.append(" INTO `Result` (`time`,`drawedAt`,`nums`,`units`,`winAmounts`,`salesAmount`,`carryOver`,`id`) VALUES (?,?,?,?,?,?,?,?)");
        }
        return sql.toString();
    }

    @Override
    public ContentValues convertToContentValues(OrmaConnection conn, Result model, boolean skipAutoincrementColumn) {
        // Keys here are plain column names, without the backticks used by the upsert in
        // Result_Relation.
        ContentValues contentValues = new ContentValues();
        contentValues.put("time", model.time);
        contentValues.put("drawedAt", BuiltInSerializers.serializeDate(model.drawedAt));
        contentValues.put("nums", BuiltInSerializers.serializeStringCollection(model.nums));
        contentValues.put("units", BuiltInSerializers.serializeStringCollection(model.units));
        contentValues.put("winAmounts", BuiltInSerializers.serializeStringCollection(model.winAmounts));
        contentValues.put("salesAmount", model.salesAmount);
        // putNull keeps the carryOver key present, so the map always holds the same column set
        // whether or not carryOver is set.
        if (model.carryOver != null) {
            contentValues.put("carryOver", model.carryOver);
        } else {
            contentValues.putNull("carryOver");
        }
        if (!skipAutoincrementColumn) {
            contentValues.put("id", model.id);
        }
        return contentValues;
    }

    @Override
    public Object[] convertToArgs(OrmaConnection conn, Result model, boolean skipAutoincrementColumn) {
        // The array holds 7 slots, or 8 when id is included. Each required field is checked before
        // it is serialized, so a null one throws IllegalArgumentException before any SQL runs. The
        // carryOver slot stays null when it is absent, so it binds as NULL.
        Object[] args = new Object[skipAutoincrementColumn ? 7 : 8];
        if (model.time == null) throw new IllegalArgumentException("Result.time must not be null, or use @Nullable to declare it as NULL");
        args[0] = model.time;
        if (model.drawedAt == null) throw new IllegalArgumentException("Result.drawedAt must not be null, or use @Nullable to declare it as NULL");
        args[1] = BuiltInSerializers.serializeDate(model.drawedAt);
        if (model.nums == null) throw new IllegalArgumentException("Result.nums must not be null, or use @Nullable to declare it as NULL");
        args[2] = BuiltInSerializers.serializeStringCollection(model.nums);
        if (model.units == null) throw new IllegalArgumentException("Result.units must not be null, or use @Nullable to declare it as NULL");
        args[3] = BuiltInSerializers.serializeStringCollection(model.units);
        if (model.winAmounts == null) throw new IllegalArgumentException("Result.winAmounts must not be null, or use @Nullable to declare it as NULL");
        args[4] = BuiltInSerializers.serializeStringCollection(model.winAmounts);
        if (model.salesAmount == null) throw new IllegalArgumentException("Result.salesAmount must not be null, or use @Nullable to declare it as NULL");
        args[5] = model.salesAmount;
        if (model.carryOver != null) {
            args[6] = model.carryOver;
        }
        if (!skipAutoincrementColumn) {
            args[7] = model.id;
        }
        return args;
    }

    @Override
    public void bindArgs(OrmaConnection conn, DatabaseStatement stmt, Result model, boolean skipAutoincrementColumn) {
        // Placeholder indexes start at 1 and follow getInsertStatement's column list. The
        // statement must be built with the same skipAutoincrementColumn value: with true it has 7
        // placeholders, and index 8 is never bound.
        stmt.bindString(1, model.time);
        stmt.bindLong(2, BuiltInSerializers.serializeDate(model.drawedAt));
        stmt.bindString(3, BuiltInSerializers.serializeStringCollection(model.nums));
        stmt.bindString(4, BuiltInSerializers.serializeStringCollection(model.units));
        stmt.bindString(5, BuiltInSerializers.serializeStringCollection(model.winAmounts));
        stmt.bindString(6, model.salesAmount);
        if (model.carryOver != null) {
            stmt.bindString(7, model.carryOver);
        } else {
            stmt.bindNull(7);
        }
        if (!skipAutoincrementColumn) {
            stmt.bindLong(8, model.id);
        }
    }

    @Override
    public Result newModelFromCursor(OrmaConnection conn, Cursor cursor, int columnIndexOffset) {
        // Reads start at columnIndexOffset, so the row may hold other columns first. For example,
        // offset 3 reads time from index 3 and id from index 10. The order must match
        // defaultResultColumns.
        Result model = new Result();
        model.time = cursor.getString(columnIndexOffset + 0);
        model.drawedAt = BuiltInSerializers.deserializeDate(cursor.getLong(columnIndexOffset + 1));
        model.nums = BuiltInSerializers.deserializeStringCollection(cursor.getString(columnIndexOffset + 2), ArrayList.class);
        model.units = BuiltInSerializers.deserializeStringCollection(cursor.getString(columnIndexOffset + 3), ArrayList.class);
        model.winAmounts = BuiltInSerializers.deserializeStringCollection(cursor.getString(columnIndexOffset + 4), ArrayList.class);
        model.salesAmount = cursor.getString(columnIndexOffset + 5);
        // carryOver is the only field checked with isNull, so a NULL cell becomes null.
        model.carryOver = cursor.isNull(columnIndexOffset + 6) ? null : cursor.getString(columnIndexOffset + 6);
        model.id = cursor.getLong(columnIndexOffset + 7);
        return model;
    }

    @Override
    public String getCreateTableStatement() {
        // Every column except carryOver is NOT NULL. AUTOINCREMENT keeps SQLite from reusing the
        // ids of deleted rows.
        return "CREATE TABLE `Result` (`time` TEXT UNIQUE NOT NULL, `drawedAt` INTEGER UNIQUE NOT NULL, `nums` TEXT NOT NULL, `units` TEXT NOT NULL, `winAmounts` TEXT NOT NULL, `salesAmount` TEXT NOT NULL, `carryOver` TEXT , `id` INTEGER PRIMARY KEY AUTOINCREMENT)";
    }

    @Override
    public String getDropTableStatement() {
        // IF EXISTS keeps the drop from failing when the table is absent.
        return "DROP TABLE IF EXISTS `Result`";
    }

    @Override
    public String getEscapedTableName() {
        return "`Result`";
    }

    @Override
    public String getTableName() {
        return "Result";
    }
}
