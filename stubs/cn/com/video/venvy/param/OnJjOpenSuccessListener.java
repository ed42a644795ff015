// Stand-in for the video player SDK (cn.com.video.venvy.param): told when a video has opened.
package cn.com.video.venvy.param;

public interface OnJjOpenSuccessListener {
    void onJjOpenSuccess();
}
