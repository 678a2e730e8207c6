/*
 * Applies the chosen speed and closes the list.
 */
package video.player.listener;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import lano.zzx.reactModule.MyVideoPlayer;

/**
 * Applies the chosen speed and closes the list.
 */
public class SpeedItemClickListener implements AdapterView.OnItemClickListener {
    public final MyVideoPlayer player;
    public final ListView listView;
    public final RelativeLayout hudLayout;

    public SpeedItemClickListener(MyVideoPlayer player, ListView listView, RelativeLayout hudLayout) {
        this.player = player;
        this.listView = listView;
        this.hudLayout = hudLayout;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        player.speedIndex = position;
        // The option strings double as rates and button labels. For example, "1.5" is parsed to
        // 1.5f for player.a, and a non-numeric option throws NumberFormatException.
        player.currentSpeed = player.speedOptions[position];
        player.a(Float.parseFloat(player.currentSpeed), true);
        // The button shows the same string that was parsed.
        player.speedButton.setText(player.currentSpeed);
        HudClickListener.hide(listView, hudLayout);
    }
}
