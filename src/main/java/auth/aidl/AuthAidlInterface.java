/*
 * Routes incoming binder transactions by code to a face authentication service. Each handled code
 * checks the interface token, reads an int and/or an optional Bundle (a flag int, then the Bundle
 * when the flag is nonzero), and casts the stub to FaceAuthService. Codes 1, 5 and 6 work on the
 * shared AuthAidlService state (processTask, callback). Codes 2 to 4 call the frame and feature
 * methods. Replies begin with a no-exception header, then any result Bundle with a presence flag,
 * and where a Bundle was read, the incoming params are echoed back. Code 1 creates the ProcessTask
 * that codes 5 and 6 reuse, so those two do nothing until code 1 has run.
 */
package auth.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import auth.core.ProcessTask;

public interface AuthAidlInterface extends IInterface {

    /**
     * Every case casts this to FaceAuthService, so a subclass of any other type throws
     * ClassCastException on the first handled transaction.
     */
    public abstract static class AuthAidlStub extends Binder implements AuthAidlInterface {
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            FaceAuthService service;
            switch (code) {
                case 1:
                    // enforceInterface throws SecurityException when the parcel's token is not
                    // this descriptor, so a mismatched caller gets no further than this line.
                    data.enforceInterface("com.alibaba.security.biometrics.aidl.IAuthAidlService");
                    int cmd = data.readInt();
                    Bundle params;
                    // Optional parcelable convention: a nonzero int means a Bundle follows, and
                    // zero means null with nothing more to read.
                    if (data.readInt() != 0) {
                        params = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        params = null;
                    }
                    // asInterface wraps the raw binder as an AuthCallback, and a null binder
                    // yields null.
                    AuthCallback callback = AuthCallback.AuthCallbackStub.asInterface(data.readStrongBinder());
                    service = (FaceAuthService) this;
                    // With no callback nothing is created or started, but the reply below is still
                    // written.
                    if (callback == null) {
                        Log.e("AuthAidlService", "callback is null, process(int cmd, Bundle params, final IAuthCallback callback)");
                    } else {
                        try {
                            // The task is built once per AuthAidlService. Params from later calls
                            // do not rebuild it.
                            if (service.service.processTask == null) {
                                service.service.processTask = new ProcessTask(service, service.service, params);
                            }
                            // The callback is replaced on every call, so events go to the most
                            // recent caller.
                            service.service.callback = callback;
                            // Only cmd 0 starts the task. Other values just register the callback
                            // and create the task.
                            if (cmd == 0) {
                                service.service.processTask.start(service.service, null);
                            }
                        } catch (Throwable e) {
                            Log.e("AuthAidlService", "AuthAidlService.process", e);
                            // Report the failure back to the caller through its callback
                            Bundle record = new Bundle();
                            // The record carries the message, the stack text, a source tag and
                            // fixed code and version strings for the caller's error reporting.
                            record.putString("msg", e.getMessage());
                            // Stack text is the message, then each frame, each followed by a
                            // space. For example, message "x" with frames f1 and f2 gives "x f1 f2
                            // ".
                            StringBuilder stack = new StringBuilder();
                            stack.append(e.getMessage());
                            stack.append(" ");
                            if (e.getStackTrace() != null) {
                                StackTraceElement[] stackTrace = e.getStackTrace();
                                for (StackTraceElement element : stackTrace) {
                                    stack.append(element);
                                    stack.append(" ");
                                }
                            }
                            record.putString("source", "AuthAidlService.process");
                            record.putString("stack", stack.toString());
                            record.putString("code", "10099");
                            record.putString("eventId", "10099");
                            record.putString("version", "4.4.1");
                            AuthCallback.AuthCallbackStub.Proxy proxy = (AuthCallback.AuthCallbackStub.Proxy) callback;
                            // The record is delivered twice: once through onEvent, and once
                            // through the raw transaction below.
                            proxy.onEvent("doRecord", record);
                            Parcel request = Parcel.obtain();
                            Parcel response = Parcel.obtain();
                            try {
                                // This hand-marshals callback transaction 2: the token, the int
                                // -10000, a presence flag of 1, then the record. If the reply's
                                // flag is nonzero, its Bundle is read back into the record.
                                request.writeInterfaceToken("com.alibaba.security.biometrics.aidl.IAuthCallback");
                                request.writeInt(-10000);
                                request.writeInt(1);
                                record.writeToParcel(request, 0);
                                proxy.remote.transact(2, request, response, 0);
                                response.readException();
                                if (response.readInt() != 0) {
                                    record.readFromParcel(response);
                                }
                            } finally {
                                // Both pooled parcels are recycled in finally, so they return to
                                // the pool even when transact throws.
                                response.recycle();
                                request.recycle();
                            }
                        }
                    }
                    // The reply is written whether or not processing failed. Errors reach the
                    // caller only through the callback record.
                    reply.writeNoException();
                    if (params != null) {
                        reply.writeInt(1);
                        params.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                // Synchronous variant: cmd 0 runs frame detection and cmd 1 runs feature
                // extraction. Any other cmd leaves the result null.
                case 2:
                    data.enforceInterface("com.alibaba.security.biometrics.aidl.IAuthAidlService");
                    cmd = data.readInt();
                    if (data.readInt() != 0) {
                        params = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        params = null;
                    }
                    // Unlike codes 3 and 4, params are not null-checked here before the service
                    // call. Any resulting throw is logged by the catch below.
                    service = (FaceAuthService) this;
                    Bundle result = null;

                    try {
                        Log.d("AuthAidlService", "processSync cmd=" + cmd + ", params=" + params);
                        if (cmd == 0) {
                            result = service.processYuvFrame(params);
                        } else if (cmd == 1) {
                            result = service.extractFaceFeature(params);
                        }
                    } catch (Throwable e) {
                        Log.e("AuthAidlService", "AuthAidlService.processSync", e);
                    }

                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }

                    if (params != null) {
                        reply.writeInt(1);
                        params.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                // Direct frame call. A null params skips processing and replies with an absent
                // result.
                case 3:
                    data.enforceInterface("com.alibaba.security.biometrics.aidl.IAuthAidlService");
                    if (data.readInt() != 0) {
                        params = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        params = null;
                    }

                    Bundle frameResult = params != null ? ((FaceAuthService) this).processYuvFrame(params) : null;
                    reply.writeNoException();
                    if (frameResult != null) {
                        reply.writeInt(1);
                        frameResult.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }

                    if (params != null) {
                        reply.writeInt(1);
                        params.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                // Direct feature call, with the same null handling and reply layout as code 3.
                case 4:
                    data.enforceInterface("com.alibaba.security.biometrics.aidl.IAuthAidlService");
                    if (data.readInt() != 0) {
                        params = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        params = null;
                    }

                    Bundle featureResult = params != null ? ((FaceAuthService) this).extractFaceFeature(params) : null;
                    reply.writeNoException();
                    if (featureResult != null) {
                        reply.writeInt(1);
                        featureResult.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }

                    if (params != null) {
                        reply.writeInt(1);
                        params.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                // Forwards params to the existing task. It does nothing until code 1 has created
                // that task.
                case 5:
                    data.enforceInterface("com.alibaba.security.biometrics.aidl.IAuthAidlService");
                    if (data.readInt() != 0) {
                        params = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        params = null;
                    }

                    service = (FaceAuthService) this;

                    try {
                        if (service.service.processTask != null) {
                            service.service.processTask.applyParams(service.service, params);
                        }
                    } catch (Throwable e) {
                        Log.e("AuthAidlService", "AuthAidlService.process", e);
                    }

                    reply.writeNoException();
                    // A fixed 0 flag precedes the echoed params, so the caller reads an absent
                    // result first.
                    reply.writeInt(0);
                    if (params != null) {
                        reply.writeInt(1);
                        params.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                // Same as code 5, but passes an extra type int read before the params.
                case 6:
                    data.enforceInterface("com.alibaba.security.biometrics.aidl.IAuthAidlService");
                    int type = data.readInt();
                    if (data.readInt() != 0) {
                        params = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        params = null;
                    }

                    service = (FaceAuthService) this;

                    try {
                        if (service.service.processTask != null) {
                            service.service.processTask.applyTypedParams(service.service, type, params);
                        }
                    } catch (Throwable e) {
                        Log.e("AuthAidlService", "AuthAidlService.process", e);
                    }

                    reply.writeNoException();
                    reply.writeInt(0);
                    if (params != null) {
                        reply.writeInt(1);
                        params.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                // Returns a fixed version string after the no-exception header. Nothing is read
                // from the parcel.
                case 7:
                    data.enforceInterface("com.alibaba.security.biometrics.aidl.IAuthAidlService");
                    reply.writeNoException();
                    reply.writeString("3.3.0");
                    return true;
                // INTERFACE_TRANSACTION answers the framework's descriptor query without a token
                // check.
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.alibaba.security.biometrics.aidl.IAuthAidlService");
                    return true;
                default:
                    // Unknown codes fall back to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public AuthAidlStub() {
            // attachInterface registers this object under the descriptor, so same-process callers
            // can get it back directly through queryLocalInterface.
            this.attachInterface(this, "com.alibaba.security.biometrics.aidl.IAuthAidlService");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
