/*
 * Tests the cache and app-utility native module on a Robolectric activity that the React context
 * holds as its current activity. Each test gets a fresh module from ZZXPackage, with external
 * storage reported as mounted. Results are checked through the window, shared preferences, started
 * intents, pinned shortcuts and files on disk.
 */
package lano.zzx.reactModule;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import cn.jiguang.plugins.push.JPushModule;

import com.facebook.react.bridge.ReactApplicationContext;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import lano.zzx.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZZXCacheManagerTest {
    Activity activity;
    ReactApplicationContext context;
    ZZXCacheManager module;
    final List<Object[]> answers = new ArrayList<>();

    @Before
    public void createModule() {
        // Mounted is the starting state for every test; one test switches it off to see the
        // external cache left out.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        context = new ReactApplicationContext(activity.getApplication());
        // Registers the activity as the context's current activity; the window, intent and finish
        // checks all look at this activity.
        context.onHostResume(activity);
        module = (ZZXCacheManager) new ZZXPackage().createNativeModules(context).get(0);
    }

    static void fill(File dir, String name, int bytes) throws Exception {
        dir.mkdirs();
        try (RandomAccessFile file = new RandomAccessFile(new File(dir, name), "rw")) {
            // setLength makes a file of exactly that size without writing data, which is enough
            // for size counting.
            file.setLength(bytes);
        }
    }

    @Test
    public void grayModeGreysAndRestoresWindow() {
        View decor = activity.getWindow().getDecorView();
        module.grayMode(true);
        // The layer type is unchanged right after the call and changes only once the main looper
        // idles, so the change runs as posted work.
        assertEquals(View.LAYER_TYPE_NONE, decor.getLayerType());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ZZXCacheManager.grayMode);
        assertEquals(View.LAYER_TYPE_HARDWARE, decor.getLayerType());
        module.grayMode(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ZZXCacheManager.grayMode);
        assertEquals(View.LAYER_TYPE_NONE, decor.getLayerType());
    }

    @Test
    public void privacySetupRegistersPushAndConsent() {
        module.privacySDKSetup();
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        // A newly resumed activity becoming JPushModule.foreground shows that the lifecycle
        // callbacks were registered on the application.
        assertSame(next, JPushModule.foreground);
        assertTrue(activity.getSharedPreferences("mobstat", Context.MODE_PRIVATE).getBoolean("authorized", false));
    }

    @Test
    public void rpsdkAuthAnswersCallback() {
        module.rpsdkAuth("token-1", args -> answers.add(args));
        // A single space is blank once trimmed, so j_2.a fails it.
        module.rpsdkAuth(" ", args -> answers.add(args));
        assertArrayEquals(new Object[] {true, "passed"}, answers.get(0));
        assertEquals(false, answers.get(1)[0]);
    }

    @Test
    public void cacheSizeCountsExternalOnlyWhenMounted() throws Exception {
        fill(new File(activity.getCacheDir(), "a/b"), "one", 1024 * 1024);
        fill(activity.getExternalCacheDir(), "two", 512 * 1024);
        // 1 MiB inside a nested folder plus 0.5 MiB outside is 1572864 bytes, shown as 1.50.
        assertEquals("1.50", module.cacheSize());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // With storage unmounted, only the internal 1 MiB counts.
        assertEquals("1.00", module.cacheSize());
    }

    @Test
    public void cleanCacheEmptiesCachesAndAnswersSize() throws Exception {
        fill(new File(activity.getCacheDir(), "a"), "one", 4096);
        fill(activity.getExternalCacheDir(), "two", 4096);
        module.cleanCache(args -> answers.add(args));
        // The callback gets "0" once both caches are emptied, and the subfolder itself is removed
        // too.
        assertArrayEquals(new Object[] {"0"}, answers.get(0));
        assertFalse(new File(activity.getCacheDir(), "a").exists());
        assertFalse(new File(activity.getExternalCacheDir(), "two").exists());
    }

    @Test
    public void backToHomeAndExitApp() {
        module.backToHome();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        module.exitApp();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void createShortCutPinsMainActivity() {
        module.createShortCut();
        ShortcutInfo shortcut = activity.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0);
        assertEquals("pinned-shortcut", shortcut.getId());
        assertEquals(MainActivity.class.getName(), shortcut.getIntent().getComponent().getClassName());
        assertEquals(1, shortcut.getIntent().getIntExtra("zhexuema", 0));
    }

    @Test
    public void formatSizeAndDeleteDir() throws Exception {
        // 1023 bytes, under 1 KiB, gives a bare "0", while 2048 bytes, about 0.002 of 1 MiB,
        // already uses two decimals.
        assertEquals("0", ZZXCacheManager.getFormatSize(1023));
        assertEquals("0.00", ZZXCacheManager.getFormatSize(2048));
        assertEquals("1.50", ZZXCacheManager.getFormatSize(1572864));
        File root = new File(activity.getFilesDir(), "tree");
        fill(new File(root, "a/b"), "c", 10);
        assertTrue(ZZXCacheManager.deleteDir(root));
        assertFalse(root.exists());
        // A null directory gives false rather than throwing.
        assertFalse(ZZXCacheManager.deleteDir(null));
    }
}
