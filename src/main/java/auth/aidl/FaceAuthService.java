/*
 * Runs face detection on a raw YUV frame and extracts a face feature from an encoded image, both
 * on behalf of the binder stub. processYuvFrame builds a FaceSession for each call and blocks on a
 * latch until the YuvCallback fills the result Bundle or 15 seconds pass. extractFaceFeature
 * decodes a bitmap and lazily initializes a shared recognizer through initRecognizer.
 * initRecognizer keeps the recognizer in its field only when initialization succeeds.
 */
package auth.aidl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.security.biometrics.aidl.AuthAidlService;
import com.alibaba.security.biometrics.facerecognition.FaceFeature;
import com.alibaba.security.biometrics.facerecognition.FaceRecognizerFactory;
import com.alibaba.security.biometrics.facerecognition.IFaceRecognizer;

import auth.core.YuvCallback;
import auth.face.FaceSession;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class FaceAuthService extends AuthAidlInterface.AuthAidlStub {
    /**
     * Holds the recognizer only after a successful init. It is null before the first success or
     * after a failed init.
     */
    public IFaceRecognizer recognizer;
    public final AuthAidlService service;

    public FaceAuthService(AuthAidlService service) {
        this.service = service;
    }

    public Bundle processYuvFrame(final Bundle params) {
        // All four keys are required. If any is missing, the method logs which keys are present
        // and returns null.
        if (!params.containsKey("yuv") || !params.containsKey("width") || !params.containsKey("height") || !params.containsKey("angle")) {
            Log.e("AuthAidlService", "Failed FACE_KEY_YUV=" + params.containsKey("yuv") + ", FACE_KEY_WIDTH=" + params.containsKey("width") + ", FACE_KEY_HEIGHT=" + params.containsKey("height") + ", FACE_KEY_ANGLE=" + params.containsKey("angle"));
            return null;
        } else {
            final CountDownLatch latch = new CountDownLatch(1);
            byte[] data = params.getByteArray("yuv");
            int width = params.getInt("width");
            int height = params.getInt("height");
            int angle = params.getInt("angle");
            final Bundle result = new Bundle();
            // The result starts as a copy of params without the yuv bytes, so the returned Bundle
            // carries no frame data. The callback adds its output to the same Bundle.
            result.putAll(params);
            result.remove("yuv");
            FaceSession session = new FaceSession(service.getApplicationContext(), new YuvCallback(this, result, latch));
            session.start();
            // When the session is not ready, detect is skipped, so the result depends only on what
            // the callback supplies before the wait ends.
            if (session.ready) {
                session.detector.detect(data, width, height, angle);
            }

            // Wait up to 15 seconds for the callback to fill in the result
            try {
                // The await outcome is ignored. On a timeout or an interrupt, the result is
                // returned as it stands.
                latch.await(15L, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
            }

            // Each call stops and releases its own session, so no detector outlives the request.
            session.stop();
            session.release();
            return result;
        }
    }

    /**
     * Returns 0 if a recognizer already exists, and 400 if the factory gives null. Otherwise it
     * returns init's code, clearing the field on a nonzero code so the next call retries.
     */
    public int initRecognizer(String path) {
        if (this.recognizer == null) {
            this.recognizer = FaceRecognizerFactory.getInstance();
            if (this.recognizer == null) {
                Log.e("FaceRecognizer", "Failed to init FaceRecognizer, FaceRecognizerFactory.getInstance() return null");
                return 400;
            } else {
                Log.d("FaceRecognizer", "FaceRecognizerFactory.getInstance(), version=" + this.recognizer.getVersion());
                Bundle bundle = new Bundle();
                bundle.putString("KEY_FACEMODEL_PATH", path);
                int res = this.recognizer.init(this.service.getApplicationContext(), bundle);
                Log.e("AuthAidlService", "FaceRecognizer.init, result=" + res);
                if (res != 0) {
                    this.recognizer = null;
                }
                return res;
            }
        } else {
            return 0;
        }
    }

    public Bundle extractFaceFeature(Bundle params) {
        if (params.containsKey("imgData")) {
            Bundle data = new Bundle();
            // The result defaults to -1 until a recognizer result replaces it.
            data.putInt("result", -1);
            byte[] array = params.getByteArray("imgData");
            Bitmap bitmap = BitmapFactory.decodeByteArray(array, 0, array.length);
            // Undecodable image bytes return null rather than a Bundle with an error code.
            if (bitmap == null) {
                return null;
            } else {
                if (this.recognizer == null) {
                    // modelPath is used only until initialization succeeds. After that it is
                    // ignored.
                    int res = this.initRecognizer(params.getString("modelPath"));
                    if (res != 0) {
                        Log.e("AuthAidlService", "createFaceRecognizer Failed  result=" + res);
                        data.putInt("result", res);
                        return data;
                    }
                }

                FaceFeature feature = this.recognizer.extractFeature(bitmap);
                data.putInt("result", feature.getResult());
                // Feature bytes are included only when the result code is 0.
                if (feature.getResult() == 0) {
                    data.putByteArray("feature", feature.getFeature());
                } else {
                    Log.e("AuthAidlService", "Failed to extractFeature result=" + feature.getResult());
                }

                return data;
            }
        } else {
            Log.e("AuthAidlService", "Failed  !params.containsKey(FACE_KEY_IMAGE_DATA)");
            return null;
        }
    }
}
