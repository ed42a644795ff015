// Stand-in for the video player SDK (cn.com.video.venvy.param): told when a link shown over the video is clicked (the stand-in shows none).
package cn.com.video.venvy.param;

public interface OnJjOutsideLinkClickListener {
    void onJjOutsideLinkClick(String url);
}
