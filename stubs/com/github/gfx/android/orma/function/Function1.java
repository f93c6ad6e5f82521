// Small replacement of the Orma runtime, written for this project: only what the generated code calls.
package com.github.gfx.android.orma.function;

public interface Function1<A, R> {

    R apply(A a);
}
