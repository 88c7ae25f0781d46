/*
 * Stores the app's settings as text in one private SharedPreferences file. put() writes a key and
 * get() reads it, giving null when the key has never been stored. Some keys are read by two
 * getters under different names, so they return the same text. Screens pass the chosen category
 * and the opened listing to each other through these keys, so a screen must store them before it
 * opens the next one.
 */
package app.market.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings: the remote config, the signed-in email and the screen choices that
 * one screen hands to the next. Every value is kept as text, under one key for its setter and
 * getters.
 */
public final class AppPrefs {
    /**
     * Kept as text like every other value, so readers parse it themselves.
     */
    private static final String DEFAULT_PAGE_SIZE = "10";

    private AppPrefs() {
    }

    /**
     * Each call looks the file up by name, so every setter and getter shares the same store
     * whatever Context they are given.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    /**
     * apply() updates the in-memory store at once and writes to disk later, so a get right after a
     * put already returns the new value.
     */
    private static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * null means the key was never stored; an empty string that was stored comes back as an empty
     * string.
     */
    private static String get(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void setBanner1(Context context, String value) { put(context, "banner1", value); }
    public static void setBanner2(Context context, String value) { put(context, "banner2", value); }
    public static void setBanner3(Context context, String value) { put(context, "banner3", value); }
    public static void setBanner4(Context context, String value) { put(context, "banner4", value); }
    public static String getBanner1(Context context) { return get(context, "banner1"); }
    public static String getBanner2(Context context) { return get(context, "banner2"); }
    public static String getBanner3(Context context) { return get(context, "banner3"); }
    public static String getBanner4(Context context) { return get(context, "banner4"); }

    public static void setPagination(Context context, String value) { put(context, "pagination", value); }
    /**
     * getPageLimit and getPageSize read the same "pagination" key, so they always agree.
     */
    public static String getPageLimit(Context context) { return get(context, "pagination"); }
    public static String getPageSize(Context context) { return get(context, "pagination"); }

    /** Stores the default page size when the config has not given one. */
    public static void initPageSize(Context context) {
        // Only a missing key is filled in, so a config value already stored, even an empty one, is
        // kept, and only "10" is ever written here.
        if (getPageSize(context) == null) {
            setPagination(context, DEFAULT_PAGE_SIZE);
        }
    }

    public static void setAds(Context context, String value) { put(context, "ads", value); }
    /**
     * getAdsType and getAdNetwork both read the "ads" key that setAds writes.
     */
    public static String getAdsType(Context context) { return get(context, "ads"); }
    public static String getAdNetwork(Context context) { return get(context, "ads"); }

    public static void setAdsTime(Context context, String value) { put(context, "ads_time", value); }
    public static String getAdsTime(Context context) { return get(context, "ads_time"); }
    /**
     * The timer keys are stored apart from "ads_time", so each can change without touching the
     * others.
     */
    public static void setAdsTimer(Context context, String value) { put(context, "ads_timer", value); }
    public static void setAdsFirstTimer(Context context, String value) { put(context, "ads_first_timer", value); }

    /**
     * Returns null until something stores the "country_code" key.
     */
    public static String getCountryCode(Context context) { return get(context, "country_code"); }

    /**
     * LoginFragment calls this after a sign-in succeeds, so the stored email belongs to the last
     * signed-in account.
     */
    public static void saveEmail(Context context, String value) { put(context, "email", value); }
    public static String getEmail(Context context) { return get(context, "email"); }
    public static void saveWhatsapp(Context context, String value) { put(context, "whatsapp", value); }
    public static String getWhatsapp(Context context) { return get(context, "whatsapp"); }

    // The category chosen on the home screen: its collection, name and image resource id.
    public static void setWorldName(Context context, String value) { put(context, "world_name", value); }
    /**
     * Returns the category name, which MainFragment also stores as the collection name.
     */
    public static String getWorldName(Context context) { return get(context, "world_name"); }
    public static void setCategoryName(Context context, String value) { put(context, "category_name", value); }
    public static String getCategoryName(Context context) { return get(context, "category_name"); }
    public static void setCategoryImage(Context context, String value) { put(context, "category_image", value); }
    /**
     * The image is a drawable resource id kept as decimal text, so readers parse it back to an
     * int.
     */
    public static String getCategoryImage(Context context) { return get(context, "category_image"); }

    // The listing opened in the detail screen.
    public static void setDetailWorld(Context context, String value) { put(context, "detail_collection", value); }
    /**
     * Reads the key setDetailWorld writes; the detail keys are kept apart from the edit keys, so
     * opening one screen does not change the listing the other shows.
     */
    public static String getCollectionName(Context context) { return get(context, "detail_collection"); }
    public static void setDetailItemId(Context context, String value) { put(context, "detail_item_id", value); }
    public static String getItemId(Context context) { return get(context, "detail_item_id"); }

    // The listing opened in the edit screen.
    public static void setNamaWorld(Context context, String value) { put(context, "edit_collection", value); }
    /**
     * Reads "edit_collection" from setNamaWorld; getDocumentPath reads "edit_document" from
     * setNamaItem.
     */
    public static String getCollectionPath(Context context) { return get(context, "edit_collection"); }
    public static void setNamaItem(Context context, String value) { put(context, "edit_document", value); }
    public static String getDocumentPath(Context context) { return get(context, "edit_document"); }
}
