/*
 * Gives React Native one native module, ZZXCacheManager, and one view manager, PlayerManager. Each
 * call creates a new instance, and the module gets the given context.
 */
package lano.zzx.reactModule;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * Registers the app's own native module and view manager with React Native.
 */
public class ZZXPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // singletonList returns an immutable one-element list.
        return Collections.singletonList(new ZZXCacheManager(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.singletonList(new PlayerManager());
    }
}
