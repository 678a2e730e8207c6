package auth.aidl;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import auth.core.ProcessTask;
import auth.listener.ProcessListener;

public interface AuthAidlInterface extends IInterface {

    public abstract static class AuthAidlStub extends Binder implements AuthAidlInterface {
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            FaceAuthService service;
            switch (code) {
                case 1:
                    data.enforceInterface("com.alibaba.security.biometrics.aidl.IAuthAidlService");
                    int cmd = data.readInt();
                    Bundle bundle1;
                    if (data.readInt() != 0) {
                        bundle1 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        bundle1 = null;
                    }
                    AuthCallback callback = AuthCallback.AuthCallbackStub.asInterface(data.readStrongBinder());
                    service = (FaceAuthService) this;
                    if (callback == null) {
                        Log.e("AuthAidlService", "callback is null, process(int cmd, Bundle params, final IAuthCallback callback)");
                    } else {
                        try {
                            if (service.service.l == null) {
                                service.service.l = new ProcessTask(service, service.service, bundle1);
                            }
                            service.service.j = callback;
                            if (cmd == 0) {
                                service.service.l.start((Context) service.service, (ProcessListener) null);
                            }
                        } catch (Throwable e) {
                            Log.e("AuthAidlService", "AuthAidlService.process", e);
                            // Report the failure back to the caller through its callback
                            Bundle record = new Bundle();
                            record.putString("msg", e.getMessage());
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
                            proxy.onEvent("doRecord", record);
                            Parcel request = Parcel.obtain();
                            Parcel response = Parcel.obtain();
                            try {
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
                                response.recycle();
                                request.recycle();
                            }
                        }
                    }
                    reply.writeNoException();
                    if (bundle1 != null) {
                        reply.writeInt(1);
                        bundle1.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                case 2:
                    data.enforceInterface("com.alibaba.security.biometrics.aidl.IAuthAidlService");
                    cmd = data.readInt();
                    if (data.readInt() != 0) {
                        bundle1 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        bundle1 = null;
                    }
                    service = (FaceAuthService) this;
                    Bundle bundle2 = null;

                    try {
                        Log.d("AuthAidlService", "processSync cmd=" + cmd + ", params=" + bundle1);
                        if (cmd == 0) {
                            bundle2 = service.processYuvFrame(bundle1);
                        } else if (cmd == 1) {
                            bundle2 = service.extractFaceFeature(bundle1);
                        }
                    } catch (Throwable e) {
                        Log.e("AuthAidlService", "AuthAidlService.processSync", e);
                    }

                    reply.writeNoException();
                    if (bundle2 != null) {
                        reply.writeInt(1);
                        bundle2.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }

                    if (bundle1 != null) {
                        reply.writeInt(1);
                        bundle1.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                case 3:
                    data.enforceInterface("com.alibaba.security.biometrics.aidl.IAuthAidlService");
                    if (data.readInt() != 0) {
                        bundle1 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        bundle1 = null;
                    }

                    Bundle bundle6 = bundle1 != null ? ((FaceAuthService) this).processYuvFrame(bundle1) : null;
                    reply.writeNoException();
                    if (bundle6 != null) {
                        reply.writeInt(1);
                        bundle6.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }

                    if (bundle1 != null) {
                        reply.writeInt(1);
                        bundle1.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                case 4:
                    data.enforceInterface("com.alibaba.security.biometrics.aidl.IAuthAidlService");
                    if (data.readInt() != 0) {
                        bundle1 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        bundle1 = null;
                    }

                    Bundle bundle5 = bundle1 != null ? ((FaceAuthService) this).extractFaceFeature(bundle1) : null;
                    reply.writeNoException();
                    if (bundle5 != null) {
                        reply.writeInt(1);
                        bundle5.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }

                    if (bundle1 != null) {
                        reply.writeInt(1);
                        bundle1.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                case 5:
                    data.enforceInterface("com.alibaba.security.biometrics.aidl.IAuthAidlService");
                    if (data.readInt() != 0) {
                        bundle1 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        bundle1 = null;
                    }

                    service = (FaceAuthService) this;

                    try {
                        if (service.service.l != null) {
                            service.service.l.applyParams(service.service, bundle1);
                        }
                    } catch (Throwable e) {
                        Log.e("AuthAidlService", "AuthAidlService.process", e);
                    }

                    reply.writeNoException();
                    reply.writeInt(0);
                    if (bundle1 != null) {
                        reply.writeInt(1);
                        bundle1.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                case 6:
                    data.enforceInterface("com.alibaba.security.biometrics.aidl.IAuthAidlService");
                    int type = data.readInt();
                    if (data.readInt() != 0) {
                        bundle1 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        bundle1 = null;
                    }

                    service = (FaceAuthService) this;

                    try {
                        if (service.service.l != null) {
                            service.service.l.applyTypedParams(service.service, type, bundle1);
                        }
                    } catch (Throwable e) {
                        Log.e("AuthAidlService", "AuthAidlService.process", e);
                    }

                    reply.writeNoException();
                    reply.writeInt(0);
                    if (bundle1 != null) {
                        reply.writeInt(1);
                        bundle1.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                case 7:
                    data.enforceInterface("com.alibaba.security.biometrics.aidl.IAuthAidlService");
                    service = (FaceAuthService) this;
                    reply.writeNoException();
                    reply.writeString("3.3.0");
                    return true;
                case 1598968902:
                    // Interface descriptor query
                    reply.writeString("com.alibaba.security.biometrics.aidl.IAuthAidlService");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public AuthAidlStub() {
            this.attachInterface(this, "com.alibaba.security.biometrics.aidl.IAuthAidlService");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
