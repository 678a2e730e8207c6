/*
 * Stand-in for the video library's standard player view: the start, full-screen and back buttons,
 * and the full-screen player, which is a second instance of the same class over the activity's
 * content, sharing the video manager.
 */
package e.z.a.h;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lano.zzx.R;

public abstract class c_2 extends e.z.a.h.a.i_2 {
    private static final String FULL_SCREEN_TAG = "full-screen player";
    /** In the full-screen player: the player it was opened from. */
    public c_2 origin;
    public View fullscreenButton;
    public View backButton;

    public c_2(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        initButtons();
    }

    public c_2(Context context) {
        super(context);
        initButtons();
    }

    public c_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initButtons();
    }

    private void initButtons() {
        fullscreenButton = findViewById(R.id.fullscreen);
        backButton = findViewById(R.id.back);
        va.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (j == 2 || j == 3) {
                    w();
                } else if (j == 5) {
                    resume();
                } else if (j != 1) {
                    C();
                }
            }
        });
        fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (o()) {
                    quitFullscreen();
                } else {
                    startWindowFullscreen();
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (o()) {
                    quitFullscreen();
                }
            }
        });
    }

    /** The hooks that clear the controls while preparing, playing, paused or buffering. */
    public void ua() {
        pa();
    }

    public void ta() {
        pa();
    }

    public void ra() {
        pa();
    }

    public void sa() {
        pa();
    }

    /** Shows Play or Pause on the start button for the state. */
    public void va() {
        ((TextView) va).setText(j == 2 || j == 3 ? "Pause" : "Play");
    }

    public View getFullscreenButton() {
        return fullscreenButton;
    }

    public View getBackButton() {
        return backButton;
    }

    /** Opens the full-screen player over the activity's content, with this player's state. */
    public c_2 startWindowFullscreen() {
        c_2 full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(getContext(), true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        full.setTag(FULL_SCREEN_TAG);
        full.origin = this;
        content().addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handOver(full);
        return full;
    }

    /** Closes this full-screen player and hands its state back. */
    public void quitFullscreen() {
        handOver(origin);
        ((ViewGroup) getParent()).removeView(this);
    }

    private void handOver(c_2 target) {
        if (n()) {
            getGSYVideoManager().listener = target;
        }
        a(this, target);
        target.f();
    }

    public c_2 getFullWindowPlayer() {
        ViewGroup content = content();
        return content == null ? null : (c_2) content.findViewWithTag(FULL_SCREEN_TAG);
    }

    /** The full-screen player while one is open, else this one. */
    public c_2 getCurrentPlayer() {
        c_2 full = getFullWindowPlayer();
        return full != null ? full : this;
    }

    private ViewGroup content() {
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (ViewGroup) ((Activity) context).findViewById(android.R.id.content) : null;
    }
}
