/*
 * Stand-in for the native face recognition engine. init only checks that the model file can be
 * read; the feature is the mean grey level of each cell of a 4x4 grid over the image.
 */
package com.alibaba.security.biometrics.facerecognition;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.File;

public class FaceRecognizerFactory {
    /** init's answer when the model file is missing or unreadable. */
    public static final int ERROR_MODEL = 401;

    public static IFaceRecognizer getInstance() {
        return new IFaceRecognizer() {
            @Override
            public String getVersion() {
                return "stand-in";
            }

            @Override
            public int init(Context context, Bundle params) {
                String path = params.getString("KEY_FACEMODEL_PATH");
                return path != null && new File(path).canRead() ? 0 : ERROR_MODEL;
            }

            @Override
            public FaceFeature extractFeature(Bitmap bitmap) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int[] pixels = new int[width * height];
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                long[] sums = new long[16];
                long[] counts = new long[16];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        int p = pixels[y * width + x];
                        int cell = (y * 4 / height) * 4 + x * 4 / width;
                        sums[cell] += (((p >> 16) & 0xFF) * 299 + ((p >> 8) & 0xFF) * 587 + (p & 0xFF) * 114) / 1000;
                        counts[cell]++;
                    }
                }
                byte[] feature = new byte[16];
                for (int i = 0; i < 16; i++) {
                    feature[i] = (byte) (counts[i] == 0 ? 0 : sums[i] / counts[i]);
                }
                return new FaceFeature(0, feature);
            }
        };
    }
}
