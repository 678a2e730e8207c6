/*
 * Stand-in for the face recognition engine's interface (the engine is native and cannot run here).
 */
package com.alibaba.security.biometrics.facerecognition;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

public interface IFaceRecognizer {
    String getVersion();

    /** 0 when the model named by "KEY_FACEMODEL_PATH" can be read, else an error code. */
    int init(Context context, Bundle params);

    FaceFeature extractFeature(Bitmap bitmap);
}
