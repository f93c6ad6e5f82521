// Small replacement of the Orma runtime, written for this project: only what the generated code calls.
package com.github.gfx.android.orma;

/**
 * Conditions on an associated model. The generated subclasses exist, but nothing in this project
 * runs them.
 */
public abstract class AssociationCondition<Model, C extends AssociationCondition<Model, C>> extends ConditionBase<Model, C> {

    protected AssociationCondition(OrmaConnection conn) {
        super(conn);
    }

    protected AssociationCondition(AssociationCondition<Model, ?> other) {
        super(other);
    }

    protected AssociationCondition(Relation<Model, ?> relation) {
        super(relation);
    }
}
