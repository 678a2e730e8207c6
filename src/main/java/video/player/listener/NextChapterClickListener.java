package video.player.listener;

import lano.zzx.reactModule.MyVideoPlayer;

/**
 * Hands the next-chapter click on as the last-chapter button does; the clicked view tells them apart.
 */
public class NextChapterClickListener extends LastChapterClickListener {

    public NextChapterClickListener(MyVideoPlayer player) {
        super(player);
    }
}
