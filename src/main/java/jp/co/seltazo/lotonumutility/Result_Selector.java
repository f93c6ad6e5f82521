/*
 * Builds SELECT queries over Result rows through Orma's reactive selector, with one typed filter
 * method per operator for the `time`, `drawedAt` and `id` columns plus ascending and descending
 * sort methods for each. Every filter forwards to the inherited where, in or whereBetween with the
 * matching column from the shared schema field and returns the builder, so calls chain. Date
 * arguments are converted to Orma's long form before they reach the query, so they compare against
 * the stored column values.
 */
package jp.co.seltazo.lotonumutility;

import com.github.gfx.android.orma.BuiltInSerializers;
import com.github.gfx.android.orma.function.Function1;
import com.github.gfx.android.orma.rx.RxOrmaConnection;
import com.github.gfx.android.orma.rx.RxSelector;

import java.util.Arrays;
import java.util.Collection;
import java.util.Date;

public class Result_Selector extends RxSelector<Result, Result_Selector> {

    /**
     * Column definitions that every filter and sort method reads; final and set once by whichever
     * constructor runs, so every copy of a builder refers to the same columns.
     */
    final Result_Schema schema;

    /**
     * Starts an empty query bound to a database connection.
     */
    public Result_Selector(RxOrmaConnection provider, Result_Schema schema) {
        super(provider);
        this.schema = schema;
    }

    /**
     * Copy constructor behind clone(); it reuses the source builder's schema rather than taking
     * one as an argument.
     */
    public Result_Selector(Result_Selector that) {
        super(that);
        this.schema = that.getSchema();
    }

    /**
     * Constructor for Relation-friendly APIs
     */
    public Result_Selector(Result_Relation relation) {
        // Takes the schema from the relation so that the column references match the relation the
        // selector came from.
        super(relation);
        this.schema = relation.getSchema();
    }



    @Override
    public Result_Selector clone() {
        // Returns a separate builder through the copy constructor, so a shared base query can be
        // branched with extra conditions.
        return new Result_Selector(this);
    }

    @Override
    public Result_Schema getSchema() {
        return schema;
    }



    /**
     * String values are bound as they are, with no conversion.
     */
    public Result_Selector timeEq(String value) {return where(schema.time, "=", value); }
    public Result_Selector timeNotEq(String value) {return where(schema.time, "<>", value); }
    /**
     * The boolean passed to in() picks the operator: false gives IN and true gives NOT IN.
     */
    public Result_Selector timeIn(Collection<String> values) {return in(false, schema.time, values); }
    public Result_Selector timeNotIn(Collection<String> values) {return in(true, schema.time, values); }
    /**
     * The varargs overloads are final and only wrap the array with Arrays.asList, so any change to
     * the Collection overloads also applies to them.
     */
    public final Result_Selector timeIn(String... values) {return timeIn(Arrays.asList(values)); }
    public final Result_Selector timeNotIn(String... values) {return timeNotIn(Arrays.asList(values)); }
    /**
     * GLOB uses SQLite's case-sensitive `*` and `?` wildcards, while LIKE below uses `%` and `_`.
     */
    public Result_Selector timeGlob(String value) {return where(schema.time, "GLOB", value); }
    public Result_Selector timeNotGlob(String value) {return where(schema.time, "NOT GLOB", value); }
    public Result_Selector timeLike(String value) {return where(schema.time, "LIKE", value); }
    public Result_Selector timeNotLike(String value) {return where(schema.time, "NOT LIKE", value); }
    public Result_Selector timeLt(String value) {return where(schema.time, "<", value); }
    public Result_Selector timeLe(String value) {return where(schema.time, "<=", value); }
    public Result_Selector timeGt(String value) {return where(schema.time, ">", value); }
    public Result_Selector timeGe(String value) {return where(schema.time, ">=", value); }

    /**
     * Each Date goes through BuiltInSerializers.serializeDate so the comparison runs against the
     * same long form the column stores.
     */
    public Result_Selector drawedAtEq(Date value) {return where(schema.drawedAt, "=", BuiltInSerializers.serializeDate(value)); }
    public Result_Selector drawedAtNotEq(Date value) {return where(schema.drawedAt, "<>", BuiltInSerializers.serializeDate(value)); }
    /**
     * The Function1 converts each element while the IN list is built; for example drawedAtIn(d1,
     * d2) becomes an IN list of the two serialized longs for d1 and d2.
     */
    public Result_Selector drawedAtIn(Collection<Date> values) { return in(false, schema.drawedAt, values, new Function1<Date, Long>() {
        @Override
        public Long apply(Date value) {
            return BuiltInSerializers.serializeDate(value);
        }
    });  }
    public Result_Selector drawedAtNotIn(Collection<Date> values) { return in(true, schema.drawedAt, values, new Function1<Date, Long>() {
        @Override
        public Long apply(Date value) {
            return BuiltInSerializers.serializeDate(value);
        }
    });  }
    public final Result_Selector drawedAtIn(Date... values){return drawedAtIn(Arrays.asList(values)); }
    public final Result_Selector drawedAtNotIn(Date... values){return drawedAtNotIn(Arrays.asList(values)); }
    public Result_Selector drawedAtLt (Date value) {return where(schema.drawedAt, "<", BuiltInSerializers.serializeDate(value)); }
    public Result_Selector drawedAtLe (Date value) {return where(schema.drawedAt, "<=", BuiltInSerializers.serializeDate(value)); }
    public Result_Selector drawedAtGt (Date value) {return where(schema.drawedAt, ">", BuiltInSerializers.serializeDate(value)); }
    public Result_Selector drawedAtGe (Date value) {return where(schema.drawedAt, ">=", BuiltInSerializers.serializeDate(value)); }
    /**
     * SQL BETWEEN includes both ends, so rows drawn exactly at lower or at upper both match.
     */
    public Result_Selector drawedAtBetween (Date lower, Date upper) {return whereBetween(schema.drawedAt, BuiltInSerializers.serializeDate(lower), BuiltInSerializers.serializeDate(upper)); }

    /**
     * Single-value id filters take a primitive long, while the IN forms take boxed Long values in
     * a collection.
     */
    public Result_Selector idEq(long value) {return where(schema.id, "=", value); }
    public Result_Selector idNotEq(long value) {return where(schema.id, "<>", value); }
    public Result_Selector idIn(Collection<Long> values) {return in(false, schema.id, values); }
    public Result_Selector idNotIn(Collection<Long> values) {return in(true, schema.id, values); }
    public final Result_Selector idIn(Long... values) {return idIn(Arrays.asList(values)); }
    public final Result_Selector idNotIn(Long... values) {return idNotIn(Arrays.asList(values)); }
    public Result_Selector idLt (long value) {return where(schema.id, "<", value); }
    public Result_Selector idLe (long value) {return where(schema.id, "<=", value); }
    public Result_Selector idGt (long value) {return where(schema.id, ">", value); }
    public Result_Selector idGe (long value) {return where(schema.id, ">=", value); }
    /**
     * Inclusive on both ends: idBetween(3, 5) matches ids 3, 4 and 5.
     */
    public Result_Selector idBetween (long lower, long upper) {return whereBetween(schema.id, lower, upper); }


    /**
     * Each sort method passes an ordering term built from the schema column to the inherited
     * orderBy.
     */
    public Result_Selector orderByTimeAsc() {return orderBy(schema.time.orderInAscending()); }
    public Result_Selector orderByTimeDesc() {return orderBy(schema.time.orderInDescending()); }
    public Result_Selector orderByDrawedAtAsc() {return orderBy(schema.drawedAt.orderInAscending()); }
    public Result_Selector orderByDrawedAtDesc() {return orderBy(schema.drawedAt.orderInDescending()); }
    public Result_Selector orderByIdAsc() {return orderBy(schema.id.orderInAscending()); }
    public Result_Selector orderByIdDesc() {return orderBy(schema.id.orderInDescending()); }
}
