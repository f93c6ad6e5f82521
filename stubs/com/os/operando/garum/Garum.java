// Stand-in for Garum (not served by any registry): holds the app context and the PrefInfo of each registered model.
package com.os.operando.garum;

import android.content.Context;
import android.content.SharedPreferences;

import com.os.operando.garum.models.PrefModel;

import java.util.HashMap;
import java.util.Map;

public final class Garum {
    private static Context context;
    private static Map<Class<? extends PrefModel>, PrefInfo> prefInfos = new HashMap<>();

    private Garum() {
    }

    /**
     * Replaces any earlier configuration.
     */
    public static synchronized void initialize(Configuration configuration) {
        Map<Class<? extends PrefModel>, PrefInfo> infos = new HashMap<>();
        for (Class<? extends PrefModel> type : configuration.getModelClasses()) {
            infos.put(type, new PrefInfo(type));
        }
        context = configuration.getContext();
        prefInfos = infos;
    }

    /**
     * Throws IllegalStateException before initialize and IllegalArgumentException for a model
     * class that was not registered.
     */
    public static synchronized PrefInfo getPrefInfo(Class<? extends PrefModel> type) {
        if (context == null) {
            throw new IllegalStateException("Garum.initialize has not been called");
        }
        PrefInfo info = prefInfos.get(type);
        if (info == null) {
            throw new IllegalArgumentException(type.getName() + " is not a registered model class");
        }
        return info;
    }

    public static synchronized SharedPreferences getSharedPreferences(PrefInfo info) {
        if (context == null) {
            throw new IllegalStateException("Garum.initialize has not been called");
        }
        return context.getSharedPreferences(info.getPrefName(), Context.MODE_PRIVATE);
    }
}
