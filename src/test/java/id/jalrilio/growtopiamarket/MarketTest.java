/*
 * Drives the market screens end to end under Robolectric, on top of the AppTestSupport base that
 * starts the app and runs posted work. Each test seeds listings with listing() before startApp()
 * so they already exist when the screens load. It then taps through Home, the market list, the add
 * form, the detail screen and the sub screen, and checks the views, the stored documents and any
 * started intents. openCategory and search do the UI gesture and then call idle(), so asserts see
 * the settled screen.
 */
package id.jalrilio.growtopiamarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.SearchView;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.market.core.AppPrefs;
import app.market.banner.BannerSliderFragment;

import com.google.firebase.auth.FirebaseAuth;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import id.jalrilio.growtopiamarket.decoration.BannerSlider;
import id.jalrilio.growtopiamarket.screen.AddItemFragment;
import id.jalrilio.growtopiamarket.screen.DetailItemFragment;
import id.jalrilio.growtopiamarket.screen.ListItemFragment;
import id.jalrilio.growtopiamarket.screen.MainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MarketTest extends AppTestSupport {
    /**
     * Runs before each test, so listings left in SEED by another test cannot show up in the
     * expected lists or break the empty-category case.
     */
    @Before
    public void emptyCategory() {
        clear("SEED");
    }

    /** Taps a category on Home and gives the market list that opens. */
    private ListItemFragment openCategory(int position) {
        GridView grid = master.findViewById(R.id.home_categories);
        // The position is passed as both the adapter position and the row id; position 1 is the
        // SEED category, as the first test's label assert shows.
        grid.performItemClick(grid.getChildAt(position), position, position);
        idle();
        // The cast only holds if the tap navigated to the market list; any other screen throws
        // ClassCastException here.
        return (ListItemFragment) screen();
    }

    /** Submits a search from the market list's toolbar. */
    private void search(String text) {
        Toolbar toolbar = master.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.search_menu).getActionView()).setQuery(text, true);
        idle();
    }

    @Test
    public void homeSlidesTheConfigBannersAndOpensTheChosenCategory() throws Exception {
        startApp();
        BannerSlider slider = master.findViewById(R.id.home_slider);
        for (int i = 0; i < 4; i++) {
            // Adapter pages 4 to 7 carry the four config banners in order; for example i = 0 reads
            // page 4 and expects banner1.png.
            BannerSliderFragment page = (BannerSliderFragment) ((androidx.fragment.app.FragmentStatePagerAdapter) slider.getAdapter()).getItem(i + 4);
            assertEquals("https://banners.invalid/banner" + (i + 1) + ".png", page.getArguments().getString("imgSlider"));
        }
        assertEquals(0, slider.getCurrentItem());
        // Advancing the clock by one slide period must move the slider from page 0 to page 1.
        idleFor(MainFragment.SLIDE_MILLIS);
        assertEquals(1, slider.getCurrentItem());

        openCategory(1);
        assertEquals("SEED", text(R.id.label_category));
        // Opening a category also saves its name and its drawable id, as a string, into AppPrefs.
        assertEquals("SEED", AppPrefs.getCategoryName(master));
        assertEquals(String.valueOf(R.drawable.cat_seed), AppPrefs.getCategoryImage(master));
    }

    @Test
    public void marketListShowsAvailableListingsOfTheChosenTypeInItemOrder() throws Exception {
        listing("SEED", "DOOR", "Sell", "Available", USER);
        listing("SEED", "ANGEL", "Sell", "Available", USER);
        listing("SEED", "CHAIR", "Sell", "Sold", USER);
        listing("SEED", "BED", "Buy", "Available", USER);
        listing("BLOCK", "CAVE", "Sell", "Available", USER);
        startApp();
        ListItemFragment list = openCategory(1);
        // Only SEED listings that are Sell and Available remain: CHAIR is Sold, BED is Buy and
        // CAVE is in BLOCK. ANGEL comes first though it was stored after DOOR, so the list is
        // ordered by item name.
        assertEquals(List.of("ANGEL", "DOOR"), names(list.items));
        assertOneBanner(R.id.list_adView);

        ((Spinner) master.findViewById(R.id.list_category)).setSelection(1, false);
        idle();
        assertEquals(List.of("BED"), names(list.items));
    }

    @Test
    public void scrollingToTheEndLoadsPagesUntilAShortOneAndASearchPagesItsOwn() throws Exception {
        // Eight listings, seven of which start with A, so with a page size of 3 the pages hold 3,
        // 3 and 2 items.
        for (String item : new String[]{"A1", "A2", "A3", "A4", "A5", "A6", "A7", "B1"}) {
            listing("SEED", item, "Sell", "Available", USER);
        }
        startApp();
        // The page size is set after start but before the category opens, so the first query
        // already uses 3.
        AppPrefs.setPagination(master, "3");
        ListItemFragment list = openCategory(1);
        RecyclerView recycler = master.findViewById(R.id.myRecyclerview);
        assertEquals(3, list.items.size());
        // While readFailure is set, a drag to the end must add nothing and leave the three loaded
        // items.
        FirebaseFirestore.readFailure = "offline";
        drag(recycler);
        assertEquals(3, list.items.size());
        FirebaseFirestore.readFailure = null;
        recycler.scrollToPosition(0);
        drag(recycler);
        // The second page appends A4 to A6 after the first page's A1 to A3.
        assertEquals(List.of("A1", "A2", "A3", "A4", "A5", "A6"), names(list.items));
        drag(recycler);
        // The third page returns only A7 and B1, two items, fewer than the page size of 3, so the
        // list marks itself as on its last page.
        assertEquals(8, list.items.size());
        assertTrue(list.isLastPage);
        drag(recycler);
        // Once isLastPage is set, a further drag loads nothing.
        assertEquals(8, list.items.size());

        // "a" matches the seven A items and not B1, so the search pages through 3, 6 and then 7
        // items over the two drags.
        search("a");
        drag(recycler);
        drag(recycler);
        assertEquals(List.of("A1", "A2", "A3", "A4", "A5", "A6", "A7"), names(list.items));
    }

    @Test
    public void searchShowsUpperCasePrefixMatchesOrTheEmptyText() throws Exception {
        listing("SEED", "DIRT", "Sell", "Available", USER);
        listing("SEED", "DIRT SEED", "Sell", "Available", USER);
        listing("SEED", "ADIRT", "Sell", "Available", USER);
        listing("SEED", "DOOR", "Sell", "Available", USER);
        startApp();
        ListItemFragment list = openCategory(1);

        search("dirt");
        // "dirt" is upper-cased and matched as a prefix: DIRT and DIRT SEED match, while ADIRT,
        // which only contains it, and DOOR do not.
        assertEquals(List.of("DIRT", "DIRT SEED"), names(list.items));

        search("zz");
        assertTrue(list.items.isEmpty());
        // With no match the list is emptied, no rows stay on screen and the empty text is shown.
        assertEquals(0, ((RecyclerView) master.findViewById(R.id.myRecyclerview)).getChildCount());
        assertEquals(View.VISIBLE, master.findViewById(R.id.list_txt_kosong).getVisibility());
    }

    @Test
    public void emptyCategoryShowsTheEmptyText() throws Exception {
        startApp();
        openCategory(1);
        assertEquals(View.VISIBLE, master.findViewById(R.id.list_txt_kosong).getVisibility());
        // The progress bar must be hidden once the empty result arrives.
        assertEquals(View.GONE, master.findViewById(R.id.list_progressbar).getVisibility());
    }

    @Test
    public void addFormRefusesEmptyNamesThenListsTheItem() throws Exception {
        // Signing in first matters because the saved listing records the signed-in user, as the
        // stored user field checks.
        FirebaseAuth.getInstance().signInWithEmailAndPassword(USER, "secret1");
        idle();
        startApp();
        openCategory(1);
        click(R.id.fab);
        assertTrue(screen() instanceof AddItemFragment);
        assertEquals("SEED", text(R.id.add_label_category));
        assertOneBanner(R.id.add_adView);

        // Only the world name is filled in, so saving must be refused with a toast and nothing
        // stored.
        type(R.id.world_name, "MYWORLD");
        click(R.id.save);
        assertEquals("Cannot Be Empty!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, all("SEED").size());

        // The lower-case name is saved upper-cased as DIRT, matching the upper-case prefix search.
        type(R.id.item_name, "dirt");
        type(R.id.price, "5 WL");
        click(R.id.save);
        // Confirms the save dialog; a full-screen ad then shows and must be closed before the
        // stored document is read.
        press(DialogInterface.BUTTON_POSITIVE);
        closeAd();
        assertNull(ad());
        DocumentSnapshot stored = all("SEED").getDocuments().get(0);
        assertEquals("DIRT", stored.get("item"));
        // A new listing starts unreported ("0"), Available and Sell, in the SEED category it was
        // added from.
        assertEquals("0", stored.get("reported"));
        assertEquals("Available", stored.get("status"));
        assertEquals("Sell", stored.get("category"));
        assertEquals(USER, stored.get("user"));
        assertEquals("SEED", stored.get("item_category"));

        // The neutral button of the Congrats dialog returns to Home, and reopening the category
        // shows the new item.
        pressIn("Congrats!", DialogInterface.BUTTON_NEUTRAL);
        assertTrue(screen() instanceof MainFragment);
        assertEquals(List.of("DIRT"), names(openCategory(1).items));
    }

    @Test
    public void detailShowsTheListingContactsTheSellerAndReports() throws Exception {
        listing("SEED", "DIRT SEED", "Sell", "Available", USER);
        Map<String, Object> seller = new HashMap<>();
        seller.put("email", USER);
        seller.put("nowa", "628123");
        // The seller profile is keyed by email and supplies the nowa phone number that the
        // WhatsApp link uses.
        db().collection("DataUsers").document(USER).set(seller);
        startApp();
        openCategory(1);
        click(R.id.rc_cardview);
        assertTrue(screen() instanceof DetailItemFragment);
        assertEquals("DIRT SEED", text(R.id.di_item_name));
        assertEquals("SEED", text(R.id.di_item_category));
        // The price is shown read-only on the detail screen.
        assertFalse(master.findViewById(R.id.di_price).isEnabled());
        assertOneBanner(R.id.di_adView);

        click(R.id.di_contact);
        // Contacting first shows an ad, so no activity has started until that ad is closed.
        assertEquals(null, shadowOf(master).getNextStartedActivity());
        closeAd();
        Intent whatsapp = shadowOf(master).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, whatsapp.getAction());
        assertTrue(whatsapp.getDataString().startsWith("https://api.whatsapp.com/send?phone=628123&"));
        // The phone 628123 goes into the link, and the message ends with the item name, where its
        // space is encoded as %20.
        assertTrue(whatsapp.getDataString().endsWith("tertarik+dengan+DIRT%20SEED"));
        // Closing the ad starts exactly one intent and leaves no dialog open.
        assertNull(shadowOf(master).getNextStartedActivity());
        assertNull(dialog());
        // With noFill set, the ad load fails, so contacting must open WhatsApp at once without an
        // ad.
        TTAdNative.noFill = "No ad to show.";
        click(R.id.di_contact);
        assertTrue(shadowOf(master).getNextStartedActivity().getDataString().startsWith("https://api.whatsapp.com/send?phone=628123&"));

        click(R.id.di_report);
        // The negative button cancels the report without writing anything; only the second,
        // confirmed report raises reported to "1".
        press(DialogInterface.BUTTON_NEGATIVE);
        click(R.id.di_report);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("1", all("SEED").getDocuments().get(0).get("reported"));
        assertNotNull(shown("Reported!"));
    }

    @Test
    public void detailOfAListingGoneShowsNothing() throws Exception {
        String id = listing("SEED", "DIRT SEED", "Sell", "Available", USER);
        startApp();
        openCategory(1);
        // The listing is deleted after the list has loaded, so its card is still there but the
        // detail read finds nothing.
        db().collection("SEED").document(id).delete();
        click(R.id.rc_cardview);
        assertTrue(screen() instanceof DetailItemFragment);
        // With no document the detail shows an empty name and disables reporting.
        assertEquals("", text(R.id.di_item_name));
        assertFalse(master.findViewById(R.id.di_report).isEnabled());
    }

    @Test
    public void subMainOpensTheDownloadLinkAndShowsItsBanner() throws Exception {
        startApp();
        tab(R.id.subMainFragment);
        assertOneBanner(R.id.sub_adView);
        // The sub screen's button must open the configured download link as a VIEW intent.
        click(R.id.sub_smsd);
        Intent intent = shadowOf(master).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://apps.example/download", intent.getDataString());
    }
}
