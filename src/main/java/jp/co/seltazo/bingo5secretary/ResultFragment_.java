/*
 * Adds view binding and threading to ResultFragment. onCreate registers with this fragment's
 * notifier and fetches ProjectUtil. onCreateView inflates fragment_result when needed.
 * onViewCreated fires the notifier, so onViewChanged binds resultExpandable and calls initViews.
 * getResults and saveInfo run the superclass's code on a background executor. parseFinish is
 * handed back to the UI thread, so the callback can update views whatever thread delivers it.
 */
package jp.co.seltazo.bingo5secretary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.co.seltazo.lotonumutility.Result;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.joda.time.DateTime;

public final class ResultFragment_ extends ResultFragment implements
                                                        BeanHolder,
                                                        HasViews,
                                                        OnViewChangedListener{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous shared notifier is restored after super.onCreate, so only registrations
        // made in init_ go to this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null ? null : ((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_result, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // The list view is cleared with the content view, and onViewChanged binds it again when a
        // new view is created.
        resultExpandable = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // prjUtil is assigned during onCreate, before initViews reaches it through getResults and
        // the adapter.
        prjUtil = ProjectUtil_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ResultFragment_.FragmentBuilder_ builder() {
        return new ResultFragment_.FragmentBuilder_();
    }

    @SuppressWarnings({
            "unchecked",
            "rawtypes"
    })
    @Override
    public<T extends Object> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T extends Object> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // resultExpandable must be set before initViews, because parseFinish attaches the footer,
        // adapter and scroll listener to it.
        resultExpandable = ((ExpandableListView) hasViews.internalFindViewById(R.id.resultExpandable));
        initViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ResultFragment_.FragmentBuilder_, ResultFragment>
    {

        @Override
        public ResultFragment build() {
            ResultFragment_ fragment_ = new ResultFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    @Override
    public void parseFinish(final int state, final ArrayList<Result> results) {
        // The superclass's parseFinish touches dialogs, the adapter and the list, so it is passed
        // to the UI thread with no delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ResultFragment_.super.parseFinish(state, results);
            }
        }, 0L);
    }

    @Override
    void saveInfo(final Info i) {
        // Saving Info runs off the UI thread. Any throwable goes to the default uncaught exception
        // handler instead of being lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ResultFragment_.super.saveInfo(i);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void getResults(final DateTime dt) {
        // The fetch runs in the background and reports back through parseFinish, which the
        // override above moves onto the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ResultFragment_.super.getResults(dt);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
