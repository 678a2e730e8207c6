/*
 * Stand-in for the native face detection engine, which cannot run here. It checks the frame and
 * reports what it can compute from the Y plane; it finds no faces, so it reports none.
 */
package com.alibaba.security.biometrics.facedetection;

import android.os.Bundle;

public class FaceDetector {

    public interface Callback {
        void onDetected(Bundle answer);
    }

    private final Callback callback;

    public FaceDetector(Callback callback) {
        this.callback = callback;
    }

    /** Answers on the calling thread: "detectResult" 0 with "brightness" (0-255), or -1 for a bad frame. */
    public void detect(byte[] yuv, int width, int height, int angle) {
        Bundle answer = new Bundle();
        int pixels = width * height;
        if (yuv == null || width <= 0 || height <= 0 || yuv.length < pixels * 3 / 2) {
            answer.putInt("detectResult", -1);
        } else {
            long sum = 0;
            for (int i = 0; i < pixels; i++) {
                sum += yuv[i] & 0xFF;
            }
            answer.putInt("detectResult", 0);
            answer.putInt("brightness", (int) (sum / pixels));
        }
        callback.onDetected(answer);
    }
}
