package com.facebook.react;

import android.app.Activity;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.List;

import org.mockito.MockedStatic;
import org.mockito.Mockito;

/** The host's part: the app's packages as React Native reads them, JS maps, and a JS side that records events. */
public final class TestHost {

    public static List<ReactPackage> packages(ReactApplication app) {
        return app.getReactNativeHost().getPackages();
    }

    /** Arguments.createMap needs React Native's native library: plain Java maps stand in. */
    public static MockedStatic<Arguments> javaMaps() {
        MockedStatic<Arguments> arguments = Mockito.mockStatic(Arguments.class);
        arguments.when(Arguments::createMap).thenAnswer(invocation -> new JavaOnlyMap());
        return arguments;
    }

    /** A themed context whose JS event emitter adds {name, event} to {@code events}. */
    public static ThemedReactContext themedContext(ReactApplicationContext context, Activity activity, List<Object[]> events) {
        return new ThemedReactContext(context, activity) {
            @Override
            public <T extends JavaScriptModule> T getJSModule(Class<T> type) {
                return type.cast(new RCTEventEmitter() {
                    @Override
                    public void receiveEvent(int targetTag, String eventName, WritableMap event) {
                        events.add(new Object[] {eventName, event});
                    }

                    @Override
                    public void receiveTouches(String eventName, WritableArray touches, WritableArray changedIndices) {
                    }
                });
            }
        };
    }
}
