package com.selberel.pma.config;

import android.content.Context;

import com.selberel.pma.R;
import com.selberel.pma.tools.AppContextTool;

/**
 * Where the app reaches its server. The address is the string resource server_url; the video
 * files and the default ad image are served below it.
 */
public class ServerConfig {

    private static ServerConfig instance;

    public static synchronized ServerConfig getInstance() {
        if (instance == null) {
            instance = new ServerConfig(AppContextTool.getInstance());
        }
        return instance;
    }

    /** logo_type sent with the update check. */
    public final String product = "zhy";
    /** The API address: requests are posted to it and files to its /uploadfile. */
    public final String serverUrl;
    /** Base of the course videos, followed by play_path and video_name. */
    public final String videoBaseUrl;
    /** Image of an ad that comes without one. */
    public final String defaultAdImageUrl;

    private ServerConfig(Context context) {
        serverUrl = context.getString(R.string.server_url);
        videoBaseUrl = serverUrl + "/pma/video/";
        defaultAdImageUrl = serverUrl + "/img/ad/ad_03.png";
    }
}
