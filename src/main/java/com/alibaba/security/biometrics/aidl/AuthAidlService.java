package com.alibaba.security.biometrics.aidl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import auth.aidl.AuthCallback;
import auth.aidl.FaceAuthService;
import auth.core.ProcessTask;

/**
 * The bound service that callers in other processes reach the face-authentication binder through.
 */
public class AuthAidlService extends Service {
    /** The running process, created by the first asynchronous process call. */
    public ProcessTask processTask;
    /** The callback of the latest asynchronous process call. */
    public AuthCallback callback;

    @Override
    public IBinder onBind(Intent intent) {
        return new FaceAuthService(this);
    }
}
