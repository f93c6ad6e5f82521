/*
 * Shows draw results in an ExpandableListView: each group is one draw, and its children are the
 * user's purchases for that draw, three per row. Groups whose result is null show ad views
 * instead. initViews, which needs resultExpandable and prjUtil already assigned, shows a progress
 * dialog and, when there is new text, a one-time notice. It then asks LotoNumUtil for results from
 * now, passing this fragment as the callback. parseFinish creates or extends the adapter. onScroll
 * asks for the next, older page when the footer comes into view, and isAddLoading keeps requests
 * from overlapping.
 */
package jp.co.seltazo.bingo5secretary;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.ArrayBlockingQueue;

import jp.co.seltazo.lotonumutility.LotoNumUtil;
import jp.co.seltazo.lotonumutility.Purchase;
import jp.co.seltazo.lotonumutility.Result;

import org.joda.time.DateTime;

public class ResultFragment extends Fragment
                            implements LotoNumUtil.WebScraping,
                                       AbsListView.OnScrollListener {
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private static final int AD_ITEM_INTERVAL = 5;

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    ExpandableListView resultExpandable;
    private ProgressDialog progressDialog;
    private ResultExpandableListAdapter adapter;
    private View footer;
    /**
     * This is true from a scroll-triggered request until its parseFinish arrives, so a footer that
     * stays visible does not fire repeated loads.
     */
    private boolean isAddLoading = false;
    private Result lastResult;

    ProjectUtil prjUtil;

    public ResultFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ResultFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static ResultFragment newInstance(String param1, String param2) {
        ResultFragment fragment = new ResultFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    void initViews() {
        showProgressDialog();

        String info = getString(R.string.info);
        Info i = Info.getLast();

        // The notice appears only when the info string is non-empty and differs from the last
        // saved Info body, or when nothing is saved yet. Saving the text afterwards stops the same
        // notice from showing on the next launch.
        if (!info.isEmpty()
                && ((null == i) || (i.body.compareTo(info) != 0))) {
            AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                    .setTitle("お知らせ")
                    .setMessage(info)
                    .setPositiveButton("OK", null)
                    .create();
            alertDialog.show();

            //ボタンの文字色を変更
            TextView posBtn = alertDialog.findViewById(android.R.id.button1);
            posBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorNavy));

            if (i == null) {
                i = new Info();
            }

            i.body = info;

            saveInfo(i);
        }

        // new DateTime() is the current time, so the first page holds the most recent draws.
        getResults(new DateTime());
    }

    private void showProgressDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("データ取得中");
        progressDialog.show();
    }

    void saveInfo(Info i) {
        i.save();
    }

    void getResults(DateTime dt) {
        // This fetches asynchronously. Results arrive later in parseFinish with a state code.
        prjUtil.getLotoNumUtil().getResults(dt, this);
    }

    @Override
    public void parseFinish(int state, ArrayList<Result> results) {
        // The dialog exists only after initViews. Pages loaded by scrolling arrive with no dialog
        // showing, so the guard skips dismissing it.
        if (progressDialog != null
                && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // This is reset for every state, including errors, so a later scroll can start another
        // page.
        isAddLoading = false;

        // The data was inconsistent; the activity is closed once the user presses OK.
        if (ERR_DB_CONFLICT == state) {
            AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                    .setTitle("エラー")
                    .setMessage("データに不整合が発生したため修復して終了します。\n本アプリ終了後、もう一度起動してください。")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            getActivity().finish();
                        }
                    })
                    .create();
            alertDialog.show();

            //ボタンの文字色を変更
            TextView posBtn = alertDialog.findViewById(android.R.id.button1);
            posBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorNavy));
        }


        try {
            // For the first page, the adapter is created from a copy of the results. The footer is
            // attached before setAdapter, and the scroll listener is hooked up.
            if(adapter == null) {
                ArrayList<Result> rs = new ArrayList<Result>();
                for(int i = 0; i < results.size(); i++) {
                    rs.add(results.get(i));
                }

                adapter = new ResultExpandableListAdapter(
                        getActivity(),
                        rs);

                resultExpandable.addFooterView(getFooterView());
                resultExpandable.setAdapter(adapter);
                resultExpandable.setOnScrollListener(this);
            }
            else {
                // For later pages, a new list is built from the old results followed by the new
                // ones, then swapped in and redrawn. For example, 10 loaded plus 10 fetched gives
                // 20 groups.
                ArrayList<Result> rs = new ArrayList<Result>(adapter.results);

                for(int i = 0; i < results.size(); i++) {
                    rs.add(results.get(i));
                }
                adapter.results = rs;

                adapter.notifyDataSetChanged();
            }


            if (ERR_SERVER == state) {
                Toast.makeText(getContext(), "サーバーメンテナンス中のためデータ取得出来ません。\nしばらく経ってからお試しください。", Toast.LENGTH_LONG).show();
            } else if (ERR_NETWORK == state) {
                Toast.makeText(getContext(), "通信に失敗しました。\n電波の良い場所で再度、本画面を開いてください", Toast.LENGTH_LONG).show();
            }

            // Removing the footer after a failed fetch or an empty page stops paging, because
            // onScroll requires at least one footer view. For example, a page with 0 results ends
            // further loading.
            if ((ERR_NETWORK == state)
                    || (ERR_SERVER == state)
                    || (results.size() == 0)) {
                resultExpandable.removeFooterView(getFooterView());
            }
        }
        catch (NullPointerException e) {
            //NullPointerExceptionは無視する
        }
    }

    private int randomize(Random r) {
        // nextInt(3) gives 0 to 2, so the result is 3, 4 or 5.
        return 3 + r.nextInt(3);
    }

    private View getFooterView() {
        // The footer is inflated once and cached, so removeFooterView receives the very instance
        // that addFooterView attached.
        if(footer == null) {
            footer = LayoutInflater.from(getContext()).inflate(R.layout.result_footer_view, null);
        }

        return footer;
    }


    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        //footerが見えている状態か
        //最後まで見えたらtrue
        boolean isLoadItemVisibled = (resultExpandable.getFooterViewsCount() >= 1)
                && !isAddLoading
                && ((totalItemCount == (firstVisibleItem + visibleItemCount)));
        if(isLoadItemVisibled) {
            Result last = adapter.results.get(adapter.results.size() - 1);

            // The next request starts one day before the last loaded group's draw date. For
            // example, a last draw on the 10th requests from the 9th, so that draw is not fetched
            // again.
            DateTime dt = new DateTime(last.drawedAt).minusDays(1);
            // The flag is set before the request, so onScroll calls during loading do nothing
            // until parseFinish clears it.
            isAddLoading = true;
            getResults(dt);
        }
    }

    // TODO: Rename method, update argument and hook method into UI event
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement the listener throws, so only hosts
        // implementing OnFragmentInteractionListener can hold this fragment.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        // TODO: Update argument type and name
        void onFragmentInteraction(Uri uri);
    }

    /**
     * エクスパンダブルリストビューに抽選結果一覧をバインドするアダプター
     */
    public class ResultExpandableListAdapter extends BaseExpandableListAdapter implements View.OnClickListener {
        private Context context = null;
        ArrayList<Result> results;
        /**
         * adBufs holds at most two ad views that are already loading. ads remembers which ad view
         * each group position received, so a redrawn position shows the same ad.
         */
        ArrayBlockingQueue<View> adBufs = new ArrayBlockingQueue<View>(2);
        TreeMap<Integer,View> ads;

        public ResultExpandableListAdapter(Context context, ArrayList<Result> results) {
            super();
            this.context = context;
            this.results = results;

            ads = new TreeMap<>();

            //広告用View準備（ＡＤ用View生成→オブジェクトキューへ）
            while(0 != adBufs.remainingCapacity()) {
                lodingAd();
            }
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Here childPosition indexes the purchase list directly, while getChildView uses it as
            // a row of three purchases.
            return results.get(groupPosition).purchases().get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            if(results.get(groupPosition) == null) return 0;

            int num = results.get(groupPosition).purchases().size();
            // Purchases are grouped three per child row, rounding up, and a draw with no purchases
            // still gets one child for the placeholder message. For example, 7 purchases give 3
            // rows and 0 purchases give 1. Null ad groups get 0.
            int v = (int)Math.ceil(num / 3.0);

            if(v == 0)return 1;

            return v;
        }


        @Override
        public View getChildView(int groupPosition, int childPosition
                                , boolean isLastChild, View view, ViewGroup viewGroup) {

            Result r = results.get(groupPosition);
            List<Purchase> ps = r.purchases();

            /**
             * 購入情報が無い場合のメッセージ表示
             */
            if(ps.size() == 0) {
                /**
                 * 子ビューだが、テキストを表示出来るビューとするため親クラスTextViewへnewする
                 */
                TextView tv = (TextView) ((view == null
                        || !(view instanceof TextView))
                        ? new TextView(context)
                        : view
                );

                tv.setText("購入情報がありません\n抽選結果はここから見ることが出来ます");
                tv.setTextColor(ContextCompat.getColor(context, R.color.colorGrayThick));
                tv.setPadding(64, 15, 0, 15);

                // Only the result is tagged here, so onClick opens the result screen with a null
                // purchase.
                tv.setTag(R.string.tags_result, r);
                tv.setOnClickListener(this);

                return tv;
            }

            /**
             * 通常、購入情報を表示
             */
            LinearLayout parent = (LinearLayout) ((view == null
                    || !(view instanceof LinearLayout))
                    ? LayoutInflater.from(context).inflate(R.layout.result_child_view, null)
                    : view
            );

            /*
             * １行に詰めて表示させるための設定
             * 子ビューごとに購入情報を１つ表示させる
             * 子ビューＩＤ＝１の次を表示する場合、２つとばしたい
             * ＩＤ＝０（０，１，２）
             * ＩＤ＝１（３，４，５）
             */
            for(int i = 0, cn = 0; i < parent.getChildCount(); i += 2, cn++) {
                LinearLayout l =
                        (LinearLayout) parent.getChildAt(i);

                int cIdx = cn + (childPosition * 3);//ここでＩＤを詰める

                Purchase p;

                /**
                 * 購入情報が無い場合は非表示とする
                 */
                try {
                    p = ps.get(cIdx);
                    l.setVisibility(View.VISIBLE);
                }
                catch (IndexOutOfBoundsException e) {
                    l.setVisibility(View.INVISIBLE);
                    continue;
                }



                /*****
                 * 購入番号設定
                 */
                LinearLayout pnl =
                        (LinearLayout)l.findViewById(R.id.resultPurchaseNumbers);

                // These tags are what onClick reads to open the detail screen for this draw and
                // purchase.
                pnl.setTag(R.string.tags_result, results.get(groupPosition));
                pnl.setTag(R.string.tags_purchase, p);
                pnl.setOnClickListener(this);

                ArrayList<String> nums = p.nums;

                // Cells are filled from nums in order, except the cell where 3*ir+ic equals 4,
                // which gets "F" and uses no number. With three cells per row, that is the middle
                // of the second row, so a 3x3 grid consumes 8 numbers.
                for (int ir = 0, nidx = 0; ir < pnl.getChildCount(); ir++) {
                    LinearLayout rl = (LinearLayout) pnl.getChildAt(ir);

                    for (int ic = 0; ic < rl.getChildCount(); ic++) {
                        TextView t = (TextView) rl.getChildAt(ic);
                        if ((3 * ir + ic) == 4) {
                            t.setText("F");
                        } else {
                            t.setText(nums.get(nidx++));
                        }
                    }
                }

                LotoNumUtil lotoNumUtil = prjUtil.getLotoNumUtil();

                /*****
                 * 抽選結果と購入結果の比較結果による表示
                 */
                LinearLayout pl =
                        (LinearLayout) l.findViewById(R.id.resultPrize);

                // The prize rank for this purchase against the draw picks the background color
                // from PRIZE_COLORS.
                int pr = lotoNumUtil.prize(r, p);
                int bgColor = lotoNumUtil.PRIZE_COLORS.get(pr);

                pl.setBackgroundColor(bgColor);

                TextView tvp = (TextView) pl.getChildAt(0);
                String t = String.valueOf(pr);

                // Rank 0 is shown as the lose string in a larger size instead of the number.
                if(0 == t.compareTo("0")) {
                    t = ProjectUtil.APP_CONTEXT.getString(R.string.lose);
                    tvp.setTextSize(30);
                } else {
                    // A recycled view gets back the layout's size after showing a loss.
                    tvp.setTextSize(24);
                }

                tvp.setText(t);
            }

            return parent;
        }

        @Override
        public int getGroupCount() {
            return results.size();
        }

        @Override
        public long getGroupId(int i) {
            return 0;
        }

        @Override
        public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
            Result r = results.get(i);

            /*
             * 広告枠ならキューから取りだして渡す
             */
            if(r == null) {
                // A null result marks an ad group, which is answered from ads or the buffer rather
                // than from the layout below.
                View ad = ads.get(i);

                // The first time a position is drawn, it takes a buffered ad and keeps it in ads.
                // lodingAd then refills the buffer for the next ad group.
                if(ad == null) {
                    //未使用Ｂｕｆｆｅｒを取得、同時に周期用マップに追加
                    ad = adBufs.poll();
                    ads.put(i, ad);

                    //Ｂｕｆｆｅｒが使用されたため、新たな広告をロードさせる
                    lodingAd();
                }
                return ad;
            }

            // Group views are inflated on every call. The recycled view passed in is not reused.
            View v = LayoutInflater.from(context).inflate(R.layout.result_parent_view, null);

            /*******
                抽選時刻設定
             ********/
            TextView tt = (TextView) v.findViewById(R.id.resultTime);
            TextView td = (TextView) v.findViewById(R.id.resultDate);

            tt.setText(r.time);
            td.setText(LotoNumUtil.SDF.format(r.drawedAt));

            /*******
                抽選結果設定
             ********/
            TextView tn = (TextView)v.findViewById(R.id.resultDrawNumbers1);
            TextView tn2 = (TextView)v.findViewById(R.id.resultDrawNumbers2);
            TextView tn3 = (TextView)v.findViewById(R.id.resultDrawNumbers3);
            TextView tn4 = (TextView)v.findViewById(R.id.resultDrawNumbers4);
            TextView tn5 = (TextView)v.findViewById(R.id.resultDrawNumbers5);
            TextView tn6 = (TextView)v.findViewById(R.id.resultDrawNumbers6);
            TextView tn7 = (TextView)v.findViewById(R.id.resultDrawNumbers7);
            TextView tn8 = (TextView)v.findViewById(R.id.resultDrawNumbers8);

            ArrayList<String> nums = r.nums;

            // r.nums is read at indexes 0 through 7, one per draw-number view.
            tn.setText(nums.get(0));
            tn2.setText(nums.get(1));
            tn3.setText(nums.get(2));
            tn4.setText(nums.get(3));
            tn5.setText(nums.get(4));
            tn6.setText(nums.get(5));
            tn7.setText(nums.get(6));
            tn8.setText(nums.get(7));

            return v;
        }

        /**
         * 広告の用意
         */
        private void lodingAd() {
            // This inflates an ad layout, starts loading an ad with the shared request, and offers
            // the view to the buffer. offer drops the view when the buffer already holds two.
            View v = LayoutInflater.from(context).inflate(R.layout.result_ad_view, null);

            AdView a = (AdView) v.findViewById(R.id.adViewMid);
            // リクエストを作成
            AdRequest adRequest = prjUtil.getAdRequest();

            // リクエストを読み込み
            a.loadAd(adRequest);

            adBufs.offer(v);
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public Object getGroup(int i) {
            return results.get(i);
        }

        @Override
        public void onClick(View view) {
            // The placeholder view carries no purchase tag, so p is null there. Both tags are
            // passed to the result screen.
            Result r = (Result)view.getTag(R.string.tags_result);
            Purchase p = (Purchase)view.getTag(R.string.tags_purchase);

            ResultShowActivity_
                    .intent(context)
                    .result(r)
                    .purchase(p)
                    .start();
        }
    }
}
