/*
 * Stand-in for the video library's base player view. It inflates the app's layout, keeps the
 * playback state, calls the state hooks that the app's player overrides, reports the progress
 * while playing, and turns a tap on the video into X() and a horizontal drag into da(). The media
 * work goes through the video manager e.z.a.i_2.
 */
package e.z.a.h.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import e.z.a.f.c.e_2;

import java.io.File;
import java.util.Map;

import lano.zzx.R;

public abstract class i_2 extends FrameLayout implements SeekBar.OnSeekBarChangeListener {
    /** State: 0 normal, 1 preparing, 2 playing, 3 buffering, 5 pause, 6 complete, 7 error. */
    public int j;
    /** Set up with: url H (the one played is I_2), cache while playing t, cache path M, headers O, title J; ta lazily. */
    public String H, I_2, J;
    public boolean t, ta;
    public File M;
    public Map<String, String> O;
    /** C prepared, A pause once prepared, w has played, u is the full-screen player, p position to seek to once prepared. */
    public boolean C, A, w, u;
    public long p;
    /** A drag on the video: ia moves the position to U; ga, ka, ha are kept for the app (no brightness or volume drags here). */
    public boolean ia, ga, ka, ha;
    public long U;
    /** ua seek bar held, pa touch gestures in full screen, y keep pitch, ra screen locked, sa lock offered. */
    public boolean ua, pa, y, ra, sa;
    /** Options kept and handed on to the full-screen player; this stand-in does not act on them. */
    public boolean na, Xa, Ta, Ua, Za, Va, Wa, F, k, e_3, d, W, aa, h, z, ba, fa, x, K, o, f, i, cb, Oa, B, D;
    public e_2 N;
    public Options b_4;
    /** Views of the layout: title, top and bottom bars, cover, bottom progress, start, loading, lock, seek bar, times. */
    public TextView Ea, Ca, Da;
    public ViewGroup Fa, Ga, Ha;
    public ProgressBar Ia;
    public View va, xa, Ba;
    public SeekBar ya;
    public final SurfaceView surface;
    public final Handler handler = new Handler(Looper.getMainLooper());
    private boolean surfaceReady;
    private boolean looping;
    private float speed = 1f;
    private float downX;
    private long downPosition;

    public static class Options {
        public e_2 a;
    }

    public i_2(Context context, Boolean fullFlag) {
        this(context, (AttributeSet) null);
        u = fullFlag;
    }

    public i_2(Context context) {
        this(context, (AttributeSet) null);
    }

    public i_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, getLayoutId(), this);
        Ea = findViewById(R.id.title);
        Ca = findViewById(R.id.current);
        Da = findViewById(R.id.total);
        Fa = findViewById(R.id.layout_top);
        Ga = findViewById(R.id.layout_bottom);
        Ha = findViewById(R.id.thumb);
        Ia = findViewById(R.id.bottom_progressbar);
        va = findViewById(R.id.start);
        xa = findViewById(R.id.loading);
        Ba = findViewById(R.id.lock_screen);
        ya = findViewById(R.id.progress);
        ya.setOnSeekBarChangeListener(this);
        surface = findViewById(R.id.surface_container);
        surface.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return onTouchVideo(event);
            }
        });
        surface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceReady = true;
                f();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceReady = false;
                if (n() && getGSYVideoManager().g != null) {
                    getGSYVideoManager().g.c.setDisplay(null);
                }
            }
        });
    }

    public abstract int getLayoutId();

    /** Hooks: A prepared, J normal, N preparing, M playing, L buffering, K pause, H complete, S hide controls, pa and qa clear them. */
    public abstract void A();
    public abstract void J();
    public abstract void N();
    public abstract void M();
    public abstract void L();
    public abstract void K();
    public abstract void H();
    public abstract void S();
    public abstract void pa();
    public abstract void qa();

    /** A tap on the video; the end of a drag on it; the progress tick while playing. */
    public abstract void X();
    public abstract void da();
    public abstract void a(int progress, int secProgress, int currentTimeMillis, int totalTimeMillis);

    /** Copies the state of one player into another (into the full-screen player and back). */
    public abstract void a(i_2 source, i_2 target);

    boolean onTouchVideo(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downPosition = getCurrentPositionWhenPlaying();
                ia = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                int duration = getDuration();
                if (!ia && duration > 0 && Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    ia = true;
                }
                if (ia) {
                    U = Math.max(0, Math.min(duration, downPosition + (long) (dx * duration / Math.max(1, getWidth()))));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (ia) {
                    da();
                    ia = false;
                } else {
                    X();
                    handler.removeCallbacks(hideControls);
                    handler.postDelayed(hideControls, 2500);
                }
                break;
            default:
        }
        return true;
    }

    private final Runnable hideControls = new Runnable() {
        @Override
        public void run() {
            if (j == 2 || j == 3) {
                S();
            }
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!n() || (j != 2 && j != 3)) {
                return;
            }
            e.z.a.i_2 manager = getGSYVideoManager();
            int position = manager.getCurrentPosition();
            int duration = manager.getDuration();
            a(duration > 0 ? (int) (position * 100L / duration) : 0, manager.g != null ? manager.g.a() : 0, position, duration);
            handler.postDelayed(this, 500);
        }
    };

    /** Shows or hides a view of the layout. */
    public void a(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void setStateAndUi(int state) {
        j = state;
        handler.removeCallbacks(tick);
        switch (state) {
            case 1:
                N();
                break;
            case 2:
                M();
                handler.post(tick);
                break;
            case 3:
                L();
                handler.post(tick);
                break;
            case 5:
                K();
                break;
            case 6:
                H();
                break;
            default:
                J();
        }
    }

    public boolean a(String url, boolean cacheWithPlay, File cachePath, String title) {
        return a(url, cacheWithPlay, cachePath, null, title);
    }

    public boolean a(String url, boolean cacheWithPlay, File cachePath, Map<String, String> headers, String title) {
        I_2 = url;
        return setUp(false, url, cacheWithPlay, cachePath, headers, title);
    }

    /** Set up lazily: the url is taken when playback starts. */
    public boolean b(String url, boolean cacheWithPlay, File cachePath, Map<String, String> headers, String title) {
        return setUp(true, url, cacheWithPlay, cachePath, headers, title);
    }

    private boolean setUp(boolean lazy, String url, boolean cacheWithPlay, File cachePath, Map<String, String> headers, String title) {
        ta = lazy;
        H = url;
        t = cacheWithPlay;
        M = cachePath;
        O = headers;
        J = title;
        Ea.setText(title);
        setStateAndUi(0);
        return true;
    }

    /** Starts playback from the set url. */
    public void C() {
        if (ta) {
            I_2 = H;
        }
        C = false;
        setStateAndUi(1);
        x();
    }

    /** Prepares the url. */
    public void x() {
        getGSYVideoManager().prepare(this);
    }

    /** Pauses; while preparing, pauses once prepared. */
    public void w() {
        if (j == 1) {
            A = true;
        } else if (j == 2 || j == 3) {
            getGSYVideoManager().pause();
            setStateAndUi(5);
        }
    }

    public void resume() {
        getGSYVideoManager().g();
        setStateAndUi(2);
    }

    /** Releases the playback. */
    public void ha() {
        handler.removeCallbacksAndMessages(null);
        if (n()) {
            getGSYVideoManager().release();
        }
        C = false;
        setStateAndUi(0);
    }

    /** Shows the video on this player's surface. */
    public void f() {
        e.z.a.i_2 manager = getGSYVideoManager();
        if (n() && manager.g != null && surfaceReady) {
            manager.g.c.setDisplay(surface.getHolder());
        }
    }

    /** Network watching: none in this stand-in. */
    public void l() {
    }
    public void q() {
    }

    /** Cancels hiding the controls. */
    public void E() {
        handler.removeCallbacks(hideControls);
    }

    /** Dismiss the seek, brightness and volume dialogs: this stand-in shows none. */
    public void Q() {
    }
    public void R() {
    }
    public void P() {
    }

    /** Whether playback reports to this player. */
    public boolean n() {
        return getGSYVideoManager().listener == this;
    }

    /** Whether this is the full-screen player. */
    public boolean o() {
        return u;
    }

    public e.z.a.i_2 getGSYVideoManager() {
        return e.z.a.i_2.instance();
    }

    public int getDuration() {
        return getGSYVideoManager().getDuration();
    }

    public int getCurrentPositionWhenPlaying() {
        return j == 2 || j == 3 || j == 5 ? getGSYVideoManager().getCurrentPosition() : 0;
    }

    public void setSecondaryProgress(int secProgress) {
        ya.setSecondaryProgress(secProgress);
        Ia.setSecondaryProgress(secProgress);
    }

    public void setSeekOnStart(long position) {
        p = position;
    }

    public long getSeekOnStart() {
        return p;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean p() {
        return looping;
    }

    public void setIsTouchWigetFull(boolean touchWidgetFull) {
        pa = touchWidgetFull;
    }

    public void a(float speed, boolean soundTouch) {
        this.speed = speed;
        y = soundTouch;
        if (n()) {
            getGSYVideoManager().setSpeed(speed);
        }
    }

    public float getSpeed() {
        return speed;
    }
}
