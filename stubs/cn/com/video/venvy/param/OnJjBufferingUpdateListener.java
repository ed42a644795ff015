// Stand-in for the video player SDK (cn.com.video.venvy.param): told how far buffering has got.
package cn.com.video.venvy.param;

public interface OnJjBufferingUpdateListener {
    void onJjBufferingUpdate(int percent);
}
