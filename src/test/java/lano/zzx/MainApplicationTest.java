/*
 * Checks that the application's second React package provides a native module named
 * ZZXCacheManager and a view manager named IJKPlayer.
 */
package lano.zzx;

import static org.junit.Assert.assertEquals;

import com.facebook.react.ReactPackage;
import com.facebook.react.TestHost;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void appPackageRegistersModuleAndPlayer() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // TestHost reads the protected getPackages. Index 1 follows the order MainApplication
        // lists them in.
        ReactPackage own = TestHost.packages(app).get(1);
        // Builds a context on the app for the two factory calls.
        ReactApplicationContext context = new ReactApplicationContext(app);
        assertEquals("ZZXCacheManager", own.createNativeModules(context).get(0).getName());
        assertEquals("IJKPlayer", own.createViewManagers(context).get(0).getName());
    }
}
