/*
 * Stand-in for the video library's time formatting.
 */
package e.o.a.d.k;

import java.util.Locale;

public class I {

    /** Milliseconds as mm:ss, or h:mm:ss from one hour on. */
    public static String c(int ms) {
        int seconds = ms / 1000;
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
