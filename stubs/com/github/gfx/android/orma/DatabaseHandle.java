// Small replacement of the Orma runtime, written for this project: only what the generated code calls.
package com.github.gfx.android.orma;

import java.util.List;

public interface DatabaseHandle {

    List<Schema<?>> getSchemas();

    OrmaConnection getConnection();
}
