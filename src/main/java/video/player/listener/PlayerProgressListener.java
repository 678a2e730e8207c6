/*
 * Turns each progress tick into the IJKPlayerView's onProgress event, carrying the current and
 * total seconds.
 */
package video.player.listener;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import h.a.a.IJKPlayerView;

import video.player.ProgressListener;

/**
 * Sends the playing position to JS as the view's onProgress event.
 */
public class PlayerProgressListener implements ProgressListener {
    public final IJKPlayerView view;

    public PlayerProgressListener(IJKPlayerView view) {
        this.view = view;
    }

    @Override
    public void onProgress(int seconds, int totalSeconds) {
        WritableMap event = Arguments.createMap();
        // For example, 65 of 300 seconds sends onProgress with current 65 and total 300.
        event.putInt("current", seconds);
        event.putInt("total", totalSeconds);
        view.sendEvent("onProgress", event);
    }
}
