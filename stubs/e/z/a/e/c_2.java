/*
 * Stand-in for the video library's player manager on the ijk engine: it holds the media player.
 */
package e.z.a.e;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class c_2 implements a_2 {
    public IjkMediaPlayer c = new IjkMediaPlayer();
    /** The buffered percentage last reported by the media player. */
    public int b;

    @Override
    public int a() {
        return b;
    }
}
