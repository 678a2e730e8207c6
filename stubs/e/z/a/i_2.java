/*
 * Stand-in for the video library's video manager: one media player at a time, shared by the small
 * and the full-screen player view, reporting to the view that is its listener.
 */
package e.z.a;

import android.media.MediaPlayer;
import android.net.Uri;

import e.z.a.e.c_2;

public class i_2 implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnInfoListener {
    private static final i_2 INSTANCE = new i_2();

    /** The current player manager, or null. */
    public c_2 g;
    /** The player view that playback reports to. */
    public e.z.a.h.a.i_2 listener;
    private boolean prepared;

    public static i_2 instance() {
        return INSTANCE;
    }

    /** Releases the current media player and prepares the player view's url. */
    public void prepare(e.z.a.h.a.i_2 player) {
        release();
        listener = player;
        g = new c_2();
        MediaPlayer mediaPlayer = g.c;
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnInfoListener(this);
        try {
            mediaPlayer.setDataSource(player.getContext(), Uri.parse(player.I_2), player.O);
            mediaPlayer.setLooping(player.p());
            setSpeed(player.getSpeed());
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /** Starts or resumes. */
    public void g() {
        if (prepared) {
            g.c.start();
        }
    }

    /** Seeks to a position in ms. */
    public void a(long position) {
        if (prepared) {
            g.c.seekTo((int) position);
        }
    }

    public void pause() {
        if (prepared) {
            g.c.pause();
        }
    }

    public void setSpeed(float speed) {
        if (g != null) {
            g.c.setSpeed(speed);
        }
    }

    public int getCurrentPosition() {
        return prepared ? g.c.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return prepared ? g.c.getDuration() : 0;
    }

    public void release() {
        if (g != null) {
            g.c.release();
            g = null;
        }
        prepared = false;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        prepared = true;
        listener.C = true;
        listener.A();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        listener.setStateAndUi(6);
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        release();
        listener.setStateAndUi(7);
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        g.b = percent;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && listener.j == 2) {
            listener.setStateAndUi(3);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && listener.j == 3) {
            listener.setStateAndUi(2);
        }
        return false;
    }
}
