/*
 * This view wraps a MyVideoPlayer in a full-size FrameLayout and bridges it to JS. Button clicks
 * and playback progress become events sent with this view's id through sendEvent. setVideoInfo,
 * seek, pause, play, toggleFullScreen and release drive the player from JS. The control methods
 * act on player.getCurrentPlayer(), while setup and entering full screen go through the wrapped
 * player.
 */
package h.a.a;

import android.view.View;
import android.widget.FrameLayout;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import lano.zzx.R;
import lano.zzx.reactModule.MyVideoPlayer;

import video.player.listener.PlayerProgressListener;

/**
 * The IJKPlayer view: a MyVideoPlayer whose clicks and progress reach JS as events.
 */
public class IJKPlayerView extends FrameLayout {
    public final MyVideoPlayer player;

    public IJKPlayerView(ThemedReactContext context) {
        super(context);
        player = new MyVideoPlayer(context);
        addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Progress reaches JS as onProgress events through this view's sendEvent.
        player.progressListener = new PlayerProgressListener(this);
        // One listener serves every button and tells them apart by view id.
        player.clickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.fullscreen) {
                    sendEvent("onClickFullScreen", Arguments.createMap());
                } else if (id == R.id.back) {
                    sendEvent("onBackPress", Arguments.createMap());
                } else {
                    WritableMap event = Arguments.createMap();
                    event.putString("type", id == R.id.lastChapter ? "last" : "next");
                    sendEvent("onChangeChapter", event);
                }
            }
        };
        // Only the fullscreen and back buttons are bound to the listener here.
        player.getFullscreenButton().setOnClickListener(player.clickListener);
        player.getBackButton().setOnClickListener(player.clickListener);
    }

    /**
     * Keys: resolutionList (entries [url, …, name]), title, startPosition (seconds, optional) and
     * finished (watched to the end before, optional).
     */
    public void setVideoInfo(ReadableMap info) {
        if (info.hasKey("startPosition")) {
            // Converts seconds to milliseconds, for example 90 becomes 90000. The long literal
            // makes the product a long, so large values do not overflow an int.
            player.setSeekOnStart(info.getInt("startPosition") * 1000L);
        }
        // A missing finished key gives false.
        player.nearEndReached = info.hasKey("finished") && info.getBoolean("finished");
        // resolutionList and title are read without a hasKey check, unlike the two optional keys
        // above.
        player.setUpWithResolutions(info.getArray("resolutionList"), false, info.getString("title"));
    }

    /**
     * The context must be a ReactContext, as the constructor's ThemedReactContext is. getId() is
     * the view's tag, which targets the event at this view in JS.
     */
    public void sendEvent(String name, WritableMap event) {
        ((ReactContext) getContext()).getJSModule(RCTEventEmitter.class).receiveEvent(getId(), name, event);
    }

    /** Seeks to a position in seconds. */
    public void seek(int seconds) {
        MyVideoPlayer current = player.getCurrentPlayer();
        // When current.C is set, the position goes to current.getGSYVideoManager().a in
        // milliseconds. Otherwise it is stored with setSeekOnStart.
        if (current.C) {
            current.getGSYVideoManager().a(seconds * 1000L);
        } else {
            current.setSeekOnStart(seconds * 1000L);
        }
    }

    /** Pauses. */
    public void pause() {
        player.getCurrentPlayer().w();
    }

    /** Starts or resumes. */
    public void play() {
        MyVideoPlayer current = player.getCurrentPlayer();
        // Acts only when the player is not in a playing state. It then runs va's click handling.
        if (!current.isInPlayingState()) {
            current.va.performClick();
        }
    }

    /** Enters or leaves full screen. */
    public void toggleFullScreen() {
        MyVideoPlayer current = player.getCurrentPlayer();
        // o() picks the branch: true exits full screen, and false enters it through the wrapped
        // player.
        if (current.o()) {
            current.exitFullscreen();
        } else {
            player.startWindowFullscreen();
        }
    }

    /** Releases the player. */
    public void release() {
        MyVideoPlayer current = player.getCurrentPlayer();
        // Leaves full screen first, then calls ha() on the wrapped player.
        if (current.o()) {
            current.exitFullscreen();
        }
        player.ha();
    }
}
