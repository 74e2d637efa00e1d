package com.valdenix.dict;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valdenix.dict.utils.PathUtil;
import com.valdenix.dict.utils.SettingUtil;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** Test helper: the app's repositories work on threads and post to the main looper. */
public final class Await {

    /** Runs the call, then runs the main looper until the call hands its result over. */
    public static <T> T on(Consumer<Consumer<T>> call) {
        AtomicReference<Object[]> box = new AtomicReference<>();
        call.accept(v -> box.set(new Object[]{v}));
        until(() -> box.get() != null);
        @SuppressWarnings("unchecked") T value = (T) box.get()[0];
        return value;
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) fail("timed out");
            try { Thread.sleep(5); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** The utilities BaseApplication.initUtils sets up, and fresh singletons for each test. */
    public static void freshApp(Class<?>... singletons) throws Exception {
        SettingUtil.init(RuntimeEnvironment.getApplication());
        PathUtil.init(RuntimeEnvironment.getApplication());
        for (Class<?> c : singletons) {
            java.lang.reflect.Field f = c.getDeclaredField("INSTANCE");
            f.setAccessible(true);
            f.set(null, null);
        }
    }
}
