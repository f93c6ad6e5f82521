/*
 * Builds UPDATE statements for Result rows with Orma's reactive updater. Setter methods store new
 * column values in the inherited contents under backquoted column names, and condition methods
 * limit which rows the update touches, using the same operator set as the selector. Dates and
 * string lists are converted to storable forms before they are stored, and both kinds of call
 * return the builder so they chain.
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

public class Result_Updater extends RxUpdater<Result, Result_Updater> {

    /**
     * Column definitions used only by the condition methods; the setters name their columns as
     * string keys.
     */
    final Result_Schema schema;


    /**
     * Starts an empty update with no values and no conditions, bound to a connection.
     */
    public Result_Updater(RxOrmaConnection provider,
                          Result_Schema schema) {
        super(provider);
        this.schema = schema;
    }

    /**
     * Copy constructor used by clone(); it takes over the source updater's schema.
     */
    public Result_Updater(Result_Updater that) {
        super(that);
        this.schema = that.getSchema();
    }

    /**
     * Constructor for Relation-friendly APIs
     */
    public Result_Updater(Result_Relation relation) {
        // Takes the schema from the relation so conditions refer to the relation's columns.
        super(relation);
        this.schema = relation.getSchema();
    }

    @Override
    public Result_Updater clone() {
        // Returns a separate updater through the copy constructor, so one base update can be
        // branched.
        return new Result_Updater(this);
    }

    @Override
    public Result_Schema getSchema() {
        return schema;
    }



    /**
     * Keys are backquoted column names and must match the table's columns; calling the same setter
     * twice leaves the later value under that key.
     */
    public Result_Updater time(String value){
        contents.put("`time`", value);
        return this;
    }

    /**
     * Stored in Orma's long form for dates, which is the form the drawedAt conditions compare
     * against.
     */
    public Result_Updater drawedAt(Date value){
        contents.put("`drawedAt`", BuiltInSerializers.serializeDate(value));
        return this;
    }

    /**
     * The whole list is flattened into one stored value by serializeStringCollection; no condition
     * method exists for this column or for units or winAmounts, so rows cannot be filtered on it
     * here.
     */
    public Result_Updater nums(ArrayList<String> value){
        contents.put("`nums`", BuiltInSerializers.serializeStringCollection(value));
        return this;
    }

    public Result_Updater units(ArrayList<String> value){
        contents.put("`units`", BuiltInSerializers.serializeStringCollection(value));
        return this;
    }

    public Result_Updater winAmounts(ArrayList<String> value){
        contents.put("`winAmounts`", BuiltInSerializers.serializeStringCollection(value));
        return this;
    }

    /**
     * Stored as a plain string, with no null check, unlike carryOver.
     */
    public Result_Updater salesAmount(String value){
        contents.put("`salesAmount`", value);
        return this;
    }

    public Result_Updater carryOver(String value){
        // carryOver is the only setter that checks for null; it writes SQL NULL explicitly with
        // putNull.
        if (value == null) {
            contents.putNull("`carryOver`");
        } else {
            contents.put("`carryOver`", value);
        }
        return this;
    }


    /**
     * These conditions pick the rows to update; string values are bound as they are.
     */
    public Result_Updater timeEq(String value) {return where(schema.time, "=", value); }
    public Result_Updater timeNotEq(String value) {return where(schema.time, "<>", value); }
    /**
     * false produces IN and true produces NOT IN.
     */
    public Result_Updater timeIn(Collection<String> values) {return in(false, schema.time, values); }
    public Result_Updater timeNotIn(Collection<String> values) {return in(true, schema.time, values); }
    /**
     * Final wrappers that convert the array with Arrays.asList and defer to the Collection
     * overloads.
     */
    public final Result_Updater timeIn(String... values) {return timeIn(Arrays.asList(values)); }
    public final Result_Updater timeNotIn(String... values) {return timeNotIn(Arrays.asList(values)); }
    /**
     * GLOB uses case-sensitive `*` and `?` wildcards, while LIKE uses `%` and `_`.
     */
    public Result_Updater timeGlob(String value) {return where(schema.time, "GLOB", value); }
    public Result_Updater timeNotGlob(String value) {return where(schema.time, "NOT GLOB", value); }
    public Result_Updater timeLike(String value) {return where(schema.time, "LIKE", value); }
    public Result_Updater timeNotLike(String value) {return where(schema.time, "NOT LIKE", value); }
    public Result_Updater timeLt(String value) {return where(schema.time, "<", value); }
    public Result_Updater timeLe(String value) {return where(schema.time, "<=", value); }
    public Result_Updater timeGt(String value) {return where(schema.time, ">", value); }
    public Result_Updater timeGe(String value) {return where(schema.time, ">=", value); }

    /**
     * Each Date is serialized to the long form before it is compared.
     */
    public Result_Updater drawedAtEq(Date value) {return where(schema.drawedAt, "=", BuiltInSerializers.serializeDate(value)); }
    public Result_Updater drawedAtNotEq(Date value) {return where(schema.drawedAt, "<>", BuiltInSerializers.serializeDate(value)); }
    /**
     * Each Date in the collection is converted by this Function1 while the IN list is built.
     */
    public Result_Updater drawedAtIn(Collection<Date> values) { return in(false, schema.drawedAt, values, new Function1<Date, Long>() {
        @Override
        public Long apply(Date value) {
            return BuiltInSerializers.serializeDate(value);
        }
    });  }
    public Result_Updater drawedAtNotIn(Collection<Date> values) { return in(true, schema.drawedAt, values, new Function1<Date, Long>() {
        @Override
        public Long apply(Date value) {
            return BuiltInSerializers.serializeDate(value);
        }
    });  }
    public final Result_Updater drawedAtIn(Date... values){return drawedAtIn(Arrays.asList(values)); }
    public final Result_Updater drawedAtNotIn(Date... values){return drawedAtNotIn(Arrays.asList(values)); }
    public Result_Updater drawedAtLt (Date value) {return where(schema.drawedAt, "<", BuiltInSerializers.serializeDate(value)); }
    public Result_Updater drawedAtLe (Date value) {return where(schema.drawedAt, "<=", BuiltInSerializers.serializeDate(value)); }
    public Result_Updater drawedAtGt (Date value) {return where(schema.drawedAt, ">", BuiltInSerializers.serializeDate(value)); }
    public Result_Updater drawedAtGe (Date value) {return where(schema.drawedAt, ">=", BuiltInSerializers.serializeDate(value)); }
    /**
     * Inclusive range: rows with drawedAt equal to lower or to upper are updated too.
     */
    public Result_Updater drawedAtBetween (Date lower, Date upper) {return whereBetween(schema.drawedAt, BuiltInSerializers.serializeDate(lower), BuiltInSerializers.serializeDate(upper)); }

    /**
     * Single id filters take primitive longs, and the IN forms take boxed Long collections.
     */
    public Result_Updater idEq(long value) {return where(schema.id, "=", value); }
    public Result_Updater idNotEq(long value) {return where(schema.id, "<>", value); }
    public Result_Updater idIn(Collection<Long> values) {return in(false, schema.id, values); }
    public Result_Updater idNotIn(Collection<Long> values) {return in(true, schema.id, values); }
    public final Result_Updater idIn(Long... values) {return idIn(Arrays.asList(values)); }
    public final Result_Updater idNotIn(Long... values) {return idNotIn(Arrays.asList(values)); }
    public Result_Updater idLt (long value) {return where(schema.id, "<", value); }
    public Result_Updater idLe (long value) {return where(schema.id, "<=", value); }
    public Result_Updater idGt (long value) {return where(schema.id, ">", value); }
    public Result_Updater idGe (long value) {return where(schema.id, ">=", value); }
    /**
     * Both bounds are included, so idBetween(1, 1) matches only the row with id 1.
     */
    public Result_Updater idBetween (long lower, long upper) {return whereBetween(schema.id, lower, upper); }

}
