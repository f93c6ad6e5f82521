package jp.co.seltazo.lotonumutility;

import com.github.gfx.android.orma.AssociationCondition;
import com.github.gfx.android.orma.BuiltInSerializers;
import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.function.Function1;

import java.util.Arrays;
import java.util.Collection;
import java.util.Date;

/**
 * Condition builder for Purchase columns; Date arguments are stored as serialized long values, so
 * comparisons run on those numbers.
 */
public class Purchase_AssociationCondition extends AssociationCondition<Purchase, Purchase_AssociationCondition> {

    final Purchase_Schema schema;

    public Purchase_AssociationCondition(OrmaConnection connection, Purchase_Schema schema) {
        super(connection);
        this.schema = schema;
    }

    /**
     * Copy constructor used by clone(), so each added condition can work on its own copy.
     */
    public Purchase_AssociationCondition(Purchase_AssociationCondition other) {
        super(other);
        this.schema = other.getSchema();
    }

    public Purchase_AssociationCondition(Purchase_Relation relation) {
        super(relation);
        this.schema = relation.getSchema();
    }

    @Override
    public Purchase_AssociationCondition clone() {
        return new Purchase_AssociationCondition(this);
    }

    @Override
    public Purchase_Schema getSchema() {
        return schema;
    }

    /**
     * add condition `startAt` = the argument
     */
    public Purchase_AssociationCondition startAtEq(Date startAt) {
        // A null startAt cannot be used here, as its serialized value is unboxed into
        // Long.valueOf.
        return where(schema.startAt, "=", Long.valueOf(BuiltInSerializers.serializeDate(startAt)));
    }

    /**
     * add condition `startAt` <> the argument
     */
    public Purchase_AssociationCondition startAtNotEq(Date startAt) {
        return where(schema.startAt, "<>", Long.valueOf(BuiltInSerializers.serializeDate(startAt)));
    }

    /**
     * add condition `startAt` IN( the arguments )
     */
    public Purchase_AssociationCondition startAtIn(Collection<Date> startAt) {
        // Each Date is serialized one by one before binding, matching how the column stores it.
        return in(false, schema.startAt, startAt, new Function1<Date, Long>() {
            @Override
            public Long apply(Date v) {
                return BuiltInSerializers.serializeDate(v);
            }
        });
    }

    /**
     * add condition `startAt` NOT IN( the arguments )
     */
    public Purchase_AssociationCondition startAtNotIn(Collection<Date> startAt) {
        return in(true, schema.startAt, startAt, new Function1<Date, Long>() {
            @Override
            public Long apply(Date v) {
                return BuiltInSerializers.serializeDate(v);
            }
        });
    }

    /**
     * add condition `startAt` IN( the arguments )
     */
    @SuppressWarnings("unchecked")
    final public Purchase_AssociationCondition startAtIn(Date... startAt) {
        // Varargs form just wraps the array in a list; passing no dates gives an empty IN list.
        return startAtIn(Arrays.asList(startAt));
    }

    /**
     * add condition `startAt` NOT IN( the arguments )
     */
    @SuppressWarnings("unchecked")
    final public Purchase_AssociationCondition startAtNotIn(Date... startAt) {
        return startAtNotIn(Arrays.asList(startAt));
    }

    /**
     * add condition `startAt` < the argument
     */
    public Purchase_AssociationCondition startAtLt(Date startAt) {
        return where(schema.startAt, "<", Long.valueOf(BuiltInSerializers.serializeDate(startAt)));
    }

    /**
     * add condition `startAt` <= the argument
     */
    public Purchase_AssociationCondition startAtLe(Date startAt) {
        return where(schema.startAt, "<=", Long.valueOf(BuiltInSerializers.serializeDate(startAt)));
    }

    /**
     * add condition `startAt` > the argument
     */
    public Purchase_AssociationCondition startAtGt(Date startAt) {
        return where(schema.startAt, ">", Long.valueOf(BuiltInSerializers.serializeDate(startAt)));
    }

    /**
     * add condition `startAt` >= the argument
     */
    public Purchase_AssociationCondition startAtGe(Date startAt) {
        return where(schema.startAt, ">=", Long.valueOf(BuiltInSerializers.serializeDate(startAt)));
    }

    /**
     * add condition `startAt` BETWEEN arguments
     */
    public Purchase_AssociationCondition startAtBetween(Date min, Date max) {
        // BETWEEN includes both ends, so min and max themselves match.
        return whereBetween(schema.startAt, BuiltInSerializers.serializeDate(min), BuiltInSerializers.serializeDate(max));
    }


    /**
     * add condition `endAt` IS NULL
     */
    public Purchase_AssociationCondition endAtIsNull() {
        // endAt is the nullable column, which is why it alone has IS NULL checks; startAt has
        // none.
        return where(schema.endAt, " IS NULL");
    }

    /**
     * add condition `endAt` IS NOT NULL
     */
    public Purchase_AssociationCondition endAtIsNotNull() {
        return where(schema.endAt, " IS NOT NULL");
    }

    /**
     * add condition `endAt` = the argument
     */
    public Purchase_AssociationCondition endAtEq(Date endAt) {
        // Passing null here fails on unboxing; use endAtIsNull to match missing end dates.
        return where(schema.endAt, "=", Long.valueOf(BuiltInSerializers.serializeDate(endAt)));
    }

    /**
     * add condition `endAt` <> the argument
     */
    public Purchase_AssociationCondition endAtNotEq(Date endAt) {
        return where(schema.endAt, "<>", Long.valueOf(BuiltInSerializers.serializeDate(endAt)));
    }

    /**
     * add condition `endAt` IN( the arguments )
     */
    public Purchase_AssociationCondition endAtIn(Collection<Date> endAt) {
        return in(false, schema.endAt, endAt, new Function1<Date, Long>() {
            @Override
            public Long apply(Date v) {
                return BuiltInSerializers.serializeDate(v);
            }
        });
    }

    /**
     * add condition `endAt` NOT IN( the arguments )
     */
    public Purchase_AssociationCondition endAtNotIn(Collection<Date> endAt) {
        return in(true, schema.endAt, endAt, new Function1<Date, Long>() {
            @Override
            public Long apply(Date v) {
                return BuiltInSerializers.serializeDate(v);
            }
        });
    }

    /**
     * add condition `endAt` IN( the arguments )
     */
    @SuppressWarnings("unchecked")
    final public Purchase_AssociationCondition endAtIn(Date... endAt) {
        return endAtIn(Arrays.asList(endAt));
    }

    /**
     * add condition `endAt` NOT IN( the arguments )
     */
    @SuppressWarnings("unchecked")
    final public Purchase_AssociationCondition endAtNotIn(Date... endAt) {
        return endAtNotIn(Arrays.asList(endAt));
    }

    /**
     * add condition `endAt` < the argument
     */
    public Purchase_AssociationCondition endAtLt(Date endAt) {
        return where(schema.endAt, "<", Long.valueOf(BuiltInSerializers.serializeDate(endAt)));
    }

    /**
     * add condition `endAt` <= the argument
     */
    public Purchase_AssociationCondition endAtLe(Date endAt) {
        return where(schema.endAt, "<=", Long.valueOf(BuiltInSerializers.serializeDate(endAt)));
    }

    /**
     * add condition `endAt` > the argument
     */
    public Purchase_AssociationCondition endAtGt(Date endAt) {
        return where(schema.endAt, ">", Long.valueOf(BuiltInSerializers.serializeDate(endAt)));
    }

    /**
     * add condition `endAt` >= the argument
     */
    public Purchase_AssociationCondition endAtGe(Date endAt) {
        return where(schema.endAt, ">=", Long.valueOf(BuiltInSerializers.serializeDate(endAt)));
    }

    /**
     * add condition `endAt` BETWEEN arguments
     */
    public Purchase_AssociationCondition endAtBetween(Date min, Date max) {
        return whereBetween(schema.endAt, BuiltInSerializers.serializeDate(min), BuiltInSerializers.serializeDate(max));
    }

    /**
     * add condition `id` = the argument
     */
    public Purchase_AssociationCondition idEq(long id) {
        // id is a primitive long, so no null or serializer handling is needed for these id
        // conditions.
        return where(schema.id, "=", Long.valueOf(id));
    }

    /**
     * add condition `id` <> the argument
     */
    public Purchase_AssociationCondition idNotEq(long id) {
        return where(schema.id, "<>", Long.valueOf(id));
    }

    /**
     * add condition `id` IN( the arguments )
     */
    public Purchase_AssociationCondition idIn(Collection<Long> id) {
        return in(false, schema.id, id);
    }

    /**
     * add condition `id` NOT IN( the arguments )
     */
    public Purchase_AssociationCondition idNotIn(Collection<Long> id) {
        return in(true, schema.id, id);
    }

    /**
     * add condition `id` IN( the arguments )
     */
    @SuppressWarnings("unchecked")
    final public Purchase_AssociationCondition idIn(Long... id) {
        return idIn(Arrays.asList(id));
    }

    /**
     * add condition `id` NOT IN( the arguments )
     */
    @SuppressWarnings("unchecked")
    final public Purchase_AssociationCondition idNotIn(Long... id) {
        return idNotIn(Arrays.asList(id));
    }

    /**
     * add condition `id` < the argument
     */
    public Purchase_AssociationCondition idLt(long id) {
        return where(schema.id, "<", Long.valueOf(id));
    }

    /**
     * add condition `id` <= the argument
     */
    public Purchase_AssociationCondition idLe(long id) {
        return where(schema.id, "<=", Long.valueOf(id));
    }

    /**
     * add condition `id` > the argument
     */
    public Purchase_AssociationCondition idGt(long id) {
        return where(schema.id, ">", Long.valueOf(id));
    }

    /**
     * add condition `id` >= the argument
     */
    public Purchase_AssociationCondition idGe(long id) {
        return where(schema.id, ">=", Long.valueOf(id));
    }

    /**
     * add condition `id` BETWEEN arguments
     */
    public Purchase_AssociationCondition idBetween(long min, long max) {
        // Inclusive on both ends, like the date BETWEEN conditions.
        return whereBetween(schema.id, min, max);
    }

}
