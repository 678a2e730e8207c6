/*
 * Stand-in for the video library's debug log.
 */
package e.z.a.g;

import android.util.Log;

public class a_2 {
    /** Whether debug logging is on. */
    public static boolean a;

    public static void b(String message) {
        if (a) {
            Log.d("GSYVideoPlayer", message);
        }
    }
}
