// Small replacement of the Orma runtime, written for this project: only what the generated code calls.
package com.github.gfx.android.orma;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.Collection;
import java.util.Date;

/**
 * Conversions between field types and stored values: a Date is kept as its epoch milliseconds
 * (so INTEGER order is time order), a string collection as one JSON array text.
 */
public final class BuiltInSerializers {

    private BuiltInSerializers() {
    }

    public static long serializeDate(Date date) {
        return date.getTime();
    }

    public static Date deserializeDate(long millis) {
        return new Date(millis);
    }

    public static String serializeStringCollection(Collection<String> collection) {
        if (collection == null) {
            return null;
        }
        JSONArray array = new JSONArray();
        for (String element : collection) {
            array.put(element);
        }
        return array.toString();
    }

    @SuppressWarnings("unchecked")
    public static <C extends Collection<String>> C deserializeStringCollection(String serialized, Class<?> collectionClass) {
        try {
            C collection = (C) collectionClass.getDeclaredConstructor().newInstance();
            JSONArray array = new JSONArray(serialized);
            for (int i = 0; i < array.length(); i++) {
                collection.add(array.isNull(i) ? null : array.getString(i));
            }
            return collection;
        } catch (JSONException e) {
            throw new IllegalArgumentException("Not a serialized string collection: " + serialized, e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + collectionClass, e);
        }
    }
}
