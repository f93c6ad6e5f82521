/*
 * Shows the draw results and the stored purchases as two ViewPager pages, and routes creating,
 * editing and deleting purchases. New and edited purchases open PurchaseEditActivity_ for a result
 * under one request code, while deletions go straight to the database. Either way onPurchaseEdited
 * tells the pager adapter its data changed. Because every page reports POSITION_NONE, both
 * fragments are then recreated and reload.
 */
package jp.co.seltazo.bingo5secretary;

import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import jp.co.seltazo.lotonumutility.Purchase;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

/**
 * Index screen: the draw results and the purchases as two pages. Both pages are rebuilt after a
 * purchase is edited or deleted, so both lists show the change.
 */
@EActivity(R.layout.activity_index)
@OptionsMenu(R.menu.menu_index)
public class IndexActivity extends AppCompatActivity
        implements ResultFragment.OnFragmentInteractionListener,
                   PurchaseFragment.OnListFragmentInteractionListener {
    /**
     * Request code for both the new-purchase and the edit launches; the result handler keys on
     * this code alone.
     */
    static final int PURCHASE_EDIT_CODE = 1000;

    @ViewById(R.id.pager)
    ViewPager pager;

    @Bean
    ProjectUtil prjUtil;

    @AfterViews
    void initViews() {
        // With this behaviour only the visible page is resumed; the other page stays created but
        // not resumed.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Page 0 is the results list and page 1 the purchase list; each call builds a
                // fresh fragment.
                return (position == 0)
                        ? ResultFragment_.builder().build()
                        : PurchaseFragment_.builder().build();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString((position == 0) ? R.string.tab_results : R.string.tab_purchases);
            }

            @Override
            public int getItemPosition(Object object) {
                // Reporting every page as gone makes notifyDataSetChanged drop and rebuild both
                // fragments instead of keeping the old ones.
                return POSITION_NONE;
            }
        });
    }

    @OnActivityResult(PURCHASE_EDIT_CODE)
    void onPurchaseEdited() {
        pager.getAdapter().notifyDataSetChanged();
    }

    @OptionsItem(R.id.newPurchase)
    void newPurchase() {
        // Launched without a purchase extra, unlike the edit path below.
        PurchaseEditActivity_.intent(this).startForResult(PURCHASE_EDIT_CODE);
    }

    @OptionsItem(R.id.privacyPolicy)
    void privacyPolicy() {
        PrivacyPolicyActivity_.intent(this).start();
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
    }

    @Override
    public void onListFragmentEdit(Purchase purchase) {
        PurchaseEditActivity_.intent(this).purchase(purchase).startForResult(PURCHASE_EDIT_CODE);
    }

    @Override
    public void onListFragmentDelete(Purchase purchase) {
        // Deletes by id, then rebuilds the pages at once, because no activity result follows a
        // delete.
        prjUtil.provideOrmaDatabase().deleteFromPurchase().idEq(purchase.id).execute();
        onPurchaseEdited();
    }
}
