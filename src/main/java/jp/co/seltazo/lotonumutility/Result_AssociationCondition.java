/*
 * Builds filter conditions on result rows over the plain OrmaConnection rather than the Rx one.
 * Each condition method adds a clause through the inherited where, in or whereBetween and returns
 * this same object for chaining. There are no setters. String time values are bound as given,
 * drawedAt Dates first become Long through BuiltInSerializers.serializeDate, and ids are bound as
 * longs.
 */
package jp.co.seltazo.lotonumutility;

import com.github.gfx.android.orma.AssociationCondition;
import com.github.gfx.android.orma.BuiltInSerializers;
import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.function.Function1;

import java.util.Arrays;
import java.util.Collection;
import java.util.Date;

@SuppressWarnings({"unchecked", "SimplifiableIfStatement"})
public class Result_AssociationCondition extends AssociationCondition<Result,Result_AssociationCondition> {

    // Every condition takes its column descriptor from here; copies made by clone share the same
    // object.
    final Result_Schema schema;

    public Result_AssociationCondition(OrmaConnection conn, Result_Schema schema) {
        super(conn);
        this.schema = schema;
    }


    public Result_AssociationCondition(Result_AssociationCondition o) {
        super(o);
        this.schema = o.getSchema();
    }

    public Result_AssociationCondition(Result_Relation r) {
        super(r);
        this.schema = r.getSchema();
    }

    @Override
    public Result_AssociationCondition clone() {
        // Builds the copy through the copy constructor, where super(o) supplies the base state and
        // the schema reference comes from o.
        return new Result_AssociationCondition(this);
    }

    @Override
    public Result_Schema getSchema() {
        return schema;
    }


    // Conditions


    // time
    public Result_AssociationCondition timeEq(String x) {
        // time is a String, so no serializer is needed and the value is bound unchanged.
        return where(schema.time, "=", x);
    }

    public Result_AssociationCondition timeNotEq(String x) {
        return where(schema.time, "<>", x);
    }

    public Result_AssociationCondition timeIn(Collection<String> xs) {
        // false selects the plain IN form, while timeNotIn passes true. No converter is given
        // because the elements are already strings.
        return in(false, schema.time, xs);
    }

    public Result_AssociationCondition timeNotIn(Collection<String> xs) {
        return in(true, schema.time, xs);
    }

    @SuppressWarnings("varargs")
    public final Result_AssociationCondition timeIn(String... xs) {
        // Converts the array with Arrays.asList and delegates to the Collection overload.
        return timeIn(java.util.Arrays.asList(xs));
    }

    @SuppressWarnings("varargs")
    public final Result_AssociationCondition timeNotIn(String... xs) {
        return timeNotIn(java.util.Arrays.asList(xs));
    }


    public Result_AssociationCondition timeGlob(String x) {
        // In SQLite, GLOB uses the wildcards * and ? and is case-sensitive, e.g. the pattern ab*
        // matches ab and abc but not Ab.
        return where(schema.time, "GLOB", x);
    }

    public Result_AssociationCondition timeNotGlob(String x) {
        return where(schema.time, "NOT GLOB", x);
    }

    public Result_AssociationCondition timeLike(String x) {
        // LIKE uses % and _ instead, and by default SQLite ignores ASCII case, so ab% also matches
        // AB1.
        return where(schema.time, "LIKE", x);
    }

    public Result_AssociationCondition timeNotLike(String x) {
        return where(schema.time, "NOT LIKE", x);
    }

    public Result_AssociationCondition timeLt(String x) {
        return where(schema.time, "<", x);
    }

    public Result_AssociationCondition timeLe(String x) {
        return where(schema.time, "<=", x);
    }

    public Result_AssociationCondition timeGt(String x) {
        return where(schema.time, ">", x);
    }

    public Result_AssociationCondition timeGe(String x) {
        return where(schema.time, ">=", x);
    }

    // drawedAt
    public Result_AssociationCondition drawedAtEq(Date x) {
        // The Date is serialized first, so equality is tested on the stored Long form.
        return where(schema.drawedAt, "=", BuiltInSerializers.serializeDate(x));
    }

    public Result_AssociationCondition drawedAtNotEq(Date x) {
        return where(schema.drawedAt, "<>", BuiltInSerializers.serializeDate(x));
    }

    public Result_AssociationCondition drawedAtIn(Collection<Date> xs) {
        // The Function1 maps each Date to its serialized Long before the IN list is built;
        // drawedAtNotIn differs only by passing true.
        return in(false, schema.drawedAt, xs
        , new Function1<Date, Long>() {
                @Override
                public Long apply(Date a) {
                    return BuiltInSerializers.serializeDate(a);
                }
            }
        );
    }

    public Result_AssociationCondition drawedAtNotIn(Collection<Date> xs) {
        return in(true, schema.drawedAt, xs
        , new Function1<Date, Long>() {
                @Override
                public Long apply(Date a) {
                    return BuiltInSerializers.serializeDate(a);
                }
            }
        );
    }

    @SuppressWarnings("varargs")
    public final Result_AssociationCondition drawedAtIn(Date... xs) {
        // The array is wrapped and passed on, so the Date conversion happens once, in the
        // Collection overload.
        return drawedAtIn(Arrays.asList(xs));
    }

    @SuppressWarnings("varargs")
    public final Result_AssociationCondition drawedAtNotIn(Date... xs) {
        return drawedAtNotIn(Arrays.asList(xs));
    }


    public Result_AssociationCondition drawedAtLt(Date x) {
        return where(schema.drawedAt, "<", BuiltInSerializers.serializeDate(x));
    }

    public Result_AssociationCondition drawedAtLe(Date x) {
        return where(schema.drawedAt, "<=", BuiltInSerializers.serializeDate(x));
    }

    public Result_AssociationCondition drawedAtGt(Date x) {
        return where(schema.drawedAt, ">", BuiltInSerializers.serializeDate(x));
    }

    public Result_AssociationCondition drawedAtGe(Date x) {
        return where(schema.drawedAt, ">=", BuiltInSerializers.serializeDate(x));
    }

    public Result_AssociationCondition drawedAtBetween(Date min, Date max) {
        // Both bounds are serialized, min before max. BETWEEN includes both ends, and a min later
        // than max matches no row.
        return whereBetween(schema.drawedAt, BuiltInSerializers.serializeDate(min), BuiltInSerializers.serializeDate(max));
    }

    // id
    public Result_AssociationCondition idEq(long x) {
        // Raw long comparison, with no serializer.
        return where(schema.id, "=", x);
    }

    public Result_AssociationCondition idNotEq(long x) {
        return where(schema.id, "<>", x);
    }

    public Result_AssociationCondition idIn(Collection<Long> xs) {
        return in(false, schema.id, xs);
    }

    public Result_AssociationCondition idNotIn(Collection<Long> xs) {
        return in(true, schema.id, xs);
    }

    @SuppressWarnings("varargs")
    public final Result_AssociationCondition idIn(Long... xs) {
        return idIn(java.util.Arrays.asList(xs));
    }

    @SuppressWarnings("varargs")
    public final Result_AssociationCondition idNotIn(Long... xs) {
        return idNotIn(java.util.Arrays.asList(xs));
    }


    public Result_AssociationCondition idLt(long x) {
        return where(schema.id, "<", x);
    }

    public Result_AssociationCondition idLe(long x) {
        return where(schema.id, "<=", x);
    }

    public Result_AssociationCondition idGt(long x) {
        return where(schema.id, ">", x);
    }

    public Result_AssociationCondition idGe(long x) {
        return where(schema.id, ">=", x);
    }

    public Result_AssociationCondition idBetween(long min, long max) {
        // Inclusive range on raw ids, e.g. idBetween(3, 5) matches ids 3, 4 and 5.
        return whereBetween(schema.id, min, max);
    }

}
