/*
 * When run, this hides the player's dragTipView. INVISIBLE keeps the view's layout space, unlike
 * GONE.
 */
package video.player.listener;

import android.view.View;

import lano.zzx.reactModule.MyVideoPlayer;

public class HideDragTipRunnable implements Runnable {
    public final MyVideoPlayer player;

    public HideDragTipRunnable(MyVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.dragTipView.setVisibility(View.INVISIBLE);
    }
}
