// Stand-in for Garum (not served by any registry): finds the fields a PrefModel stores.
package com.os.operando.garum.utils;

import com.os.operando.garum.annotations.PrefKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class ReflectionUtil {

    private ReflectionUtil() {
    }

    /**
     * The fields declared by type itself (not its superclasses) that carry @PrefKey, in the order
     * getDeclaredFields returns them.
     */
    public static List<Field> getDeclaredPrefKeyFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (field.isAnnotationPresent(PrefKey.class)) {
                fields.add(field);
            }
        }
        return fields;
    }
}
