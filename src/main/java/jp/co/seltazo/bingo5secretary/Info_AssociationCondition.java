package jp.co.seltazo.bingo5secretary;

import com.github.gfx.android.orma.AssociationCondition;
import com.github.gfx.android.orma.OrmaConnection;

import java.util.Arrays;
import java.util.Collection;

/**
 * Association condition for {@link jp.co.seltazo.bingo5secretary.Info} table.
 */
public class Info_AssociationCondition extends AssociationCondition<Info, Info_AssociationCondition> {
    /**
     * Every condition method reads its column definitions from this schema, so it must describe
     * the same table as the connection's model.
     */
    final Info_Schema schema;

    /**
     * Starts an empty condition chain; the schema is kept as given and decides which table and
     * alias the conditions refer to.
     */
    public Info_AssociationCondition(OrmaConnection conn, Info_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    /**
     * Copies the conditions built so far, so the copy can be extended without changing the source
     * chain.
     */
    public Info_AssociationCondition(Info_AssociationCondition other) {
        super(other);
        this.schema = other.getSchema();
    }

    /**
     * Starts from a relation's conditions and takes its schema, so an alias set on the relation
     * carries over.
     */
    public Info_AssociationCondition(Info_Relation other) {
        super(other);
        this.schema = other.getSchema();
    }

    /**
     * Each builder step returns this type, and cloning through the copy constructor keeps the copy
     * the same concrete class with the same schema.
     */
    @Override
    public Info_AssociationCondition clone() {
        return new Info_AssociationCondition(this);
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
    public Info_AssociationCondition bodyEq(String value) {
        return where(schema.body, "=", value);
    }

    /**
     * SQL: {@code `body` <> ?}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public Info_AssociationCondition bodyNotEq(String value) {
        return where(schema.body, "<>", value);
    }

    /**
     * SQL: {@code `body` IN (?)}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public Info_AssociationCondition bodyIn(Collection<String> value) {
        // The false flag makes this an IN test; the NOT IN variants pass true to the same helper.
        return in(false, schema.body, value);
    }

    /**
     * SQL: {@code `body` NOT IN (?)}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public Info_AssociationCondition bodyNotIn(Collection<String> value) {
        return in(true, schema.body, value);
    }

    /**
     * SQL: {@code `body` IN (?)}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public final Info_AssociationCondition bodyIn(String... value) {
        // The varargs form only wraps the array as a list, so calling it with no arguments passes
        // an empty collection to the collection overload.
        return bodyIn(Arrays.asList(value));
    }

    /**
     * SQL: {@code `body` NOT IN (?)}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public final Info_AssociationCondition bodyNotIn(String... value) {
        return bodyNotIn(Arrays.asList(value));
    }

    /**
     * SQL: {@code `body` GLOB ?}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public Info_AssociationCondition bodyGlob(String value) {
        // GLOB is case sensitive and uses shell-style wildcards, unlike LIKE below.
        return where(schema.body, "GLOB", value);
    }

    /**
     * SQL: {@code `body` NOT GLOB ?}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public Info_AssociationCondition bodyNotGlob(String value) {
        return where(schema.body, "NOT GLOB", value);
    }

    /**
     * SQL: {@code `body` LIKE ?}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public Info_AssociationCondition bodyLike(String value) {
        // LIKE uses percent and underscore as wildcards and, in SQLite, ignores case for ASCII
        // letters by default.
        return where(schema.body, "LIKE", value);
    }

    /**
     * SQL: {@code `body` NOT LIKE ?}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public Info_AssociationCondition bodyNotLike(String value) {
        return where(schema.body, "NOT LIKE", value);
    }

    /**
     * SQL: {@code `body` < ?}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public Info_AssociationCondition bodyLt(String value) {
        // Text columns compare by the column's collation, so this is a string ordering, not a
        // numeric one.
        return where(schema.body, "<", value);
    }

    /**
     * SQL: {@code `body` <= ?}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public Info_AssociationCondition bodyLe(String value) {
        return where(schema.body, "<=", value);
    }

    /**
     * SQL: {@code `body` > ?}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public Info_AssociationCondition bodyGt(String value) {
        return where(schema.body, ">", value);
    }

    /**
     * SQL: {@code `body` >= ?}
     * 
     * @param value must not be null because of SQL's semantics.
     */
    public Info_AssociationCondition bodyGe(String value) {
        return where(schema.body, ">=", value);
    }

    /**
     * SQL: {@code `id` = ?}
     * 
     * @param value the raw value.
     */
    public Info_AssociationCondition idEq(long value) {
        // The id is a primitive long, so no null check applies here, unlike the text conditions.
        return where(schema.id, "=", value);
    }

    /**
     * SQL: {@code `id` <> ?}
     * 
     * @param value the raw value.
     */
    public Info_AssociationCondition idNotEq(long value) {
        return where(schema.id, "<>", value);
    }

    /**
     * SQL: {@code `id` IN (?)}
     * 
     * @param values list of raw values.
     */
    public Info_AssociationCondition idIn(Collection<Long> values) {
        return in(false, schema.id, values);
    }

    /**
     * SQL: {@code `id` NOT IN (?)}
     * 
     * @param values list of raw values.
     */
    public Info_AssociationCondition idNotIn(Collection<Long> values) {
        return in(true, schema.id, values);
    }

    /**
     * SQL: {@code `id` IN (?)}
     * 
     * @param values list of raw values.
     */
    public final Info_AssociationCondition idIn(Long... values) {
        // Boxed Long varargs are needed because the collection overload takes Collection of Long.
        return idIn(Arrays.asList(values));
    }

    /**
     * SQL: {@code `id` NOT IN (?)}
     * 
     * @param values list of raw values.
     */
    public final Info_AssociationCondition idNotIn(Long... values) {
        return idNotIn(Arrays.asList(values));
    }

    /**
     * SQL: {@code `id` < ?}
     * 
     * @param value the raw value.
     */
    public Info_AssociationCondition idLt(long value) {
        return where(schema.id, "<", value);
    }

    /**
     * SQL: {@code `id` <= ?}
     * 
     * @param value the raw value.
     */
    public Info_AssociationCondition idLe(long value) {
        return where(schema.id, "<=", value);
    }

    /**
     * SQL: {@code `id` > ?}
     * 
     * @param value the raw value.
     */
    public Info_AssociationCondition idGt(long value) {
        return where(schema.id, ">", value);
    }

    /**
     * SQL: {@code `id` >= ?}
     * 
     * @param value the raw value.
     */
    public Info_AssociationCondition idGe(long value) {
        return where(schema.id, ">=", value);
    }

    /**
     * SQL: {@code `id` BETWEEN ? and ?}
     * 
     * @param lower the raw value.
     * @param upper the raw value.
     */
    public Info_AssociationCondition idBetween(long lower, long upper) {
        // BETWEEN includes both ends, so idBetween(3, 5) matches ids 3, 4 and 5, and matches
        // nothing when lower is greater than upper.
        return whereBetween(schema.id, lower, upper);
    }
}
