// Small replacement of the Orma runtime, written for this project: only what the generated code calls.
package com.github.gfx.android.orma;

import android.content.Context;

/**
 * Settings of a database: the context, the file name and the schema hash of the generated
 * subclass.
 */
public abstract class OrmaDatabaseBuilderBase<T extends OrmaDatabaseBuilderBase<T>> {

    final Context context;

    String name;

    public OrmaDatabaseBuilderBase(Context context) {
        this.context = context;
    }

    /** Changes whenever the generated table definitions change. */
    protected abstract String getSchemaHash();

    /** Fills in the default settings: the file name is "<package name>.orma.db". */
    @SuppressWarnings("unchecked")
    protected T fillDefaults() {
        name = context.getPackageName() + ".orma.db";
        return (T) this;
    }
}
