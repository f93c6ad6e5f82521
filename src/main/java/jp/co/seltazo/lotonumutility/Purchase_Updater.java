/*
 * Builds a chained update on the purchase table. Setter methods stage new column values in the
 * inherited contents, and condition methods add WHERE clauses through the inherited where, in and
 * whereBetween helpers. Each of these returns this same updater, so calls can be strung together.
 * Date values become Long through BuiltInSerializers.serializeDate before they are stored or
 * compared, and the nums list is folded into one column value. Every condition reads its column
 * from the schema field, so each constructor must set it.
 */
package jp.co.seltazo.lotonumutility;

import com.github.gfx.android.orma.BuiltInSerializers;
import com.github.gfx.android.orma.function.Function1;
import com.github.gfx.android.orma.rx.RxOrmaConnection;
import com.github.gfx.android.orma.rx.RxUpdater;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;

@SuppressWarnings({"unchecked", "SimplifiableIfStatement"})
public class Purchase_Updater extends RxUpdater<Purchase,Purchase_Updater> {

    // The copy and relation constructors take this from their source through getSchema, so copies
    // share the same schema object.
    final Purchase_Schema schema;

    public Purchase_Updater(RxOrmaConnection conn, Purchase_Schema schema) {
        super(conn);
        this.schema = schema;
    }


    public Purchase_Updater(Purchase_Updater o) {
        super(o);
        this.schema = o.getSchema();
    }

    public Purchase_Updater(Purchase_Relation r) {
        super(r);
        this.schema = r.getSchema();
    }

    @Override
    public Purchase_Updater clone() {
        // Goes through the copy constructor, so the base state comes from super(o) and the schema
        // reference is carried over.
        return new Purchase_Updater(this);
    }

    @Override
    public Purchase_Schema getSchema() {
        return schema;
    }


    // Setters

    public Purchase_Updater startAt(Date x) {
        // There is no null branch here, unlike endAt below: the Date is always handed to
        // serializeDate. Contents keys are the backtick-quoted column names.
        contents.put("`startAt`", BuiltInSerializers.serializeDate(x));
        return this;
    }

    public Purchase_Updater endAt(Date x) {
        // A null end date is stored as SQL NULL through putNull instead of being passed to the
        // serializer, which is the state endAtIsNull below tests for.
        if (x == null) {
            contents.putNull("`endAt`");
        } else {
            contents.put("`endAt`", BuiltInSerializers.serializeDate(x));
        }
        return this;
    }

    public Purchase_Updater nums(ArrayList<String> x) {
        // The whole list is serialized into the single nums column, and this class has no
        // condition method on nums.
        contents.put("`nums`", BuiltInSerializers.serializeStringCollection(x));
        return this;
    }

    public Purchase_Updater purchaseType(String x) {
        // Same null handling as endAt: null becomes putNull, otherwise the string is stored
        // unchanged.
        if (x == null) {
            contents.putNull("`purchaseType`");
        } else {
            contents.put("`purchaseType`", x);
        }
        return this;
    }

    // Conditions


    // startAt
    public Purchase_Updater startAtEq(Date x) {
        return where(schema.startAt, "=", BuiltInSerializers.serializeDate(x));
    }

    public Purchase_Updater startAtNotEq(Date x) {
        return where(schema.startAt, "<>", BuiltInSerializers.serializeDate(x));
    }

    public Purchase_Updater startAtIn(Collection<Date> xs) {
        // The first argument is false here and true in startAtNotIn, which is the only difference
        // between the pair. The Function1 turns each Date in xs into its serialized Long before it
        // is used.
        return in(false, schema.startAt, xs
        , new Function1<Date, Long>() {
                @Override
                public Long apply(Date a) {
                    return BuiltInSerializers.serializeDate(a);
                }
            }
        );
    }

    public Purchase_Updater startAtNotIn(Collection<Date> xs) {
        return in(true, schema.startAt, xs
        , new Function1<Date, Long>() {
                @Override
                public Long apply(Date a) {
                    return BuiltInSerializers.serializeDate(a);
                }
            }
        );
    }

    @SuppressWarnings("varargs")
    public final Purchase_Updater startAtIn(Date... xs) {
        return startAtIn(Arrays.asList(xs));
    }

    @SuppressWarnings("varargs")
    public final Purchase_Updater startAtNotIn(Date... xs) {
        return startAtNotIn(Arrays.asList(xs));
    }


    public Purchase_Updater startAtLt(Date x) {
        return where(schema.startAt, "<", BuiltInSerializers.serializeDate(x));
    }

    public Purchase_Updater startAtLe(Date x) {
        return where(schema.startAt, "<=", BuiltInSerializers.serializeDate(x));
    }

    public Purchase_Updater startAtGt(Date x) {
        return where(schema.startAt, ">", BuiltInSerializers.serializeDate(x));
    }

    public Purchase_Updater startAtGe(Date x) {
        return where(schema.startAt, ">=", BuiltInSerializers.serializeDate(x));
    }

    public Purchase_Updater startAtBetween(Date min, Date max) {
        // Both bounds are serialized and passed min then max. SQL BETWEEN includes both ends, so
        // rows equal to either bound also match.
        return whereBetween(schema.startAt, BuiltInSerializers.serializeDate(min), BuiltInSerializers.serializeDate(max));
    }

    // endAt
    public Purchase_Updater endAtIsNull() {
        // No value is bound: the operator text carries its own leading space and the whole test.
        return where(schema.endAt, " IS NULL");
    }

    public Purchase_Updater endAtIsNotNull() {
        return where(schema.endAt, " IS NOT NULL");
    }

    public Purchase_Updater endAtEq(Date x) {
        return where(schema.endAt, "=", BuiltInSerializers.serializeDate(x));
    }

    public Purchase_Updater endAtNotEq(Date x) {
        return where(schema.endAt, "<>", BuiltInSerializers.serializeDate(x));
    }

    public Purchase_Updater endAtIn(Collection<Date> xs) {
        return in(false, schema.endAt, xs
        , new Function1<Date, Long>() {
                @Override
                public Long apply(Date a) {
                    return BuiltInSerializers.serializeDate(a);
                }
            }
        );
    }

    public Purchase_Updater endAtNotIn(Collection<Date> xs) {
        return in(true, schema.endAt, xs
        , new Function1<Date, Long>() {
                @Override
                public Long apply(Date a) {
                    return BuiltInSerializers.serializeDate(a);
                }
            }
        );
    }

    @SuppressWarnings("varargs")
    public final Purchase_Updater endAtIn(Date... xs) {
        return endAtIn(Arrays.asList(xs));
    }

    @SuppressWarnings("varargs")
    public final Purchase_Updater endAtNotIn(Date... xs) {
        return endAtNotIn(Arrays.asList(xs));
    }


    public Purchase_Updater endAtLt(Date x) {
        return where(schema.endAt, "<", BuiltInSerializers.serializeDate(x));
    }

    public Purchase_Updater endAtLe(Date x) {
        return where(schema.endAt, "<=", BuiltInSerializers.serializeDate(x));
    }

    public Purchase_Updater endAtGt(Date x) {
        return where(schema.endAt, ">", BuiltInSerializers.serializeDate(x));
    }

    public Purchase_Updater endAtGe(Date x) {
        return where(schema.endAt, ">=", BuiltInSerializers.serializeDate(x));
    }

    public Purchase_Updater endAtBetween(Date min, Date max) {
        return whereBetween(schema.endAt, BuiltInSerializers.serializeDate(min), BuiltInSerializers.serializeDate(max));
    }

    // id
    public Purchase_Updater idEq(long x) {
        // Ids are already longs, so they are compared as given with no serializer.
        return where(schema.id, "=", x);
    }

    public Purchase_Updater idNotEq(long x) {
        return where(schema.id, "<>", x);
    }

    public Purchase_Updater idIn(Collection<Long> xs) {
        // No converter is passed because the Long elements are used directly, unlike the Date
        // variants above.
        return in(false, schema.id, xs);
    }

    public Purchase_Updater idNotIn(Collection<Long> xs) {
        return in(true, schema.id, xs);
    }

    @SuppressWarnings("varargs")
    public final Purchase_Updater idIn(Long... xs) {
        return idIn(Arrays.asList(xs));
    }

    @SuppressWarnings("varargs")
    public final Purchase_Updater idNotIn(Long... xs) {
        return idNotIn(Arrays.asList(xs));
    }


    public Purchase_Updater idLt(long x) {
        return where(schema.id, "<", x);
    }

    public Purchase_Updater idLe(long x) {
        return where(schema.id, "<=", x);
    }

    public Purchase_Updater idGt(long x) {
        return where(schema.id, ">", x);
    }

    public Purchase_Updater idGe(long x) {
        return where(schema.id, ">=", x);
    }

    public Purchase_Updater idBetween(long min, long max) {
        // Inclusive range on raw ids, e.g. idBetween(3, 5) matches ids 3, 4 and 5.
        return whereBetween(schema.id, min, max);
    }

}
