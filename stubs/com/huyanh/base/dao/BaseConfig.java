// Stand-in for the maker's base library (not served): the app config (ads timings, popup
// percentage, more apps, tools, instant games), read from the JSON asset app_config.json.
package com.huyanh.base.dao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BaseConfig {
    private final config_ads configAds = new config_ads();
    private final thumnail_config thumnailConfig = new thumnail_config();
    private final List<more_apps> moreApps = new ArrayList<>();
    private final List<more_apps> moreTools = new ArrayList<>();
    private final List<ig_games> igGames = new ArrayList<>();

    /** An empty config (no entries, no delays) when the asset holds none. */
    public BaseConfig() {
    }

    public BaseConfig(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        JSONObject ads = root.optJSONObject("config_ads");
        if (ads != null) {
            configAds.timeStart = ads.optInt("time_start_show_popup_setting_launcher");
            configAds.offsetTime = ads.optInt("offset_time_show_popup_setting_launcher");
        }
        JSONObject thumbnail = root.optJSONObject("thumnail_config");
        if (thumbnail != null) thumnailConfig.randomShow = thumbnail.optInt("random_show_popup_hdv");
        read(root.optJSONArray("more_apps"), moreApps, false);
        read(root.optJSONArray("more_tools"), moreTools, false);
        read(root.optJSONArray("ig_games"), igGames, true);
    }

    @SuppressWarnings("unchecked")
    private static <T extends more_apps> void read(JSONArray array, List<T> into, boolean game) {
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o == null) continue;
            more_apps item = game ? new ig_games() : new more_apps();
            item.icon = o.optString("icon");
            item.title = o.optString("title");
            item.packagename = o.optString("packagename");
            item.description = o.optString("description");
            into.add((T) item);
        }
    }

    public config_ads getConfig_ads() {
        return configAds;
    }

    public thumnail_config getThumnail_config() {
        return thumnailConfig;
    }

    public List<more_apps> getMore_apps() {
        return moreApps;
    }

    public List<more_apps> getMore_tools() {
        return moreTools;
    }

    public List<ig_games> getIg_games() {
        return igGames;
    }

    /** Popup timings, in seconds. */
    public static class config_ads {
        int timeStart, offsetTime;

        public int getTime_start_show_popup_setting_launcher() {
            return timeStart;
        }

        public int getOffset_time_show_popup_setting_launcher() {
            return offsetTime;
        }
    }

    public static class thumnail_config {
        int randomShow;

        /** The chance, in percent, that the in-house popup shows. */
        public int getRandom_show_popup_hdv() {
            return randomShow;
        }
    }

    /** An app or tool of the maker: shown in a settings row, opened or shown in its store. */
    public static class more_apps implements Serializable {
        String icon, title, packagename, description;

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getPackagename() {
            return packagename;
        }

        public String getDescription() {
            return description;
        }
    }

    /** An instant game: the same entry, in its own settings rows. */
    public static class ig_games extends more_apps {
    }
}
