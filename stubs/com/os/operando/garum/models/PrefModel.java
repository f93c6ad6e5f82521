// Stand-in for Garum (not served by any registry): a model whose @PrefKey boolean fields live in SharedPreferences.
package com.os.operando.garum.models;

import android.content.SharedPreferences;

import com.os.operando.garum.Garum;
import com.os.operando.garum.PrefInfo;
import com.os.operando.garum.annotations.DefaultBoolean;

import java.lang.reflect.Field;

public abstract class PrefModel {

    /**
     * Loads each @PrefKey field: the stored value, else its @DefaultBoolean, else it is left as is.
     * Subclass field initializers run after this, so stored fields should have none.
     */
    protected PrefModel() {
        PrefInfo info = Garum.getPrefInfo(getClass());
        SharedPreferences prefs = Garum.getSharedPreferences(info);
        for (Field field : info.getKeys()) {
            checkBoolean(field);
            String key = info.getKeyName(field);
            DefaultBoolean def = field.getAnnotation(DefaultBoolean.class);
            try {
                field.setAccessible(true);
                if (prefs.contains(key)) {
                    field.setBoolean(this, prefs.getBoolean(key, false));
                } else if (def != null) {
                    field.setBoolean(this, def.value());
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Writes every @PrefKey field synchronously.
     */
    public void save() {
        PrefInfo info = Garum.getPrefInfo(getClass());
        SharedPreferences.Editor editor = Garum.getSharedPreferences(info).edit();
        for (Field field : info.getKeys()) {
            checkBoolean(field);
            try {
                field.setAccessible(true);
                editor.putBoolean(info.getKeyName(field), field.getBoolean(this));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        editor.commit();
    }

    private static void checkBoolean(Field field) {
        // This stub rejects non-boolean fields, unlike Garum, which also stores strings and
        // numbers.
        if (field.getType() != boolean.class) {
            throw new UnsupportedOperationException("only boolean fields are supported: " + field);
        }
    }
}
