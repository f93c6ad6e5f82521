/*
 * Narrows which result rows a delete over RxOrmaConnection removes. Each condition method adds a
 * clause through the inherited where, in or whereBetween and returns this deleter for chaining.
 * The conditions mirror those of the association condition class for the same table. time is bound
 * as a String, drawedAt is serialized to Long by BuiltInSerializers.serializeDate, and id is bound
 * as a long.
 */
package jp.co.seltazo.lotonumutility;

import com.github.gfx.android.orma.BuiltInSerializers;
import com.github.gfx.android.orma.function.Function1;
import com.github.gfx.android.orma.rx.RxDeleter;
import com.github.gfx.android.orma.rx.RxOrmaConnection;

import java.util.Arrays;
import java.util.Collection;
import java.util.Date;

@SuppressWarnings({"unchecked", "SimplifiableIfStatement"})
public class Result_Deleter extends RxDeleter<Result,Result_Deleter> {

    // Comes from the constructor argument or, for copies and relations, from their getSchema.
    final Result_Schema schema;

    public Result_Deleter(RxOrmaConnection conn, Result_Schema schema) {
        super(conn);
        this.schema = schema;
    }


    public Result_Deleter(Result_Deleter o) {
        super(o);
        this.schema = o.getSchema();
    }

    public Result_Deleter(Result_Relation r) {
        super(r);
        this.schema = r.getSchema();
    }

    @Override
    public Result_Deleter clone() {
        // The copy takes its base state from super(o) and keeps the same schema object.
        return new Result_Deleter(this);
    }

    @Override
    public Result_Schema getSchema() {
        return schema;
    }


    // Conditions


    // time
    public Result_Deleter timeEq(String x) {
        // The String value is bound unchanged.
        return where(schema.time, "=", x);
    }

    public Result_Deleter timeNotEq(String x) {
        return where(schema.time, "<>", x);
    }

    public Result_Deleter timeIn(Collection<String> xs) {
        // false asks for IN; timeNotIn passes true for the negated form.
        return in(false, schema.time, xs);
    }

    public Result_Deleter timeNotIn(Collection<String> xs) {
        return in(true, schema.time, xs);
    }

    @SuppressWarnings("varargs")
    public final Result_Deleter timeIn(String... xs) {
        return timeIn(java.util.Arrays.asList(xs));
    }

    @SuppressWarnings("varargs")
    public final Result_Deleter timeNotIn(String... xs) {
        return timeNotIn(java.util.Arrays.asList(xs));
    }


    public Result_Deleter timeGlob(String x) {
        // GLOB and NOT GLOB use SQLite's case-sensitive * and ? wildcards, while LIKE below uses %
        // and _.
        return where(schema.time, "GLOB", x);
    }

    public Result_Deleter timeNotGlob(String x) {
        return where(schema.time, "NOT GLOB", x);
    }

    public Result_Deleter timeLike(String x) {
        return where(schema.time, "LIKE", x);
    }

    public Result_Deleter timeNotLike(String x) {
        return where(schema.time, "NOT LIKE", x);
    }

    public Result_Deleter timeLt(String x) {
        return where(schema.time, "<", x);
    }

    public Result_Deleter timeLe(String x) {
        return where(schema.time, "<=", x);
    }

    public Result_Deleter timeGt(String x) {
        return where(schema.time, ">", x);
    }

    public Result_Deleter timeGe(String x) {
        return where(schema.time, ">=", x);
    }

    // drawedAt
    public Result_Deleter drawedAtEq(Date x) {
        // Serialized to Long before comparison, so the Date is matched in its stored form.
        return where(schema.drawedAt, "=", BuiltInSerializers.serializeDate(x));
    }

    public Result_Deleter drawedAtNotEq(Date x) {
        return where(schema.drawedAt, "<>", BuiltInSerializers.serializeDate(x));
    }

    public Result_Deleter drawedAtIn(Collection<Date> xs) {
        // Each element of xs goes through the Function1 serializer before use.
        return in(false, schema.drawedAt, xs
        , new Function1<Date, Long>() {
                @Override
                public Long apply(Date a) {
                    return BuiltInSerializers.serializeDate(a);
                }
            }
        );
    }

    public Result_Deleter drawedAtNotIn(Collection<Date> xs) {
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
    public final Result_Deleter drawedAtIn(Date... xs) {
        // Wraps the array with Arrays.asList and delegates, so the serializer runs in the
        // Collection overload.
        return drawedAtIn(Arrays.asList(xs));
    }

    @SuppressWarnings("varargs")
    public final Result_Deleter drawedAtNotIn(Date... xs) {
        return drawedAtNotIn(Arrays.asList(xs));
    }


    public Result_Deleter drawedAtLt(Date x) {
        return where(schema.drawedAt, "<", BuiltInSerializers.serializeDate(x));
    }

    public Result_Deleter drawedAtLe(Date x) {
        return where(schema.drawedAt, "<=", BuiltInSerializers.serializeDate(x));
    }

    public Result_Deleter drawedAtGt(Date x) {
        return where(schema.drawedAt, ">", BuiltInSerializers.serializeDate(x));
    }

    public Result_Deleter drawedAtGe(Date x) {
        return where(schema.drawedAt, ">=", BuiltInSerializers.serializeDate(x));
    }

    public Result_Deleter drawedAtBetween(Date min, Date max) {
        // Inclusive on both serialized ends; if min is later than max, no row is selected for
        // deletion.
        return whereBetween(schema.drawedAt, BuiltInSerializers.serializeDate(min), BuiltInSerializers.serializeDate(max));
    }

    // id
    public Result_Deleter idEq(long x) {
        // Ids need no conversion and are bound as given.
        return where(schema.id, "=", x);
    }

    public Result_Deleter idNotEq(long x) {
        return where(schema.id, "<>", x);
    }

    public Result_Deleter idIn(Collection<Long> xs) {
        return in(false, schema.id, xs);
    }

    public Result_Deleter idNotIn(Collection<Long> xs) {
        return in(true, schema.id, xs);
    }

    @SuppressWarnings("varargs")
    public final Result_Deleter idIn(Long... xs) {
        return idIn(Arrays.asList(xs));
    }

    @SuppressWarnings("varargs")
    public final Result_Deleter idNotIn(Long... xs) {
        return idNotIn(Arrays.asList(xs));
    }


    public Result_Deleter idLt(long x) {
        return where(schema.id, "<", x);
    }

    public Result_Deleter idLe(long x) {
        return where(schema.id, "<=", x);
    }

    public Result_Deleter idGt(long x) {
        return where(schema.id, ">", x);
    }

    public Result_Deleter idGe(long x) {
        return where(schema.id, ">=", x);
    }

    public Result_Deleter idBetween(long min, long max) {
        // Inclusive, e.g. idBetween(1, 3) limits the delete to ids 1, 2 and 3.
        return whereBetween(schema.id, min, max);
    }

}
