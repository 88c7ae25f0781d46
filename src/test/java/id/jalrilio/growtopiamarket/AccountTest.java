/*
 * Drives the market app's account screens end to end under Robolectric: login and its validation,
 * password reset, saving the profile, logout, the user's own listings with category choice and
 * paging, and editing or deleting one listing. Each test seeds listings with
 * AppTestSupport.listing, starts the app from its launcher, taps and types into views by id, and
 * then checks the screen shown, the latest toast, dialogs by title and the documents stored in
 * Firestore. JUnit runs the base class's @Before first, so each test begins signed out with its
 * read and ad flags reset, and clearAccountData then empties the four collections the tests write.
 */
package id.jalrilio.growtopiamarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.market.adapter.UserItemAdapter;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import id.jalrilio.growtopiamarket.screen.EditItemUserFragment;
import id.jalrilio.growtopiamarket.screen.LoginFragment;
import id.jalrilio.growtopiamarket.screen.MainFragment;
import id.jalrilio.growtopiamarket.screen.listItemUserFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestSupport {
    /**
     * A second owner whose listings must never appear in the signed-in user's list.
     */
    private static final String OTHER = "other@example.com";

    @Before
    public void clearAccountData() {
        // Listing ids keep counting across tests, so these collections are emptied instead so that
        // old documents cannot show up.
        clear("BLOCK");
        clear("SEED");
        clear("FESTIVAL");
        clear("DataUsers");
    }

    /** Opens Profile, which asks for login, and signs in there. */
    private void login() throws Exception {
        startApp();
        tab(R.id.profileFragment);
        type(R.id.login_email, USER);
        type(R.id.login_password, "secret1");
        click(R.id.login_btn);
    }

    private void openMyListings() throws Exception {
        login();
        click(R.id.profile_btn_list_item);
    }

    private RecyclerView list() {
        return master.findViewById(R.id.list_item_user_myRecyclerview);
    }

    private List<String> listed() {
        return names(((UserItemAdapter) list().getAdapter()).items);
    }

    /**
     * Selects the entry whose label matches, and the last one if several match; with no match the
     * spinner keeps its choice. idle then runs the selection listener.
     */
    private void choose(int spinnerId, String label) {
        Spinner spinner = master.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (label.equals(spinner.getItemAtPosition(i))) {
                // setSelection(i) alone would report the choice twice under Robolectric.
                spinner.setSelection(i, false);
            }
        }
        idle();
    }

    /**
     * Reads the message of the showing dialog with this title; it throws NullPointerException if
     * no such dialog shows.
     */
    private String message(String title) {
        return ((TextView) shown(title).findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void loginRefusesEmptyFieldsAndBadEmailThenSignsInToTheProfile() throws Exception {
        startApp();
        tab(R.id.profileFragment);
        // Both fields are still empty here; the second attempt has a password but an email without
        // '@', which the sign-in rejects and which keeps the login screen.
        click(R.id.login_btn);
        assertEquals("Cannot Be Empty!", ShadowToast.getTextOfLatestToast());
        type(R.id.login_email, "seller.example.com");
        type(R.id.login_password, "secret1");
        click(R.id.login_btn);
        assertEquals("The email address is badly formatted.", ShadowToast.getTextOfLatestToast());
        assertTrue(screen() instanceof LoginFragment);

        // The password typed above is still in its field, so only the email changes.
        type(R.id.login_email, USER);
        click(R.id.login_btn);
        assertTrue(screen() instanceof ProfileFragment);
        assertEquals(USER, text(R.id.profile_email));
        assertOneBanner(R.id.profile_adView);
        assertEquals(USER, FirebaseAuth.getInstance().getCurrentUser().getEmail());
    }

    @Test
    public void forgotPasswordStartsTheResetScreen() throws Exception {
        startApp();
        tab(R.id.profileFragment);
        click(R.id.login_btn_forgot);
        assertEquals(ResetPasswordActivity.class.getName(), shadowOf(master).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void profileSaveRefusesAnEmptyEmailThenWritesTheUserAndCongratsLeadsHome() throws Exception {
        login();
        type(R.id.profile_email, "");
        // A blank email is refused before anything is written.
        click(R.id.profile_btn_edit);
        assertEquals("Cannot Be Empty!", ShadowToast.getTextOfLatestToast());
        type(R.id.profile_email, USER);
        type(R.id.profile_nowa, "628123456");
        click(R.id.profile_btn_edit);
        // Saving shows a full-screen ad first, and it must be closed before the write and the
        // Congrats dialog follow.
        closeAd();
        assertNull(ad());
        // Profiles are stored under the user's email as document id.
        DocumentSnapshot saved = read("DataUsers", USER);
        assertEquals(USER, saved.get("email"));
        assertEquals("628123456", saved.get("nowa"));
        assertEquals("Your Whatsapp Number Has Been Updated!", message("Congrats!"));
        pressIn("Congrats!", DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen() instanceof MainFragment);
        // Reopening Profile has to load the saved number back into the field.
        tab(R.id.profileFragment);
        assertEquals("628123456", text(R.id.profile_nowa));
    }

    @Test
    public void logoutSignsOutAndProfileAsksForLoginAgain() throws Exception {
        login();
        click(R.id.profile_btn_logout);
        assertEquals("Logout Successfully! GoodBye :(", ShadowToast.getTextOfLatestToast());
        assertTrue(screen() instanceof MainFragment);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // Signed out again, the Profile tab sends the user back to login with a toast.
        assertTrue(tab(R.id.profileFragment) instanceof LoginFragment);
        assertEquals("You must login first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myListingsShowTheUsersOwnInItemOrderFiveFirstThenPages() throws Exception {
        // Writing I16 down to I00 gives the later ids to the smaller names, so a list starting at
        // I00 shows ordering by item name and not by write order; the zero padding keeps string
        // order equal to number order, as I02 comes before I10.
        for (int i = 16; i >= 0; i--) {
            listing("BLOCK", String.format("I%02d", i), "Sell", "Available", USER);
        }
        // A0 would sort first if the list did not keep only the user's own listings.
        listing("BLOCK", "A0", "Sell", "Available", OTHER);
        openMyListings();
        assertTrue(screen() instanceof listItemUserFragment);
        assertOneBanner(R.id.list_item_user_adView);
        assertEquals(Arrays.asList("I00", "I01", "I02", "I03", "I04"), listed());
        // While readFailure is set, the next page fails to load and the list stays at the first
        // five rows.
        FirebaseFirestore.readFailure = "offline";
        drag(list());
        assertEquals(5, listed().size());
        FirebaseFirestore.readFailure = null;
        // Going back to the top lets the next drag reach the end afresh and ask for the page
        // again.
        list().scrollToPosition(0);

        // Pages after the first hold ten rows: 5 + 10 = 15, then the last 2 make 17, and a drag at
        // the end adds nothing.
        drag(list());
        assertEquals(15, listed().size());
        assertEquals("I14", listed().get(14));
        drag(list());
        assertEquals(17, listed().size());
        assertEquals("I16", listed().get(16));
        drag(list());
        assertEquals(17, listed().size());
    }

    @Test
    public void eachChosenCategoryListsAndPagesItsOwnAndNoneShowsTheEmptyText() throws Exception {
        // Six listings per category: the first page shows five and one drag loads the sixth.
        for (int i = 0; i < 6; i++) {
            listing("BLOCK", "B" + i, "Sell", "Available", USER);
            listing("SEED", "S" + i, "Buy", "Available", USER);
        }
        openMyListings();
        drag(list());
        assertEquals(6, listed().size());

        // A new category starts again from its first page of five, in name order.
        choose(R.id.list_item_user_spinner, "SEED");
        assertEquals(Arrays.asList("S0", "S1", "S2", "S3", "S4"), listed());
        drag(list());
        assertEquals("S5", listed().get(5));

        // FESTIVAL has no listings, so the empty text shows and the list has no rows.
        choose(R.id.list_item_user_spinner, "FESTIVAL");
        assertEquals(View.VISIBLE, master.findViewById(R.id.txt_kosong).getVisibility());
        assertEquals(0, list().getChildCount());

        // Leaving while a next page loads: the page arrives after the screen is gone.
        choose(R.id.list_item_user_spinner, "SEED");
        // swipe runs none of the work it starts, so the next-page load is still pending when Back
        // is pressed.
        do {
            swipe(list());
        } while (list().canScrollVertically(1));
        master.getOnBackPressedDispatcher().onBackPressed();
        // The pop has to finish before idle delivers the page, so that it reaches a screen that is
        // already gone; the test passes if that causes no crash and Profile shows.
        screen().getParentFragmentManager().executePendingTransactions();
        idle();
        assertTrue(screen() instanceof ProfileFragment);
    }

    /** Opens Edit by a tap on the only listing in My listings. */
    private String openEdit(String category, String status) throws Exception {
        // The seeded listing is the only one, so the first row is the one tapped.
        String id = listing("BLOCK", "DIRT", category, status, USER);
        openMyListings();
        list().findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        return id;
    }

    @Test
    public void tapOnAListingOpensEditWithItsValues() throws Exception {
        String id = openEdit("Sell", "Available");
        assertTrue(screen() instanceof EditItemUserFragment);
        assertEquals(id, ((EditItemUserFragment) screen()).documentId);
        // World name, price and description come from the values the listing helper writes.
        assertEquals("WORLDDIRT", text(R.id.edit_world_name));
        assertEquals("DIRT", text(R.id.edit_item_name));
        assertEquals("BLOCK", text(R.id.edit_item_category));
        assertEquals("10 WL", text(R.id.edit_price));
        assertEquals("good", text(R.id.edit_description));
        assertOneBanner(R.id.edit_adView);
    }

    @Test
    public void editSaveKeepsTheLoadedTypeAndWritesTheChangedStatusAndPrice() throws Exception {
        // The listing loads as Buy and Sold; the save has to keep Buy while writing the new status
        // and price.
        String id = openEdit("Buy", "Sold");
        choose(R.id.edit_spinner_status, "Available");
        type(R.id.edit_price, "20 WL");
        click(R.id.edit_save);
        // Confirming shows the full-screen ad, which must be closed before the result can be read.
        pressIn("Confirm", DialogInterface.BUTTON_POSITIVE);
        closeAd();
        assertNull(ad());
        DocumentSnapshot saved = read("BLOCK", id);
        assertEquals("Available", saved.get("status"));
        assertEquals("Buy", saved.get("category"));
        assertEquals("20 WL", saved.get("price"));
        assertEquals("DIRT", saved.get("item"));
        assertEquals(USER, saved.get("user"));
        // Fields the form does not edit, such as item, user and date, must come back unchanged.
        assertEquals("1700000000000", saved.get("date"));
        assertEquals("Your Item Has Been Edited!", message("Congrats!"));
        // The neutral button of Congrats returns to Profile.
        pressIn("Congrats!", DialogInterface.BUTTON_NEUTRAL);
        assertTrue(screen() instanceof ProfileFragment);
    }

    @Test
    public void editDeleteRemovesTheListing() throws Exception {
        String id = openEdit("Sell", "Available");
        click(R.id.edit_delete);
        pressIn("Confirm", DialogInterface.BUTTON_POSITIVE);
        assertFalse(read("BLOCK", id).exists());
        assertEquals("Your Item Has Been Deleted!", message("Congrats!"));
        pressIn("Congrats!", DialogInterface.BUTTON_NEUTRAL);
        assertTrue(screen() instanceof ProfileFragment);
    }

    @Test
    public void editOfAListingGoneSaysSoAndKeepsSaveAndDeleteOff() throws Exception {
        String id = listing("BLOCK", "DIRT", "Sell", "Available", USER);
        openMyListings();
        // The row was loaded before this delete, so it still shows and opens Edit for a document
        // that no longer exists.
        db().collection("BLOCK").document(id).delete();
        list().findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals("Item Not Found!", ShadowToast.getTextOfLatestToast());
        // With nothing loaded, the spinner is hidden and both Save and Delete stay disabled, so no
        // write can follow.
        assertEquals(View.GONE, master.findViewById(R.id.edit_progressbar).getVisibility());
        assertFalse(master.findViewById(R.id.edit_save).isEnabled());
        assertFalse(master.findViewById(R.id.edit_delete).isEnabled());
    }

    @Test
    public void failedSaveToastsItsMessage() throws Exception {
        String id = listing("BLOCK", "DIRT", "Sell", "Available", USER);
        openMyListings();
        // The stored listing lost its category, the collection the save writes to.
        db().collection("BLOCK").document(id).update("item_category", "");
        list().findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        click(R.id.edit_save);
        pressIn("Confirm", DialogInterface.BUTTON_POSITIVE);
        // The toast carries the failure's own message, and neither Congrats nor a move away from
        // Edit follows.
        assertEquals("Invalid collection reference: the collection name is null or empty.", ShadowToast.getTextOfLatestToast());
        assertNull(shown("Congrats!"));
        assertTrue(screen() instanceof EditItemUserFragment);
    }
}
