package com.dalvovel;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;

/**
 * Robolectric, with a new app process for each test: Robolectric keeps one class loader for all
 * tests, so the singletons the app and its libraries keep in static fields (the default EventBus,
 * which may be installed once per process, the preference manager holding the previous
 * Application, ...) are emptied before the Application is created.
 */
public class AppTestRunner extends RobolectricTestRunner {

    private static final String[] PROCESS_STATE = {
            "org.greenrobot.eventbus.EventBus",
            "com.telderen.application.AbstractApplication",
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
        ClassLoader loader = sandbox.getRobolectricClassLoader();
        // the previous test's breathalyser, which would still post to this test's main looper
        loader.loadClass("com.dalvovel.stub.Breathalyser").getMethod("stop").invoke(null);
        // the file provider's roots, found in the previous test's folders
        Field roots = loader.loadClass("androidx.core.content.FileProvider").getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        super.beforeTest(sandbox, method, bootstrappedMethod);
        // ButterKnife's clicks, off until the main looper ran after the previous test's last click
        Field clicks = loader.loadClass("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
    }
}
