package com.dalvovel;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Robolectric, with a new app process for each test: Robolectric keeps one class loader for all
 * tests, so the singletons the app keeps in static fields (the default EventBus, which may be
 * installed once per process, the preference manager holding the previous Application...) are
 * emptied before the Application is created.
 */
public class AppTestRunner extends RobolectricTestRunner {

    private static final String[] PROCESS_STATE = {
            "org.greenrobot.eventbus.EventBus",
            "com.telderen.application.AbstractApplication",
            "com.telderen.application.AppForegroundLifecycleCallbacks",
            "com.telderen.application.AppEventManager",
            "com.telderen.application.ContentDownloadManager",
            "com.telderen.utils.DeviceUtils",
            "com.dalvovel.application.AppApplication",
            "com.dalvovel.application.AppPreferenceManager",
            "com.dalvovel.realm.DatabaseManager",
            "com.dalvovel.network.ServerAPIClient",
            "com.dalvovel.utils.LocaleUtils",
    };

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        for (String name : PROCESS_STATE) {
            for (Field field : sandbox.getRobolectricClassLoader().loadClass(name).getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                        && !field.getType().isPrimitive()) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
