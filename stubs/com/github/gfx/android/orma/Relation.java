// Small replacement of the Orma runtime, written for this project: only what the generated code calls.
package com.github.gfx.android.orma;

/**
 * A set of rows given by conditions and an order, from which selectors, updaters and deleters
 * start.
 */
public abstract class Relation<Model, R extends Relation<Model, R>> extends ConditionBase<Model, R> {

    protected Relation(OrmaConnection conn) {
        super(conn);
    }

    protected Relation(Relation<Model, ?> other) {
        super(other);
    }

    /** Adds an ORDER BY term; a later call only breaks ties of the earlier ones. */
    protected R orderBy(String term) {
        orderTerms.add(term);
        return self();
    }
}
