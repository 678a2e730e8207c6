/*
 * Native module exposed to JavaScript as ZZXCacheManager that groups app-level utilities: clearing
 * and measuring the app's cache directories, sending the app home or finishing the current
 * activity, requesting a pinned home-screen shortcut, posting a gray-mode change to the main
 * thread, calling j_2 with a username, and setting up the push and statistics SDKs. The
 * constructor stores itself in a static field and creates a main-looper Handler. Cache cleaning
 * and size reporting share the static recursive helpers, and cleanCache reports the size measured
 * after deletion.
 */
package lano.zzx.reactModule;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebStorage;

import cn.jiguang.plugins.push.JPushModule;

import com.baidu.mobstat.StatService;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import e.d.d.c.j_2;

import h.a.a.GrayModeRunnable;
import h.a.a.VerifyResultListener;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

import lano.zzx.MainActivity;
import lano.zzx.R;

public class ZZXCacheManager extends ReactContextBaseJavaModule {

    /**
     * Overwritten each time a module is constructed, so it holds the most recent one.
     */
    public static ZZXCacheManager instance;
    public ReactContext context;
    public Handler mainHandler;
    public static boolean grayMode = false;

    public ZZXCacheManager(ReactApplicationContext reactContext) {
        super(reactContext);
        instance = this;
        this.context = reactContext;
        // Bridge methods run off the UI thread, so work that touches views is posted through this
        // handler.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @ReactMethod
    public void grayMode(boolean gray) {
        // The runnable gets this module and the flag and runs later on the main thread, so this
        // call returns before the change is applied.
        mainHandler.post(new GrayModeRunnable(this, gray));
    }

    @Override
    public String getName() {
        return "ZZXCacheManager";
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public void privacySDKSetup() {
        // Blocking-synchronous, so the JS call waits for both SDK calls. Both go through the
        // current activity's Application, so an activity must be attached when this is called.
        JPushModule.registerActivityLifecycle(getCurrentActivity().getApplication());
        StatService.setAuthorizedState(getCurrentActivity().getApplication().getApplicationContext(), true);
    }

    @ReactMethod
    public void rpsdkAuth(String username, final Callback callback) {
        j_2.a(getReactApplicationContext());
        // j_2 is first called with the application context, then with the current activity, the
        // username and a listener that wraps the JS callback.
        j_2.a(context.getCurrentActivity(), username, new VerifyResultListener(this, callback));
    }

    @ReactMethod
    public void cleanCache(final Callback callback) {
        // Web storage data is cleared first, then the internal cache directory.
        WebStorage.getInstance().deleteAllData();
        deleteDir(context.getApplicationContext().getCacheDir());
        // External cache is touched only when external storage is mounted; cacheSize uses the same
        // check, so both measure the same directories.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getApplicationContext().getExternalCacheDir());
        }
        // The callback receives the size left after deletion, in the same format that cacheSize
        // returns.
        callback.invoke(this.cacheSize());
    }

    @ReactMethod
    public void backToHome() {
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        // NEW_TASK is set for starting the launcher. The app is moved to the background rather
        // than finished, unlike exitApp.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getCurrentActivity().startActivity(i);
    }

    @ReactMethod
    public void exitApp() {
        // Finishes only the current activity; this call does not end the process.
        context.getCurrentActivity().finish();
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String cacheSize() {
        long size = getFolderSize(context.getApplicationContext().getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            size += getFolderSize(context.getApplicationContext().getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /**
     * Deletes depth-first, removing each child recursively before the directory itself, because a
     * non-empty directory cannot be deleted. It stops at the first child that fails and returns
     * false, leaving later children in place. A null dir returns false, and a plain file is
     * deleted directly.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                return false;
                }
            }
        }
        return dir != null && dir.delete();
    }

    /**
     * Sums file lengths recursively through subdirectories. Any exception, including a null result
     * from listFiles for a missing or unreadable path, is printed, and the total gathered so far
     * is returned.
     */
    public static long getFolderSize(File file) {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public static String getFormatSize(double size) {
        // Below 1024 bytes the result is "0". Otherwise it is megabytes with two decimals, rounded
        // half-up. For example, 1572864 bytes gives "1.50" and 2048 bytes gives "0.00".
        double kiloByte = size/1024;
        if(kiloByte < 1) {
            return "0";
        }
        double megaByte = kiloByte/1024;
        // Going through Double.toString makes BigDecimal round the short decimal form rather than
        // the exact binary expansion of the double.
        return new BigDecimal(Double.toString(megaByte)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    @ReactMethod
    public void createShortCut() {
        // Pinned shortcuts need API 26. On older versions, or when the launcher cannot pin, the
        // method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
            if (shortcutManager.isRequestPinShortcutSupported()) {
                Intent intent = new Intent(context.getApplicationContext(), MainActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setAction(Intent.ACTION_MAIN);
                intent.putExtra("zhexuema", 1);
                // The shortcut id is fixed, so repeated requests refer to the same shortcut.
                ShortcutInfo pinShortcutInfo =
                        new ShortcutInfo.Builder(context, "pinned-shortcut")
                                .setIcon(Icon.createWithResource(context, R.mipmap.zhexuema))
                                .setIntent(intent)
                                .setShortLabel("浙学码")
                                .build();

                Intent pinnedShortcutCallbackIntent =
                        shortcutManager.createShortcutResultIntent(pinShortcutInfo);

                // The broadcast PendingIntent wraps the system's result intent, which the system
                // sends once the user confirms the pin.
                PendingIntent successCallback = PendingIntent.getBroadcast(context, /* request code */ 0,
                        pinnedShortcutCallbackIntent, /* flags */ 0);

                shortcutManager.requestPinShortcut(pinShortcutInfo,
                        successCallback.getIntentSender());
            }
        }
    }

}
