/*
 * Shows the signed-in user's profile screen: email and WhatsApp number fields filled from
 * AppPrefs, a banner ad, and buttons to save, open the user's item list or log out. A user who was
 * not signed in when the fragment was built is sent to login before any view is bound. Saving
 * stores both values in AppPrefs, requests a full-screen ad and writes the values to a Firestore
 * DataUsers document keyed by the email. A successful write shows a dialog that leads to the main
 * screen. Logging out signs out of Firebase and navigates to the main screen.
 */
package id.jalrilio.growtopiamarket;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.market.core.AppPrefs;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

public class ProfileFragment extends Fragment {

    public FirebaseAuth auth = FirebaseAuth.getInstance();
    /**
     * Created in onCreateView; both ad loaders need it to be set first.
     */
    public TTAdNative adNative;
    /**
     * The view fields are bound in onViewCreated only when a user is signed in; otherwise they
     * stay null.
     */
    public EditText emailField;
    public Button editButton;
    public FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    public Button listItemButton;
    public Button logoutButton;
    /**
     * Captured once when the fragment object is built, so onViewCreated does not see a sign-in or
     * sign-out that happens later.
     */
    public FirebaseUser currentUser = auth.getCurrentUser();
    public View rootView;
    public EditText whatsappField;

    /**
     * Requests a 300x100 express banner. BannerLoadListener renders the first ad returned, and
     * BannerInteractionListener then places it in adView.
     */
    public final void loadBannerAd(AdView adView) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_BANNER_AD_CODE_ID")
                .setExpressViewAcceptedSize(300, 100)
                .build();

        adNative.loadBannerExpressAd(adSlot, new BannerLoadListener(this, adView));
    }

    /**
     * Same flow as MasterActivity's loader, but the ad is shown over requireActivity(). That call
     * throws IllegalStateException if the fragment is detached when the ad finishes loading.
     */
    public final void loadFullScreenAd() {
        adNative.loadFullScreenVideoAd(new AdSlot.Builder()
                .setCodeId("YOUR_FULLSCREEN_AD_CODE_ID")
                .build(), new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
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

    private void onListItemClicked(View view) {
        NavHostFragment.findNavController(this).navigate(R.id.action_profileFragment_to_listItemUserFragment);
    }

    /**
     * Sign-out happens before navigation. The email and number stored in AppPrefs are left in
     * place.
     */
    private void onLogoutClicked(View view) {
        FirebaseAuth.getInstance().signOut();
        Toast.makeText(requireContext(), "Logout Successfully! GoodBye :(", Toast.LENGTH_LONG).show();
        NavHostFragment.findNavController(this).navigate(R.id.action_profileFragment_to_mainFragment);
    }

    private void onSaveClicked(View view) {
        saveProfile();
    }

    private void onProfileSaved() {
        showSuccessDialog();
    }

    public final void saveProfile() {
        // The email is the document key below, so an empty one is refused.
        if (this.emailField.getText().toString().isEmpty()) {
            Toast.makeText(requireContext(), "Cannot Be Empty!", Toast.LENGTH_LONG).show();
            return;
        }
        // Prefs are written before the Firestore call, so they change even if that write fails
        // later.
        AppPrefs.saveEmail(requireContext(), this.emailField.getText().toString());
        AppPrefs.saveWhatsapp(requireContext(), this.whatsappField.getText().toString());

        // The ad request runs alongside the save, and its outcome does not affect the write.
        this.loadFullScreenAd();

        Map<String, Object> data = new HashMap<>();
        data.put("email", this.emailField.getText().toString());
        data.put("nowa", this.whatsappField.getText().toString());

        // The document id is the email just saved, read back from AppPrefs. set replaces the whole
        // document with exactly these two fields.
        firestore.collection("DataUsers")
                .document(AppPrefs.getEmail(requireContext()))
                .set(data)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        onProfileSaved();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // The failure is shown as the exception's own message.
                        Toast.makeText(requireContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        // Created here, before onViewCreated calls loadBannerAd, so the banner request has an
        // adNative to use.
        adNative = TTAdSdk.getAdManager().createAdNative(requireActivity());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This path returns before binding views or click listeners, so none of the buttons are
        // wired.
        if (currentUser == null) {
            Toast.makeText(requireContext(), "You must login first", Toast.LENGTH_LONG).show();
            NavHostFragment.findNavController(this).navigate(R.id.action_profileFragment_to_loginFragment);

            return;
        }

        this.emailField = rootView.findViewById(R.id.profile_email);
        this.whatsappField = rootView.findViewById(R.id.profile_nowa);
        this.editButton = rootView.findViewById(R.id.profile_btn_edit);
        this.listItemButton = rootView.findViewById(R.id.profile_btn_list_item);
        this.logoutButton = rootView.findViewById(R.id.profile_btn_logout);
        AdView adView = rootView.findViewById(R.id.profile_adView);

        // The fields show the locally stored values, not what is in Firestore.
        this.emailField.setText(AppPrefs.getEmail(requireContext()));
        this.whatsappField.setText(AppPrefs.getWhatsapp(requireContext()));

        this.loadBannerAd(adView);
        this.editButton.setOnClickListener(view1 -> onSaveClicked(view1));
        this.listItemButton.setOnClickListener(view1 -> onListItemClicked(view1));
        this.logoutButton.setOnClickListener(view1 -> onLogoutClicked(view1));
    }

    /**
     * The dialog cannot be cancelled, so Ok is the only way out, and Ok always navigates to the
     * main screen.
     */
    public final void showSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle("Congrats!");
        builder.setMessage("Your Whatsapp Number Has Been Updated!");
        builder.setIcon(R.drawable.growtopia);
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                NavHostFragment.findNavController(ProfileFragment.this).navigate(R.id.action_profileFragment_to_mainFragment);
            }
        });
        builder.create().show();
    }
}
