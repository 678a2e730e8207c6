/*
 * Stand-in for the push service's React Native module: it registers the activity lifecycle
 * callbacks through which the push service follows the app's foreground activity.
 */
package cn.jiguang.plugins.push;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class JPushModule {
    /** The activity in the foreground, or null. */
    public static Activity foreground;

    public static void registerActivityLifecycle(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) {
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
                foreground = activity;
            }

            public void onActivityPaused(Activity activity) {
                if (foreground == activity) {
                    foreground = null;
                }
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
