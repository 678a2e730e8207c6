/*
 * Stand-in for the face recognition engine's feature result.
 */
package com.alibaba.security.biometrics.facerecognition;

public class FaceFeature {
    private final int result;
    private final byte[] feature;

    public FaceFeature(int result, byte[] feature) {
        this.result = result;
        this.feature = feature;
    }

    public int getResult() {
        return result;
    }

    public byte[] getFeature() {
        return feature;
    }
}
