/*
 * Checks how PrefInfo reads a PrefModel subclass. The preference name comes from @Pref, or else
 * the class's simple name. Each @PrefKey field maps to the annotation's value, or else to the
 * field name. Fields without the annotation are not keys.
 */
package com.os.operando.garum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.os.operando.garum.annotations.Pref;
import com.os.operando.garum.annotations.PrefKey;
import com.os.operando.garum.models.PrefModel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PrefInfoTest {

    @Pref(name = "named_prefs")
    abstract static class Named extends PrefModel {
        @PrefKey("stored_as")
        boolean renamed;
        @PrefKey
        boolean plain;
        boolean notStored;
    }

    abstract static class Unnamed extends PrefModel {
        @PrefKey
        boolean flag;
    }

    /**
     * Sorted as name=key strings so the checks don't depend on the order getKeys returns.
     */
    private static List<String> keyNames(PrefInfo info) {
        List<String> names = new ArrayList<>();
        for (Field key : info.getKeys()) {
            names.add(key.getName() + "=" + info.getKeyName(key));
        }
        names.sort(null);
        return names;
    }

    @Test
    public void namesComeFromAnnotationsOrElseFromTheCode() {
        PrefInfo named = new PrefInfo(Named.class);
        assertEquals("named_prefs", named.getPrefName());
        assertEquals(List.of("plain=plain", "renamed=stored_as"), keyNames(named));

        PrefInfo unnamed = new PrefInfo(Unnamed.class);
        assertEquals("Unnamed", unnamed.getPrefName());
        assertEquals(List.of("flag=flag"), keyNames(unnamed));
    }

    @Test
    public void putKeyNameRejectsAFieldWithoutPrefKey() throws NoSuchFieldException {
        PrefInfo info = new PrefInfo(Unnamed.class);
        Field notStored = Named.class.getDeclaredField("notStored");
        // Both a field without @PrefKey (here one from another class) and null are refused; the
        // check after shows the refused calls left the keys as they were.
        assertThrows(IllegalArgumentException.class, () -> info.putKeyName(notStored));
        assertThrows(IllegalArgumentException.class, () -> info.putKeyName(null));
        assertEquals(List.of("flag=flag"), keyNames(info));
    }
}
