package jp.co.seltazo.bingo5secretary;

import android.content.ContentValues;

import com.github.gfx.android.orma.rx.RxOrmaConnection;
import com.github.gfx.android.orma.rx.RxRelation;

import java.util.Arrays;
import java.util.Collection;

/**
 * {@link com.github.gfx.android.orma.Relation} for {@link jp.co.seltazo.bingo5secretary.Info} table.
 */
public class Info_Relation extends RxRelation<Info, Info_Relation> {
    /**
     * Shared by the selector, updater and deleter made from this relation, so all of them use the
     * same table and alias.
     */
    final Info_Schema schema;

    /**
     * Starts a relation with no conditions, covering every row of the table.
     */
    public Info_Relation(RxOrmaConnection conn, Info_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    /**
     * Copies the conditions and ordering built so far, so the copy can be narrowed without
     * changing the original.
     */
    public Info_Relation(Info_Relation other) {
        super(other);
        this.schema = other.getSchema();
    }

    /**
     * Cloning goes through the copy constructor so the copy keeps this concrete type and the same
     * schema.
     */
    @Override
    public Info_Relation clone() {
        return new Info_Relation(this);
    }

    @Override
    public Info_Schema getSchema() {
        return schema;
    }

    /**
     * Reads the row again by id; only the model's id is used, and the other fields of the model
     * passed in are ignored.
     */
    public Info reload(Info model) {
        return selector().idEq(model.id).value();
    }

    /**
     * Updates the row whose id matches and, when there is no such row, inserts a new one, then
     * returns the stored row.
     */
    @Override
    public Info upsertWithoutTransaction(Info model) {
        ContentValues values = new ContentValues();
        // Only the body is written; the id stays the key and is never placed in the values.
        values.put("`body`", model.body);
        // An id of 0 means the model has not been stored yet, so the update is skipped and the
        // model goes straight to insert.
        if (model.id != 0) {
            // A count of 0 means no row had this id, so control falls through to the insert below.
            if (updater().idEq(model.id).putAll(values).execute() != 0) {
                return selector().idEq(model.id).value();
            }
        }
        // The id is left out of the values, so the insert takes a new autoincrement id even when
        // the model carried an id that had no row.
        long rowId = conn.insert(schema, values, 0);
        // Reads back the inserted row so the returned model carries the id the database assigned.
        return conn.findByRowId(schema, rowId);
    }

    /**
     * The selector starts from this relation's conditions and ordering.
     */
    @Override
    public Info_Selector selector() {
        return new Info_Selector(this);
    }

    /**
     * The updater starts from this relation's conditions, so it changes only the rows the relation
     * covers.
     */
    @Override
    public Info_Updater updater() {
        return new Info_Updater(this);
    }

    /**
     * The deleter starts from this relation's conditions, so it removes only the rows the relation
     * covers.
     */
    @Override
    public Info_Deleter deleter() {
        return new Info_Deleter(this);
    }

    /**
     * SQL: {@code `body` = ?}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public Info_Relation bodyEq(String value) {
        return where(schema.body, "=", value);
    }

    /**
     * SQL: {@code `body` <> ?}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public Info_Relation bodyNotEq(String value) {
        return where(schema.body, "<>", value);
    }

    /**
     * SQL: {@code `body` IN (?)}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public Info_Relation bodyIn(Collection<String> value) {
        // The false flag makes this an IN test; the NOT IN variant passes true to the same helper.
        return in(false, schema.body, value);
    }

    /**
     * SQL: {@code `body` NOT IN (?)}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public Info_Relation bodyNotIn(Collection<String> value) {
        return in(true, schema.body, value);
    }

    /**
     * SQL: {@code `body` IN (?)}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public final Info_Relation bodyIn(String... value) {
        // The varargs form only wraps the array as a list; with no arguments the collection
        // overload receives an empty list.
        return bodyIn(Arrays.asList(value));
    }

    /**
     * SQL: {@code `body` NOT IN (?)}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public final Info_Relation bodyNotIn(String... value) {
        return bodyNotIn(Arrays.asList(value));
    }

    /**
     * SQL: {@code `body` GLOB ?}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public Info_Relation bodyGlob(String value) {
        // GLOB is case sensitive and uses shell-style wildcards, unlike LIKE.
        return where(schema.body, "GLOB", value);
    }

    /**
     * SQL: {@code `body` NOT GLOB ?}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public Info_Relation bodyNotGlob(String value) {
        return where(schema.body, "NOT GLOB", value);
    }

    /**
     * SQL: {@code `body` LIKE ?}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public Info_Relation bodyLike(String value) {
        // LIKE uses percent and underscore as wildcards and, in SQLite, ignores case for ASCII
        // letters by default.
        return where(schema.body, "LIKE", value);
    }

    /**
     * SQL: {@code `body` NOT LIKE ?}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public Info_Relation bodyNotLike(String value) {
        return where(schema.body, "NOT LIKE", value);
    }

    /**
     * SQL: {@code `body` < ?}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public Info_Relation bodyLt(String value) {
        // Text columns compare by collation order, so this is a string ordering, not a numeric
        // one.
        return where(schema.body, "<", value);
    }

    /**
     * SQL: {@code `body` <= ?}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public Info_Relation bodyLe(String value) {
        return where(schema.body, "<=", value);
    }

    /**
     * SQL: {@code `body` > ?}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public Info_Relation bodyGt(String value) {
        return where(schema.body, ">", value);
    }

    /**
     * SQL: {@code `body` >= ?}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public Info_Relation bodyGe(String value) {
        return where(schema.body, ">=", value);
    }

    /**
     * SQL: {@code `id` = ?}
     * 
     * @param value the raw value.
     */
    public Info_Relation idEq(long value) {
        // The id is a primitive long, so this condition never carries a null value.
        return where(schema.id, "=", value);
    }

    /**
     * SQL: {@code `id` <> ?}
     * 
     * @param value the raw value.
     */
    public Info_Relation idNotEq(long value) {
        return where(schema.id, "<>", value);
    }

    /**
     * SQL: {@code `id` IN (?)}
     * 
     * @param values list of raw values.
     */
    public Info_Relation idIn(Collection<Long> values) {
        return in(false, schema.id, values);
    }

    /**
     * SQL: {@code `id` NOT IN (?)}
     * 
     * @param values list of raw values.
     */
    public Info_Relation idNotIn(Collection<Long> values) {
        return in(true, schema.id, values);
    }

    /**
     * SQL: {@code `id` IN (?)}
     * 
     * @param values list of raw values.
     */
    public final Info_Relation idIn(Long... values) {
        // Boxed Long varargs are needed because the collection overload takes Collection of Long.
        return idIn(Arrays.asList(values));
    }

    /**
     * SQL: {@code `id` NOT IN (?)}
     * 
     * @param values list of raw values.
     */
    public final Info_Relation idNotIn(Long... values) {
        return idNotIn(Arrays.asList(values));
    }

    /**
     * SQL: {@code `id` < ?}
     * 
     * @param value the raw value.
     */
    public Info_Relation idLt(long value) {
        return where(schema.id, "<", value);
    }

    /**
     * SQL: {@code `id` <= ?}
     * 
     * @param value the raw value.
     */
    public Info_Relation idLe(long value) {
        return where(schema.id, "<=", value);
    }

    /**
     * SQL: {@code `id` > ?}
     * 
     * @param value the raw value.
     */
    public Info_Relation idGt(long value) {
        return where(schema.id, ">", value);
    }

    /**
     * SQL: {@code `id` >= ?}
     * 
     * @param value the raw value.
     */
    public Info_Relation idGe(long value) {
        return where(schema.id, ">=", value);
    }

    /**
     * SQL: {@code `id` BETWEEN ? and ?}
     * 
     * @param lower the raw value.
     * @param upper the raw value.
     */
    public Info_Relation idBetween(long lower, long upper) {
        // BETWEEN includes both ends, so idBetween(3, 5) matches ids 3, 4 and 5, and matches
        // nothing when lower exceeds upper.
        return whereBetween(schema.id, lower, upper);
    }

    /**
     * Each orderBy call adds a sort key, so a sort added earlier takes precedence over one added
     * later.
     */
    public Info_Relation orderByBodyAsc() {
        return orderBy(schema.body.orderInAscending());
    }

    public Info_Relation orderByBodyDesc() {
        return orderBy(schema.body.orderInDescending());
    }

    public Info_Relation orderByIdAsc() {
        return orderBy(schema.id.orderInAscending());
    }

    public Info_Relation orderByIdDesc() {
        return orderBy(schema.id.orderInDescending());
    }
}
