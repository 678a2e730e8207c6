/*
 * Tests the player's React Native view manager by driving it the way the bridge would. Props go
 * through ViewManagerPropertyUpdater, commands go through receiveCommand by their mapped ids, and
 * each event the view sends is collected as a name and map pair. The manager comes from ZZXPackage
 * with one 120 s mp4 resolution. Each command is followed by 600 ms of main-looper idle so its
 * effects can be checked.
 */
package lano.zzx.reactModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.facebook.react.TestHost;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ViewManagerPropertyUpdater;

import e.z.a.i_2;

import h.a.a.IJKPlayerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerManagerTest {
    static final String URL = "http://video.test/lesson.mp4";
    static final JavaOnlyArray RESOLUTIONS = JavaOnlyArray.of(JavaOnlyArray.of(URL, "", "SD"));

    final List<Object[]> events = new ArrayList<>();
    /**
     * The static mock is opened for each test instance and must be closed in closeMock, since
     * Mockito refuses a second static mock of the same class on a thread while one is open.
     */
    MockedStatic<Arguments> arguments = TestHost.javaMaps();
    PlayerManager manager;
    IJKPlayerView view;

    @Before
    public void createView() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(120000, 0));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext context = new ReactApplicationContext(activity.getApplication());
        manager = (PlayerManager) new ZZXPackage().createViewManagers(context).get(0);
        view = manager.createViewInstance(TestHost.themedContext(context, activity, events));
        activity.setContentView(view);
        setVideoInfo(JavaOnlyMap.of("resolutionList", RESOLUTIONS, "title", "Lesson"));
    }

    @After
    public void closeMock() {
        arguments.close();
    }

    /** Sets the prop through React Native's prop setters, as its UI manager does. */
    void setVideoInfo(ReadableMap info) {
        ViewManagerPropertyUpdater.updateProps(manager, view, new ReactStylesDiffMap(JavaOnlyMap.of("videoInfo", info)));
    }

    void command(String name, Object... args) {
        // A null name sends id 99, after which the test expects j to still be 0.
        manager.receiveCommand(view, name == null ? 99 : manager.getCommandsMap().get(name), JavaOnlyArray.of(args));
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
    }

    ReadableMap lastEvent(String name) {
        ReadableMap last = null;
        for (Object[] event : events) {
            // Keeps the map of the latest event with that name, or null if none came.
            last = event[0].equals(name) ? (ReadableMap) event[1] : last;
        }
        return last;
    }

    @Test
    public void videoInfoSetsUpPlayer() {
        MyVideoPlayer player = view.player;
        assertEquals(URL, player.H);
        assertEquals("Lesson", player.Ea.getText().toString());
        assertEquals(0, player.getSeekOnStart());
        assertFalse(player.nearEndReached);

        // startPosition is in seconds, since the position read after play, divided by 1000, must
        // be 30; finished true sets nearEndReached.
        setVideoInfo(JavaOnlyMap.of("resolutionList", RESOLUTIONS, "title", "Two", "startPosition", 30, "finished", true));
        assertTrue(player.nearEndReached);
        command("play");
        assertEquals(30, i_2.instance().getCurrentPosition() / 1000);
    }

    @Test
    public void commandsDriveThePlayer() {
        MyVideoPlayer player = view.player;
        command(null);
        assertEquals(0, player.j);
        command("play");
        assertEquals(2, player.j);
        command("pause");
        assertEquals(5, player.j);
        command("seek", 20);
        // seek takes seconds: 20 gives 20000.
        assertEquals(20000, i_2.instance().getCurrentPosition());
        command("play");
        assertEquals(2, player.j);
        command("toggleFullScreen");
        assertTrue(player.getCurrentPlayer().o());
        command("toggleFullScreen");
        assertNull(player.getFullWindowPlayer());
        command("unmount");
        assertEquals(0, player.j);
        assertNull(i_2.instance().g);
    }

    @Test
    public void eventsReachJs() {
        MyVideoPlayer player = view.player;
        command("play");
        command("seek", 10);
        // The seek to 10 s yields an onProgress event with current 10 of total 120, both in
        // seconds.
        assertEquals(10, lastEvent("onProgress").getInt("current"));
        assertEquals(120, lastEvent("onProgress").getInt("total"));
        player.lastButton.performClick();
        assertEquals("last", lastEvent("onChangeChapter").getString("type"));
        player.nextButton.performClick();
        assertEquals("next", lastEvent("onChangeChapter").getString("type"));
        player.getFullscreenButton().performClick();
        player.getBackButton().performClick();
        // Going full screen and pressing back each emit one event, so the last two names are
        // checked in order.
        assertEquals(List.of("onClickFullScreen", "onBackPress"), List.of(events.get(events.size() - 2)[0], events.get(events.size() - 1)[0]));
    }
}
