/*
 * Switches to the chosen resolution, keeps it as the default and closes the list.
 */
package video.player.listener;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import lano.zzx.reactModule.MyVideoPlayer;

/**
 * Switches to the chosen resolution at the same position, keeps it as the default and closes the list.
 */
public class ResolutionItemClickListener implements AdapterView.OnItemClickListener {
    public final MyVideoPlayer player;
    public final ListView listView;
    public final RelativeLayout hudLayout;

    public ResolutionItemClickListener(MyVideoPlayer player, ListView listView, RelativeLayout hudLayout) {
        this.player = player;
        this.listView = listView;
        this.hudLayout = hudLayout;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        player.resolutionIndex = position;
        // Stored in the "user" preferences under kDefaultResolutionIndexKey. apply writes
        // asynchronously without blocking the tap.
        player.getContext().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putInt("kDefaultResolutionIndexKey", position).apply();
        // When player.j is nonzero, the current position becomes the seek-on-start before the
        // source is set up again, so playback continues from there.
        boolean playing = player.j != 0;
        if (playing) {
            player.setSeekOnStart(player.getCurrentPositionWhenPlaying());
        }
        // Rebuilds with the same list, t and J, and resolutionIndex already set to the chosen
        // item.
        player.setUpWithResolutions(player.resolutionList, player.t, player.J);
        if (playing) {
            // Called only in the same nonzero case as the position save.
            player.C();
        }
        HudClickListener.hide(listView, hudLayout);
    }
}
