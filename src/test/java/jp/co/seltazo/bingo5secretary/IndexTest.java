/*
 * Opens the index through the launcher and checks three things: page 0 holds the results fragment,
 * page 1 holds the purchases fragment, and the new-purchase menu item starts the editor.
 */
package jp.co.seltazo.bingo5secretary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class IndexTest {

    @Test
    public void indexHostsBothListsAndItsMenuOpensANewPurchase() {
        IndexActivity_ index = AppRunner.index();
        assertTrue(AppRunner.fragment(index, 0) instanceof ResultFragment_);
        assertTrue(AppRunner.fragment(index, 1) instanceof PurchaseFragment_);
        assertEquals(index.getString(R.string.tab_purchases), index.pager.getAdapter().getPageTitle(1));

        RoboMenu menu = new RoboMenu(index);
        // The menu is inflated into a RoboMenu so findItem returns the real item with its id.
        index.onCreateOptionsMenu(menu);
        assertTrue(index.onOptionsItemSelected(menu.findItem(R.id.newPurchase)));
        Intent edit = shadowOf(index).getNextStartedActivity();
        assertEquals(PurchaseEditActivity_.class.getName(), edit.getComponent().getClassName());
        // A new purchase carries no purchase extra, unlike a tap on a list row.
        assertFalse(edit.hasExtra("purchase"));
    }
}
