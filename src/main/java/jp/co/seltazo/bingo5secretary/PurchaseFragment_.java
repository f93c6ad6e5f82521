/*
 * Adds view binding to PurchaseFragment. During onCreate, init_ registers this fragment as a
 * listener on its own notifier. onCreateView keeps the superclass's view or inflates
 * fragment_purchase_list. onViewCreated then fires that notifier, so onViewChanged looks up
 * purchase_list and calls initViews only once the view exists. onDestroyView drops the cached
 * views, and FragmentBuilder_ creates instances carrying arguments.
 */
package jp.co.seltazo.bingo5secretary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PurchaseFragment_ extends PurchaseFragment implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the shared current notifier, so the registration in init_ lands on
        // this fragment's own notifier. The previous notifier is restored after super.onCreate, so
        // other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This returns null before onCreateView and after onDestroyView, because contentView_ is
        // only set between those two calls.
        return (contentView_ == null ? null : ((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The superclass may supply its own view. Only when it returns null is the default list
        // layout inflated.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_purchase_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both references are cleared so the fragment does not keep the destroyed view tree.
        // purchase_list is bound again in onViewChanged the next time a view is created.
        contentView_ = null;
        purchase_list = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This triggers onViewChanged, so view lookup and initViews run after the view hierarchy
        // is in place.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PurchaseFragment_.FragmentBuilder_ builder() {
        return new PurchaseFragment_.FragmentBuilder_();
    }

    @SuppressWarnings({
        "unchecked",
        "rawtypes"
    })
    @Override
    public<T extends Object> T getBean(Class<T> beanClass) {
        // Classes never stored through putBean give null. The cast is unchecked.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T extends Object> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        purchase_list = ((RecyclerView) hasViews.internalFindViewById(R.id.purchase_list));
        // purchase_list is assigned first, so initViews can use it.
        initViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<PurchaseFragment_.FragmentBuilder_, PurchaseFragment>
    {


        @Override
        public PurchaseFragment build() {
            PurchaseFragment_ fragment_ = new PurchaseFragment_();
            // args holds whatever arguments were set on the builder before build was called.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
