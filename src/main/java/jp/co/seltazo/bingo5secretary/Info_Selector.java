package jp.co.seltazo.bingo5secretary;

import com.github.gfx.android.orma.rx.RxOrmaConnection;
import com.github.gfx.android.orma.rx.RxSelector;

import java.util.Arrays;
import java.util.Collection;

/**
 * {@link com.github.gfx.android.orma.Selector} for {@link jp.co.seltazo.bingo5secretary.Info} table.
 */
public class Info_Selector extends RxSelector<Info, Info_Selector> {
    /**
     * Column definitions used by the select conditions come from this schema, so it must match the
     * table being read.
     */
    final Info_Schema schema;

    /**
     * Starts a query with no conditions, which returns every row of the table.
     */
    public Info_Selector(RxOrmaConnection conn, Info_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    /**
     * Copies the conditions and ordering built so far, so the copy can be narrowed without
     * changing the original.
     */
    public Info_Selector(Info_Selector other) {
        super(other);
        this.schema = other.getSchema();
    }

    /**
     * Takes over a relation's conditions and ordering, so selector() on a relation reads the rows
     * it covers.
     */
    public Info_Selector(Info_Relation other) {
        super(other);
        this.schema = other.getSchema();
    }

    /**
     * Cloning goes through the copy constructor so the copy keeps this concrete type and the same
     * schema.
     */
    @Override
    public Info_Selector clone() {
        return new Info_Selector(this);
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
    public Info_Selector bodyEq(String value) {
        return where(schema.body, "=", value);
    }

    /**
     * SQL: {@code `body` <> ?}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public Info_Selector bodyNotEq(String value) {
        return where(schema.body, "<>", value);
    }

    /**
     * SQL: {@code `body` IN (?)}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public Info_Selector bodyIn(Collection<String> value) {
        // The false flag makes this an IN test; the NOT IN variant passes true to the same helper.
        return in(false, schema.body, value);
    }

    /**
     * SQL: {@code `body` NOT IN (?)}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public Info_Selector bodyNotIn(Collection<String> value) {
        return in(true, schema.body, value);
    }

    /**
     * SQL: {@code `body` IN (?)}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public final Info_Selector bodyIn(String... value) {
        // The varargs form only wraps the array as a list; with no arguments the collection
        // overload receives an empty list.
        return bodyIn(Arrays.asList(value));
    }

    /**
     * SQL: {@code `body` NOT IN (?)}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public final Info_Selector bodyNotIn(String... value) {
        return bodyNotIn(Arrays.asList(value));
    }

    /**
     * SQL: {@code `body` GLOB ?}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public Info_Selector bodyGlob(String value) {
        // GLOB is case sensitive and uses shell-style wildcards, unlike LIKE.
        return where(schema.body, "GLOB", value);
    }

    /**
     * SQL: {@code `body` NOT GLOB ?}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public Info_Selector bodyNotGlob(String value) {
        return where(schema.body, "NOT GLOB", value);
    }

    /**
     * SQL: {@code `body` LIKE ?}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public Info_Selector bodyLike(String value) {
        // LIKE uses percent and underscore as wildcards and, in SQLite, ignores case for ASCII
        // letters by default.
        return where(schema.body, "LIKE", value);
    }

    /**
     * SQL: {@code `body` NOT LIKE ?}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public Info_Selector bodyNotLike(String value) {
        return where(schema.body, "NOT LIKE", value);
    }

    /**
     * SQL: {@code `body` < ?}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public Info_Selector bodyLt(String value) {
        // Text columns compare by collation order, so this is a string ordering, not a numeric
        // one.
        return where(schema.body, "<", value);
    }

    /**
     * SQL: {@code `body` <= ?}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public Info_Selector bodyLe(String value) {
        return where(schema.body, "<=", value);
    }

    /**
     * SQL: {@code `body` > ?}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public Info_Selector bodyGt(String value) {
        return where(schema.body, ">", value);
    }

    /**
     * SQL: {@code `body` >= ?}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public Info_Selector bodyGe(String value) {
        return where(schema.body, ">=", value);
    }

    /**
     * SQL: {@code `id` = ?}
     * 
     * @param value the raw value.
     */
    public Info_Selector idEq(long value) {
        // The id is a primitive long, so this condition never carries a null value.
        return where(schema.id, "=", value);
    }

    /**
     * SQL: {@code `id` <> ?}
     * 
     * @param value the raw value.
     */
    public Info_Selector idNotEq(long value) {
        return where(schema.id, "<>", value);
    }

    /**
     * SQL: {@code `id` IN (?)}
     * 
     * @param values list of raw values.
     */
    public Info_Selector idIn(Collection<Long> values) {
        return in(false, schema.id, values);
    }

    /**
     * SQL: {@code `id` NOT IN (?)}
     * 
     * @param values list of raw values.
     */
    public Info_Selector idNotIn(Collection<Long> values) {
        return in(true, schema.id, values);
    }

    /**
     * SQL: {@code `id` IN (?)}
     * 
     * @param values list of raw values.
     */
    public final Info_Selector idIn(Long... values) {
        // Boxed Long varargs are needed because the collection overload takes Collection of Long.
        return idIn(Arrays.asList(values));
    }

    /**
     * SQL: {@code `id` NOT IN (?)}
     * 
     * @param values list of raw values.
     */
    public final Info_Selector idNotIn(Long... values) {
        return idNotIn(Arrays.asList(values));
    }

    /**
     * SQL: {@code `id` < ?}
     * 
     * @param value the raw value.
     */
    public Info_Selector idLt(long value) {
        return where(schema.id, "<", value);
    }

    /**
     * SQL: {@code `id` <= ?}
     * 
     * @param value the raw value.
     */
    public Info_Selector idLe(long value) {
        return where(schema.id, "<=", value);
    }

    /**
     * SQL: {@code `id` > ?}
     * 
     * @param value the raw value.
     */
    public Info_Selector idGt(long value) {
        return where(schema.id, ">", value);
    }

    /**
     * SQL: {@code `id` >= ?}
     * 
     * @param value the raw value.
     */
    public Info_Selector idGe(long value) {
        return where(schema.id, ">=", value);
    }

    /**
     * SQL: {@code `id` BETWEEN ? and ?}
     * 
     * @param lower the raw value.
     * @param upper the raw value.
     */
    public Info_Selector idBetween(long lower, long upper) {
        // BETWEEN includes both ends, so idBetween(3, 5) matches ids 3, 4 and 5, and matches
        // nothing when lower exceeds upper.
        return whereBetween(schema.id, lower, upper);
    }

    /**
     * Each orderBy call adds a sort key, so a sort added earlier takes precedence over one added
     * later.
     */
    public Info_Selector orderByBodyAsc() {
        return orderBy(schema.body.orderInAscending());
    }

    public Info_Selector orderByBodyDesc() {
        return orderBy(schema.body.orderInDescending());
    }

    public Info_Selector orderByIdAsc() {
        return orderBy(schema.id.orderInAscending());
    }

    public Info_Selector orderByIdDesc() {
        return orderBy(schema.id.orderInDescending());
    }
}
