// Small replacement of the Orma runtime, written for this project: only what the generated code calls.
package com.github.gfx.android.orma.internal;

import com.github.gfx.android.orma.Schema;

/**
 * Registration point of the schema singletons. Nothing looks schemas up by class here, so
 * registering only hands the schema back.
 */
public final class Schemas {

    private Schemas() {
    }

    public static <S extends Schema<?>> S register(S schema) {
        return schema;
    }
}
