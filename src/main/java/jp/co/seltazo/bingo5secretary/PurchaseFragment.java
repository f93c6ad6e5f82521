/*
 * Shows all saved purchases in a vertical list with dividers. initViews reads them from the
 * database, newest id first, then re-sorts them with this class's compare so that entries whose
 * expire() is false come before expired ones, each group running from the highest id down. It
 * appends one null entry and hands the list and the host listener to the adapter. onAttach
 * requires the host to implement OnListFragmentInteractionListener.
 */
package jp.co.seltazo.bingo5secretary;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jp.co.seltazo.lotonumutility.Purchase;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link PurchaseFragment.OnListFragmentInteractionListener}
 * interface.
 */
@EFragment(R.layout.fragment_purchase_list)
public class PurchaseFragment extends Fragment implements Comparator<Purchase> {

    private OnListFragmentInteractionListener mListener;

    @ViewById(R.id.purchase_list)
    RecyclerView purchase_list;

    public PurchaseFragment() {
    }

    @AfterViews
    void initViews() {
        purchase_list.setLayoutManager(new LinearLayoutManager(getContext()));
        List<Purchase> purchases = ProjectUtil_.getInstance_(this.getContext()).provideOrmaDatabase().selectFromPurchase()
                .orderByIdDesc()
                .toList();
        // Sorted in place by compare, which also orders by id, so the final order comes from
        // compare rather than from the query.
        Collections.sort(purchases, this);

        // 末尾に空要素を追加
        purchases.add(null);
        // Set the adapter
        purchase_list.setAdapter(new MyPurchaseRecyclerViewAdapter(purchases, mListener));
        purchase_list.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws a RuntimeException right away when the host lacks the callbacks, because the
        // adapter is given mListener.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public int compare(Purchase a, Purchase b) {
        // 有効/無効の比較
        boolean aExpire = a.expire();
        boolean bExpire = b.expire();
        // For example, an expired a and an active b give 1, so b comes first; two active entries
        // with ids 9 and 4 give -1, so 9 comes first.
        if (aExpire == true && bExpire == false) {
            return 1; // bが先に来るようにする
        } else if (aExpire == false && bExpire == true) {
            return -1;
        }

        if(a.id > b.id) {
            return -1; // idが大きいほうを先に(新しいものを上に)
        }
        return 1;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnListFragmentInteractionListener {
        /**
         * Callbacks the host activity receives through the listener given to the adapter.
         */
        void onListFragmentDelete(Purchase purchase); // 削除ボタンタップ
        void onListFragmentEdit(Purchase purchase);
    }
}
