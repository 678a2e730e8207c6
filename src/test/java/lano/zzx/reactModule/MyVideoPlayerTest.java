/*
 * Tests the video player view against Robolectric's shadow media player, with two 120 s sources
 * registered, HD as m3u8 and SD as mp4. Each test starts from a player set up with both
 * resolutions, attached to an activity and reporting progress ticks into a list. Time moves only
 * by idling the main looper, so seeks, hide timers and playback ticks happen inside the idle
 * calls. Helpers press va, release the seek bar, send touch drags to the surface and read the
 * position rounded to 0.1 s.
 */
package lano.zzx.reactModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.react.bridge.JavaOnlyArray;

import e.o.a.d.k.I;
import e.z.a.i_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lano.zzx.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import video.player.listener.PlayerProgressListener;

@RunWith(RobolectricTestRunner.class)
public class MyVideoPlayerTest {
    static final String SD = "http://video.test/sd.mp4";
    static final String HD = "http://video.test/hd.m3u8";
    static final JavaOnlyArray RESOLUTIONS = JavaOnlyArray.of(JavaOnlyArray.of(SD, "", "SD"), JavaOnlyArray.of(HD, "", "HD"));

    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    MyVideoPlayer player = new MyVideoPlayer(activity);
    final List<int[]> progress = new ArrayList<>();

    @Before
    public void setUp() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SD), new ShadowMediaPlayer.MediaInfo(120000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(HD), new ShadowMediaPlayer.MediaInfo(120000, 0));
        activity.setContentView(player);
        player.progressListener = new PlayerProgressListener(null) {
            @Override
            public void onProgress(int seconds, int totalSeconds) {
                progress.add(new int[] {seconds, totalSeconds});
            }
        };
        player.setUpWithResolutions(RESOLUTIONS, false, "Lesson");
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    void playTo(int ms) {
        player.va.performClick();
        idle(ms);
    }

    /** The playing position, once pending seeks are done, to 0.1 s. */
    static int position() {
        // Idling zero time runs work already due, so pending seeks finish before the position is
        // read.
        idle(0);
        // Rounds to the nearest 100 ms: 60040 gives 600.4, which rounds to 600, and times 100
        // gives 60000.
        return Math.round(i_2.instance().getCurrentPosition() / 100f) * 100;
    }

    void releaseSeekBarAt(int percent) {
        player.ya.setProgress(percent);
        // Calls the listener method directly, as if the thumb were let go at that percent of the
        // 120 s length.
        player.onStopTrackingTouch(player.ya);
    }

    void touch(int action, float x) {
        player.surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10, 0));
    }

    void drag(float from, float to) {
        touch(MotionEvent.ACTION_DOWN, from);
        touch(MotionEvent.ACTION_MOVE, to);
        touch(MotionEvent.ACTION_UP, to);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void setUpPlaysStoredDefaultResolution() {
        assertEquals(HD, player.H);
        assertEquals("HD", text(player.resolutionButton));
        // Index 5 lies past both entries, yet the second player picks SD at index 0.
        activity.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putInt("kDefaultResolutionIndexKey", 5).commit();
        MyVideoPlayer other = new MyVideoPlayer(activity);
        other.setUpWithResolutions(RESOLUTIONS, false, "Lesson");
        assertEquals(SD, other.H);
        assertEquals("SD", text(other.resolutionButton));
    }

    @Test
    public void stateMovesAndControlsFollow() {
        playTo(1000);
        assertEquals(2, player.j);
        assertEquals(View.INVISIBLE, player.Ga.getVisibility());
        // A down, move and up at the same x shows Ga; 3 s of idle then hides it again.
        drag(10, 10);
        assertEquals(View.VISIBLE, player.Ga.getVisibility());
        assertEquals("Pause", text(player.va));
        idle(3000);
        assertEquals(View.INVISIBLE, player.Ga.getVisibility());

        player.va.performClick();
        assertEquals(5, player.j);
        assertEquals(View.VISIBLE, player.centerLayout.getVisibility());
        assertEquals("Play", text(player.va));
        player.va.performClick();
        assertEquals(2, player.j);
        // Idling a full 120 s runs past the end of the media, after which j reads 6 and va is
        // visible.
        idle(120000);
        assertEquals(6, player.j);
        assertEquals(View.VISIBLE, player.va.getVisibility());
    }

    @Test
    public void progressTickUpdatesBarsAndListener() {
        playTo(60000);
        int[] last = progress.get(progress.size() - 1);
        // The last tick may land just before or at 60 s, so either second is accepted.
        assertTrue(last[0] == 59 || last[0] == 60);
        assertEquals(120, last[1]);
        // The bar holds whole percent: at 60 s of 120 s that is 60*100/120 = 50.
        assertEquals(last[0] * 100 / 120, player.ya.getProgress());
        assertEquals(I.c(last[0] * 1000), text(player.Ca));
        assertEquals("02:00", text(player.Da));
        assertFalse(player.nearEndReached);
        // Another 55 s reaches about 115 s of 120 s, and by then nearEndReached is set.
        idle(55000);
        assertTrue(player.nearEndReached);
    }

    @Test
    public void forwardSeekIsRefusedUntilNearEnd() {
        playTo(60000);
        // 75 % of 120 s is 90000 ms, ahead of 60000; the seek is refused, the position stays, and
        // dragTipView shows for 3 s.
        releaseSeekBarAt(75);
        assertEquals(View.VISIBLE, player.dragTipView.getVisibility());
        assertEquals(60000, position());
        idle(3000);
        assertEquals(View.INVISIBLE, player.dragTipView.getVisibility());
        drag(0, player.getWidth());
        assertEquals(View.VISIBLE, player.dragTipView.getVisibility());

        player.nearEndReached = true;
        releaseSeekBarAt(75);
        // Once nearEndReached is set, the same forward seek goes through and lands seekStepSeconds
        // before the 90000 ms target.
        assertEquals(90000 - MyVideoPlayer.seekStepSeconds * 1000, position());
    }

    @Test
    public void backwardSeekGoesThroughAndM3u8Clamps() {
        playTo(60000);
        releaseSeekBarAt(25);
        // 25 % is 30000 ms, yet 22000 is expected, 8 s short of the target.
        assertEquals(22000, position());
        releaseSeekBarAt(1);
        // 1 % is 1200 ms, but 1000 is expected on the m3u8 source that setUp selects; the drag
        // back to 0 that follows leaves it there.
        assertEquals(1000, position());
        drag(player.getWidth(), 0);
        assertEquals(1000, position());
    }

    @Test
    public void seekAfterCompletionRestartsAtPosition() {
        player.nearEndReached = true;
        // nearEndReached is set first, and 121 s of idle runs past the 120 s end, so playback has
        // completed.
        playTo(121000);
        assertFalse(player.isInPlayingState());
        releaseSeekBarAt(50);
        // Right after the release j reads 1; the position read below idles the looper, after which
        // j reads 2 at 52000, 8 s before the 60000 that 50 % gives.
        assertEquals(1, player.j);
        assertTrue(player.isInPlayingState());
        assertEquals(52000, position());
        assertEquals(2, player.j);
    }

    @Test
    public void speedListSetsSpeed() {
        player.speedButton.performClick();
        ListView list = player.findViewById(R.id.list_view);
        assertEquals(6, list.getAdapter().getCount());
        // Before anything is chosen, item 2 is drawn in the highlight colour and item 4 in white.
        assertEquals(0xFF0076FF, ((TextView) list.getAdapter().getView(2, null, list)).getCurrentTextColor());
        assertEquals(0xFFFFFFFF, ((TextView) list.getAdapter().getView(4, null, list)).getCurrentTextColor());
        list.performItemClick(null, 4, 4);
        assertEquals(1.5f, player.getSpeed(), 0);
        assertEquals("1.5", text(player.speedButton));
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void resolutionListSwitchesAtSamePosition() {
        playTo(30000);
        player.resolutionButton.performClick();
        ListView list = player.findViewById(R.id.list_view);
        // Item 0 is SD. The switch keeps 30000 ms and stores index 0 under
        // kDefaultResolutionIndexKey; the check reads it with default 1, so a missing value fails.
        list.performItemClick(null, 0, 0);
        assertEquals(30000, position());
        assertEquals(SD, player.H);
        assertEquals(2, player.j);
        assertEquals("SD", text(player.resolutionButton));
        assertEquals(0, activity.getSharedPreferences("user", Context.MODE_PRIVATE).getInt("kDefaultResolutionIndexKey", 1));
        assertEquals(View.GONE, list.getVisibility());
        player.resolutionButton.performClick();
        player.findViewById(R.id.layout_hud).performClick();
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void chapterButtonsReachClickListener() {
        List<Integer> clicked = new ArrayList<>();
        player.clickListener = view -> clicked.add(view.getId());
        player.lastButton.performClick();
        player.nextButton.performClick();
        assertEquals(List.of(R.id.lastChapter, R.id.nextChapter), clicked);
    }

    @Test
    public void fullScreenTakesStateAndHandsItBack() {
        playTo(30000);
        // a(1.25f, true) is called before going full screen so the test can check that the speed
        // is carried over.
        player.a(1.25f, true);
        player.getFullscreenButton().performClick();
        MyVideoPlayer full = player.getCurrentPlayer();
        assertTrue(full.o());
        assertEquals(2, full.j);
        assertEquals(1.25f, full.getSpeed(), 0);
        assertSame(player.resolutionNames, full.resolutionNames);
        assertSame(player.progressListener, full.progressListener);
        // i_2.instance().listener points at the full-screen player, and back at the original after
        // exit.
        assertSame(full, i_2.instance().listener);
        // 1.25 s more puts the time just past 31 s, which the full-screen player's Ca shows as
        // 00:31.
        idle(1250);
        assertEquals("00:31", text(full.Ca));

        full.exitFullscreen();
        assertNull(player.getFullWindowPlayer());
        assertSame(player, i_2.instance().listener);
        assertEquals(2, player.j);
        assertEquals("00:31", text(player.Ca));
    }
}
