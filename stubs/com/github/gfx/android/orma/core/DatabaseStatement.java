// Small replacement of the Orma runtime, written for this project: only what the generated code calls.
package com.github.gfx.android.orma.core;

/**
 * A prepared statement that a schema binds a model's values into; indexes are 1-based.
 */
public interface DatabaseStatement {

    void bindString(int index, String value);

    void bindLong(int index, long value);

    void bindNull(int index);
}
