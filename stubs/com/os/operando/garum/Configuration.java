// Stand-in for Garum (not served by any registry): the context and model classes handed to Garum.initialize.
package com.os.operando.garum;

import android.content.Context;

import com.os.operando.garum.models.PrefModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Configuration {
    private final Context context;
    private final List<Class<? extends PrefModel>> modelClasses;

    private Configuration(Context context, List<Class<? extends PrefModel>> modelClasses) {
        this.context = context;
        this.modelClasses = Collections.unmodifiableList(new ArrayList<>(modelClasses));
    }

    Context getContext() {
        return context;
    }

    List<Class<? extends PrefModel>> getModelClasses() {
        return modelClasses;
    }

    public static class Builder {
        private final Context context;
        private final List<Class<? extends PrefModel>> modelClasses = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Replaces the registered model classes; only these can be used once Garum is initialized.
         */
        @SafeVarargs
        public final Builder setModelClasses(Class<? extends PrefModel>... classes) {
            modelClasses.clear();
            modelClasses.addAll(Arrays.asList(classes));
            return this;
        }

        public Configuration create() {
            return new Configuration(context, modelClasses);
        }
    }
}
