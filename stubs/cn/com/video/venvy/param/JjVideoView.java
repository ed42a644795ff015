// Stand-in for the video player SDK (cn.com.video.venvy.param): a player view that decodes nothing.
// Opening a video reports open start, buffering and open success to the listeners on the main thread,
// then plays it as a silent clip of CLIP_LENGTH_MS on the clock and reports completion at its end.
package cn.com.video.venvy.param;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class JjVideoView extends View {
    /** How long every video plays in the stand-in. */
    public static final int CLIP_LENGTH_MS = 10 * 60 * 1000;

    private static final int IDLE = 0, OPENING = 1, PREPARED = 2, PLAYING = 3, PAUSED = 4, COMPLETED = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int state = IDLE;
    private String path;
    private int position;
    private long playStartedAt;
    private int pendingSeek;

    private VideoJjMediaContoller mediaController;
    private View bufferingView;
    private OnJjOutsideLinkClickListener outsideLinkClickListener;
    private OnJjOpenStartListener openStartListener;
    private OnJjOpenSuccessListener openSuccessListener;
    private OnJjBufferStartListener bufferStartListener;
    private OnJjBufferingUpdateListener bufferingUpdateListener;
    private OnJjBufferCompleteListener bufferCompleteListener;
    private OnJjCompletionListener completionListener;
    private String appKey, pageName, title;
    private int type;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            position = CLIP_LENGTH_MS;
            state = COMPLETED;
            if (completionListener != null) {
                completionListener.onJjCompletion();
            }
        }
    };

    public JjVideoView(Context context) {
        this(context, null);
    }

    public JjVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JjVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(Color.BLACK);
    }

    public void setMediaController(VideoJjMediaContoller controller) { mediaController = controller; }
    public void setMediaBufferingView(View view) { bufferingView = view; }
    public void setOnJjOutsideLinkClick(OnJjOutsideLinkClickListener l) { outsideLinkClickListener = l; }
    public void setOnJjOpenStart(OnJjOpenStartListener l) { openStartListener = l; }
    public void setOnJjOpenSuccess(OnJjOpenSuccessListener l) { openSuccessListener = l; }
    public void setOnJjBufferStart(OnJjBufferStartListener l) { bufferStartListener = l; }
    public void setOnJjBufferingUpdateListener(OnJjBufferingUpdateListener l) { bufferingUpdateListener = l; }
    public void setOnJjBufferComplete(OnJjBufferCompleteListener l) { bufferCompleteListener = l; }
    public void setOnJjCompletionListener(OnJjCompletionListener l) { completionListener = l; }
    public void setVideoJjAppKey(String appKey) { this.appKey = appKey; }
    public void setVideoJjPageName(String pageName) { this.pageName = pageName; }
    public void setVideoJjTitle(String title) { this.title = title; }
    public void setVideoJjType(int type) { this.type = type; }

    /** Opens the video at path and plays it once it has opened. */
    public void setResourceVideo(String path) {
        stop();
        this.path = path;
        open();
    }

    private void open() {
        state = OPENING;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (openStartListener != null) {
                    openStartListener.onJjOpenStart(path);
                }
                if (bufferingView != null) {
                    bufferingView.setVisibility(View.VISIBLE);
                }
                if (bufferStartListener != null) {
                    bufferStartListener.onJjBufferStartListener(0);
                }
                if (bufferingUpdateListener != null) {
                    bufferingUpdateListener.onJjBufferingUpdate(100);
                }
                if (bufferCompleteListener != null) {
                    bufferCompleteListener.onJjBufferCompleteListener(100);
                }
                if (bufferingView != null) {
                    bufferingView.setVisibility(View.GONE);
                }
                state = PREPARED;
                position = Math.min(pendingSeek, CLIP_LENGTH_MS);
                pendingSeek = 0;
                if (openSuccessListener != null) {
                    openSuccessListener.onJjOpenSuccess();
                }
                if (state == PREPARED) {
                    play();
                }
            }
        });
    }

    private void play() {
        state = PLAYING;
        playStartedAt = SystemClock.uptimeMillis();
        handler.postDelayed(completion, CLIP_LENGTH_MS - position);
    }

    private void stop() {
        handler.removeCallbacksAndMessages(null);
        state = IDLE;
        position = 0;
    }

    /** Seeks to ms; before the video has opened, the seek is applied when it opens. */
    public void setVideoJjSeekToTime(int ms) {
        if (state == PREPARED || state == PAUSED || state == PLAYING || state == COMPLETED) {
            boolean playing = state == PLAYING;
            handler.removeCallbacks(completion);
            position = Math.max(0, Math.min(ms, CLIP_LENGTH_MS));
            if (playing) {
                play();
            } else if (state == COMPLETED) {
                state = PAUSED;
            }
        } else {
            pendingSeek = ms;
        }
    }

    public void start() {
        if (state == PREPARED || state == PAUSED) {
            play();
        } else if (state == COMPLETED) {
            position = 0;
            play();
        }
    }

    public void pause() {
        if (state == PLAYING) {
            position = getCurrentPosition();
            handler.removeCallbacks(completion);
            state = PAUSED;
        }
    }

    /** Goes on after a pause, or opens the last video again after a stop or reset. */
    public void resume() {
        if (state == PAUSED) {
            play();
        } else if (state == IDLE && path != null) {
            open();
        }
    }

    public void stopPlayback() {
        stop();
    }

    /** Back to the state before any video was opened (the last path is kept for resume). */
    public void setVideoJjResetState() {
        stop();
        pendingSeek = 0;
    }

    /**
     * Gives the fixed CLIP_LENGTH_MS for any opened path. A real player reports the length of the
     * video it decoded.
     */
    public int getDuration() {
        return state == IDLE || state == OPENING ? 0 : CLIP_LENGTH_MS;
    }

    public int getCurrentPosition() {
        if (state == PLAYING) {
            long played = SystemClock.uptimeMillis() - playStartedAt;
            return (int) Math.min(CLIP_LENGTH_MS, position + played);
        }
        return position;
    }

    public int getBufferPercentage() {
        return state == IDLE || state == OPENING ? 0 : 100;
    }
}
