/*
 * Shows one banner image. newInstance stores the URL in the fragment's argument bundle under
 * "imgSlider", and onCreateView reads it back and has Glide load it into the img view, with the
 * banner drawable showing until the image arrives.
 */
package app.market.banner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import id.jalrilio.growtopiamarket.R;

public class BannerSliderFragment extends Fragment {
    public String imageUrl;

    public static Fragment newInstance(String url) {
        Fragment fragment = new BannerSliderFragment();

        Bundle data = new Bundle();

        data.putString("imgSlider", url);

        fragment.setArguments(data);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Relies on creation through newInstance; without arguments, getArguments() returns null
        // here.
        imageUrl = getArguments().getString("imgSlider");

        View v = inflater.inflate(R.layout.fragment_banner_slider, container, false);
        ImageView imageView = v.findViewById(R.id.img);

        // Glide.with(getActivity()) ties the load to the host activity's lifecycle.
        Glide.with(getActivity())
                .load(imageUrl)
                .placeholder(R.drawable.banner)
                .into(imageView);

        return v;
    }
}
