/*
 * Exposes a native video player view to React Native under the name IJKPlayer. React creates one
 * view per component, hands the videoInfo prop straight to it, and drives it with numbered
 * commands. The names returned by getCommandsMap map to ids 1 to 5, and receiveCommand switches on
 * those same literal ids, so the two tables must change together. Five bubbling events are
 * registered so the JS side can attach handlers with matching prop names.
 */
package lano.zzx.reactModule;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import h.a.a.IJKPlayerView;

import java.util.HashMap;
import java.util.Map;

public class PlayerManager extends SimpleViewManager<IJKPlayerView> {

    @Override
    public String getName() {
        // Must match the name the JavaScript side uses to look up this view manager.
        return "IJKPlayer";
    }

    @ReactProp(name = "videoInfo")
    public void setVideoInfo(IJKPlayerView video, ReadableMap info) {
        // Runs whenever the videoInfo prop changes; the whole map is passed to the view without
        // being read here.
        video.setVideoInfo(info);
    }

    @Override
    public IJKPlayerView createViewInstance(ThemedReactContext reactContext) {
        return new IJKPlayerView(reactContext);
    }

    @Override
    public Map getExportedCustomBubblingEventTypeConstants() {
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        // Each entry maps a native event name to the JS prop that receives it in the bubbling
        // phase. Both names are the same, so an event sent as onProgress reaches the component's
        // onProgress prop.
        builder.put("onBackPress", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onBackPress")));
        builder.put("onProgress", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onProgress")));
        builder.put("onChangeChapter", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onChangeChapter")));
        builder.put("onClickFullScreen", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onClickFullScreen")));
        builder.put("onVideoSubject", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onVideoSubject")));
        return builder.build();
    }

    @Override
    public Map<String, Integer> getCommandsMap() {
        int SEEK = 1;
        // The JS command unmount gets id 2, which receiveCommand turns into release on the view.
        int resetPlayer = 2;
        int PLAY = 3;
        int toggleFullScreen = 4;
        int PAUSE = 5;
        Map<String, Integer> map = new HashMap<>();
        map.put("seek", SEEK);
        map.put("unmount", resetPlayer);
        map.put("play", PLAY);
        map.put("toggleFullScreen", toggleFullScreen);
        map.put("pause", PAUSE);
        return map;
    }

    @Override
    public void receiveCommand(final IJKPlayerView video, int commandId, ReadableArray args) {
        switch (commandId) {
            case 1:
                // Seek is the only command that reads args, and it expects an integer at index 0.
                video.seek(args.getInt(0));
                break;
            case 2:
                video.release();
                break;
            case 3:
                video.play();
                break;
            case 4:
                video.toggleFullScreen();
                break;
            case 5:
                video.pause();
                break;
            // Unknown ids are ignored.
            default:
        }
    }
}
