// Small replacement of the Orma runtime, written for this project: only what the generated code calls.
package com.github.gfx.android.orma;

/**
 * Makes the model that OrmaConnection.createModel inserts.
 */
public interface ModelFactory<M> {

    M call();
}
