/*
 * The home screen. It builds a four-page banner slider from the banner texts in AppPrefs and a
 * grid of fourteen categories from two arrays that go together. A main-thread Handler moves the
 * slider one page every three seconds while the fragment is resumed, and it stops on pause.
 * Tapping a category stores its name as the collection and category name, and its image id as
 * text, then opens the market list.
 */
package id.jalrilio.growtopiamarket.screen;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.market.adapter.BannerPagerAdapter;
import app.market.banner.BannerSliderFragment;
import app.market.core.AppPrefs;

import id.jalrilio.growtopiamarket.R;
import id.jalrilio.growtopiamarket.decoration.BannerSlider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Home: the config's four banners in a slider that moves on by itself, and the item categories;
 * a chosen category is stored for the market list and the add form, and its market list opens.
 */
public class MainFragment extends Fragment {
    /**
     * Goes with CATEGORY_IMAGES by index, so both arrays must keep the same length and order; the
     * grid position picks from both.
     */
    public static final String[] CATEGORIES = {"BLOCK", "SEED", "WORLD", "SERVICES", "STORES", "PACKS", "FARM RENT", "UTILITIES", "BFG", "CLOTHES", "IOTM", "SURGERY", "FISHING", "FESTIVAL"};
    public static final int[] CATEGORY_IMAGES = {R.drawable.cat_block, R.drawable.cat_seed, R.drawable.cat_world, R.drawable.cat_services, R.drawable.cat_stores, R.drawable.cat_packs, R.drawable.cat_farm_rent, R.drawable.cat_utilities, R.drawable.cat_bfg, R.drawable.cat_clothes, R.drawable.cat_iotm, R.drawable.cat_surgery, R.drawable.cat_fishing, R.drawable.cat_festival};
    /**
     * Delay between pages, in milliseconds.
     */
    public static final long SLIDE_MILLIS = 3000;

    public BannerSlider slider;
    /**
     * Bound to the main looper, so nextBanner runs on the UI thread where the slider may be
     * changed.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    // The slider takes no touch, so the home moves it to the next page while shown.
    public final Runnable nextBanner = new Runnable() {
        @Override
        public void run() {
            // Moves one page forward from the current one, so after three ticks from page 0 the
            // slider is on page 3.
            slider.setCurrentItem(slider.getCurrentItem() + 1);
            // Posts itself again, so one post in onResume keeps the slider moving until onPause
            // removes it.
            handler.postDelayed(this, SLIDE_MILLIS);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A banner text is null if the config never stored it; it is passed on as is.
        List<Fragment> banners = Arrays.asList(
                BannerSliderFragment.newInstance(AppPrefs.getBanner1(requireContext())),
                BannerSliderFragment.newInstance(AppPrefs.getBanner2(requireContext())),
                BannerSliderFragment.newInstance(AppPrefs.getBanner3(requireContext())),
                BannerSliderFragment.newInstance(AppPrefs.getBanner4(requireContext())));
        slider = view.findViewById(R.id.home_slider);
        slider.setAdapter(new BannerPagerAdapter(getChildFragmentManager(), banners));

        List<Map<String, Object>> rows = new ArrayList<>();
        // Builds one row per category, in array order, so the grid position equals the array
        // index.
        for (int i = 0; i < CATEGORIES.length; i++) {
            Map<String, Object> row = new HashMap<>();
            row.put("image", CATEGORY_IMAGES[i]);
            row.put("name", CATEGORIES[i]);
            rows.add(row);
        }
        GridView grid = view.findViewById(R.id.home_categories);
        grid.setAdapter(new SimpleAdapter(requireContext(), rows, R.layout.item_category,
                new String[]{"image", "name"}, new int[]{R.id.category_image, R.id.category_name}));
        // The click position indexes the arrays directly; for example, position 1 stores "SEED".
        grid.setOnItemClickListener((parent, item, position, id) -> openCategory(position));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onViewCreated, so slider is set before the first tick.
        handler.postDelayed(nextBanner, SLIDE_MILLIS);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes every pending post, so no tick runs against a view that is no longer shown.
        handler.removeCallbacks(nextBanner);
    }

    // The category's name is also the collection that holds its listings.
    private void openCategory(int position) {
        // The same name goes under two keys, world_name and category_name.
        AppPrefs.setWorldName(requireContext(), CATEGORIES[position]);
        AppPrefs.setCategoryName(requireContext(), CATEGORIES[position]);
        // Stores the drawable id as decimal text, which readers must parse back to an int.
        AppPrefs.setCategoryImage(requireContext(), String.valueOf(CATEGORY_IMAGES[position]));
        NavHostFragment.findNavController(this).navigate(R.id.action_mainFragment_to_listItemFragment);
    }
}
