// Stand-in for the video player SDK (cn.com.video.venvy.param): the playback controls handed to the
// player view; the stand-in draws no controls and only keeps its settings.
package cn.com.video.venvy.param;

import android.content.Context;

public class VideoJjMediaContoller {
    final Context context;
    final boolean fastForward;

    public VideoJjMediaContoller(Context context, boolean fastForward) {
        this.context = context;
        this.fastForward = fastForward;
    }
}
