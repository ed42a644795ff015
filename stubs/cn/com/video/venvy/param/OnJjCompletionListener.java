// Stand-in for the video player SDK (cn.com.video.venvy.param): told when a video has played to its end.
package cn.com.video.venvy.param;

public interface OnJjCompletionListener {
    void onJjCompletion();
}
