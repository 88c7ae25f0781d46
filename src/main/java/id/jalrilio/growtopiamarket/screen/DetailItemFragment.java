/*
 * A read-only detail screen for one listing, located by an item id and collection name stored in
 * preferences. onViewCreated disables the fields, requests a banner and calls loadItem. The
 * loadItem callback fills the fields, keeps the report count, seller id and item name, enables
 * Report and then chains loadSellerPhone, which reads the seller's number from DataUsers. Contact
 * loads a full-screen ad and opens a WhatsApp chat with the seller when the ad closes or fails to
 * load. Report asks for confirmation, writes the incremented count back to the listing and shows a
 * thank-you dialog.
 */
package id.jalrilio.growtopiamarket.screen;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.market.core.AppPrefs;
import app.core.model.ItemData;
import app.core.model.KeyValue;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.google.android.gms.ads.AdView;
import com.google.firebase.firestore.FirebaseFirestore;

import id.jalrilio.growtopiamarket.R;

public class DetailItemFragment extends Fragment {

    public EditText worldNameField, itemNameField, itemCategoryField, priceField, descriptionField;
    /**
     * itemId and collectionName come from preferences. The other fields are set by the Firestore
     * callbacks and stay null until their read succeeds.
     */
    public String itemId,collectionName, reportCount, categoryName, sellerUserId, sellerPhone, itemName;
    public Button contactButton, reportButton;
    public FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    public View rootView;
    public String date;
    /**
     * This is created in onCreateView and shared by the banner and full-screen ad requests.
     */
    public TTAdNative adNative;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_detail_item, container, false);
        // Both loadBannerAd and loadFullScreenAd use adNative, so it must exist before onViewCreated
        // runs.
        adNative = TTAdSdk.getAdManager().createAdNative(requireActivity());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        worldNameField = rootView.findViewById(R.id.di_world_name);
        itemNameField = rootView.findViewById(R.id.di_item_name);
        itemCategoryField = rootView.findViewById(R.id.di_item_category);
        priceField = rootView.findViewById(R.id.di_price);
        descriptionField = rootView.findViewById(R.id.di_description);
        contactButton = rootView.findViewById(R.id.di_contact);
        reportButton = rootView.findViewById(R.id.di_report);

        // Together these locate the listing document: the collection named collectionName, the
        // document with id itemId.
        itemId = AppPrefs.getItemId(requireContext());
        collectionName = AppPrefs.getCollectionName(requireContext());

        // The fields only display the listing, so the user cannot edit them.
        worldNameField.setEnabled(false);
        itemNameField.setEnabled(false);
        itemCategoryField.setEnabled(false);
        priceField.setEnabled(false);
        descriptionField.setEnabled(false);

        loadBannerAd(rootView.findViewById(R.id.di_adView));

        // The read is asynchronous. reportCount, sellerUserId, itemName and sellerPhone stay null
        // until the callbacks complete, so Report waits for the listing.
        reportButton.setEnabled(false);
        loadItem();

        contactButton = rootView.findViewById(R.id.di_contact);
        contactButton.setOnClickListener(v -> onContactClicked(v));

        reportButton = rootView.findViewById(R.id.di_report);
        reportButton.setOnClickListener(new View.OnClickListener() {
            // Counts up from the value read at load time, not from a fresh read. "2" becomes "3"
            // and is written back as a string, the same form in which AddItemFragment saves "0".
            private void confirmReport(DialogInterface dialog, int which){
                reportCount = String.valueOf(Integer.parseInt(reportCount) + 1);
                firestore.collection(collectionName)
                        .document(itemId)
                        .update("reported", reportCount)
                        .addOnSuccessListener(unused -> showReportedDialog());
            }
            @Override
            public void onClick(View v) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(requireContext());
                dialog.setTitle("Confirm");
                dialog.setIcon(R.drawable.growtopia);
                dialog.setMessage("Are you sure wanna report it?");
                dialog.setPositiveButton("YES", (dialog1, which) -> confirmReport(dialog1, which));
                dialog.setNegativeButton("NO", (dialog1, which) -> dialog1.dismiss());
                dialog.create().show();
            }
        });
    }

    // WhatsApp is opened once the full screen ad is closed
    private void onContactClicked(View v) {
        loadFullScreenAd();
    }

    /**
     * Requests a 300x100 express banner for the given container. DetailItemBannerAdLoader and its
     * listener put the rendered ad into it. This needs adNative from onCreateView.
     */
    public final void loadBannerAd(AdView adContainer){
        AdSlot adSlot = new AdSlot.Builder()
                                .setCodeId("YOUR_BANNER_CODE_ID")
                                .setExpressViewAcceptedSize(300, 100)
                                .build();

        DetailItemBannerAdLoader adLoader = new DetailItemBannerAdLoader(this, adContainer);
        adNative.loadBannerExpressAd(adSlot, adLoader);
    }


    /**
     * loadSellerPhone is started from the callback once the listing names its seller.
     */
    public final void loadItem() {
        firestore.collection(collectionName)
                .document(itemId)
                .get()
                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(Task<DocumentSnapshot> task) {
                        // If the read fails or the document is missing, the fields stay empty and
                        // Report stays disabled.
                        if(task.isSuccessful()){
                            DocumentSnapshot documentSnapshot = task.getResult();

                            if (documentSnapshot.exists()) {
                                // Each field is cast to String, which matches the all-string map
                                // that AddItemFragment saves. The document's own id is passed as
                                // well.
                                ItemData item = new ItemData(
                                        (String) documentSnapshot.get("world"),
                                        (String) documentSnapshot.get("item"),
                                        (String) documentSnapshot.get("price"),
                                        (String) documentSnapshot.get("description"),
                                        (String) documentSnapshot.get("date"),
                                        (String) documentSnapshot.get("category"),
                                        (String) documentSnapshot.get("reported"),
                                        documentSnapshot.getId(),
                                        (String) documentSnapshot.get("status"),
                                        (String) documentSnapshot.get("user"),
                                        (String) documentSnapshot.get("item_category")
                                );
                                worldNameField.setText(item.world);
                                itemNameField.setText(item.item);
                                itemName = item.item;
                                priceField.setText(item.price);
                                descriptionField.setText(item.description);
                                date = item.date;
                                reportCount = item.reported;
                                categoryName = item.category;
                                sellerUserId = item.user;
                                // Report is enabled only here, once reportCount holds the stored
                                // value that confirmReport parses.
                                reportButton.setEnabled(true);
                                itemCategoryField.setText(item.itemCategory);
                            }
                        }

                        // The phone lookup is chained here so that it starts only after the seller
                        // id is known. A missing "user" field skips it.
                        if (sellerUserId != null) {
                            loadSellerPhone();
                        }

                    }
                });
    }

    /**
     * Reads the seller's DataUsers document, keyed by the listing's "user" value, which
     * AddItemFragment sets to the owner's email. It keeps the value of the KeyValue built from the
     * "email" and "nowa" fields as sellerPhone.
     */
    public final void loadSellerPhone(){
        firestore.collection("DataUsers")
                .document(sellerUserId)
                .get()
                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(Task<DocumentSnapshot> task) {
                        if(task.isSuccessful()){
                            DocumentSnapshot documentSnapshot = task.getResult();

                            if (documentSnapshot.exists()) {
                                KeyValue item = new KeyValue(
                                        (String) documentSnapshot.get("email"),
                                        (String) documentSnapshot.get("nowa")
                                );
                                sellerPhone = item.value;
                            }
                        }
                    }
                });
    }

    /**
     * Builds a WhatsApp send link from the seller's number and a prefilled message that ends with
     * the item name, URI-encoded so that "DIRT SEED" becomes "DIRT%20SEED". It then opens the link
     * with ACTION_VIEW.
     */
    public final void openWhatsApp(){
        String url = "https://api.whatsapp.com/send?phone="+ sellerPhone +
                "&text=Halo+saya+dapat+info+dari+aplikasi+Growtopia+Marketplace%2C+saya+tertarik+dengan+" + Uri.encode(itemName);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * WhatsApp opens when the ad is closed, or at once if no ad loads.
     */
    public final void loadFullScreenAd(){
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_FULLSCREEN_CODE_ID")
                .build();

        // When no ad loads, the chat opens at once, so Contact still works.
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                openWhatsApp();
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
                        // Closing the ad is the only ad event that continues to the chat.
                        openWhatsApp();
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

    /**
     * The dialog cannot be cancelled. Ok only dismisses it, so the user stays on the detail
     * screen.
     */
    public final void showReportedDialog(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(requireContext());
        dialog.setTitle("Reported!");
        dialog.setMessage("Thank You");
        dialog.setIcon(R.drawable.growtopia);
        dialog.setCancelable(false);
        dialog.setNeutralButton("Ok", (dialog1, which) -> {
            dialog1.dismiss();
        });
        dialog.create().show();
    }
}
