// Stand-in for the sharing SDK's one-key share panel (cn.sharesdk.onekeyshare): keeps what is set and
// logs it on show(); no panel opens and nothing leaves the device.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;

public class OnekeyShare {
    private boolean ssoDisabled;
    private String title, titleUrl, text, imageUrl, url, comment, site, siteUrl;

    public void disableSSOWhenAuthorize() { ssoDisabled = true; }
    public void setTitle(String title) { this.title = title; }
    public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
    public void setText(String text) { this.text = text; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public void setUrl(String url) { this.url = url; }
    public void setComment(String comment) { this.comment = comment; }
    public void setSite(String site) { this.site = site; }
    public void setSiteUrl(String siteUrl) { this.siteUrl = siteUrl; }

    public void show(Context context) {
        Log.d("OnekeyShare", "share (stand-in, not sent): title=" + title + " titleUrl=" + titleUrl
                + " text=" + text + " imageUrl=" + imageUrl + " url=" + url + " comment=" + comment
                + " site=" + site + " siteUrl=" + siteUrl + " ssoDisabled=" + ssoDisabled);
    }
}
