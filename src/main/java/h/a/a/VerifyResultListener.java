/*
 * Passes the result that arrives through k_2.a straight to the JS callback as two arguments:
 * passed, then message.
 */
package h.a.a;

import com.facebook.react.bridge.Callback;

import e.d.d.c.k_2;

import lano.zzx.reactModule.ZZXCacheManager;

/**
 * Hands the identity verification's result to the JS callback: (passed, message).
 */
public class VerifyResultListener implements k_2 {
    public final ZZXCacheManager manager;
    public final Callback callback;

    public VerifyResultListener(ZZXCacheManager manager, Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void a(boolean passed, String message) {
        // A React Native Callback may be invoked only once, so this listener serves one result.
        callback.invoke(passed, message);
    }
}
