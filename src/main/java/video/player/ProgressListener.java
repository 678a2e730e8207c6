package video.player;

/**
 * Told the playing position while the video plays.
 */
public interface ProgressListener {
    void onProgress(int seconds, int totalSeconds);
}
