/*
 * Shows saved lottery purchases in a RecyclerView list, where a null entry stands for a footer
 * row. getItemViewType maps each position to item or footer, and onCreateViewHolder inflates the
 * matching layout. onBindViewHolder fills the eight number views and the start and end dates,
 * picks the background by expiry, and routes row and delete clicks to the fragment's listener.
 * When the footer is the list's only element, it shows a message that there are no purchases.
 */
package jp.co.seltazo.bingo5secretary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jp.co.seltazo.lotonumutility.LotoNumUtil;
import jp.co.seltazo.lotonumutility.Purchase;

/**
 * {@link RecyclerView.Adapter} that can display a {@link Purchase} and makes a call to the
 * specified {@link PurchaseFragment.OnListFragmentInteractionListener}.
 */
public class MyPurchaseRecyclerViewAdapter extends RecyclerView.Adapter<MyPurchaseRecyclerViewAdapter.ViewHolder> {

    /**
     * The list reference is kept as passed, not copied, and is read on every call, so changes the
     * owner makes show once the adapter is notified.
     */
    private final List<Purchase> mValues;
    private final PurchaseFragment.OnListFragmentInteractionListener mListener;

    /**
     * Two distinct codes returned by getItemViewType and turned back into layouts in
     * onCreateViewHolder.
     */
    private static final int VIEW_TYPE_ITEM = 100;
    private static final int VIEW_TYPE_FOOTER = 101;

    private ProjectUtil prjUtil;

    public MyPurchaseRecyclerViewAdapter(List<Purchase> items, PurchaseFragment.OnListFragmentInteractionListener listener) {
        mValues = items;
        mListener = listener;
        prjUtil = ProjectUtil_.getInstance_(ProjectUtil.APP_CONTEXT);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        int layoutId;
        // Any view type other than VIEW_TYPE_ITEM inflates the footer layout.
        if(VIEW_TYPE_ITEM == viewType) {
            layoutId = R.layout.fragment_purchase;
        }else {
            layoutId = R.layout.fragment_purchase_footer;
        }

        // Passing parent with attachToRoot false applies the parent's layout params without adding
        // the view, since RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // A null element is the only footer signal, so the list must not hold nulls for any other
        // purpose.
        if( mValues.get(position) == null ){
            return VIEW_TYPE_FOOTER;
        }else{
            return VIEW_TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.purchase = mValues.get(position);

        // Footer rows return here, before any purchase field is read. If the footer is the only
        // element there are no purchases, so the first child of fragment_purchase_item, which must
        // be a TextView in the footer layout, becomes a gray message saying there is no purchase
        // information. Its padding values are in pixels.
        if( holder.purchase == null ){
            if( mValues.size() == 1 ){
                TextView empty_message = (TextView) holder.fragment_purchase_item.getChildAt(0);
                empty_message.setText("購入情報はありません。");
                empty_message.setTextColor(ContextCompat.getColor(ProjectUtil.APP_CONTEXT, R.color.colorGrayThick));
                empty_message.setPadding(64, 35, 0, 35);
            }
            return;
        }

        // nums must hold at least eight entries. Indexes 0 to 7 fill the eight views in list
        // order, and a shorter list throws IndexOutOfBoundsException.
        holder.purchase_numbers1.setText(holder.purchase.nums.get(0));
        holder.purchase_numbers2.setText(holder.purchase.nums.get(1));
        holder.purchase_numbers3.setText(holder.purchase.nums.get(2));
        holder.purchase_numbers4.setText(holder.purchase.nums.get(3));
        holder.purchase_numbers5.setText(holder.purchase.nums.get(4));
        holder.purchase_numbers6.setText(holder.purchase.nums.get(5));
        holder.purchase_numbers7.setText(holder.purchase.nums.get(6));
        holder.purchase_numbers8.setText(holder.purchase.nums.get(7));

        String period_end;
        // A null end date shows a label meaning every draw, marking an open-ended purchase.
        // startAt gets no such check, so it must be set.
        if (holder.purchase.endAt == null) {
            period_end = "毎回";
        } else {
            period_end = LotoNumUtil.SDF.format(holder.purchase.endAt);
        }
        holder.purchase_period_start.setText(LotoNumUtil.SDF.format(holder.purchase.startAt));
        holder.purchase_period_end.setText(period_end);

        // Both listeners read holder.purchase when clicked, not when bound, so a recycled holder
        // reports the purchase it currently shows. Clicks do nothing when no listener was given.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // Notify the active callbacks interface (the activity, if the
                    // fragment is attached to one) that an item has been selected.
                    mListener.onListFragmentEdit(holder.purchase);
                }
            }
        });
        holder.purchase_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onListFragmentDelete(holder.purchase);
                }
            }
        });

        // Both branches set a background because a recycled holder would otherwise keep the
        // previous row's background.
        if( holder.purchase.expire() ) {
            ProjectUtil.setBackground(holder.fragment_purchase_item,
                    ContextCompat.getDrawable(ProjectUtil.APP_CONTEXT, R.drawable.item_state_disabled));
        }else{
            ProjectUtil.setBackground(holder.fragment_purchase_item,
                    ContextCompat.getDrawable(ProjectUtil.APP_CONTEXT, R.drawable.item_state_enabled));
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Looks up every view id for both layouts. Ids absent from a layout leave their fields null,
     * which onBindViewHolder avoids for footers by returning early. fragment_purchase_item is used
     * unconditionally, so both layouts must contain it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public Purchase purchase;

        public final LinearLayout fragment_purchase_item;
        public final int fragment_purchase_item_bgcolor;
        public final TextView purchase_numbers1;
        public final TextView purchase_numbers2;
        public final TextView purchase_numbers3;
        public final TextView purchase_numbers4;
        public final TextView purchase_numbers5;
        public final TextView purchase_numbers6;
        public final TextView purchase_numbers7;
        public final TextView purchase_numbers8;
        public final TextView purchase_period_start;
        public final TextView purchase_period_end;
        public final FrameLayout purchase_delete;

        public ViewHolder(View view) {
            super(view);

            fragment_purchase_item = (LinearLayout) view.findViewById(R.id.fragment_purchase_item);
            fragment_purchase_item_bgcolor = fragment_purchase_item.getDrawingCacheBackgroundColor();

            purchase_numbers1 = (TextView) view.findViewById(R.id.purchase_numbers1);
            purchase_numbers2 = (TextView) view.findViewById(R.id.purchase_numbers2);
            purchase_numbers3 = (TextView) view.findViewById(R.id.purchase_numbers3);
            purchase_numbers4 = (TextView) view.findViewById(R.id.purchase_numbers4);
            purchase_numbers5 = (TextView) view.findViewById(R.id.purchase_numbers5);
            purchase_numbers6 = (TextView) view.findViewById(R.id.purchase_numbers6);
            purchase_numbers7 = (TextView) view.findViewById(R.id.purchase_numbers7);
            purchase_numbers8 = (TextView) view.findViewById(R.id.purchase_numbers8);
            purchase_period_start = (TextView) view.findViewById(R.id.purchase_period_start);
            purchase_period_end = (TextView) view.findViewById(R.id.purchase_period_end);
            purchase_delete = (FrameLayout) view.findViewById(R.id.purchase_delete);
        }
    }
}
