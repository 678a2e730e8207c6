/*
 * Opens the player's speed list, passing the tapped button to showSpeedList.
 */
package video.player.listener;

import android.view.View;

import lano.zzx.reactModule.MyVideoPlayer;

public class SpeedButtonClickListener implements View.OnClickListener {
    public final MyVideoPlayer player;

    public SpeedButtonClickListener(MyVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        player.showSpeedList(view);
    }
}
