/*
 * Maps the Purchase model to the SQLite table `Purchase` for the Orma library. Each ColumnDef
 * field reads one model field, converts it to its stored form and reads it back from a Cursor. The
 * class methods supply the SQL for create, drop, index and insert, and turn a model into insert
 * arguments or back from a query row. The column order startAt, endAt, nums, purchaseType, id must
 * match across the result columns, the insert SQL, the bind positions and the cursor offsets,
 * because rows are read and written by position.
 */
package jp.co.seltazo.lotonumutility;

import com.github.gfx.android.orma.BuiltInSerializers;
import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.internal.Aliases;
import com.github.gfx.android.orma.internal.Schemas;

public class Purchase_Schema implements com.github.gfx.android.orma.Schema<Purchase> {

    /**
     * Single shared schema with no table alias, registered with Schemas when the class loads.
     */
    public static final Purchase_Schema INSTANCE = Schemas.register(new Purchase_Schema());

    /**
     * Primary key that SQLite fills through AUTOINCREMENT. The model already holds a long, so the
     * raw and serialized values are the same.
     */
    public final com.github.gfx.android.orma.ColumnDef<Purchase, Long> id = new com.github.gfx.android.orma.ColumnDef<Purchase, Long>(this, "id", long.class, "INTEGER", com.github.gfx.android.orma.ColumnDef.PRIMARY_KEY | com.github.gfx.android.orma.ColumnDef.AUTO_VALUE | com.github.gfx.android.orma.ColumnDef.AUTOINCREMENT) {

        @Override
        public Long get(Purchase model) {
            return model.id;
        }

        @Override
        public Long getSerialized(Purchase model) {
            return model.id;
        }


        @Override
        public Long getFromCursor(OrmaConnection conn, android.database.Cursor cursor, int columnIndex) {
            return cursor.getLong(columnIndex);
        }
    };

    /**
     * Date stored as an INTEGER through serializeDate. The INDEXED flag matches the first index
     * statement. getFromCursor skips the null check because the table declares this column NOT
     * NULL.
     */
    public final com.github.gfx.android.orma.ColumnDef<Purchase, java.util.Date> startAt = new com.github.gfx.android.orma.ColumnDef<Purchase, java.util.Date>(this, "startAt", java.util.Date.class, "INTEGER", com.github.gfx.android.orma.ColumnDef.INDEXED) {

        @Override
        public java.util.Date get(Purchase model) {
            return model.startAt;
        }

        @Override
        public Long getSerialized(Purchase model) {
            return BuiltInSerializers.serializeDate(model.startAt);
        }


        @Override
        public java.util.Date getFromCursor(OrmaConnection conn, android.database.Cursor cursor, int columnIndex) {
            // Reads the stored long and turns it back into a Date with the same serializer that
            // wrote it.
            return BuiltInSerializers.deserializeDate(cursor.getLong(columnIndex));
        }
    };

    /**
     * Nullable Date column. Because of the NULLABLE flag, SQL NULL must be checked before the long
     * is read.
     */
    public final com.github.gfx.android.orma.ColumnDef<Purchase, java.util.Date> endAt = new com.github.gfx.android.orma.ColumnDef<Purchase, java.util.Date>(this, "endAt", java.util.Date.class, "INTEGER", com.github.gfx.android.orma.ColumnDef.NULLABLE | com.github.gfx.android.orma.ColumnDef.INDEXED) {

        @Override
        public java.util.Date get(Purchase model) {
            return model.endAt;
        }

        @Override
        public Long getSerialized(Purchase model) {
            return BuiltInSerializers.serializeDate(model.endAt);
        }


        @Override
        public java.util.Date getFromCursor(OrmaConnection conn, android.database.Cursor cursor, int columnIndex) {
            // isNull is tested first, so a NULL cell becomes a null Date instead of deserializing
            // whatever getLong returns for NULL.
            return cursor.isNull(columnIndex) ? null : BuiltInSerializers.deserializeDate(cursor.getLong(columnIndex));
        }
    };

    /**
     * List of strings packed into one TEXT value. The anonymous TypeHolder subclass records the
     * generic type ArrayList<String>, which a class literal cannot express.
     */
    public final com.github.gfx.android.orma.ColumnDef<Purchase, java.util.ArrayList<String>> nums = new com.github.gfx.android.orma.ColumnDef<Purchase, java.util.ArrayList<String>>(this, "nums", new com.github.gfx.android.orma.internal.TypeHolder<java.util.ArrayList<String>>(){}.getType(), "TEXT", 0) {

        @Override
        public java.util.ArrayList<String> get(Purchase model) {
            return model.nums;
        }

        @Override
        public String getSerialized(Purchase model) {
            return BuiltInSerializers.serializeStringCollection(model.nums);
        }


        @Override
        public java.util.ArrayList<String> getFromCursor(OrmaConnection conn, android.database.Cursor cursor, int columnIndex) {
            // Unpacks the TEXT back into a new ArrayList with the same string-collection
            // serializer used for writing.
            return BuiltInSerializers.deserializeStringCollection(cursor.getString(columnIndex), java.util.ArrayList.class);
        }
    };

    /**
     * Optional text stored as-is, with no conversion.
     */
    public final com.github.gfx.android.orma.ColumnDef<Purchase, String> purchaseType = new com.github.gfx.android.orma.ColumnDef<Purchase, String>(this, "purchaseType", String.class, "TEXT", com.github.gfx.android.orma.ColumnDef.NULLABLE) {

        @Override
        public String get(Purchase model) {
            return model.purchaseType;
        }

        @Override
        public String getSerialized(Purchase model) {
            return model.purchaseType;
        }


        @Override
        public String getFromCursor(OrmaConnection conn, android.database.Cursor cursor, int columnIndex) {
            return cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }
    };

    /**
     * Table alias, or null when the schema was built without a column path (as INSTANCE is).
     */
    private final String $alias;

    /**
     * Qualified column names, in the same order that newModelFromCursor reads offsets 0 to 4.
     */
    private final String[] $defaultResultColumns;

    public Purchase_Schema() {
        this(null);
    }

    /**
     * Field initializers run before this body, so the ColumnDef objects already exist when their
     * qualified names are collected below.
     */
    public Purchase_Schema(Aliases.ColumnPath $columnPath) {
        this.$alias = $columnPath != null ? $columnPath.getAlias() : null;

        this.$defaultResultColumns = new String[]{
            startAt.getQualifiedName(),
            endAt.getQualifiedName(),
            nums.getQualifiedName(),
            purchaseType.getQualifiedName(),
            id.getQualifiedName()
        };
    }

    @Override
    public Class<Purchase> getModelClass() {
        return Purchase.class;
    }

    @Override
    public String getTableAlias() {
        return this.$alias;
    }

    @Override
    public String getEscapedTableAlias() {
        // For alias p this returns `p` in backticks; without an alias it returns null rather than
        // an empty string.
        return this.$alias != null ? "`" + this.$alias + "`" : null;
    }



    @Override
    public String getSelectFromTableClause() {
        // For alias p this yields "`Purchase` AS `p`"; with no alias it yields just "`Purchase`".
        return "`Purchase`" + (this.$alias != null ? " AS `" + this.$alias + "`" : "");
    }

    @Override
    public com.github.gfx.android.orma.ColumnDef<Purchase, Long> getPrimaryKey() {
        return id;
    }


        @Override
    public java.util.List<com.github.gfx.android.orma.ColumnDef<Purchase, ?>> getColumns() {
        // Same column order as $defaultResultColumns and the insert column list.
        return java.util.Arrays.asList(startAt, endAt, nums, purchaseType, id);
    }

    @Override
    public String[] getDefaultResultColumns() {
        return this.$defaultResultColumns;
    }


    @Override
    public java.util.List<String> getCreateIndexStatements() {
        // One statement for each column flagged INDEXED: startAt and endAt.
        return java.util.Arrays.asList("CREATE INDEX `index_startAt_on_Purchase` ON `Purchase` (`startAt`)", "CREATE INDEX `index_endAt_on_Purchase` ON `Purchase` (`endAt`)");
    }

    @Override
    public String getInsertStatement(int onConflict, boolean replacesDefaultValues) {
        StringBuilder $sb = new StringBuilder();

        $sb.append("INSERT");

        // 0 means no conflict clause
        switch (onConflict) {
        case 0:
            break;
        case 1:
            $sb.append(" OR ROLLBACK");
            break;
        case 2:
            $sb.append(" OR ABORT");
            break;
        case 3:
            $sb.append(" OR FAIL");
            break;
        case 4:
            $sb.append(" OR IGNORE");
            break;
        case 5:
            $sb.append(" OR REPLACE");
            break;
        // Any code outside 0 to 5 fails here, before any SQL is built.
        default:
            throw new IllegalArgumentException("Invalid OnConflict algorithm: " + onConflict);
        }

        // When true, id is left out so SQLite assigns it. For example, onConflict 5 gives "INSERT
        // OR REPLACE INTO `Purchase` (`startAt`,`endAt`,`nums`,`purchaseType`) VALUES (?,?,?,?)".
        if (replacesDefaultValues) {
            $sb.append(" INTO `Purchase` (`startAt`,`endAt`,`nums`,`purchaseType`) VALUES (?,?,?,?)");
        } else {
            $sb.append(" INTO `Purchase` (`startAt`,`endAt`,`nums`,`purchaseType`,`id`) VALUES (?,?,?,?,?)");
        }

        return $sb.toString();
    }

    @Override
    public android.content.ContentValues convertToContentValues(OrmaConnection conn, Purchase model, boolean replacesDefaultValues) {
        // Keyed by column name, so order does not matter here. Null optional fields are stored
        // with putNull, so the key is still present.
        android.content.ContentValues $contentValues = new android.content.ContentValues();

        $contentValues.put("startAt", BuiltInSerializers.serializeDate(model.startAt));

        if (model.endAt != null) {
            $contentValues.put("endAt", BuiltInSerializers.serializeDate(model.endAt));
        } else {
            $contentValues.putNull("endAt");
        }

        $contentValues.put("nums", BuiltInSerializers.serializeStringCollection(model.nums));

        if (model.purchaseType != null) {
            $contentValues.put("purchaseType", model.purchaseType);
        } else {
            $contentValues.putNull("purchaseType");
        }

        if (!replacesDefaultValues) {
            $contentValues.put("id", model.id);
        }

        return $contentValues;
    }

    @Override
    public Object[] convertToArgs(OrmaConnection conn, Purchase model, boolean replacesDefaultValues) {
        // Array length follows the placeholder count: 4 when id is left to SQLite, otherwise 5,
        // with id last at index 4.
        Object[] $args = new Object[replacesDefaultValues ? 4 : 5];

        // NOT NULL columns are checked before being serialized, so a model missing startAt or nums
        // fails with a message naming the field.
        if (model.startAt == null) {
            throw new IllegalArgumentException("Purchase.startAt must not be null, or use @Nullable to declare it as NULL");
        }
        $args[0] = BuiltInSerializers.serializeDate(model.startAt);

        // A null endAt leaves slot 1 as null, which binds as SQL NULL.
        if (model.endAt != null) {
            $args[1] = BuiltInSerializers.serializeDate(model.endAt);
        }

        if (model.nums == null) {
            throw new IllegalArgumentException("Purchase.nums must not be null, or use @Nullable to declare it as NULL");
        }
        $args[2] = BuiltInSerializers.serializeStringCollection(model.nums);

        if (model.purchaseType != null) {
            $args[3] = model.purchaseType;
        }

        if (!replacesDefaultValues) {
            $args[4] = model.id;
        }

        return $args;
    }

    @Override
    public void bindArgs(OrmaConnection conn, com.github.gfx.android.orma.core.DatabaseStatement $statement, Purchase model, boolean replacesDefaultValues) {

        // Statement positions are 1-based and follow the insert column list: startAt 1, endAt 2,
        // nums 3, purchaseType 4, id 5.
        $statement.bindLong(1, BuiltInSerializers.serializeDate(model.startAt));

        if (model.endAt != null) {
            $statement.bindLong(2, BuiltInSerializers.serializeDate(model.endAt));
        }
        else {
            $statement.bindNull(2);
        }

        $statement.bindString(3, BuiltInSerializers.serializeStringCollection(model.nums));

        if (model.purchaseType != null) {
            $statement.bindString(4, model.purchaseType);
        }
        else {
            $statement.bindNull(4);
        }

        // Position 5 is bound only when the statement was built with five placeholders, that is,
        // with the same replacesDefaultValues value.
        if (!replacesDefaultValues) {
            $statement.bindLong(5, model.id);
        }

    }

    @Override
    public Purchase newModelFromCursor(OrmaConnection conn, android.database.Cursor cursor, int columnOffset) {
        // columnOffset lets this row's columns start after other columns in a joined result. For
        // example, offset 3 reads startAt at 3 and id at 7.
        Purchase model = new Purchase();

        model.startAt = BuiltInSerializers.deserializeDate(cursor.getLong(columnOffset + 0));
        model.endAt = cursor.isNull(columnOffset + 1) ? null : BuiltInSerializers.deserializeDate(cursor.getLong(columnOffset + 1));
        model.nums = BuiltInSerializers.deserializeStringCollection(cursor.getString(columnOffset + 2), java.util.ArrayList.class);
        model.purchaseType = cursor.isNull(columnOffset + 3) ? null : cursor.getString(columnOffset + 3);
        // id is set last to match its last place in the result column order.
        model.id = cursor.getLong(columnOffset + 4);

        return model;
    }

    @Override
    public String getCreateTableStatement() {
        // The NOT NULL on startAt and nums matches the null checks in convertToArgs. The other two
        // columns accept NULL.
        return "CREATE TABLE `Purchase` (`startAt` INTEGER NOT NULL, `endAt` INTEGER , `nums` TEXT NOT NULL, `purchaseType` TEXT , `id` INTEGER PRIMARY KEY AUTOINCREMENT)";
    }

    @Override
    public String getDropTableStatement() {
        // IF EXISTS keeps the drop from failing when the table is absent.
        return "DROP TABLE IF EXISTS `Purchase`";
    }

    @Override
    public String getEscapedTableName() {
        return "`Purchase`";
    }

    @Override
    public String getTableName() {
        return "Purchase";
    }


}
