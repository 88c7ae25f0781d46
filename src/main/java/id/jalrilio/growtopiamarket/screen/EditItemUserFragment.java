package id.jalrilio.growtopiamarket.screen;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import c.d.b.b.k.d;
import c.d.b.b.k.e;
import c.d.b.b.k.f;
import c.d.b.b.k.i;
import c.d.e.q.q;
import c.d.e.x.l;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.google.android.gms.ads.AdView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import app.core.data.AppPrefs;
import app.core.model.ItemData;
import id.jalrilio.growtopiamarket.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Edits or deletes one listing, the document at collectionPath/documentPath from AppPrefs.
 * loadItem fills the fields, and saveItem and deleteItem read them back.
 */
public class EditItemUserFragment extends Fragment {

    public String action;

    public FirebaseFirestore firestore = FirebaseFirestore.e();
    /**
     * This is read once, when the fragment is constructed, not at save time. saveItem dereferences
     * it, so a signed-in user is needed before saving.
     */
    public q currentUser = FirebaseAuth.getInstance().f();

    public EditText worldNameEditText, itemNameEditText, priceEditText, descriptionEditText, itemCategoryEditText;
    public Spinner categorySpinner;
    public Spinner statusSpinner;
    public ProgressBar progressBar;
    public Button saveButton, deleteButton;

    public View rootView;

    public String collectionPath, documentPath;
    /**
     * date, reported and documentId have no input widget. They come only from loadItem and are
     * written back unchanged, so they stay null until a load succeeds.
     */
    public String worldName, itemName, category, price, description, date, reported, documentId, status, itemCategory;

    public TTAdNative adNative;

    @Override
    public View w0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_edit_item_user, container, false);

        adNative = TTAdSdk.getAdManager().createAdNative(r1());

        return rootView;
    }

    @Override
    public void R0(View view, Bundle savedInstanceState) {
        super.R0(view, savedInstanceState);

        // Referring Widget
        progressBar = (ProgressBar) rootView.findViewById(R.id.edit_progressbar);
        worldNameEditText = (EditText) rootView.findViewById(R.id.edit_world_name);
        itemNameEditText = (EditText) rootView.findViewById(R.id.edit_item_name);
        itemCategoryEditText = (EditText) rootView.findViewById(R.id.edit_item_category);
        priceEditText = (EditText) rootView.findViewById(R.id.edit_price);
        descriptionEditText = (EditText) rootView.findViewById(R.id.edit_description);
        saveButton = (Button) rootView.findViewById(R.id.edit_save);
        deleteButton = (Button) rootView.findViewById(R.id.edit_delete);

        collectionPath = AppPrefs.getCollectionPath(s1());
        documentPath = AppPrefs.getDocumentPath(s1());

        // This text becomes the collection name that saveItem writes to, so the user cannot edit
        // it here.
        itemCategoryEditText.setEnabled(false);

        // Loading Progress Bar
        progressBar.setVisibility(View.VISIBLE);

        // Load banner ad
        AdView mAdView = (AdView) rootView.findViewById(R.id.edit_adView);
        loadBannerAd(mAdView);

        // Category spinner
        String[] category = {"Sell", "Buy"};
        categorySpinner = (Spinner) rootView.findViewById(R.id.edit_spinner_category);

        ArrayAdapter<String> categoryAdapter = new ArrayAdapter<> (s1(), android.R.layout.simple_spinner_item, category);
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(categoryAdapter);

        // Status spinner
        String[] status = {"Available", "Sold"};
        statusSpinner = (Spinner) rootView.findViewById(R.id.edit_spinner_status);

        ArrayAdapter<String> statusAdapter = new ArrayAdapter<> (s1(), android.R.layout.simple_spinner_item, status);
        statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        statusSpinner.setAdapter(statusAdapter);

        // SetValueToView
        loadItem();

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(s1());
                builder.n("Confirm");
                builder.f(R.drawable.growtopia);
                builder.h("Are you sure wanna edit it?");
                // The stored action is appended by showResultDialog, e.g. "Your Item Has Been
                // Edited!".
                builder.l("YES", (dialogInterface, i) -> {
                    action = "Edited!";
                    saveItem(action);
                });
                builder.i("NO", (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                });

                AlertDialog dialog = builder.a();
                dialog.show();
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(s1());
                builder.n("Confirm");
                builder.f(R.drawable.growtopia);
                builder.h("Are you sure wanna delete it?");
                builder.l("YES", (dialogInterface, i) -> {
                    action = "Deleted!";
                    deleteItem(action);
                });
                builder.i("NO", (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                });

                AlertDialog dialog = builder.a();
                dialog.show();
            }
        });
    }

    /**
     * Fills the form from the stored document. Nothing changes unless both checks on the result
     * pass. On failure or a missing document, the progress bar stays visible and the fields stay
     * empty.
     */
    public final void loadItem() {
        progressBar.setVisibility(View.VISIBLE);

        firestore.a(collectionPath)
                .D(documentPath)
                .e()
                .b(new d<l>() {
                    @Override
                    public void a(i<l> task) {
                        if (task.o()) {
                            l snapshot = task.l();

                            if (snapshot.a()) {
                                // These keys match the ones saveItem writes, except "iid", which
                                // is read here but never written back.
                                ItemData itemData = new ItemData(
                                        (String) snapshot.e("world"),
                                        (String) snapshot.e("item"),
                                        (String) snapshot.e("price"),
                                        (String) snapshot.e("description"),
                                        (String) snapshot.e("date"),
                                        (String) snapshot.e("category"),
                                        (String) snapshot.e("reported"),
                                        snapshot.g(),
                                        (String) snapshot.e("status"),
                                        (String) snapshot.e("iid"),
                                        (String) snapshot.e("item_category")
                                );

                                progressBar.setVisibility(View.GONE);

                                worldNameEditText.setText(itemData.world);
                                itemNameEditText.setText(itemData.item);
                                priceEditText.setText(itemData.price);
                                descriptionEditText.setText(itemData.description);

                                date = itemData.date;
                                reported = itemData.reported;
                                // Save and delete both address the document by this id, so neither
                                // works before a load has succeeded.
                                documentId = itemData.id;
                                itemCategoryEditText.setText(itemData.itemCategory);

                                Log.d("documentid", itemData.id);
                            }
                        }
                    }
                });
    }

    /**
     * Rebuilds the whole document from the form plus the values kept by loadItem, then writes it
     * under documentId.
     */
    public final void saveItem(String action) {
        worldName = worldNameEditText.getText().toString();
        itemName = itemNameEditText.getText().toString();
        // The spinners are not set from the loaded document. Unless the user changes them, they
        // save their first entries, "Sell" and "Available".
        category = categorySpinner.getSelectedItem().toString();
        price = priceEditText.getText().toString();
        description = descriptionEditText.getText().toString();
        status = statusSpinner.getSelectedItem().toString();
        itemCategory = itemCategoryEditText.getText().toString();

        progressBar.setVisibility(View.VISIBLE);

        // The ad loads alongside the write; the write does not wait for it.
        showFullScreenAd();

        Map<String, Object> item = new HashMap<>();
        item.put("world", worldName);
        item.put("item", itemName);
        item.put("category", category);
        item.put("price", price);
        item.put("description", description);
        item.put("date", date);
        item.put("reported", reported);
        item.put("status", status);
        item.put("user", currentUser.M());
        item.put("item_category", itemCategory);

        // This targets the collection named by item_category, while loadItem and deleteItem use
        // collectionPath. On success the result dialog is shown; on failure the exception message
        // is toasted.
        firestore.a(itemCategory)
                .D(documentId)
                .p(item)
                .f(new f<Void>() {
                    @Override
                    public void a(Void aVoid) {
                        progressBar.setVisibility(View.GONE);

                        showResultDialog(action);
                    }
                })
                .d(new e() {
                    @Override
                    public void b(Exception e) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(s1(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Removes the document by documentId from collectionPath. A failure only hides the progress
     * bar and shows no message.
     */
    public final void deleteItem(String action) {
        progressBar.setVisibility(View.VISIBLE);

        firestore.a(collectionPath)
                .D(documentId)
                .c()
                .f(new f<Void>() {
                    @Override
                    public void a(Void aVoid) {
                        progressBar.setVisibility(View.GONE);

                        showResultDialog(action);
                    }
                })
                .d(new e() {
                    @Override
                    public void b(Exception e) {
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }

    public final void loadBannerAd(AdView adView) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("980000578")
                .setExpressViewAcceptedSize(300,100)
                .build();

        // Rendering and placing the banner happen later, in AdLoadListener and
        // AdInteractionListener.
        adNative.loadBannerExpressAd(adSlot, new AdLoadListener(this, adView));
    }

    /**
     * Loads and shows a full-screen video ad. Load errors and caching are ignored.
     */
    public final void showFullScreenAd() {
        AdSlot fullScreenSlot = new AdSlot.Builder()
                .setCodeId("980000579")
                .build();

        adNative.loadFullScreenVideoAd(fullScreenSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override public void onError(int code, String message) {  }
            @Override public void onFullScreenVideoCached() {  }
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd fullScreenAd) {
                fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override public void onAdShow() { }
                    @Override public void onAdVideoBarClick() { }
                    // Shows the same ad again once it is closed
                    @Override public void onAdClose() {
                        if (fullScreenAd != null) {
                            fullScreenAd.showFullScreenVideoAd(r1());
                        }
                    }
                    @Override public void onVideoComplete() { }
                    @Override public void onSkippedVideo() { }
                });
                if (fullScreenAd != null) {
                    fullScreenAd.showFullScreenVideoAd(r1());
                }
            }
        });
    }

    /**
     * Shown only after a successful save or delete. Pressing Ok hides the progress bar and
     * navigates to the profile screen.
     */
    public final void showResultDialog(String action) {
        AlertDialog.Builder builder = new AlertDialog.Builder(s1());
        builder.n("Congrats!");
        builder.h("Your Item Has Been " + action);
        builder.f(R.drawable.growtopia);
        builder.d(false);
        builder.j("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                progressBar.setVisibility(View.GONE);
                NavHostFragment.Q1(EditItemUserFragment.this).m(R.id.action_editFragment_to_profileFragment);
            }
        });

        AlertDialog dialog = builder.a();
        dialog.show();
    }
}
