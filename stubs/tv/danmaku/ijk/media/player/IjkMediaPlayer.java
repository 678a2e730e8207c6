/*
 * Stand-in for the native ijk media engine: it hands the work on to android.media.MediaPlayer.
 */
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

public class IjkMediaPlayer extends MediaPlayer {
    private float speed = 1f;

    /** Applied at once while playing, else when playback starts (a speed set earlier would start it). */
    public void setSpeed(float speed) {
        this.speed = speed;
        if (isPlaying()) {
            applySpeed();
        }
    }

    @Override
    public void start() {
        super.start();
        applySpeed();
    }

    private void applySpeed() {
        setPlaybackParams(new PlaybackParams().setSpeed(speed));
    }
}
