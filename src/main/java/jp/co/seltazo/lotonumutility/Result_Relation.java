/*
 * Builds and runs queries on the `Result` table through Orma's Rx relation API. Each condition
 * method adds a WHERE or ORDER BY term on the time, drawedAt or id column and returns a
 * Result_Relation, so calls can be chained. selector, updater and deleter take those conditions
 * into a read, update or delete. Date arguments go through BuiltInSerializers.serializeDate before
 * comparison, because drawedAt is stored as an INTEGER. upsertWithoutTransaction writes one model
 * by trying an update by id first, falling back to an insert, and then reading the stored row
 * back.
 */
package jp.co.seltazo.lotonumutility;

import android.content.ContentValues;

import com.github.gfx.android.orma.BuiltInSerializers;
import com.github.gfx.android.orma.function.Function1;
import com.github.gfx.android.orma.rx.RxOrmaConnection;
import com.github.gfx.android.orma.rx.RxRelation;

import java.util.Arrays;
import java.util.Collection;
import java.util.Date;

public class Result_Relation extends RxRelation<Result, Result_Relation> {
    /**
     * Column definitions shared by every condition and ordering method; the copy constructor
     * carries the same instance over, so a clone targets the same table and alias.
     */
    final Result_Schema schema;

    public Result_Relation(RxOrmaConnection conn, Result_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    /**
     * Used by clone: copies state through the superclass and reuses the source's schema.
     */
    public Result_Relation(Result_Relation relation) {
        super(relation);
        this.schema = relation.getSchema();
    }

    @Override
    public Result_Relation clone() {
        return new Result_Relation(this);
    }

    @Override
    public Result_Schema getSchema() {
        return this.schema;
    }

    /**
     * Only model.id is used; the other fields of model are ignored and the row is read fresh from
     * the database.
     */
    public Result reload(Result model) {
        return this.selector().idEq(model.id)
                .value();
    }

    @Override
    public Result upsertWithoutTransaction(Result model) {
        // Keys are backtick-quoted column names, and the same map feeds both the update and the
        // insert below; it has no id key.
        ContentValues values = new ContentValues();
        values.put("`time`", model.time);
        values.put("`drawedAt`", BuiltInSerializers.serializeDate(model.drawedAt));
        values.put("`nums`", BuiltInSerializers.serializeStringCollection(model.nums));
        values.put("`units`", BuiltInSerializers.serializeStringCollection(model.units));
        values.put("`winAmounts`", BuiltInSerializers.serializeStringCollection(model.winAmounts));
        values.put("`salesAmount`", model.salesAmount);
        // The expression yields model.carryOver in both branches, so a null carryOver is stored as
        // SQL NULL, which only this column allows.
        values.put("`carryOver`", (model.carryOver != null) ? model.carryOver : null);
        // An id of 0 is treated as not yet stored and skips straight to insert. execute returns
        // the number of rows changed, so 0 means no row has that id. Example: model.id = 5 after
        // row 5 was deleted, the update changes 0 rows, and the insert creates a row with a new
        // id, so the returned model's id is not 5.
        if (model.id != 0 && updater().idEq(model.id).putAll(values).execute() != 0) {
            // Re-reads the row so the caller gets what the database now holds, not the passed-in
            // object.
            return selector().idEq(model.id)
                    .value();
        }

        // With no id in values, SQLite assigns the next autoincrement id, and the returned row id
        // loads the stored model. An insert that repeats an existing time or drawedAt breaks their
        // UNIQUE constraint.
        long id = conn.insert(schema, values, 0);
        return conn.findByRowId(schema, id);
    }

    @Override
    public Result_Selector selector() {
        return new Result_Selector(this);
    }

    @Override
    public Result_Updater updater() {
        return new Result_Updater(this);
    }

    @Override
    public Result_Deleter deleter() {
        return new Result_Deleter(this);
    }

    public Result_Relation timeEq(String value) {
        return where(schema.time, "=", value);
    }

    public Result_Relation timeNotEq(String value) {
        return where(schema.time, "<>", value);
    }

    /**
     * The boolean selects IN (false) or NOT IN (true) over the given values.
     */
    public Result_Relation timeIn(Collection<String> values) {
        return in(false, schema.time, values);
    }

    public Result_Relation timeNotIn(Collection<String> values) {
        return in(true, schema.time, values);
    }

    /**
     * Varargs forms wrap the array with Arrays.asList and delegate to the Collection form.
     */
    public final Result_Relation timeIn(String... values) {
        return timeIn(Arrays.asList(values));
    }

    public final Result_Relation timeNotIn(String... values) {
        return timeNotIn(Arrays.asList(values));
    }

    /**
     * GLOB is case-sensitive with * and ? wildcards, while LIKE below uses % and _ and ignores
     * ASCII case, as in SQLite.
     */
    public Result_Relation timeGlob(String value) {
        return where(schema.time, "GLOB", value);
    }

    public Result_Relation timeNotGlob(String value) {
        return where(schema.time, "NOT GLOB", value);
    }

    public Result_Relation timeLike(String value) {
        return where(schema.time, "LIKE", value);
    }

    public Result_Relation timeNotLike(String value) {
        return where(schema.time, "NOT LIKE", value);
    }

    /**
     * time is TEXT, so range comparisons are lexicographic: "10" sorts before "9".
     */
    public Result_Relation timeLt(String value) {
        return where(schema.time, "<", value);
    }

    public Result_Relation timeLe(String value) {
        return where(schema.time, "<=", value);
    }

    public Result_Relation timeGt(String value) {
        return where(schema.time, ">", value);
    }

    public Result_Relation timeGe(String value) {
        return where(schema.time, ">=", value);
    }

    /**
     * The Date is compared in its serialized long form, the same form drawedAt is written in.
     */
    public Result_Relation drawedAtEq(Date value) {
        return where(schema.drawedAt, "=", BuiltInSerializers.serializeDate(value));
    }

    public Result_Relation drawedAtNotEq(Date value) {
        return where(schema.drawedAt, "<>", BuiltInSerializers.serializeDate(value));
    }

    public Result_Relation drawedAtIn(Collection<Date> values) {
        // The Function1 serializes each Date in the collection before binding, matching the
        // single-value methods.
        return in(false, schema.drawedAt, values, new Function1<Date, Long>() {
            @Override
            public Long apply(Date v) {
                return BuiltInSerializers.serializeDate(v);
            }
        });
    }

    public Result_Relation drawedAtNotIn(Collection<Date> values) {
        return in(true, schema.drawedAt, values, new Function1<Date, Long>() {
            @Override
            public Long apply(Date v) {
                return BuiltInSerializers.serializeDate(v);
            }
        });
    }

    public final Result_Relation drawedAtIn(Date... values) {
        return drawedAtIn(Arrays.asList(values));
    }

    public final Result_Relation drawedAtNotIn(Date... values) {
        return drawedAtNotIn(Arrays.asList(values));
    }

    public Result_Relation drawedAtLt(Date value) {
        return where(schema.drawedAt, "<", BuiltInSerializers.serializeDate(value));
    }

    public Result_Relation drawedAtLe(Date value) {
        return where(schema.drawedAt, "<=", BuiltInSerializers.serializeDate(value));
    }

    public Result_Relation drawedAtGt(Date value) {
        return where(schema.drawedAt, ">", BuiltInSerializers.serializeDate(value));
    }

    public Result_Relation drawedAtGe(Date value) {
        return where(schema.drawedAt, ">=", BuiltInSerializers.serializeDate(value));
    }

    /**
     * BETWEEN includes both ends; if lower is after upper, no row matches.
     */
    public Result_Relation drawedAtBetween(Date lower, Date upper) {
        return whereBetween(schema.drawedAt, BuiltInSerializers.serializeDate(lower), BuiltInSerializers.serializeDate(upper));
    }

    public Result_Relation idEq(long value) {
        return where(schema.id, "=", value);
    }

    public Result_Relation idNotEq(long value) {
        return where(schema.id, "<>", value);
    }

    public Result_Relation idIn(Collection<Long> values) {
        return in(false, schema.id, values);
    }

    public Result_Relation idNotIn(Collection<Long> values) {
        return in(true, schema.id, values);
    }

    public final Result_Relation idIn(Long... values) {
        return idIn(Arrays.asList(values));
    }

    public final Result_Relation idNotIn(Long... values) {
        return idNotIn(Arrays.asList(values));
    }

    public Result_Relation idLt(long value) {
        return where(schema.id, "<", value);
    }

    public Result_Relation idLe(long value) {
        return where(schema.id, "<=", value);
    }

    public Result_Relation idGt(long value) {
        return where(schema.id, ">", value);
    }

    public Result_Relation idGe(long value) {
        return where(schema.id, ">=", value);
    }

    /**
     * Inclusive range: idBetween(3, 5) matches ids 3, 4 and 5.
     */
    public Result_Relation idBetween(long lower, long upper) {
        return whereBetween(schema.id, lower, upper);
    }

    /**
     * Sorts the stored TEXT, so the order is lexicographic, not numeric.
     */
    public Result_Relation orderByTimeAsc() {
        return orderBy(schema.time.orderInAscending());
    }

    public Result_Relation orderByTimeDesc() {
        return orderBy(schema.time.orderInDescending());
    }

    public Result_Relation orderByDrawedAtAsc() {
        return orderBy(schema.drawedAt.orderInAscending());
    }

    public Result_Relation orderByDrawedAtDesc() {
        return orderBy(schema.drawedAt.orderInDescending());
    }

    public Result_Relation orderByIdAsc() {
        return orderBy(schema.id.orderInAscending());
    }

    public Result_Relation orderByIdDesc() {
        return orderBy(schema.id.orderInDescending());
    }
}
