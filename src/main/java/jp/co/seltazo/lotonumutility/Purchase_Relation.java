package jp.co.seltazo.lotonumutility;

import com.github.gfx.android.orma.BuiltInSerializers;
import com.github.gfx.android.orma.function.Function1;
import com.github.gfx.android.orma.rx.RxOrmaConnection;
import com.github.gfx.android.orma.rx.RxRelation;

import java.util.Arrays;
import java.util.Collection;

/**
 * Auto-generated for where chain of Purchase class.
 *
 */
@SuppressWarnings("unused")
public class Purchase_Relation extends RxRelation<Purchase, Purchase_Relation> {
	/**
	 * Holds the column objects for every where and orderBy call in this relation, and is passed on
	 * to the selectors, updaters and deleters made from it.
	 */
	final Purchase_Schema schema;

	public Purchase_Relation(RxOrmaConnection conn, Purchase_Schema schema) {
		super(conn);
		this.schema = schema;
	}

	/**
	 * Copying keeps the schema and, through the superclass, the conditions and ordering already
	 * set, so clone and the derived builders start from the same filters.
	 */
	public Purchase_Relation(Purchase_Relation another) {
		super(another);
		this.schema = another.getSchema();
	}

	@Override
	public Purchase_Relation clone() {
		return new Purchase_Relation(this);
	}

	@Override
	public Purchase_Schema getSchema() {
		return schema;
	}

	/**
	 * Get a reloaded instance of the given model object.
	 *
	 * @param model a Purchase model object
	 * @return a reloaded Purchase model object.
	 */
	public Purchase reload(Purchase model) {
		// Reads the row again by id alone, through a selector that starts from this relation's
		// conditions; model.id must already be set.
		return selector().idEq(model.id).value();
	}

	/**
	 * Upsert the model.
	 *
	 * @param model a model object
	 * @return the upserted model with its row ID.
	 */ 
	@Override
	public Purchase upsertWithoutTransaction(Purchase model) {
		android.content.ContentValues values = new android.content.ContentValues();
		// Column names are wrapped in backquotes to match how the table's columns are quoted in
		// SQL.
		values.put("`startAt`", BuiltInSerializers.serializeDate(model.startAt));
		// endAt may be null and is then stored as SQL NULL, which endAtIsNull matches; startAt is
		// serialized without a null check.
		values.put("`endAt`", model.endAt != null ? BuiltInSerializers.serializeDate(model.endAt) : null);
		// nums is saved as one serialized string, so it can only be compared whole; this relation
		// has no condition methods for it.
		values.put("`nums`", BuiltInSerializers.serializeStringCollection(model.nums));
		// purchaseType is put in as it is, and null is stored as SQL NULL.
		values.put("`purchaseType`", model.purchaseType != null ? model.purchaseType : null);
		if (model.id != 0) {
			// The update is scoped to this relation's conditions as well as to the id, so a row
			// those conditions exclude counts as not updated and the code falls through to an
			// insert.
			int updated = updater()
				.idEq(model.id)
				.putAll(values)
				.execute();
			// A count of zero means no matching row, so the code falls through to an insert rather
			// than returning null.
			if (updated != 0) { // if updated, return the updated row;
				// The row is read back so the result shows the stored values and not the passed
				// model.
				return selector().idEq(model.id).value();
			}
		}
		// CONFLICT_NONE adds no conflict handling, so a constraint violation on insert surfaces as
		// a failure instead of replacing or ignoring the row.
		long id = conn.insert(schema, values, android.database.sqlite.SQLiteDatabase.CONFLICT_NONE);
		// The new row is looked up by the row id the insert returned, so the returned model
		// carries the id the database assigned.
		return conn.findByRowId(schema, id);
	}

	@Override
	public Purchase_Selector selector() {
		// Each call makes a new selector that copies this relation, so conditions added to the
		// selector do not change the relation.
		return new Purchase_Selector(this);
	}

	@Override
	public Purchase_Updater updater() {
		return new Purchase_Updater(this);
	}

	@Override
	public Purchase_Deleter deleter() {
		return new Purchase_Deleter(this);
	}

	/**
	 * Add a WHERE operator: Purchase.startAt = the given value
	 *
	 * SQL: "startAt" = ?
	 */
	public Purchase_Relation startAtEq(java.util.Date value) {
		// Dates are stored and compared as the Long that serializeDate returns; the same
		// conversion must be used here as in upsert or the conditions will not match stored rows.
		return where(schema.startAt, "=", BuiltInSerializers.serializeDate(value));
	}


	/**
	 * Add a WHERE operator: Purchase.startAt <> the given value
	 *
	 * SQL: "startAt" <> ?
	 */
	public Purchase_Relation startAtNotEq(java.util.Date value) {
		return where(schema.startAt, "<>", BuiltInSerializers.serializeDate(value));
	}


	/**
	 * Add a WHERE IN operator: Purchase.startAt IN (collection)
	 *
	 * SQL: "startAt" IN (?, ?, ?, ...)
	 */
	public Purchase_Relation startAtIn(Collection<java.util.Date> collection) {
		// The mapper turns each Date into its stored Long before binding, and false means IN while
		// true means NOT IN.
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
	public Purchase_Relation startAtNotIn(Collection<java.util.Date> collection) {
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
	final public Purchase_Relation startAtIn(java.util.Date... values) {
		// Varargs go through Arrays.asList to the collection form, so an empty call passes an
		// empty collection.
		return startAtIn(Arrays.asList(values));
	}


	/**
	 * Add a WHERE IN operator: Purchase.startAt NOT IN (array)
	 *
	 * SQL: "startAt" NOT IN (?, ?, ?, ...)
	 */
	final public Purchase_Relation startAtNotIn(java.util.Date... values) {
		return startAtNotIn(Arrays.asList(values));
	}


	/**
	 * Add a WHERE operator: Purchase.startAt < the given value
	 *
	 * SQL: "startAt" < ?
	 */
	public Purchase_Relation startAtLt(java.util.Date value) {
		return where(schema.startAt, "<", BuiltInSerializers.serializeDate(value));
	}


	/**
	 * Add a WHERE operator: Purchase.startAt <= the given value
	 *
	 * SQL: "startAt" <= ?
	 */
	public Purchase_Relation startAtLe(java.util.Date value) {
		return where(schema.startAt, "<=", BuiltInSerializers.serializeDate(value));
	}


	/**
	 * Add a WHERE operator: Purchase.startAt > the given value
	 *
	 * SQL: "startAt" > ?
	 */
	public Purchase_Relation startAtGt(java.util.Date value) {
		return where(schema.startAt, ">", BuiltInSerializers.serializeDate(value));
	}


	/**
	 * Add a WHERE operator: Purchase.startAt >= the given value
	 *
	 * SQL: "startAt" >= ?
	 */
	public Purchase_Relation startAtGe(java.util.Date value) {
		return where(schema.startAt, ">=", BuiltInSerializers.serializeDate(value));
	}


	/**
	 * Add a WHERE BETWEEN operator: Purchase.startAt BETWEEN a AND b
	 *
	 * SQL: "startAt" BETWEEN ? AND ?
	 */
	public Purchase_Relation startAtBetween(java.util.Date a, java.util.Date b) {
		return whereBetween(schema.startAt, BuiltInSerializers.serializeDate(a), BuiltInSerializers.serializeDate(b));
	}


	/**
	 * Add a WHERE operator: Purchase.endAt IS NULL
	 *
	 * SQL: "endAt" IS NULL
	 */
	public Purchase_Relation endAtIsNull() {
		// The fragment begins with a space because it is joined straight onto the column name, and
		// no argument is bound.
		return where(schema.endAt, " IS NULL");
	}


	/**
	 * Add a WHERE operator: Purchase.endAt IS NOT NULL
	 *
	 * SQL: "endAt" IS NOT NULL
	 */
	public Purchase_Relation endAtIsNotNull() {
		return where(schema.endAt, " IS NOT NULL");
	}


	/**
	 * Add a WHERE operator: Purchase.endAt = the given value
	 *
	 * SQL: "endAt" = ?
	 */
	public Purchase_Relation endAtEq(java.util.Date value) {
		return where(schema.endAt, "=", BuiltInSerializers.serializeDate(value));
	}


	/**
	 * Add a WHERE operator: Purchase.endAt <> the given value
	 *
	 * SQL: "endAt" <> ?
	 */
	public Purchase_Relation endAtNotEq(java.util.Date value) {
		return where(schema.endAt, "<>", BuiltInSerializers.serializeDate(value));
	}


	/**
	 * Add a WHERE IN operator: Purchase.endAt IN (collection)
	 *
	 * SQL: "endAt" IN (?, ?, ?, ...)
	 */
	public Purchase_Relation endAtIn(Collection<java.util.Date> collection) {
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
	public Purchase_Relation endAtNotIn(Collection<java.util.Date> collection) {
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
	final public Purchase_Relation endAtIn(java.util.Date... values) {
		return endAtIn(Arrays.asList(values));
	}


	/**
	 * Add a WHERE IN operator: Purchase.endAt NOT IN (array)
	 *
	 * SQL: "endAt" NOT IN (?, ?, ?, ...)
	 */
	final public Purchase_Relation endAtNotIn(java.util.Date... values) {
		return endAtNotIn(Arrays.asList(values));
	}


	/**
	 * Add a WHERE operator: Purchase.endAt < the given value
	 *
	 * SQL: "endAt" < ?
	 */
	public Purchase_Relation endAtLt(java.util.Date value) {
		return where(schema.endAt, "<", BuiltInSerializers.serializeDate(value));
	}


	/**
	 * Add a WHERE operator: Purchase.endAt <= the given value
	 *
	 * SQL: "endAt" <= ?
	 */
	public Purchase_Relation endAtLe(java.util.Date value) {
		return where(schema.endAt, "<=", BuiltInSerializers.serializeDate(value));
	}


	/**
	 * Add a WHERE operator: Purchase.endAt > the given value
	 *
	 * SQL: "endAt" > ?
	 */
	public Purchase_Relation endAtGt(java.util.Date value) {
		return where(schema.endAt, ">", BuiltInSerializers.serializeDate(value));
	}


	/**
	 * Add a WHERE operator: Purchase.endAt >= the given value
	 *
	 * SQL: "endAt" >= ?
	 */
	public Purchase_Relation endAtGe(java.util.Date value) {
		return where(schema.endAt, ">=", BuiltInSerializers.serializeDate(value));
	}


	/**
	 * Add a WHERE BETWEEN operator: Purchase.endAt BETWEEN a AND b
	 *
	 * SQL: "endAt" BETWEEN ? AND ?
	 */
	public Purchase_Relation endAtBetween(java.util.Date a, java.util.Date b) {
		return whereBetween(schema.endAt, BuiltInSerializers.serializeDate(a), BuiltInSerializers.serializeDate(b));
	}


	/**
	 * Add a WHERE operator: Purchase.id = the given value
	 *
	 * SQL: "id" = ?
	 */
	public Purchase_Relation idEq(long value) {
		// The id is bound as the raw long, with no serializer.
		return where(schema.id, "=", value);
	}


	/**
	 * Add a WHERE operator: Purchase.id <> the given value
	 *
	 * SQL: "id" <> ?
	 */
	public Purchase_Relation idNotEq(long value) {
		return where(schema.id, "<>", value);
	}


	/**
	 * Add a WHERE IN operator: Purchase.id IN (collection)
	 *
	 * SQL: "id" IN (?, ?, ?, ...)
	 */
	public Purchase_Relation idIn(Collection<Long> collection) {
		return in(false, schema.id, collection);
	}


	/**
	 * Add a WHERE IN operator: Purchase.id NOT IN (collection)
	 *
	 * SQL: "id" NOT IN (?, ?, ?, ...)
	 */
	public Purchase_Relation idNotIn(Collection<Long> collection) {
		return in(true, schema.id, collection);
	}


	/**
	 * Add a WHERE IN operator: Purchase.id IN (array)
	 *
	 * SQL: "id" IN (?, ?, ?, ...)
	 */
	final public Purchase_Relation idIn(Long... values) {
		return idIn(Arrays.asList(values));
	}


	/**
	 * Add a WHERE IN operator: Purchase.id NOT IN (array)
	 *
	 * SQL: "id" NOT IN (?, ?, ?, ...)
	 */
	final public Purchase_Relation idNotIn(Long... values) {
		return idNotIn(Arrays.asList(values));
	}


	/**
	 * Add a WHERE operator: Purchase.id < the given value
	 *
	 * SQL: "id" < ?
	 */
	public Purchase_Relation idLt(long value) {
		return where(schema.id, "<", value);
	}


	/**
	 * Add a WHERE operator: Purchase.id <= the given value
	 *
	 * SQL: "id" <= ?
	 */
	public Purchase_Relation idLe(long value) {
		return where(schema.id, "<=", value);
	}


	/**
	 * Add a WHERE operator: Purchase.id > the given value
	 *
	 * SQL: "id" > ?
	 */
	public Purchase_Relation idGt(long value) {
		return where(schema.id, ">", value);
	}


	/**
	 * Add a WHERE operator: Purchase.id >= the given value
	 *
	 * SQL: "id" >= ?
	 */
	public Purchase_Relation idGe(long value) {
		return where(schema.id, ">=", value);
	}


	/**
	 * Add a WHERE BETWEEN operator: Purchase.id BETWEEN a AND b
	 *
	 * SQL: "id" BETWEEN ? AND ?
	 */
	public Purchase_Relation idBetween(long a, long b) {
		// Both ends are inclusive, so idBetween(1, 1) matches only id 1.
		return whereBetween(schema.id, a, b);
	}


	/**
	 * Add an ORDER BY term: Purchase.startAt
	 *
	 * SQL: ORDER BY "startAt" ASC
	 */
	public Purchase_Relation orderByStartAtAsc() {
		// Each orderBy call adds another term, so the first call gives the main order and later
		// ones break ties.
		return orderBy(schema.startAt.orderInAscending());
	}


	/**
	 * Add an ORDER BY term: Purchase.startAt
	 *
	 * SQL: ORDER BY "startAt" DESC
	 */
	public Purchase_Relation orderByStartAtDesc() {
		return orderBy(schema.startAt.orderInDescending());
	}


	/**
	 * Add an ORDER BY term: Purchase.endAt
	 *
	 * SQL: ORDER BY "endAt" ASC
	 */
	public Purchase_Relation orderByEndAtAsc() {
		return orderBy(schema.endAt.orderInAscending());
	}


	/**
	 * Add an ORDER BY term: Purchase.endAt
	 *
	 * SQL: ORDER BY "endAt" DESC
	 */
	public Purchase_Relation orderByEndAtDesc() {
		return orderBy(schema.endAt.orderInDescending());
	}


	/**
	 * Add an ORDER BY term: Purchase.id
	 *
	 * SQL: ORDER BY "id" ASC
	 */
	public Purchase_Relation orderByIdAsc() {
		return orderBy(schema.id.orderInAscending());
	}


	/**
	 * Add an ORDER BY term: Purchase.id
	 *
	 * SQL: ORDER BY "id" DESC
	 */
	public Purchase_Relation orderByIdDesc() {
		return orderBy(schema.id.orderInDescending());
	}


}
