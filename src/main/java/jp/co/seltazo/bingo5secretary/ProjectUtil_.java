/*
 * Creates the single ProjectUtil instance on first request, stores the application context in
 * APP_CONTEXT, and runs initAfterInjection before returning it.
 */
package jp.co.seltazo.bingo5secretary;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProjectUtil_
    extends ProjectUtil
{

    private Context context_;
    private Object rootFragment_;

    private ProjectUtil_(Context context) {
        context_ = context;
    }

    private ProjectUtil_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    /**
     * The first call needs a non-null context and keeps its application context. Later calls
     * return the same instance and ignore the argument, so callers passing ProjectUtil.APP_CONTEXT
     * rely on an earlier call having already set it.
     */
    public static ProjectUtil_ getInstance_(Context context) {
        if (instance_ == null) {
            // Clears the current notifier while the bean is built so it does not register with an
            // activity's view notifier, then restores it.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ProjectUtil_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private static ProjectUtil_ instance_;

    private void init_() {
        APP_CONTEXT = context_;
        initAfterInjection();
    }

}
