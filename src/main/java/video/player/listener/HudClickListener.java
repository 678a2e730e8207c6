/*
 * A tap on the hud closes both the resolution or speed list and the hud layout, looked up by id in
 * the player.
 */
package video.player.listener;

import android.view.View;

import lano.zzx.reactModule.MyVideoPlayer;

/**
 * A tap on the hud outside the list closes the list.
 */
public class HudClickListener implements View.OnClickListener {
    public final MyVideoPlayer player;

    public HudClickListener(MyVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        hide(player.findViewById(lano.zzx.R.id.list_view), player.findViewById(lano.zzx.R.id.layout_hud));
    }

    /**
     * The item listeners share this method and pass their own list and hud views. Both views
     * become GONE and give up their layout space.
     */
    static void hide(View listView, View hudLayout) {
        listView.setVisibility(View.GONE);
        hudLayout.setVisibility(View.GONE);
    }
}
