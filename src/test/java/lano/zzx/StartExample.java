/*
 * Runs the app's native pieces once under Robolectric and prints what each gives back. It calls
 * the cache module's size and identity check, and drives the player view through its prop and play
 * command over a registered 90 s media. It then sends one YUV frame to the bound service as a raw
 * binder transaction. The steps share one activity and one React context, and the player part runs
 * inside a static mock of Arguments that ends before its events are printed.
 */
package lano.zzx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import com.alibaba.security.biometrics.aidl.AuthAidlService;
import com.facebook.react.ReactPackage;
import com.facebook.react.TestHost;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ViewManagerPropertyUpdater;

import h.a.a.IJKPlayerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lano.zzx.reactModule.PlayerManager;
import lano.zzx.reactModule.ZZXCacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The start example. It plays the host's part (React Native's JS runtime is native and cannot run
 * here): takes the module and the view manager from MainApplication's packages, binds the
 * face-authentication service, drives each once and prints what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext context = new ReactApplicationContext(activity.getApplication());
        // Registers the activity as the context's current activity before any module call is made.
        context.onHostResume(activity);
        // Index 1 must be the package whose first native module and first view manager are cast
        // below; another order fails those casts.
        ReactPackage app = TestHost.packages((MainApplication) activity.getApplication()).get(1);

        ZZXCacheManager module = (ZZXCacheManager) app.createNativeModules(context).get(0);
        System.out.println(module.getName() + ".cacheSize() -> " + module.cacheSize());
        module.rpsdkAuth("demo-token", args -> System.out.println("rpsdkAuth -> " + args[0] + ", " + args[1]));

        String url = "http://video.example/lesson.mp4";
        // Gives the shadow media player a 90000 ms length for this URL so the player can prepare
        // it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(90000, 0));
        List<Object[]> events = new ArrayList<>();
        // The static mock is open only while the view is built and driven; the events collected
        // inside it are printed after it closes.
        try (MockedStatic<Arguments> arguments = TestHost.javaMaps()) {
            PlayerManager manager = (PlayerManager) app.createViewManagers(context).get(0);
            IJKPlayerView view = manager.createViewInstance(TestHost.themedContext(context, activity, events));
            activity.setContentView(view);
            ViewManagerPropertyUpdater.updateProps(manager, view, new ReactStylesDiffMap(JavaOnlyMap.of("videoInfo",
                    JavaOnlyMap.of("resolutionList", JavaOnlyArray.of(JavaOnlyArray.of(url, "", "SD")), "title", "Lesson 1"))));
            manager.receiveCommand(view, manager.getCommandsMap().get("play"), JavaOnlyArray.of());
            // Advances the main looper 1.2 s so the play command's posted work and the first
            // progress updates run before j, Ca and Da are read.
            shadowOf(Looper.getMainLooper()).idleFor(1200, TimeUnit.MILLISECONDS);
            System.out.println(manager.getName() + " play -> state " + view.player.j + ", " + view.player.Ca.getText() + " of " + view.player.Da.getText());
        }
        for (Object[] event : events) {
            System.out.println("event " + event[0] + " " + event[1]);
        }

        IBinder binder = Robolectric.setupService(AuthAidlService.class).onBind(new Intent());
        Bundle frame = new Bundle();
        // Six bytes is 2*2*3/2 for a 2x2 frame: four Y bytes, whose mean is 120, then two chroma
        // bytes.
        frame.putByteArray("yuv", new byte[] {120, 120, 120, 120, 0, 0});
        frame.putInt("width", 2);
        frame.putInt("height", 2);
        frame.putInt("angle", 0);
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken("com.alibaba.security.biometrics.aidl.IAuthAidlService");
        // Flag 1 says a Bundle follows, which is how AIDL writes a non-null Parcelable argument.
        data.writeInt(1);
        frame.writeToParcel(data, 0);
        binder.transact(3, data, reply, 0);
        // The reply is read in the same order: exception header, non-null flag, then the Bundle.
        reply.readException();
        reply.readInt();
        System.out.println("AuthAidlService processYuvFrame -> " + Bundle.CREATOR.createFromParcel(reply).getInt("brightness") + " brightness");
    }
}
