/*
 * Builds filtered, sorted queries over the Purchase table on top of Orma's RxSelector. Each
 * condition method turns a Date argument into its stored INTEGER form with the same serializer the
 * schema uses, then adds a clause on one of the schema's column definitions. Each method returns a
 * Purchase_Selector, so calls can be chained. Varargs overloads wrap their arguments in a list and
 * pass them to the Collection versions.
 */
package jp.co.seltazo.lotonumutility;

import com.github.gfx.android.orma.BuiltInSerializers;
import com.github.gfx.android.orma.rx.RxOrmaConnection;

public class Purchase_Selector extends com.github.gfx.android.orma.rx.RxSelector<Purchase, Purchase_Selector> {

    /**
     * Column definitions used in every condition and ordering. It comes from the constructor
     * argument, the copied selector or the relation.
     */
    final Purchase_Schema schema;

    public Purchase_Selector(RxOrmaConnection conn, Purchase_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    /**
     * Copy constructor used by clone. The schema is taken from the source selector so both refer
     * to the same columns.
     */
    public Purchase_Selector(Purchase_Selector $r) {
        super($r);
        this.schema = $r.getSchema();
    }
    /**
     * Starts a selector from a relation and reuses that relation's schema.
     */
    public Purchase_Selector(Purchase_Relation relation) {
        super(relation);
        this.schema = relation.getSchema();
    }

    @Override
    public Purchase_Selector clone() {
        return new Purchase_Selector(this);
    }

    @Override
    public Purchase_Schema getSchema() {
        return schema;
    }

    /**
     * The Date is serialized before comparison because the column holds the INTEGER form, not a
     * Date.
     */
    public Purchase_Selector startAtEq(java.util.Date v) {
        return where(schema.startAt, "=", BuiltInSerializers.serializeDate(v));
    }

    public Purchase_Selector startAtNotEq(java.util.Date v) {
        return where(schema.startAt, "<>", BuiltInSerializers.serializeDate(v));
    }

    public Purchase_Selector startAtIn(java.util.Collection<java.util.Date> vs) {
        // The converter is applied to each Date in vs, so the IN list holds stored INTEGER values.
        // false selects IN rather than NOT IN.
        return in(false, schema.startAt, vs, new com.github.gfx.android.orma.function.Function1<java.util.Date, Long>() {
            @Override
            public Long apply(java.util.Date v)  {
                return BuiltInSerializers.serializeDate(v);
            }
        });
    }

    public Purchase_Selector startAtNotIn(java.util.Collection<java.util.Date> vs) {
        // true selects NOT IN. Each Date is converted the same way as in startAtIn.
        return in(true, schema.startAt, vs, new com.github.gfx.android.orma.function.Function1<java.util.Date, Long>() {
            @Override
            public Long apply(java.util.Date v)  {
                return BuiltInSerializers.serializeDate(v);
            }
        });
    }

    public final Purchase_Selector startAtIn(java.util.Date... vs) {
        // Arrays.asList wraps the varargs array as a fixed-size list for the Collection overload.
        return startAtIn(java.util.Arrays.asList(vs));
    }
    public final Purchase_Selector startAtNotIn(java.util.Date... vs) {
        return startAtNotIn(java.util.Arrays.asList(vs));
    }

    public Purchase_Selector startAtLt(java.util.Date v) {
        return where(schema.startAt, "<", BuiltInSerializers.serializeDate(v));
    }

    public Purchase_Selector startAtLe(java.util.Date v) {
        return where(schema.startAt, "<=", BuiltInSerializers.serializeDate(v));
    }

    public Purchase_Selector startAtGt(java.util.Date v) {
        return where(schema.startAt, ">", BuiltInSerializers.serializeDate(v));
    }

    public Purchase_Selector startAtGe(java.util.Date v) {
        return where(schema.startAt, ">=", BuiltInSerializers.serializeDate(v));
    }

    /**
     * Both bounds are serialized separately before being passed to whereBetween.
     */
    public Purchase_Selector startAtBetween(java.util.Date lower, java.util.Date upper) {
        return whereBetween(schema.startAt, BuiltInSerializers.serializeDate(lower), BuiltInSerializers.serializeDate(upper));
    }

    public Purchase_Selector endAtIsNull() {
        // No argument is bound; the text with its leading space follows the column name.
        return where(schema.endAt, " IS NULL");
    }

    public Purchase_Selector endAtIsNotNull() {
        return where(schema.endAt, " IS NOT NULL");
    }
    public Purchase_Selector endAtEq(java.util.Date v) {
        // An equality test never matches a NULL endAt in SQL, so endAtIsNull is the way to select
        // open rows.
        return where(schema.endAt, "=", BuiltInSerializers.serializeDate(v));
    }

    public Purchase_Selector endAtNotEq(java.util.Date v) {
        return where(schema.endAt, "<>", BuiltInSerializers.serializeDate(v));
    }

    public Purchase_Selector endAtIn(java.util.Collection<java.util.Date> vs) {
        return in(false, schema.endAt, vs, new com.github.gfx.android.orma.function.Function1<java.util.Date, Long>() {
            @Override
            public Long apply(java.util.Date v)  {
                return BuiltInSerializers.serializeDate(v);
            }
        });
    }

    public Purchase_Selector endAtNotIn(java.util.Collection<java.util.Date> vs) {
        // Under SQL rules, NOT IN excludes rows whose endAt is NULL, because comparing NULL is
        // never true.
        return in(true, schema.endAt, vs, new com.github.gfx.android.orma.function.Function1<java.util.Date, Long>() {
            @Override
            public Long apply(java.util.Date v)  {
                return BuiltInSerializers.serializeDate(v);
            }
        });
    }

    public final Purchase_Selector endAtIn(java.util.Date... vs) {
        return endAtIn(java.util.Arrays.asList(vs));
    }
    public final Purchase_Selector endAtNotIn(java.util.Date... vs) {
        return endAtNotIn(java.util.Arrays.asList(vs));
    }

    public Purchase_Selector endAtLt(java.util.Date v) {
        return where(schema.endAt, "<", BuiltInSerializers.serializeDate(v));
    }

    public Purchase_Selector endAtLe(java.util.Date v) {
        return where(schema.endAt, "<=", BuiltInSerializers.serializeDate(v));
    }

    public Purchase_Selector endAtGt(java.util.Date v) {
        return where(schema.endAt, ">", BuiltInSerializers.serializeDate(v));
    }

    public Purchase_Selector endAtGe(java.util.Date v) {
        return where(schema.endAt, ">=", BuiltInSerializers.serializeDate(v));
    }

    public Purchase_Selector endAtBetween(java.util.Date lower, java.util.Date upper) {
        return whereBetween(schema.endAt, BuiltInSerializers.serializeDate(lower), BuiltInSerializers.serializeDate(upper));
    }

    public Purchase_Selector idEq(long v) {
        // id is stored as a plain INTEGER, so the long is compared directly with no serializer.
        return where(schema.id, "=", v);
    }

    public Purchase_Selector idNotEq(long v) {
        return where(schema.id, "<>", v);
    }

    public Purchase_Selector idIn(java.util.Collection<Long> vs) {
        // No converter is passed because each Long is already in its stored form.
        return in(false, schema.id, vs);
    }

    public Purchase_Selector idNotIn(java.util.Collection<Long> vs) {
        return in(true, schema.id, vs);
    }

    public final Purchase_Selector idIn(Long... vs) {
        return idIn(java.util.Arrays.asList(vs));
    }

    public final Purchase_Selector idNotIn(Long... vs) {
        return idNotIn(java.util.Arrays.asList(vs));
    }

    public Purchase_Selector idLt(long v) {
        return where(schema.id, "<", v);
    }

    public Purchase_Selector idLe(long v) {
        return where(schema.id, "<=", v);
    }

    public Purchase_Selector idGt(long v) {
        return where(schema.id, ">", v);
    }

    public Purchase_Selector idGe(long v) {
        return where(schema.id, ">=", v);
    }

    public Purchase_Selector idBetween(long lower, long upper) {
        // The raw long bounds are passed unchanged to whereBetween.
        return whereBetween(schema.id, lower, upper);
    }



    public Purchase_Selector orderByStartAtAsc() {
        // Orders by the stored INTEGER value of startAt.
        return orderBy(schema.startAt.orderInAscending());
    }

    public Purchase_Selector orderByStartAtDesc() {
        return orderBy(schema.startAt.orderInDescending());
    }

    public Purchase_Selector orderByEndAtAsc() {
        // In SQLite, ascending order puts NULL endAt values first.
        return orderBy(schema.endAt.orderInAscending());
    }

    public Purchase_Selector orderByEndAtDesc() {
        // In SQLite, descending order puts NULL endAt values last.
        return orderBy(schema.endAt.orderInDescending());
    }

    public Purchase_Selector orderByIdAsc() {
        return orderBy(schema.id.orderInAscending());
    }

    public Purchase_Selector orderByIdDesc() {
        // Orders by id, highest first.
        return orderBy(schema.id.orderInDescending());
    }





}
