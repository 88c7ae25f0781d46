/*
 * Holds the fields of the remote config document as text. Each field has a matching AppPrefs
 * setter, and pagination has a default there.
 */
package app.market.core.model;

/**
 * The remote config document configs/configs, every field as text.
 */
public class AppConfig {
    public String banner1;
    public String banner2;
    public String banner3;
    public String banner4;
    /**
     * Page size as text; AppPrefs stores "10" when no value has been stored.
     */
    public String pagination;
    public String ads;
    public String adsTime;
    public String adsTimer;
    /**
     * Each of the timing fields has its own preferences key.
     */
    public String adsFirstTimer;

    public AppConfig(String banner1, String banner2, String banner3, String banner4, String pagination,
                     String ads, String adsTime, String adsTimer, String adsFirstTimer) {
        this.banner1 = banner1;
        this.banner2 = banner2;
        this.banner3 = banner3;
        this.banner4 = banner4;
        this.pagination = pagination;
        this.ads = ads;
        this.adsTime = adsTime;
        this.adsTimer = adsTimer;
        this.adsFirstTimer = adsFirstTimer;
    }
}
