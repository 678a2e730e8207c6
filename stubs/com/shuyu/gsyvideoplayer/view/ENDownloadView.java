/*
 * Stand-in for the video library's loading view: a platform spinner with the library's state.
 */
package com.shuyu.gsyvideoplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ENDownloadView extends ProgressBar {
    private int state;

    public ENDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Reset. */
    public void a() {
        state = 0;
    }

    /** Start loading. */
    public void b() {
        state = 1;
    }

    /** 0 reset, 1 loading. */
    public int getCurrentState() {
        return state;
    }
}
