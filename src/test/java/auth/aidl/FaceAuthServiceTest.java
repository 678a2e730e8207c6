/*
 * Drives the service's binder with raw parcels, as a caller in another process would. Each call
 * writes the token, an optional int, the params bundle in the flag encoding and, for code 1, the
 * callback binder. Codes 2 to 4 answer synchronously in the reply. Code 1 answers later through
 * the callback, whose calls collect in received. Codes 5 and 6 merge params into the stored task,
 * and code 7 gives the version. Native graphics mode lets Bitmap encode and decode real PNG data.
 */
package auth.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.alibaba.security.biometrics.aidl.AuthAidlService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceAuthServiceTest {
    /**
     * The service's own token, different from the callback's descriptor.
     */
    static final String DESCRIPTOR = "com.alibaba.security.biometrics.aidl.IAuthAidlService";

    /**
     * JUnit creates a new instance for each test, so every test gets a fresh service, queue and
     * callback.
     */
    final IBinder binder = Robolectric.setupService(AuthAidlService.class).onBind(new Intent());
    /** What the caller's callback received: {event name or result code, bundle}. */
    final BlockingQueue<Object[]> received = new LinkedBlockingQueue<>();
    /** The caller's callback, as a binder from another process: it has no local interface. */
    final AuthCallback.AuthCallbackStub callback = new AuthCallback.AuthCallbackStub() {
        @Override
        public IInterface queryLocalInterface(String descriptor) {
            return null;
        }

        @Override
        public void onEvent(String name, Bundle data) {
            received.add(new Object[] {name, data});
        }

        @Override
        public void onResult(int code, Bundle data) {
            received.add(new Object[] {code, data});
        }
    };

    /** Transacts {@code code} with an optional int, the params and (for 1) the callback; gives the reply's first bundle. */
    Bundle call(int code, Integer arg, Bundle params) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        if (arg != null) {
            data.writeInt(arg);
        }
        // Null params write only the 0 flag.
        AuthCallback.AuthCallbackStub.writeBundle(data, params);
        if (code == 1) {
            // The callback binder is written after the params, and only for code 1.
            data.writeStrongBinder(callback);
        }
        binder.transact(code, data, reply, 0);
        reply.readException();
        return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
    }

    Object[] next() throws Exception {
        // Returns null when nothing arrives within 5 seconds.
        return received.poll(5, TimeUnit.SECONDS);
    }

    static Bundle frame(int luma) {
        Bundle params = new Bundle();
        // A 2x2 frame uses 4 luma bytes plus 2 chroma bytes, which is width*height*3/2 = 6. With
        // every luma equal, the reported brightness equals luma.
        params.putByteArray("yuv", new byte[] {(byte) luma, (byte) luma, (byte) luma, (byte) luma, 0, 0});
        params.putInt("width", 2);
        params.putInt("height", 2);
        params.putInt("angle", 90);
        params.putString("requestId", "r1");
        return params;
    }

    static Bundle image(String modelPath) {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Opaque mid grey, 0x80 per channel.
        bitmap.eraseColor(0xFF808080);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Bundle params = new Bundle();
        params.putByteArray("imgData", png.toByteArray());
        params.putString("modelPath", modelPath);
        return params;
    }

    /**
     * An empty file that exists. The missingModel test uses a path that does not exist, and gets
     * 401.
     */
    static String model() throws Exception {
        File file = File.createTempFile("face", ".model");
        file.deleteOnExit();
        return file.getPath();
    }

    @Test
    public void answersInterfaceAndVersion() throws Exception {
        Parcel reply = Parcel.obtain();
        // INTERFACE_TRANSACTION needs no token and answers with the descriptor.
        binder.transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0);
        assertEquals(DESCRIPTOR, reply.readString());
        reply = Parcel.obtain();
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        // Code 7 answers with the version string.
        binder.transact(7, data, reply, 0);
        reply.readException();
        assertEquals("3.3.0", reply.readString());
    }

    @Test
    public void processesYuvFrameSynchronously() throws Exception {
        // Code 2 with type 0 processes the YUV frame. The result echoes requestId and drops the
        // raw yuv bytes.
        Bundle result = call(2, 0, frame(200));
        assertEquals(200, result.getInt("brightness"));
        assertEquals("r1", result.getString("requestId"));
        assertFalse(result.containsKey("yuv"));
        // Code 3 takes no int and gives the same brightness.
        assertEquals(200, call(3, null, frame(200)).getInt("brightness"));
        Bundle missingAngle = frame(200);
        missingAngle.remove("angle");
        // A missing angle and null params both give a null reply.
        assertNull(call(3, null, missingAngle));
        assertNull(call(3, null, null));
    }

    @Test
    public void extractsFaceFeature() throws Exception {
        // Code 2 with type 1 extracts a 16-byte feature from the grey image, with result 0.
        Bundle result = call(2, 1, image(model()));
        assertEquals(0, result.getInt("result"));
        assertEquals(16, result.getByteArray("feature").length);
        assertEquals((byte) 0x80, result.getByteArray("feature")[5]);
        Bundle noImage = image(model());
        noImage.putByteArray("imgData", new byte[] {1, 2, 3});
        // Bytes that do not decode as an image give null.
        assertNull(call(4, null, noImage));
        assertNull(call(4, null, null));
    }

    @Test
    public void missingModelGivesRecognizerError() throws Exception {
        // A missing model gives a bundle with result 401 and no feature. The second call shows
        // that repeating gives the same answer.
        Bundle error = call(4, null, image("/no/such/model"));
        assertEquals(401, error.getInt("result"));
        assertFalse(error.containsKey("feature"));
        assertEquals(401, call(4, null, image("/no/such/model")).getInt("result"));
    }

    @Test
    public void asyncProcessReportsToCallback() throws Exception {
        // Code 1 returns before the work ends. Result code 0 and brightness 10 arrive on the
        // callback.
        call(1, 0, frame(10));
        Object[] answer = next();
        assertEquals(0, answer[0]);
        assertEquals(10, ((Bundle) answer[1]).getInt("brightness"));
    }

    @Test
    public void asyncFailureReachesCallbackAsRecord() throws Exception {
        // Null params on a fresh service produce a doRecord event with code "10099" first, then
        // result -10000 naming its source.
        call(1, 0, null);
        Object[] event = next();
        assertEquals("doRecord", event[0]);
        assertEquals("10099", ((Bundle) event[1]).getString("code"));
        Object[] answer = next();
        assertEquals(-10000, answer[0]);
        assertEquals("AuthAidlService.process", ((Bundle) answer[1]).getString("source"));
    }

    @Test
    public void appliedParamsChangeTheNextRun() throws Exception {
        Bundle missingAngle = frame(30);
        missingAngle.remove("angle");
        call(1, 0, missingAngle);
        // Without an angle the run fails, and the callback gets -1.
        assertEquals(-1, next()[0]);
        Bundle angle = new Bundle();
        angle.putInt("angle", 0);
        // Code 5 merges angle 0 into the stored params.
        call(5, null, angle);
        // Null params reuse the stored ones, which now include an angle, so brightness 30 comes
        // back.
        call(1, 0, null);
        assertEquals(30, ((Bundle) next()[1]).getInt("brightness"));
        // Code 6 sets type 1 and merges the image params, so the next run extracts a feature.
        call(6, 1, image(model()));
        call(1, 0, null);
        assertEquals(16, ((Bundle) next()[1]).getByteArray("feature").length);
    }
}
