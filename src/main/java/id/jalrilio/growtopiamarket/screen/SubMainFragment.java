package id.jalrilio.growtopiamarket.screen;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.android.gms.ads.AdView;

import id.jalrilio.growtopiamarket.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class
SubMainFragment extends Fragment {

    public View rootView;
    public Button shareButton;
    public TTAdNative adNative;


    public SubMainFragment() {
        // Required empty public constructor
    }


    /**
     * Opens a fixed address with an ACTION_VIEW intent, so the system picks which app handles it.
     */
    private void openSocialMedia(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://apps.example/download"));
        startActivity(intent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // rootView comes from onCreateView; this throws NullPointerException if it has not run.
        shareButton = rootView.findViewById(R.id.sub_smsd);

        AdView sub_adView = rootView.findViewById(R.id.sub_adView);
        shareButton.setOnClickListener(view1 -> openSocialMedia(view1));

        loadBannerAd(sub_adView);
    }

    /**
     * Asks for a 300 by 100 express banner, wider than the 200 by 100 one in ListItemFragment.
     */
    public final void loadBannerAd(AdView adContainer) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_PANGLE_CODE_ID")
                .setExpressViewAcceptedSize(300, 100)
                .build();

        // adNative is created in onCreateView, so that must run before this call.
        adNative.loadBannerExpressAd(adSlot, new SubMainAdLoadListener(this,
                adContainer));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_sub_main, container, false);

        // Created here so it exists before onViewCreated calls loadBannerAd.
        adNative = TTAdSdk.getAdManager().createAdNative(requireActivity());
        return rootView;
    }
}
