package auth.core;

import android.os.Bundle;

import com.alibaba.security.biometrics.facedetection.FaceDetector;

import auth.aidl.FaceAuthService;

import java.util.concurrent.CountDownLatch;

/**
 * Receives the detector's answer for one frame, puts it into the result and releases the waiting
 * binder call.
 */
public class YuvCallback implements FaceDetector.Callback {
    public final FaceAuthService service;
    public final Bundle result;
    public final CountDownLatch latch;

    public YuvCallback(FaceAuthService service, Bundle result, CountDownLatch latch) {
        this.service = service;
        this.result = result;
        this.latch = latch;
    }

    @Override
    public void onDetected(Bundle answer) {
        result.putAll(answer);
        latch.countDown();
    }
}
