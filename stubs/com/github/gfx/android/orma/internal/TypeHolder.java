// Small replacement of the Orma runtime, written for this project: only what the generated code calls.
package com.github.gfx.android.orma.internal;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Captures a generic type: {@code new TypeHolder<ArrayList<String>>(){}.getType()}.
 */
public abstract class TypeHolder<T> {

    public Type getType() {
        ParameterizedType superType = (ParameterizedType) getClass().getGenericSuperclass();
        return superType.getActualTypeArguments()[0];
    }
}
