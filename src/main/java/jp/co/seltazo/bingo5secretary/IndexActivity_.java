/*
 * Binds the annotated parts of IndexActivity at runtime. During onCreate it registers itself with
 * a notifier and sets the content view; on that view change it looks up the pager and runs
 * initViews. It also inflates the menu, maps menu ids to newPurchase and privacyPolicy, and
 * forwards results with PURCHASE_EDIT_CODE to onPurchaseEdited.
 */
package jp.co.seltazo.bingo5secretary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that wires the view, the bean, the options menu and the activity result for
 * IndexActivity; start this class, not the base.
 */
public final class IndexActivity_ extends IndexActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is current only while init_ and the base onCreate run, so the
        // listener registered in init_ lands on it; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before the base onCreate so prjUtil is already set when that starts.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the view fires the notifier, which calls onViewChanged and so initViews.
        setContentView(R.layout.activity_index);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // ProjectUtil_ hands out one shared instance, whose static field AppRunner clears between
        // tests.
        prjUtil = ProjectUtil_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so the pager is bound whichever one sets the view.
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_index, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A true from the superclass ends handling before the ids here are checked.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }
        int itemId_ = item.getItemId();
        if (itemId_ == R.id.newPurchase) {
            newPurchase();
            return true;
        }
        if (itemId_ == R.id.privacyPolicy) {
            privacyPolicy();
            return true;
        }
        // Other ids are left unhandled.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so a cancelled edit also rebuilds the pages.
        if (requestCode == PURCHASE_EDIT_CODE) {
            onPurchaseEdited();
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Because this runs after every setContentView, initViews sets a new adapter each time the
        // view is set.
        pager = ((ViewPager) hasViews.internalFindViewById(R.id.pager));
        initViews();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, IndexActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Only an Activity context can receive the result; any other context starts the
            // activity plainly and gets no result.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
