/*
 * Extends PrivacyPolicyActivity with the AndroidAnnotations wiring for @ViewById and @AfterViews.
 * onCreate registers the activity as a listener on its own OnViewChangedNotifier. Each
 * setContentView fires that notifier, whose callback onViewChanged binds webPrivacyPolicy and then
 * calls initViews. The class also holds a per-activity bean map and offers static intent(...)
 * builders that start the activity from a Context, a framework Fragment or a support Fragment.
 */
package jp.co.seltazo.bingo5secretary;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PrivacyPolicyActivity_ extends PrivacyPolicyActivity implements BeanHolder, HasViews, OnViewChangedListener {

  /**
   * Notifier owned by this activity. setContentView fires it so onViewChanged can bind the views.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  private final Map<Class<?>, Object> beans_ = new HashMap<>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Makes this activity's notifier current while init_ registers the listener, then restores the
    // previous one. Registration therefore lands on onViewChangedNotifier_ and not on an outer
    // notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout fires notifyViewChanged, which runs onViewChanged and then initViews once
    // super.onCreate has finished.
    setContentView(R.layout.activity_privacy_policy);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  /**
   * Each setContentView overload notifies after the content is set, so the views are rebound
   * whenever the content changes.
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

  public static IntentBuilder_ intent(Context context) {
    return new IntentBuilder_(context);
  }

  public static IntentBuilder_ intent(Fragment fragment) {
    return new IntentBuilder_(fragment);
  }

  public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new IntentBuilder_(supportFragment);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> T getBean(Class<T> beanClass) {
    // Beans are keyed by class, one per class, and a class that was never put gives null.
    return (T) beans_.get(beanClass);
  }

  @Override
  public <T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // The view must be bound before initViews runs, because initViews calls methods on
    // webPrivacyPolicy.
    webPrivacyPolicy = (WebView) hasViews.internalFindViewById(R.id.webPrivacyPolicy);
    initViews();
  }

  public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, PrivacyPolicyActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), PrivacyPolicyActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), PrivacyPolicyActivity_.class);
      fragmentSupport_ = fragment;
    }

    /**
     * Tries the support fragment first, then the framework fragment, then an Activity context. A
     * plain Context cannot receive results, so it starts the activity normally and requestCode
     * goes unused. The support-fragment call passes no options.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragmentSupport_ != null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_ != null) {
                  fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
                      Activity activity = (Activity) context;
                      ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                  } else {
                      context.startActivity(intent, lastOptions);
                  }
        }
      }
      return new PostActivityStarter(context);
    }
  }
}
