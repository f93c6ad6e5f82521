/*
 * Concrete activity built with AndroidAnnotations: it injects prjUtil and the result and purchase
 * extras, binds the views once the layout is set, then calls initViews, and puts sharing behind
 * the storage permission check. onCreate injects before setting the layout, so result and purchase
 * are ready when setContentView triggers onViewChanged. resultShare and the dispatcher call each
 * other, and permissionDispatcherCalled_ tells the second call to really share. IntentBuilder_
 * builds the launch intent with the two extras.
 */
package jp.co.seltazo.bingo5secretary;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.AdView;

import java.util.HashMap;
import java.util.Map;

import jp.co.seltazo.lotonumutility.Purchase;
import jp.co.seltazo.lotonumutility.Result;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ResultShowActivity_
    extends ResultShowActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Extra keys; IntentBuilder_ writes the same literals, so renaming only one side would stop
     * injection.
     */
    public final static String RESULT_EXTRA = "result";
    public final static String PURCHASE_EXTRA = "purchase";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();
    /**
     * True between a user-started resultShare and the dispatcher's call back into it; this is how
     * resultShare tells the two calls apart.
     */
    private boolean permissionDispatcherCalled_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so that init_ registers onViewChanged with it; the
        // previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires notifyViewChanged, which binds the views and runs initViews, so
        // prjUtil, result and purchase must already be set by now.
        setContentView(R.layout.activity_result_show);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        prjUtil = ProjectUtil_.getInstance_(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies again, so replacing the layout rebinds the fields
        // and runs initViews again.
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

    public static ResultShowActivity_.IntentBuilder_ intent(Context context) {
        return new ResultShowActivity_.IntentBuilder_(context);
    }

    public static ResultShowActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ResultShowActivity_.IntentBuilder_(fragment);
    }

    public static ResultShowActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ResultShowActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Beans are kept one per class; putBean replaces an existing entry, and getBean returns
        // null for a class never stored.
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts assume each id refers to a view of that type in the layout.
        timeDrawedat = ((TextView) hasViews.internalFindViewById(R.id.timeDrawedat));
        prizeNumber = ((TextView) hasViews.internalFindViewById(R.id.prizeNumber));
        prizeLine = ((TextView) hasViews.internalFindViewById(R.id.prizeLine));
        purchaseTable = ((LinearLayout) hasViews.internalFindViewById(R.id.purchaseTable));
        resultNums = ((LinearLayout) hasViews.internalFindViewById(R.id.resultNums));
        winAmount = ((TableLayout) hasViews.internalFindViewById(R.id.winAmount));
        adView = ((AdView) hasViews.internalFindViewById(R.id.adView));
        bingoCanvas = ((BingoCanvas) hasViews.internalFindViewById(R.id.bingoCanvas));
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_result_show, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The share menu item goes through the overridden resultShare, so the permission check
        // always runs first.
        if (item.getItemId() == R.id.resultShare) {
            resultShare();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void injectExtras_() {
        // A key missing from the extras leaves its field as it was, so starting without "result"
        // leaves result null.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(RESULT_EXTRA)) {
                result = ((Result) extras_.getParcelable(RESULT_EXTRA));
            }
            if (extras_.containsKey(PURCHASE_EXTRA)) {
                purchase = ((Purchase) extras_.getParcelable(PURCHASE_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent refreshes result and purchase but does not rerun initViews, so the views
        // keep the old data.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the grant result to the dispatcher, then clears the flag so the next tap starts
        // a fresh check whatever the outcome.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ResultShowActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        permissionDispatcherCalled_ = false;
    }

    @Override
    public void resultShare() {
        if (!permissionDispatcherCalled_) {
            permissionDispatcherCalled_ = true;
            ResultShowActivityPermissionsDispatcher.resultShareWithPermissionCheck(this);
        } else {
            permissionDispatcherCalled_ = false;
            super.resultShare();
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ResultShowActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ResultShowActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ResultShowActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ResultShowActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order is support fragment, then platform fragment, then an Activity context;
            // any other context is started plainly with no result delivered.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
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
         * Stored under the same keys as RESULT_EXTRA and PURCHASE_EXTRA; both are read back with
         * getParcelable.
         */
        public ResultShowActivity_.IntentBuilder_ result(Result result) {
            return super.extra("result", result);
        }

        public ResultShowActivity_.IntentBuilder_ purchase(Purchase purchase) {
            return super.extra("purchase", purchase);
        }

    }

}
