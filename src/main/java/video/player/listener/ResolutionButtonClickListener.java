/*
 * Opens the player's resolution list, passing the tapped button to showResolutionList.
 */
package video.player.listener;

import android.view.View;

import lano.zzx.reactModule.MyVideoPlayer;

public class ResolutionButtonClickListener implements View.OnClickListener {
    public final MyVideoPlayer player;

    public ResolutionButtonClickListener(MyVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        player.showResolutionList(view);
    }
}
