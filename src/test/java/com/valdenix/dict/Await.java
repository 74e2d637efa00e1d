package com.valdenix.dict;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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

    /** Signs up and logs in a new user on the Parse stand-in (test-side; the app's own login is J16). */
    public static com.valdenix.dict.base.objects.User newUser() throws Exception {
        com.parse.ParseUser.logOut();
        com.valdenix.dict.base.objects.User user = new com.valdenix.dict.base.objects.User();
        user.setUsername("u" + System.nanoTime());
        user.setPassword("secret1");
        user.signUp();
        return com.valdenix.dict.base.objects.User.getUser();
    }

    /** Fresh singletons: static state survives from test to test in one sandbox. */
    public static void freshApp(Class<?>... singletons) throws Exception {
        for (Class<?> c : singletons) {
            java.lang.reflect.Field f = c.getDeclaredField("INSTANCE");
            f.setAccessible(true);
            f.set(null, null);
        }
    }
}
