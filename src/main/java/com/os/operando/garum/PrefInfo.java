/*
 * Works out, for a PrefModel subclass, the preference file name and the stored key name of each
 * key field. The constructor sets the name first, then registers every field ReflectionUtil
 * returns, and the getters only read these results.
 */
package com.os.operando.garum;

import android.text.TextUtils;

import com.os.operando.garum.annotations.Pref;
import com.os.operando.garum.annotations.PrefKey;
import com.os.operando.garum.models.PrefModel;
import com.os.operando.garum.utils.ReflectionUtil;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

public class PrefInfo {
    private String prefName ;
    /**
     * LinkedHashMap keeps the order of insertion, so getKeys returns fields in the order
     * ReflectionUtil gave them.
     */
    private Map<Field, String> keyNames = new LinkedHashMap<>();
    private Class<? extends PrefModel> type;

    public PrefInfo(Class<? extends PrefModel> type) {
        this.type = type;

        setPrefName(type);
        LinkedList<Field> keys = new LinkedList<>(ReflectionUtil.getDeclaredPrefKeyFields(type));
        for (Field key : keys) {
            putKeyName(key);
        }
    }

    public String getPrefName() {
        return prefName;
    }

    public Collection<Field> getKeys() {
        return keyNames.keySet();
    }

    public String getKeyName(Field key) {
        return keyNames.get(key);
    }

    /*package*/ void setPrefName(Class<? extends PrefModel> type) {
        Pref prefAnnotation = type.getAnnotation(Pref.class);
        if (prefAnnotation != null) {
            this.prefName = prefAnnotation.name();
        } else {
            // Without @Pref the class name is used, e.g. a class UserPref is stored under
            // "UserPref".
            this.prefName = type.getSimpleName();
        }
    }

    /*package*/ void putKeyName(Field key) {
        // Null, or any field without @PrefKey, throws, so the constructor fails on such a field.
        if (key == null || !key.isAnnotationPresent(PrefKey.class)) {
            throw new IllegalArgumentException();
        }
        PrefKey prefKeyAnnotation = key.getAnnotation(PrefKey.class);
        String name = prefKeyAnnotation.value();
        // An empty annotation value falls back to the field's Java name; the same field put twice
        // overwrites its entry.
        if (TextUtils.isEmpty(name)) {
            name = key.getName();
        }
        keyNames.put(key, name);
    }


}
