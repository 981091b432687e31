/*
 * Holds the remote configuration that Gson fills from JSON: a DNS list, status, user agent,
 * support contact, events and news banner URLs, banner interval and a set of section visibility
 * switches. Every field is a nullable reference type, so a key absent from the JSON stays null and
 * callers can tell "not sent" apart from false or zero. Getters return the fields as stored, and
 * equals, hashCode and toString cover all fifteen fields in one fixed order.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ConfigResponse {

    /**
     * Has no annotation, so Gson reads it only from the JSON key dns; the same holds for status.
     */
    private List<String> dns;

    /**
     * Any one of the primary or alternate keys fills this field, so configs that use different key
     * names map onto one value.
     */
    @SerializedName(value = "events_url", alternate = {"guide_url", "sports_url", "sport_url", "custom_guide_url", "events"})
    private String events_url;

    /**
     * Kept in seconds as sent; no range check is applied here, so zero, negative or null values
     * reach callers unchanged.
     */
    @SerializedName(value = "news_banner_interval_seconds", alternate = {"announcement_interval_seconds", "news_interval_seconds", "banner_interval_seconds"})
    private Integer newsBannerIntervalSeconds;

    @SerializedName(value = "news_banner_url", alternate = {"news_banner", "banner_novedades", "novidades_banner", "promotions_banner"})
    private String news_banner_url;

    /**
     * A list form kept alongside the single news_banner_url; both can be present and are stored
     * separately.
     */
    @SerializedName(value = "news_banner_urls", alternate = {"news_banners", "announcement_banners", "banner_novedades_list"})
    private List<String> news_banner_urls;

    @SerializedName(value = "show_explore", alternate = {"explore_enabled"})
    private Boolean showExplore;

    @SerializedName(value = "show_highlights", alternate = {"show_news", "highlights_enabled", "news_enabled"})
    private Boolean showHighlights;

    @SerializedName(value = "show_kids", alternate = {"kids_enabled", "show_child"})
    private Boolean showKids;

    @SerializedName(value = "show_movies", alternate = {"movies_enabled"})
    private Boolean showMovies;

    @SerializedName(value = "show_series", alternate = {"series_enabled"})
    private Boolean showSeries;

    /**
     * Unlike the other switches, this one accepts only the exact key show_tops.
     */
    @SerializedName("show_tops")
    private Boolean showTops;

    @SerializedName(value = "show_tv", alternate = {"show_live", "tv_enabled", "live_enabled"})
    private Boolean showTv;

    /**
     * Has no getter; it is read only by toString, equals and hashCode.
     */
    private String status;

    @SerializedName(value = "support_whatsapp", alternate = {"whatsapp_support", "support", "support_phone", "soporte_whatsapp"})
    private String support_whatsapp;

    @SerializedName(value = "user_agent", alternate = {"useragent", "app_user_agent", "custom_user_agent"})
    private String userAgent;

    /**
     * Returns the stored list itself, not a copy, so a caller's changes are seen by this object
     * too.
     */
    public final List getDns() {
        return this.dns;
    }

    public final String getEventsUrl() {
        return this.events_url;
    }

    public final Integer getNewsBannerIntervalSeconds() {
        return this.newsBannerIntervalSeconds;
    }

    public final String getNewsBannerUrl() {
        return this.news_banner_url;
    }

    public final List getNewsBannerUrls() {
        return this.news_banner_urls;
    }

    public final Boolean getShowExplore() {
        return this.showExplore;
    }

    public final Boolean getShowHighlights() {
        return this.showHighlights;
    }

    public final Boolean getShowKids() {
        return this.showKids;
    }

    public final Boolean getShowMovies() {
        return this.showMovies;
    }

    public final Boolean getShowSeries() {
        return this.showSeries;
    }

    public final Boolean getShowTops() {
        return this.showTops;
    }

    public final Boolean getShowTv() {
        return this.showTv;
    }

    public final String getSupportWhatsapp() {
        return this.support_whatsapp;
    }

    public final String getUserAgent() {
        return this.userAgent;
    }

    @Override
    public final String toString() {
        // Lists the fields in the same order used by equals and hashCode, with dns and status
        // first rather than in declaration order.
        return "ConfigResponse(dns=" + this.dns + ", status=" + this.status + ", userAgent=" + this.userAgent + ", support_whatsapp=" + this.support_whatsapp + ", events_url=" + this.events_url + ", news_banner_url=" + this.news_banner_url + ", news_banner_urls=" + this.news_banner_urls + ", newsBannerIntervalSeconds=" + this.newsBannerIntervalSeconds + ", showTv=" + this.showTv + ", showMovies=" + this.showMovies + ", showSeries=" + this.showSeries + ", showHighlights=" + this.showHighlights + ", showExplore=" + this.showExplore + ", showKids=" + this.showKids + ", showTops=" + this.showTops + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfigResponse)) {
            return false;
        }
        ConfigResponse configResponse = (ConfigResponse) obj;
        // Compares field by field with ResultUtils.areEqual and stops at the first difference; the
        // instanceof check has already rejected null and other types before the cast.
        return ResultUtils.areEqual(this.dns, configResponse.dns) && ResultUtils.areEqual(this.status, configResponse.status) && ResultUtils.areEqual(this.userAgent, configResponse.userAgent) && ResultUtils.areEqual(this.support_whatsapp, configResponse.support_whatsapp) && ResultUtils.areEqual(this.events_url, configResponse.events_url) && ResultUtils.areEqual(this.news_banner_url, configResponse.news_banner_url) && ResultUtils.areEqual(this.news_banner_urls, configResponse.news_banner_urls) && ResultUtils.areEqual(this.newsBannerIntervalSeconds, configResponse.newsBannerIntervalSeconds) && ResultUtils.areEqual(this.showTv, configResponse.showTv) && ResultUtils.areEqual(this.showMovies, configResponse.showMovies) && ResultUtils.areEqual(this.showSeries, configResponse.showSeries) && ResultUtils.areEqual(this.showHighlights, configResponse.showHighlights) && ResultUtils.areEqual(this.showExplore, configResponse.showExplore) && ResultUtils.areEqual(this.showKids, configResponse.showKids) && ResultUtils.areEqual(this.showTops, configResponse.showTops);
    }

    @Override
    public final int hashCode() {
        List<String> dns = this.dns;
        // dns seeds the chain (0 when null) times 31, and EnumHelper.addHash folds in status; each
        // later step adds the next field's hash, or 0 for null, and multiplies by 31.
        int hash = EnumHelper.addHash((dns == null ? 0 : dns.hashCode()) * 31, 31, this.status);
        String userAgent = this.userAgent;
        // For example, if the running hash is 10 and userAgent is null, hash1 is (10 + 0) * 31 =
        // 310; int overflow simply wraps.
        int hash1 = (hash + (userAgent == null ? 0 : userAgent.hashCode())) * 31;
        String supportWhatsapp = this.support_whatsapp;
        int hash2 = (hash1 + (supportWhatsapp == null ? 0 : supportWhatsapp.hashCode())) * 31;
        String eventsUrl = this.events_url;
        int hash3 = (hash2 + (eventsUrl == null ? 0 : eventsUrl.hashCode())) * 31;
        String newsBannerUrl = this.news_banner_url;
        int hash4 = (hash3 + (newsBannerUrl == null ? 0 : newsBannerUrl.hashCode())) * 31;
        List<String> newsBannerUrls = this.news_banner_urls;
        int hash5 = (hash4 + (newsBannerUrls == null ? 0 : newsBannerUrls.hashCode())) * 31;
        Integer newsBannerIntervalSeconds = this.newsBannerIntervalSeconds;
        int hash6 = (hash5 + (newsBannerIntervalSeconds == null ? 0 : newsBannerIntervalSeconds.hashCode())) * 31;
        Boolean showTv = this.showTv;
        int hash7 = (hash6 + (showTv == null ? 0 : showTv.hashCode())) * 31;
        Boolean showMovies = this.showMovies;
        int hash8 = (hash7 + (showMovies == null ? 0 : showMovies.hashCode())) * 31;
        Boolean showSeries = this.showSeries;
        int hash9 = (hash8 + (showSeries == null ? 0 : showSeries.hashCode())) * 31;
        Boolean showHighlights = this.showHighlights;
        int hash10 = (hash9 + (showHighlights == null ? 0 : showHighlights.hashCode())) * 31;
        Boolean showExplore = this.showExplore;
        int hash11 = (hash10 + (showExplore == null ? 0 : showExplore.hashCode())) * 31;
        Boolean showKids = this.showKids;
        int hash12 = (hash11 + (showKids == null ? 0 : showKids.hashCode())) * 31;
        Boolean showTops = this.showTops;
        // The last field is added without a final multiply; the chain covers the same fields as
        // equals.
        return hash12 + (showTops != null ? showTops.hashCode() : 0);
    }
}
