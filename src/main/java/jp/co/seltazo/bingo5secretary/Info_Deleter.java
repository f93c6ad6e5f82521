package jp.co.seltazo.bingo5secretary;

import com.github.gfx.android.orma.rx.RxDeleter;
import com.github.gfx.android.orma.rx.RxOrmaConnection;

import java.util.Arrays;
import java.util.Collection;

/**
 * {@link com.github.gfx.android.orma.Deleter} for {@link jp.co.seltazo.bingo5secretary.Info} table.
 */
public class Info_Deleter extends RxDeleter<Info, Info_Deleter> {
    /**
     * Column definitions used by the delete conditions come from this schema, so it must match the
     * table the connection deletes from.
     */
    final Info_Schema schema;

    /**
     * Starts a delete with no conditions; without any where call the delete applies to every row
     * of the table.
     */
    public Info_Deleter(RxOrmaConnection conn, Info_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    /**
     * Copies the conditions built so far, so the copy can be narrowed further without changing the
     * original deleter.
     */
    public Info_Deleter(Info_Deleter other) {
        super(other);
        this.schema = other.getSchema();
    }

    /**
     * Takes over a relation's conditions, so deleter() on a relation removes only the rows that
     * relation selects.
     */
    public Info_Deleter(Info_Relation other) {
        super(other);
        this.schema = other.getSchema();
    }

    /**
     * Cloning goes through the copy constructor so the copy keeps this concrete type and the same
     * schema.
     */
    @Override
    public Info_Deleter clone() {
        return new Info_Deleter(this);
    }

    @Override
    public Info_Schema getSchema() {
        return schema;
    }

    /**
     * SQL: {@code `body` = ?}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public Info_Deleter bodyEq(String value) {
        return where(schema.body, "=", value);
    }

    /**
     * SQL: {@code `body` <> ?}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public Info_Deleter bodyNotEq(String value) {
        return where(schema.body, "<>", value);
    }

    /**
     * SQL: {@code `body` IN (?)}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public Info_Deleter bodyIn(Collection<String> value) {
        // The false flag makes this an IN test; the NOT IN variant passes true to the same helper.
        return in(false, schema.body, value);
    }

    /**
     * SQL: {@code `body` NOT IN (?)}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public Info_Deleter bodyNotIn(Collection<String> value) {
        return in(true, schema.body, value);
    }

    /**
     * SQL: {@code `body` IN (?)}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public final Info_Deleter bodyIn(String... value) {
        // The varargs form only wraps the array as a list; with no arguments the collection
        // overload receives an empty list.
        return bodyIn(Arrays.asList(value));
    }

    /**
     * SQL: {@code `body` NOT IN (?)}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public final Info_Deleter bodyNotIn(String... value) {
        return bodyNotIn(Arrays.asList(value));
    }

    /**
     * SQL: {@code `body` GLOB ?}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public Info_Deleter bodyGlob(String value) {
        // GLOB is case sensitive and uses shell-style wildcards, unlike LIKE.
        return where(schema.body, "GLOB", value);
    }

    /**
     * SQL: {@code `body` NOT GLOB ?}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public Info_Deleter bodyNotGlob(String value) {
        return where(schema.body, "NOT GLOB", value);
    }

    /**
     * SQL: {@code `body` LIKE ?}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public Info_Deleter bodyLike(String value) {
        // LIKE uses percent and underscore as wildcards and, in SQLite, ignores case for ASCII
        // letters by default.
        return where(schema.body, "LIKE", value);
    }

    /**
     * SQL: {@code `body` NOT LIKE ?}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public Info_Deleter bodyNotLike(String value) {
        return where(schema.body, "NOT LIKE", value);
    }

    /**
     * SQL: {@code `body` < ?}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public Info_Deleter bodyLt(String value) {
        // Text columns compare by collation order, so this is a string ordering, not a numeric
        // one.
        return where(schema.body, "<", value);
    }

    /**
     * SQL: {@code `body` <= ?}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public Info_Deleter bodyLe(String value) {
        return where(schema.body, "<=", value);
    }

    /**
     * SQL: {@code `body` > ?}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public Info_Deleter bodyGt(String value) {
        return where(schema.body, ">", value);
    }

    /**
     * SQL: {@code `body` >= ?}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public Info_Deleter bodyGe(String value) {
        return where(schema.body, ">=", value);
    }

    /**
     * SQL: {@code `id` = ?}
     * 
     * @param value the raw value.
     */
    public Info_Deleter idEq(long value) {
        // The id is a primitive long, so this condition never carries a null value.
        return where(schema.id, "=", value);
    }

    /**
     * SQL: {@code `id` <> ?}
     * 
     * @param value the raw value.
     */
    public Info_Deleter idNotEq(long value) {
        return where(schema.id, "<>", value);
    }

    /**
     * SQL: {@code `id` IN (?)}
     * 
     * @param values list of raw values.
     */
    public Info_Deleter idIn(Collection<Long> values) {
        return in(false, schema.id, values);
    }

    /**
     * SQL: {@code `id` NOT IN (?)}
     * 
     * @param values list of raw values.
     */
    public Info_Deleter idNotIn(Collection<Long> values) {
        return in(true, schema.id, values);
    }

    /**
     * SQL: {@code `id` IN (?)}
     * 
     * @param values list of raw values.
     */
    public final Info_Deleter idIn(Long... values) {
        // Boxed Long varargs are needed because the collection overload takes Collection of Long.
        return idIn(Arrays.asList(values));
    }

    /**
     * SQL: {@code `id` NOT IN (?)}
     * 
     * @param values list of raw values.
     */
    public final Info_Deleter idNotIn(Long... values) {
        return idNotIn(Arrays.asList(values));
    }

    /**
     * SQL: {@code `id` < ?}
     * 
     * @param value the raw value.
     */
    public Info_Deleter idLt(long value) {
        return where(schema.id, "<", value);
    }

    /**
     * SQL: {@code `id` <= ?}
     * 
     * @param value the raw value.
     */
    public Info_Deleter idLe(long value) {
        return where(schema.id, "<=", value);
    }

    /**
     * SQL: {@code `id` > ?}
     * 
     * @param value the raw value.
     */
    public Info_Deleter idGt(long value) {
        return where(schema.id, ">", value);
    }

    /**
     * SQL: {@code `id` >= ?}
     * 
     * @param value the raw value.
     */
    public Info_Deleter idGe(long value) {
        return where(schema.id, ">=", value);
    }

    /**
     * SQL: {@code `id` BETWEEN ? and ?}
     * 
     * @param lower the raw value.
     * @param upper the raw value.
     */
    public Info_Deleter idBetween(long lower, long upper) {
        // BETWEEN includes both ends, so idBetween(3, 5) deletes ids 3, 4 and 5, and deletes
        // nothing when lower exceeds upper.
        return whereBetween(schema.id, lower, upper);
    }
}
