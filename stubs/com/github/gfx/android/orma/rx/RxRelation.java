// Small replacement of the Orma runtime, written for this project: only what the generated code calls.
package com.github.gfx.android.orma.rx;

import com.github.gfx.android.orma.Relation;

/**
 * Relation of the generated *_Relation classes: the starting point of selectors, updaters and
 * deleters, and of upsert.
 */
public abstract class RxRelation<Model, R extends RxRelation<Model, R>> extends Relation<Model, R> {

    protected RxRelation(RxOrmaConnection conn) {
        super(conn);
    }

    protected RxRelation(RxRelation<Model, ?> other) {
        super(other);
    }

    public abstract RxSelector<Model, ?> selector();

    public abstract RxUpdater<Model, ?> updater();

    public abstract RxDeleter<Model, ?> deleter();

    /** Updates the row with the model's id, or inserts it; returns the model as stored. */
    public abstract Model upsertWithoutTransaction(Model model);

    /** upsertWithoutTransaction inside a transaction. */
    public Model upsert(final Model model) {
        final Object[] stored = new Object[1];
        conn.transactionSync(new Runnable() {
            @Override
            public void run() {
                stored[0] = upsertWithoutTransaction(model);
            }
        });
        @SuppressWarnings("unchecked")
        Model result = (Model) stored[0];
        return result;
    }
}
