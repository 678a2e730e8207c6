/*
 * One detection session holds a FaceDetector built around the given YuvCallback. The ready flag
 * marks whether start has run since the last stop.
 */
package auth.face;

import android.content.Context;

import com.alibaba.security.biometrics.facedetection.FaceDetector;

import auth.core.YuvCallback;

/**
 * One detection session: sets the detector up and tears it down again.
 */
public class FaceSession {
    public final Context context;
    public final YuvCallback callback;
    public FaceDetector detector;
    public boolean ready;

    public FaceSession(Context context, YuvCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void start() {
        // Each start builds a new detector, replacing any earlier one.
        detector = new FaceDetector(callback);
        ready = true;
    }

    public void stop() {
        ready = false;
    }

    public void release() {
        // Leaves ready unchanged, so it stays true unless stop has run.
        detector = null;
    }
}
