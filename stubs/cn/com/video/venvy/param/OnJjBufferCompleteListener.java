// Stand-in for the video player SDK (cn.com.video.venvy.param): told when buffering is done.
package cn.com.video.venvy.param;

public interface OnJjBufferCompleteListener {
    void onJjBufferCompleteListener(int percent);
}
