/*
 * A caller in another process passes this binder callback to receive events and a result.
 * AuthCallbackStub unpacks transaction 1 into onEvent and transaction 2 into onResult, and hands
 * each to its own implementation. Proxy packs the same two calls for a remote binder. Both sides
 * encode a bundle the same way through writeBundle. onResult is two-way: the stub writes the
 * bundle back after the call, and Proxy copies it into the caller's bundle. asInterface returns
 * the object itself when the binder lives in this process, and a Proxy otherwise.
 */
package auth.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The caller's callback: events while a process runs, and its result.
 */
public interface AuthCallback extends IInterface {

    /**
     * Transaction 1. A null data bundle travels as the 0 flag and arrives as null.
     */
    void onEvent(String name, Bundle data) throws RemoteException;

    /** The result of a process; the caller may fill {@code data} in, and it is read back. */
    void onResult(int code, Bundle data) throws RemoteException;

    public abstract static class AuthCallbackStub extends Binder implements AuthCallback {
        /**
         * Proxy writes this interface token first on every call, and enforceInterface checks it.
         * If the two ends use different strings, the stub's check throws and the call fails.
         */
        static final String DESCRIPTOR = "com.alibaba.security.biometrics.aidl.IAuthCallback";

        public AuthCallbackStub() {
            // Registers this object so that queryLocalInterface(DESCRIPTOR) returns it to callers
            // in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static AuthCallback asInterface(IBinder binder) {
            if (binder == null) {
                // A null binder gives null, not a proxy around nothing.
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // A local object is called directly, with no parceling. Any other binder gets a Proxy.
            if (local instanceof AuthCallback) {
                return (AuthCallback) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // The reads must mirror Proxy.onEvent's writes, in order: token, string, flag,
                    // then bundle.
                    data.enforceInterface(DESCRIPTOR);
                    String name = data.readString();
                    onEvent(name, data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    int result = data.readInt();
                    // A 0 flag gives a null bundle. Otherwise the bundle is rebuilt from the
                    // parcel.
                    Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    onResult(result, bundle);
                    reply.writeNoException();
                    // The same bundle object, possibly changed by onResult, goes back after the
                    // no-exception header, which is where Proxy reads it.
                    writeBundle(reply, bundle);
                    return true;
                // This answers with the descriptor without checking any token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Encoding rule: null writes only the int 0. Any other bundle writes 1 followed by its
         * contents. Readers check the flag before creating a bundle.
         */
        static void writeBundle(Parcel parcel, Bundle bundle) {
            if (bundle != null) {
                parcel.writeInt(1);
                bundle.writeToParcel(parcel, 0);
            } else {
                parcel.writeInt(0);
            }
        }

        public static class Proxy implements AuthCallback {
            public IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onEvent(String name, Bundle data) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel response = Parcel.obtain();
                try {
                    request.writeInterfaceToken(DESCRIPTOR);
                    request.writeString(name);
                    writeBundle(request, data);
                    // Flags 0 make this a two-way call that blocks until the reply is filled.
                    remote.transact(1, request, response, 0);
                    // Rethrows an exception the stub reported. On success it consumes the header
                    // so that the flag can be read next.
                    response.readException();
                } finally {
                    response.recycle();
                    request.recycle();
                }
            }

            @Override
            public void onResult(int code, Bundle data) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel response = Parcel.obtain();
                try {
                    request.writeInterfaceToken(DESCRIPTOR);
                    request.writeInt(code);
                    writeBundle(request, data);
                    remote.transact(2, request, response, 0);
                    response.readException();
                    // Fills the caller's own bundle in place. When data was null, the reply's
                    // bundle is left unread.
                    if (response.readInt() != 0 && data != null) {
                        data.readFromParcel(response);
                    }
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    response.recycle();
                    request.recycle();
                }
            }
        }
    }
}
