/*
 * Extends PurchaseEditActivity with the wiring its annotations ask for. Before the base onCreate,
 * onCreate registers the activity as a view listener, looks up the ProjectUtil bean and reads the
 * purchase extra; it then sets the layout. Setting any content view notifies onViewChanged, which
 * binds the button, layout and ad fields, attaches click listeners and then calls initViews.
 * validateSave moves onto a background executor, while validatedError and afterSave are posted
 * back to the UI thread. IntentBuilder_ builds the launching intent with the purchase extra and
 * starts the screen from a context, a platform fragment or a support fragment.
 */
package jp.co.seltazo.bingo5secretary;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.AdView;

import java.util.HashMap;
import java.util.Map;

import jp.co.seltazo.lotonumutility.Purchase;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PurchaseEditActivity_
    extends PurchaseEditActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Key read by injectExtras_; IntentBuilder_.purchase writes the same literal.
     */
    public final static String PURCHASE_EXTRA = "purchase";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans are held per class for BeanHolder; getBean returns null for a class that was never
     * put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this activity's own while init_ and the base
        // onCreate run, so registerOnViewChangedListener in init_ lands on onViewChangedNotifier_.
        // The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout here triggers onViewChanged, so views are bound and initViews runs
        // before onCreate returns. By then prjUtil and purchase are already set, and initViews
        // needs both.
        setContentView(R.layout.activity_purchase_edit);
    }

    @Override
    public<T extends View >T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        prjUtil = ProjectUtil_.getInstance_(this);
        injectExtras_();
    }

    /**
     * Each setContentView variant notifies after the base call, so calling any of them again
     * rebinds every field, attaches fresh listeners and reruns initViews.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry points for IntentBuilder_; the three overloads differ only in what later starts the
     * activity.
     */
    public static PurchaseEditActivity_.IntentBuilder_ intent(Context context) {
        return new PurchaseEditActivity_.IntentBuilder_(context);
    }

    public static PurchaseEditActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new PurchaseEditActivity_.IntentBuilder_(fragment);
    }

    public static PurchaseEditActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new PurchaseEditActivity_.IntentBuilder_(supportFragment);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T > T getBean(Class<T> beanClass) {
        return((T) beans_.get(beanClass));
    }

    @Override
    public<T > void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Looks up every view by id. A missing view leaves its field null, and for a clickable view
     * its listener is simply skipped. initViews is called last because it reads these fields.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        button1 = ((Button) hasViews.internalFindViewById(R.id.button1));
        button2 = ((Button) hasViews.internalFindViewById(R.id.button2));
        button3 = ((Button) hasViews.internalFindViewById(R.id.button3));
        button4 = ((Button) hasViews.internalFindViewById(R.id.button4));
        button5 = ((Button) hasViews.internalFindViewById(R.id.button5));
        button6 = ((Button) hasViews.internalFindViewById(R.id.button6));
        button7 = ((Button) hasViews.internalFindViewById(R.id.button7));
        button8 = ((Button) hasViews.internalFindViewById(R.id.button8));
        purchase_draw_date = ((Button) hasViews.internalFindViewById(R.id.purchase_draw_date));
        select_times = ((Button) hasViews.internalFindViewById(R.id.select_times));
        puchase_edit_layout = ((LinearLayout) hasViews.internalFindViewById(R.id.puchase_edit_layout));
        adView = ((AdView) hasViews.internalFindViewById(R.id.adView));
        View view_randomButton = hasViews.internalFindViewById(R.id.randomButton);
        View view_finish = hasViews.internalFindViewById(R.id.finish);
        if (view_randomButton!= null) {
            view_randomButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    randomButton();
                }
            }
            );
        }
        // All eight number buttons go to the same handler, which tells them apart by the clicked
        // view's tag.
        if (button1!= null) {
            button1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onClickSelectNum(view);
                }
            }
            );
        }
        if (button2!= null) {
            button2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onClickSelectNum(view);
                }
            }
            );
        }
        if (button3!= null) {
            button3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onClickSelectNum(view);
                }
            }
            );
        }
        if (button4!= null) {
            button4.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onClickSelectNum(view);
                }
            }
            );
        }
        if (button5!= null) {
            button5.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onClickSelectNum(view);
                }
            }
            );
        }
        if (button6!= null) {
            button6.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onClickSelectNum(view);
                }
            }
            );
        }
        if (button7!= null) {
            button7.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onClickSelectNum(view);
                }
            }
            );
        }
        if (button8!= null) {
            button8.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onClickSelectNum(view);
                }
            }
            );
        }
        if (purchase_draw_date!= null) {
            purchase_draw_date.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onClickDrawDate(view);
                }
            }
            );
        }
        if (select_times!= null) {
            select_times.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onClickSelectTimes(view);
                }
            }
            );
        }
        if (view_finish!= null) {
            view_finish.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onClickFinish(view);
                }
            }
            );
        }
        initViews();
    }

    /**
     * Leaves purchase unchanged when the intent has no extras or no purchase key, so a plain
     * launch opens an empty form.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(PURCHASE_EXTRA)) {
                purchase = ((Purchase) extras_.getParcelable(PURCHASE_EXTRA));
            }
        }
    }

    /**
     * Re-reads the purchase extra from the new intent, by the same rules used in init_.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Posts the base method to the main thread with an empty id and no delay, because its caller
     * runs on a background thread.
     */
    @Override
    void validatedError(final String errMsg) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                PurchaseEditActivity_.super.validatedError(errMsg);
            }
        }
        , 0);
    }

    /**
     * Posted to the main thread like validatedError, so finish runs there after a background save.
     */
    @Override
    void afterSave() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                PurchaseEditActivity_.super.afterSave();
            }
        }
        , 0);
    }

    /**
     * Queues the base validation on BackgroundExecutor with an empty id, no delay and an empty
     * serial key, then returns at once. Any Throwable is passed to the default uncaught-exception
     * handler on the worker thread.
     */
    @Override
    void validateSave() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    PurchaseEditActivity_.super.validateSave();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    /**
     * Holds at most one fragment, since each constructor sets only the field for its own fragment
     * type. startForResult picks the launcher in this order: support fragment, platform fragment,
     * Activity context, then any other context.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<PurchaseEditActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PurchaseEditActivity_.class);
        }

        /**
         * The fragment constructors take the fragment's activity as the context and keep the
         * fragment, so the result comes back to that fragment.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PurchaseEditActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), PurchaseEditActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // Only an Activity can receive a result. Any other context starts the screen
                    // normally, and the request code is dropped.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Adds the purchase under the key that injectExtras_ reads.
         */
        public PurchaseEditActivity_.IntentBuilder_ purchase(Purchase purchase) {
            return super.extra("purchase", purchase);
        }

    }

}
