package video.player.listener;

import android.view.View;

import lano.zzx.reactModule.MyVideoPlayer;

/**
 * Hands a chapter button's click to the player's clickListener, which tells the buttons apart by id.
 */
public class LastChapterClickListener implements View.OnClickListener {
    public final MyVideoPlayer player;

    public LastChapterClickListener(MyVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        if (player.clickListener != null) {
            player.clickListener.onClick(view);
        }
    }
}
