package jp.co.seltazo.lotonumutility;

import com.github.gfx.android.orma.BuiltInSerializers;
import com.github.gfx.android.orma.function.Function1;
import com.github.gfx.android.orma.rx.RxDeleter;
import com.github.gfx.android.orma.rx.RxOrmaConnection;

import java.util.Arrays;
import java.util.Collection;

/**
 * Auto-generated for where chain of Purchase class.
 *
 */
@SuppressWarnings("unused")
public class Purchase_Deleter extends RxDeleter<Purchase, Purchase_Deleter> {
	/**
	 * The schema supplies the column objects that every condition below binds against, so a
	 * deleter built with one schema only ever filters that table's columns.
	 */
	final Purchase_Schema schema;

	public Purchase_Deleter(RxOrmaConnection conn, Purchase_Schema schema) {
		super(conn);
		this.schema = schema;
	}

	/**
	 * Copying a deleter keeps the schema of the source, and the superclass copy carries over the
	 * conditions already added.
	 */
	public Purchase_Deleter(Purchase_Deleter another) {
		super(another);
		this.schema = another.getSchema();
	}

	/**
	 * A deleter made from a relation starts with the relation's schema and whatever the superclass
	 * copies from it, so deleting through relation.deleter() keeps the relation's filters.
	 */
	public Purchase_Deleter(Purchase_Relation another) {
		super(another);
		this.schema = another.getSchema();
	}

	@Override
	public Purchase_Deleter clone() {
		return new Purchase_Deleter(this);
	}

	@Override
	public Purchase_Schema getSchema() {
		return schema;
	}

	/**
	 * Add a WHERE operator: Purchase.startAt = the given value
	 *
	 * SQL: "startAt" = ?
	 */
	public Purchase_Deleter startAtEq(java.util.Date value) {
		// Dates are never bound as Date objects; each is first turned into a Long by
		// BuiltInSerializers.serializeDate, and every startAt and endAt comparison below does the
		// same so the bound value matches what upsert stores.
		return where(schema.startAt, "=", BuiltInSerializers.serializeDate(value));
	}


	/**
	 * Add a WHERE operator: Purchase.startAt <> the given value
	 *
	 * SQL: "startAt" <> ?
	 */
	public Purchase_Deleter startAtNotEq(java.util.Date value) {
		return where(schema.startAt, "<>", BuiltInSerializers.serializeDate(value));
	}


	/**
	 * Add a WHERE IN operator: Purchase.startAt IN (collection)
	 *
	 * SQL: "startAt" IN (?, ?, ?, ...)
	 */
	public Purchase_Deleter startAtIn(Collection<java.util.Date> collection) {
		// The mapper serializes each Date to the same Long form used when writing, so IN compares
		// like with like; the boolean false selects IN and true selects NOT IN.
		return in(false, schema.startAt, collection, new Function1<java.util.Date, Long>() {
			@Override
			public Long apply(java.util.Date value) {
				return BuiltInSerializers.serializeDate(value);
			}
		});
	}


	/**
	 * Add a WHERE IN operator: Purchase.startAt NOT IN (collection)
	 *
	 * SQL: "startAt" NOT IN (?, ?, ?, ...)
	 */
	public Purchase_Deleter startAtNotIn(Collection<java.util.Date> collection) {
		return in(true, schema.startAt, collection, new Function1<java.util.Date, Long>() {
			@Override
			public Long apply(java.util.Date value) {
				return BuiltInSerializers.serializeDate(value);
			}
		});
	}


	/**
	 * Add a WHERE IN operator: Purchase.startAt IN (array)
	 *
	 * SQL: "startAt" IN (?, ?, ?, ...)
	 */
	final public Purchase_Deleter startAtIn(java.util.Date... values) {
		// Arrays.asList wraps the varargs without copying, so passing no values gives an empty
		// list handed to the collection overload.
		return startAtIn(Arrays.asList(values));
	}


	/**
	 * Add a WHERE IN operator: Purchase.startAt NOT IN (array)
	 *
	 * SQL: "startAt" NOT IN (?, ?, ?, ...)
	 */
	final public Purchase_Deleter startAtNotIn(java.util.Date... values) {
		return startAtNotIn(Arrays.asList(values));
	}


	/**
	 * Add a WHERE operator: Purchase.startAt < the given value
	 *
	 * SQL: "startAt" < ?
	 */
	public Purchase_Deleter startAtLt(java.util.Date value) {
		return where(schema.startAt, "<", BuiltInSerializers.serializeDate(value));
	}


	/**
	 * Add a WHERE operator: Purchase.startAt <= the given value
	 *
	 * SQL: "startAt" <= ?
	 */
	public Purchase_Deleter startAtLe(java.util.Date value) {
		return where(schema.startAt, "<=", BuiltInSerializers.serializeDate(value));
	}


	/**
	 * Add a WHERE operator: Purchase.startAt > the given value
	 *
	 * SQL: "startAt" > ?
	 */
	public Purchase_Deleter startAtGt(java.util.Date value) {
		return where(schema.startAt, ">", BuiltInSerializers.serializeDate(value));
	}


	/**
	 * Add a WHERE operator: Purchase.startAt >= the given value
	 *
	 * SQL: "startAt" >= ?
	 */
	public Purchase_Deleter startAtGe(java.util.Date value) {
		return where(schema.startAt, ">=", BuiltInSerializers.serializeDate(value));
	}


	/**
	 * Add a WHERE BETWEEN operator: Purchase.startAt BETWEEN a AND b
	 *
	 * SQL: "startAt" BETWEEN ? AND ?
	 */
	public Purchase_Deleter startAtBetween(java.util.Date a, java.util.Date b) {
		// Both bounds are serialized the same way; SQL BETWEEN includes both ends, and with a
		// greater than b no row matches.
		return whereBetween(schema.startAt, BuiltInSerializers.serializeDate(a), BuiltInSerializers.serializeDate(b));
	}


	/**
	 * Add a WHERE operator: Purchase.endAt IS NULL
	 *
	 * SQL: "endAt" IS NULL
	 */
	public Purchase_Deleter endAtIsNull() {
		// No value is bound here; the leading space is part of the SQL fragment written after the
		// column name.
		return where(schema.endAt, " IS NULL");
	}


	/**
	 * Add a WHERE operator: Purchase.endAt IS NOT NULL
	 *
	 * SQL: "endAt" IS NOT NULL
	 */
	public Purchase_Deleter endAtIsNotNull() {
		return where(schema.endAt, " IS NOT NULL");
	}


	/**
	 * Add a WHERE operator: Purchase.endAt = the given value
	 *
	 * SQL: "endAt" = ?
	 */
	public Purchase_Deleter endAtEq(java.util.Date value) {
		return where(schema.endAt, "=", BuiltInSerializers.serializeDate(value));
	}


	/**
	 * Add a WHERE operator: Purchase.endAt <> the given value
	 *
	 * SQL: "endAt" <> ?
	 */
	public Purchase_Deleter endAtNotEq(java.util.Date value) {
		return where(schema.endAt, "<>", BuiltInSerializers.serializeDate(value));
	}


	/**
	 * Add a WHERE IN operator: Purchase.endAt IN (collection)
	 *
	 * SQL: "endAt" IN (?, ?, ?, ...)
	 */
	public Purchase_Deleter endAtIn(Collection<java.util.Date> collection) {
		return in(false, schema.endAt, collection, new Function1<java.util.Date, Long>() {
			@Override
			public Long apply(java.util.Date value) {
				return BuiltInSerializers.serializeDate(value);
			}
		});
	}


	/**
	 * Add a WHERE IN operator: Purchase.endAt NOT IN (collection)
	 *
	 * SQL: "endAt" NOT IN (?, ?, ?, ...)
	 */
	public Purchase_Deleter endAtNotIn(Collection<java.util.Date> collection) {
		return in(true, schema.endAt, collection, new Function1<java.util.Date, Long>() {
			@Override
			public Long apply(java.util.Date value) {
				return BuiltInSerializers.serializeDate(value);
			}
		});
	}


	/**
	 * Add a WHERE IN operator: Purchase.endAt IN (array)
	 *
	 * SQL: "endAt" IN (?, ?, ?, ...)
	 */
	final public Purchase_Deleter endAtIn(java.util.Date... values) {
		return endAtIn(Arrays.asList(values));
	}


	/**
	 * Add a WHERE IN operator: Purchase.endAt NOT IN (array)
	 *
	 * SQL: "endAt" NOT IN (?, ?, ?, ...)
	 */
	final public Purchase_Deleter endAtNotIn(java.util.Date... values) {
		return endAtNotIn(Arrays.asList(values));
	}


	/**
	 * Add a WHERE operator: Purchase.endAt < the given value
	 *
	 * SQL: "endAt" < ?
	 */
	public Purchase_Deleter endAtLt(java.util.Date value) {
		return where(schema.endAt, "<", BuiltInSerializers.serializeDate(value));
	}


	/**
	 * Add a WHERE operator: Purchase.endAt <= the given value
	 *
	 * SQL: "endAt" <= ?
	 */
	public Purchase_Deleter endAtLe(java.util.Date value) {
		return where(schema.endAt, "<=", BuiltInSerializers.serializeDate(value));
	}


	/**
	 * Add a WHERE operator: Purchase.endAt > the given value
	 *
	 * SQL: "endAt" > ?
	 */
	public Purchase_Deleter endAtGt(java.util.Date value) {
		return where(schema.endAt, ">", BuiltInSerializers.serializeDate(value));
	}


	/**
	 * Add a WHERE operator: Purchase.endAt >= the given value
	 *
	 * SQL: "endAt" >= ?
	 */
	public Purchase_Deleter endAtGe(java.util.Date value) {
		return where(schema.endAt, ">=", BuiltInSerializers.serializeDate(value));
	}


	/**
	 * Add a WHERE BETWEEN operator: Purchase.endAt BETWEEN a AND b
	 *
	 * SQL: "endAt" BETWEEN ? AND ?
	 */
	public Purchase_Deleter endAtBetween(java.util.Date a, java.util.Date b) {
		return whereBetween(schema.endAt, BuiltInSerializers.serializeDate(a), BuiltInSerializers.serializeDate(b));
	}


	/**
	 * Add a WHERE operator: Purchase.id = the given value
	 *
	 * SQL: "id" = ?
	 */
	public Purchase_Deleter idEq(long value) {
		// The id is a primitive long and is bound as is, with no serializer.
		return where(schema.id, "=", value);
	}


	/**
	 * Add a WHERE operator: Purchase.id <> the given value
	 *
	 * SQL: "id" <> ?
	 */
	public Purchase_Deleter idNotEq(long value) {
		return where(schema.id, "<>", value);
	}


	/**
	 * Add a WHERE IN operator: Purchase.id IN (collection)
	 *
	 * SQL: "id" IN (?, ?, ?, ...)
	 */
	public Purchase_Deleter idIn(Collection<Long> collection) {
		// Ids need no mapper because Long values are bound directly.
		return in(false, schema.id, collection);
	}


	/**
	 * Add a WHERE IN operator: Purchase.id NOT IN (collection)
	 *
	 * SQL: "id" NOT IN (?, ?, ?, ...)
	 */
	public Purchase_Deleter idNotIn(Collection<Long> collection) {
		return in(true, schema.id, collection);
	}


	/**
	 * Add a WHERE IN operator: Purchase.id IN (array)
	 *
	 * SQL: "id" IN (?, ?, ?, ...)
	 */
	final public Purchase_Deleter idIn(Long... values) {
		return idIn(Arrays.asList(values));
	}


	/**
	 * Add a WHERE IN operator: Purchase.id NOT IN (array)
	 *
	 * SQL: "id" NOT IN (?, ?, ?, ...)
	 */
	final public Purchase_Deleter idNotIn(Long... values) {
		return idNotIn(Arrays.asList(values));
	}


	/**
	 * Add a WHERE operator: Purchase.id < the given value
	 *
	 * SQL: "id" < ?
	 */
	public Purchase_Deleter idLt(long value) {
		return where(schema.id, "<", value);
	}


	/**
	 * Add a WHERE operator: Purchase.id <= the given value
	 *
	 * SQL: "id" <= ?
	 */
	public Purchase_Deleter idLe(long value) {
		return where(schema.id, "<=", value);
	}


	/**
	 * Add a WHERE operator: Purchase.id > the given value
	 *
	 * SQL: "id" > ?
	 */
	public Purchase_Deleter idGt(long value) {
		return where(schema.id, ">", value);
	}


	/**
	 * Add a WHERE operator: Purchase.id >= the given value
	 *
	 * SQL: "id" >= ?
	 */
	public Purchase_Deleter idGe(long value) {
		return where(schema.id, ">=", value);
	}


	/**
	 * Add a WHERE BETWEEN operator: Purchase.id BETWEEN a AND b
	 *
	 * SQL: "id" BETWEEN ? AND ?
	 */
	public Purchase_Deleter idBetween(long a, long b) {
		// Both bounds are inclusive; idBetween(3, 5) keeps ids 3, 4 and 5.
		return whereBetween(schema.id, a, b);
	}


}
