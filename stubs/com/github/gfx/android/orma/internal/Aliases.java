// Small replacement of the Orma runtime, written for this project: only what the generated code calls.
package com.github.gfx.android.orma.internal;

/**
 * Holder of the column path type that aliased schemas take; this project never aliases a table.
 */
public final class Aliases {

    private Aliases() {
    }

    public interface ColumnPath {
        String getAlias();
    }
}
