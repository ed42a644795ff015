// Stand-in for the video player SDK (cn.com.video.venvy.param): told when buffering starts.
package cn.com.video.venvy.param;

public interface OnJjBufferStartListener {
    void onJjBufferStartListener(int percent);
}
