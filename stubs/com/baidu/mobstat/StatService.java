/*
 * Stand-in for the analytics service: it keeps the user's consent, and sends nothing.
 */
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    public static void setAuthorizedState(Context context, boolean authorized) {
        context.getSharedPreferences("mobstat", Context.MODE_PRIVATE).edit().putBoolean("authorized", authorized).apply();
    }
}
