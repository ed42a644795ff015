// Stand-in for the video player SDK (cn.com.video.venvy.param): told when opening a video starts.
package cn.com.video.venvy.param;

public interface OnJjOpenStartListener {
    void onJjOpenStart(String path);
}
