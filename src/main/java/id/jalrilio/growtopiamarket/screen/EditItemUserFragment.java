/*
 * Lets the signed-in user edit or delete one marketplace listing stored in Firestore. Once the
 * view exists, it reads the collection and document path from AppPrefs, fills two fixed spinners,
 * starts a banner ad request and calls loadItem, which fills the form. Save and Delete stay
 * disabled until that read succeeds. Each button asks for confirmation: Save writes the form back
 * through saveItem and starts a full-screen ad, and Delete removes the document through
 * deleteItem. Either success opens a result dialog whose Ok button moves to the profile screen.
 */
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

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.google.android.gms.ads.AdView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import app.market.core.AppPrefs;
import app.core.model.ItemData;
import id.jalrilio.growtopiamarket.R;

import java.util.HashMap;
import java.util.Map;

public class EditItemUserFragment extends Fragment {

    /**
     * Past-tense word set just before a save or delete and passed on to the result dialog, for
     * example "Edited!".
     */
    public String action;

    /**
     * Both are captured when the fragment object is constructed, so saveItem stores the email of
     * whichever account was signed in at that moment.
     */
    public FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    public FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();

    public EditText worldNameEditText, itemNameEditText, priceEditText, descriptionEditText, itemCategoryEditText;
    public Spinner categorySpinner;
    public Spinner statusSpinner;
    public ProgressBar progressBar;
    public Button saveButton, deleteButton;

    public View rootView;

    /**
     * Set in onViewCreated from AppPrefs. loadItem reads the document at this path pair, and
     * deleteItem uses collectionPath with documentId.
     */
    public String collectionPath, documentPath;
    /**
     * Besides the form values copied at save time, this holds date, reported and documentId from
     * the last successful load, so a save writes them back unchanged.
     */
    public String worldName, itemName, category, price, description, date, reported, documentId, status, itemCategory;

    /**
     * Created in onCreateView; both ad methods use it, so they must only run after onCreateView
     * has returned.
     */
    public TTAdNative adNative;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_edit_item_user, container, false);

        adNative = TTAdSdk.getAdManager().createAdNative(requireActivity());

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Referring Widget
        progressBar = rootView.findViewById(R.id.edit_progressbar);
        worldNameEditText = rootView.findViewById(R.id.edit_world_name);
        itemNameEditText = rootView.findViewById(R.id.edit_item_name);
        itemCategoryEditText = rootView.findViewById(R.id.edit_item_category);
        priceEditText = rootView.findViewById(R.id.edit_price);
        descriptionEditText = rootView.findViewById(R.id.edit_description);
        saveButton = rootView.findViewById(R.id.edit_save);
        deleteButton = rootView.findViewById(R.id.edit_delete);

        // These must be set before loadItem runs, because its read uses them directly.
        collectionPath = AppPrefs.getCollectionPath(requireContext());
        documentPath = AppPrefs.getDocumentPath(requireContext());

        // The item category can't be typed, but its loaded text is still saved, and saveItem uses
        // it as the name of the collection it writes to.
        itemCategoryEditText.setEnabled(false);

        // Loading Progress Bar
        progressBar.setVisibility(View.VISIBLE);

        // Load banner ad
        AdView mAdView = rootView.findViewById(R.id.edit_adView);
        // The banner arrives asynchronously: AdLoadListener renders it and AdInteractionListener
        // puts it into mAdView.
        loadBannerAd(mAdView);

        // Category spinner
        String[] category = {"Sell", "Buy"};
        // Stored category strings must match these entries exactly to be preselected, because
        // loadItem looks them up with ArrayAdapter.getPosition, which returns -1 for text not in
        // the array.
        categorySpinner = rootView.findViewById(R.id.edit_spinner_category);

        ArrayAdapter<String> categoryAdapter = new ArrayAdapter<> (requireContext(), android.R.layout.simple_spinner_item, category);
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(categoryAdapter);

        // Status spinner
        String[] status = {"Available", "Sold"};
        // Same matching rule as the category spinner: only a stored status of "Available" or
        // "Sold" is found by getPosition.
        statusSpinner = rootView.findViewById(R.id.edit_spinner_status);

        ArrayAdapter<String> statusAdapter = new ArrayAdapter<> (requireContext(), android.R.layout.simple_spinner_item, status);
        statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        statusSpinner.setAdapter(statusAdapter);

        // SetValueToView
        loadItem();

        // Nothing is written until YES is chosen; NO only closes the dialog.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                builder.setTitle("Confirm");
                builder.setIcon(R.drawable.growtopia);
                builder.setMessage("Are you sure wanna edit it?");
                builder.setPositiveButton("YES", (dialogInterface, i) -> {
                    action = "Edited!";
                    // The same string goes to saveItem and then to the result dialog, which reads
                    // "Your Item Has Been Edited!".
                    saveItem(action);
                });
                builder.setNegativeButton("NO", (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                });

                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

        // Same confirmation flow as Save, but YES removes the document instead of rewriting it.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                builder.setTitle("Confirm");
                builder.setIcon(R.drawable.growtopia);
                builder.setMessage("Are you sure wanna delete it?");
                builder.setPositiveButton("YES", (dialogInterface, i) -> {
                    action = "Deleted!";
                    deleteItem(action);
                });
                builder.setNegativeButton("NO", (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                });

                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
    }

    /**
     * Fills the form from the stored document and then enables Save and Delete. On failure or a
     * missing document, the progress bar hides, a message shows and the fields stay empty.
     */
    public final void loadItem() {
        progressBar.setVisibility(View.VISIBLE);
        // Disabling both buttons before the read starts means neither can run while documentId is
        // still unset or stale.
        saveButton.setEnabled(false);
        deleteButton.setEnabled(false);

        firestore.collection(collectionPath)
                .document(documentPath)
                .get()
                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(Task<DocumentSnapshot> task) {
                        // A failed read lands in the else branch. A successful read of a document
                        // that doesn't exist comes through here with exists() false.
                        if (task.isSuccessful()) {
                            DocumentSnapshot snapshot = task.getResult();

                            if (snapshot.exists()) {
                                // Every stored field is cast to String, so a non-string value in
                                // the document throws ClassCastException here. The id comes from
                                // snapshot.getId(), not from a stored field.
                                ItemData itemData = new ItemData(
                                        (String) snapshot.get("world"),
                                        (String) snapshot.get("item"),
                                        (String) snapshot.get("price"),
                                        (String) snapshot.get("description"),
                                        (String) snapshot.get("date"),
                                        (String) snapshot.get("category"),
                                        (String) snapshot.get("reported"),
                                        snapshot.getId(),
                                        (String) snapshot.get("status"),
                                        (String) snapshot.get("iid"),
                                        (String) snapshot.get("item_category")
                                );

                                progressBar.setVisibility(View.GONE);

                                worldNameEditText.setText(itemData.world);
                                itemNameEditText.setText(itemData.item);
                                priceEditText.setText(itemData.price);
                                descriptionEditText.setText(itemData.description);

                                date = itemData.date;
                                reported = itemData.reported;
                                // Save and delete both address the document by this id, so their
                                // buttons are enabled only once a load has succeeded.
                                documentId = itemData.id;
                                itemCategoryEditText.setText(itemData.itemCategory);
                                // getPosition finds the stored text among the adapter's entries: a
                                // stored "Buy" gives 1, and the spinner shows Buy.
                                categorySpinner.setSelection(((ArrayAdapter<String>) categorySpinner.getAdapter()).getPosition(itemData.category));
                                statusSpinner.setSelection(((ArrayAdapter<String>) statusSpinner.getAdapter()).getPosition(itemData.status));
                                saveButton.setEnabled(true);
                                deleteButton.setEnabled(true);

                                Log.d("documentid", itemData.id);
                            } else {
                                progressBar.setVisibility(View.GONE);
                                Toast.makeText(requireContext(), "Item Not Found!", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            progressBar.setVisibility(View.GONE);
                            // The exception's message is shown, and the buttons stay disabled, so
                            // no save or delete can follow a failed read.
                            Toast.makeText(requireContext(), task.getException().getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    public final void saveItem(String action) {
        // The fields are read when YES is pressed, so edits made while the dialog was open are
        // included.
        worldName = worldNameEditText.getText().toString();
        itemName = itemNameEditText.getText().toString();
        // The spinners start at the loaded document's values. Unless the user changes them, they
        // save what the listing had.
        category = categorySpinner.getSelectedItem().toString();
        price = priceEditText.getText().toString();
        description = descriptionEditText.getText().toString();
        status = statusSpinner.getSelectedItem().toString();
        itemCategory = itemCategoryEditText.getText().toString();

        progressBar.setVisibility(View.VISIBLE);

        // The ad request runs beside the Firestore write; its result neither delays nor gates the
        // write.
        showFullScreenAd();

        // set() replaces the whole stored document with this map. That is why date and reported,
        // kept from loadItem, are copied back in.
        Map<String, Object> item = new HashMap<>();
        item.put("world", worldName);
        item.put("item", itemName);
        item.put("category", category);
        item.put("price", price);
        item.put("description", description);
        item.put("date", date);
        item.put("reported", reported);
        item.put("status", status);
        // The listing's user field is set to the email of the account captured in currentUser.
        item.put("user", currentUser.getEmail());
        item.put("item_category", itemCategory);

        // The write goes to the collection named by the item-category text and to the document id
        // kept from the last successful load.
        firestore.collection(itemCategory)
                .document(documentId)
                .set(item)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        progressBar.setVisibility(View.GONE);

                        // The result dialog's Ok button leaves this screen, so the form isn't
                        // reused after a save.
                        showResultDialog(action);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(requireContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Removes the document by documentId from collectionPath. On failure the exception message is
     * toasted.
     */
    public final void deleteItem(String action) {
        progressBar.setVisibility(View.VISIBLE);

        // The delete uses the document id from the last successful load, in the collection that
        // loadItem read from.
        firestore.collection(collectionPath)
                .document(documentId)
                .delete()
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        progressBar.setVisibility(View.GONE);

                        showResultDialog(action);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(requireContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Requests one banner express ad accepted at 300 by 100. The result goes asynchronously to an
     * AdLoadListener holding adView, which renders the ad and places it there.
     */
    public final void loadBannerAd(AdView adView) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("980000578")
                .setExpressViewAcceptedSize(300,100)
                .build();

        adNative.loadBannerExpressAd(adSlot, new AdLoadListener(this, adView));
    }

    /**
     * Loads a full-screen video ad and shows it over the activity as soon as the load callback
     * arrives. Load errors and every interaction callback are ignored, so a failed load shows
     * nothing and nothing waits for it.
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
                    @Override public void onAdClose() { }
                    @Override public void onVideoComplete() { }
                    @Override public void onSkippedVideo() { }
                });
                if (fullScreenAd != null) {
                    // requireActivity throws IllegalStateException if the fragment is no longer
                    // attached when the ad finishes loading.
                    fullScreenAd.showFullScreenVideoAd(requireActivity());
                }
            }
        });
    }

    /**
     * Shows the success message, built by appending action to "Your Item Has Been ", and is the
     * shared end point of both saveItem and deleteItem.
     */
    public final void showResultDialog(String action) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle("Congrats!");
        builder.setMessage("Your Item Has Been " + action);
        builder.setIcon(R.drawable.growtopia);
        // Back and outside taps can't close this dialog, so Ok is the only way out and every
        // success ends on the profile screen.
        builder.setCancelable(false);
        builder.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                progressBar.setVisibility(View.GONE);
                // navigate throws if this action isn't defined from the current destination in the
                // navigation graph.
                NavHostFragment.findNavController(EditItemUserFragment.this).navigate(R.id.action_editFragment_to_profileFragment);
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
