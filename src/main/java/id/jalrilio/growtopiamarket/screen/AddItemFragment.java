/*
 * The screen for creating a marketplace listing. onCreateView inflates the layout and creates the
 * ad loader. onViewCreated fills the category label, image and field from stored preferences,
 * requests a banner ad, fixes a creation timestamp and wires the Save button. On Save, saveItem
 * checks that the world and item names are non-empty, asks for confirmation, starts a full-screen
 * ad and writes a map of strings as a new document in the Firestore collection named by the stored
 * category. Success shows a dialog that navigates to the main screen, and failure shows the error
 * message in a toast.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.market.core.AppPrefs;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseUser;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.google.android.gms.ads.AdView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import id.jalrilio.growtopiamarket.R;

import java.util.HashMap;
import java.util.Map;

public class AddItemFragment extends Fragment {

    public FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    public EditText worldNameField, itemNameField, itemCategoryField, priceField, descriptionField;
    public View rootView;
    public Button saveButton;
    /**
     * This is read once, when the fragment is constructed. saveItem takes the listing owner's
     * email from it.
     */
    public FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
    public TTAdNative adNative;
    public TextView categoryLabel;
    public ImageView itemImage;
    public ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_add_item, container, false);
        // Both loadBannerAd and loadFullScreenAd use adNative, so it must be created here before
        // onViewCreated calls them.
        adNative = TTAdSdk.getAdManager().createAdNative(requireActivity());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This is the stored ad-network name, which is logged below.
        String showAds = AppPrefs.getAdNetwork(requireContext());
        // Initializes the Google Mobile Ads SDK. The completion callback ignores the status.
        MobileAds.initialize(requireContext(), initializationStatus -> {
        });
        AdView mAdView = rootView.findViewById(R.id.add_adView);
        if("admob".equalsIgnoreCase(showAds)){
        }
        else if("pangle".equalsIgnoreCase(showAds)){
        }
        Log.d("ads", showAds);

        progressBar = rootView.findViewById(R.id.progressbar);

        // The stored category name does three jobs: it is the label text, it prefills the category
        // field, and saveItem uses it as the Firestore collection name and the item_category
        // value.
        String category = AppPrefs.getCategoryName(requireContext());
        String image = AppPrefs.getCategoryImage(requireContext());
        categoryLabel = rootView.findViewById(R.id.add_label_category);
        itemImage = rootView.findViewById(R.id.add_image);
        categoryLabel.setText(category);
        // The stored category image must be a numeric resource id. A non-numeric or missing value
        // throws NumberFormatException.
        itemImage.setImageResource(Integer.parseInt(image));

        worldNameField = rootView.findViewById(R.id.world_name);
        itemNameField = rootView.findViewById(R.id.item_name);
        itemCategoryField = rootView.findViewById(R.id.item_category);
        priceField = rootView.findViewById(R.id.price);
        descriptionField = rootView.findViewById(R.id.description);
        itemCategoryField.setText(category);

        loadBannerAd(mAdView);

        // The timestamp is taken when the view is created, not when Save is pressed. It is stored
        // as a decimal string of epoch milliseconds.
        final String date = String.valueOf(System.currentTimeMillis());

        // The choice in this spinner is saved under the key "category" ("Sell" or "Buy"). The
        // preference category is saved under "item_category".
        final String[] list = new String[]{"Sell", "Buy"};
        final Spinner category_spinner = rootView.findViewById(R.id.add_category);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>
                (requireContext(), android.R.layout.simple_spinner_item, list);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        category_spinner.setAdapter(arrayAdapter);

        saveButton = rootView.findViewById(R.id.save);
        // The spinner, timestamp and category are captured here and passed to saveItem on each
        // click.
        saveButton.setOnClickListener(v -> saveItem(category_spinner, date, category, v));
    }




    /**
     * Requests a 300x100 express banner. AddItemBannerAdLoader takes the first result, and its
     * listener swaps the ad into adContainer after rendering. adNative must already be set by
     * onCreateView.
     */
    public final void loadBannerAd(AdView adContainer){
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_BANNER_CODE_ID")
                .setExpressViewAcceptedSize(300, 100)
                .build();

        AddItemBannerAdLoader adLoader = new AddItemBannerAdLoader(this, adContainer);
        adNative.loadBannerExpressAd(adSlot, adLoader);
    }

    /**
     * Reads all inputs at click time. Only world and item are required, so price and description
     * may be empty strings. The item name is upper-cased, so "dirt seed" is saved as "DIRT SEED".
     */
    private void saveItem(final Spinner category_spinner, final String date, final String itemCategory, final View v){
        final String world = worldNameField.getText().toString();
        final String item = itemNameField.getText().toString().toUpperCase();
        final String price = priceField.getText().toString();
        final String description = descriptionField.getText().toString();
        final String category = category_spinner.getSelectedItem().toString();

        if (!world.isEmpty() && !item.isEmpty()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(requireContext());
            dialog.setTitle("Confirm");
            dialog.setMessage("Are you sure you want to save it?");
            dialog.setPositiveButton("YES", new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The ad request and the Firestore write start together. The write does not
                    // wait for the ad.
                    loadFullScreenAd();
                    // Every value is a string. This includes "reported", which starts at "0" and
                    // is later parsed and incremented by the detail screen's report flow.
                    Map<String, String> listing = new HashMap<>();
                    listing.put("world", world);
                    listing.put("item", item);
                    listing.put("category", category);
                    listing.put("price", price);
                    listing.put("description", description);
                    listing.put("date", date);
                    listing.put("reported", "0");
                    listing.put("status", "Available");
                    listing.put("user", currentUser.getEmail());
                    listing.put("item_category", itemCategory);
                    // document() with no id generates a new one, so each confirmed save adds a
                    // separate listing, even for identical input.
                    firestore.collection(itemCategory)
                            .document()
                            .set(listing)
                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                    Log.d("category", category);
                                    progressBar.setVisibility(View.VISIBLE);
                                    showListedDialog();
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
            });
            dialog.setNegativeButton("NO", new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog.create().show();
        } else {
            Toast.makeText(requireContext(), "Cannot Be Empty!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The dialog cannot be cancelled, so Ok is the only way out. Ok navigates from this fragment
     * to the main screen.
     */
    public final void showListedDialog(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(requireContext());
        dialog.setTitle("Congrats!");
        dialog.setMessage("Your Item Has Been Listed!");
        dialog.setIcon(R.drawable.growtopia);
        dialog.setCancelable(false);
        dialog.setNeutralButton("Ok", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                NavHostFragment.findNavController(AddItemFragment.this).navigate(R.id.action_addItemFragment_to_mainFragment);
            }
        });
        dialog.create().show();
    }

    /**
     * Loads a full-screen video ad and shows it as soon as it loads. Load errors and all ad events
     * are ignored, so the listing flow never depends on the ad.
     */
    public final void loadFullScreenAd(){
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_FULLSCREEN_CODE_ID")
                .build();

        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd ttFullScreenVideoAd) {
                ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });

                if (ttFullScreenVideoAd != null) {
                    ttFullScreenVideoAd.showFullScreenVideoAd(requireActivity());
                }
            }

            @Override
            public void onFullScreenVideoCached() {

            }
        });
    }

}
