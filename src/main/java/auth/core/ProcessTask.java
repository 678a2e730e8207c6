package auth.core;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.alibaba.security.biometrics.aidl.AuthAidlService;

import auth.aidl.AuthCallback;
import auth.aidl.FaceAuthService;
import auth.listener.ProcessListener;

/**
 * The asynchronous process: runs the same operation as processSync (type 0: a YUV frame, type 1:
 * a face feature) on its params on a worker thread, and reports the result to the caller's callback.
 */
public class ProcessTask {
    public final FaceAuthService faceService;
    public final AuthAidlService aidlService;
    public Bundle params;
    public int type;

    public ProcessTask(FaceAuthService faceService, AuthAidlService aidlService, Bundle params) {
        this.faceService = faceService;
        this.aidlService = aidlService;
        this.params = params;
    }

    public void start(Context context, final ProcessListener listener) {
        // The worker runs on a copy, so params applied meanwhile take effect on the next run.
        final Bundle input = new Bundle(params);
        final int cmd = type;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bundle result = null;
                try {
                    result = cmd == 1 ? faceService.extractFaceFeature(input) : faceService.processYuvFrame(input);
                } catch (Throwable e) {
                    Log.e("AuthAidlService", "ProcessTask.run", e);
                }
                int code = result != null ? 0 : -1;
                AuthCallback callback = aidlService.callback;
                if (callback != null) {
                    try {
                        callback.onResult(code, result);
                    } catch (RemoteException e) {
                        Log.e("AuthAidlService", "ProcessTask.onResult", e);
                    }
                }
                if (listener != null) {
                    listener.onFinish(code, result);
                }
            }
        }, "ProcessTask").start();
    }

    public void applyParams(AuthAidlService service, Bundle bundle) {
        if (params == null) {
            params = new Bundle();
        }
        if (bundle != null) {
            params.putAll(bundle);
        }
    }

    public void applyTypedParams(AuthAidlService service, int type, Bundle bundle) {
        this.type = type;
        applyParams(service, bundle);
    }
}
