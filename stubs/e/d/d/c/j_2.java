/*
 * Stand-in for the identity verification service, which needs its vendor's servers: it checks
 * only that a token is given. A blank token fails; any other passes.
 */
package e.d.d.c;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

public class j_2 {
    public static Context context;

    /** Initialises the service. */
    public static void a(Context context) {
        j_2.context = context.getApplicationContext();
    }

    /** Verifies the user behind {@code token} and answers the listener. */
    public static void a(Activity activity, String token, k_2 listener) {
        if (token == null || TextUtils.isEmpty(token.trim())) {
            listener.a(false, "token is blank");
        } else {
            listener.a(true, "passed");
        }
    }
}
