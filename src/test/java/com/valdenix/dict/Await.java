package com.valdenix.dict;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.util.ReflectionHelpers;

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

    /** Signs up and logs in a new user on the Parse stand-in (test-side; the app has its own login). */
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
        // Library state that outlives a test too: Material's snackbar queue and ButterKnife's click guard.
        ReflectionHelpers.setStaticField(Class.forName("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        for (Class<?> c : singletons) {
            java.lang.reflect.Field f = c.getDeclaredField("INSTANCE");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /**
     * Test-only: Pro through a paid order. The test switches the payment stand-in to paid (master key,
     * stubs/parse/config.js); the server credits the current user, and the app computes the flag itself.
     */
    public static void payForPro() throws Exception {
        java.util.Map<String, Object> plan = new java.util.HashMap<>();
        plan.put("payType", "aliPay");
        plan.put("days", 30);
        java.util.Map<String, Object> order = new java.util.HashMap<>(plan);
        order.put("currentPrice", com.parse.ParseCloud.callFunction("getCurrentPrice", plan));
        String orderId = (String) ((java.util.Map<?, ?>) com.parse.ParseCloud.callFunction("createOrder", order)).get("orderId");
        asMaster("PUT", "classes/PayOrder/" + orderId, "{\"isPay\":true}");
        com.parse.ParseCloud.callFunction("validatePayResult", java.util.Collections.singletonMap("orderId", orderId));
    }

    /** Test-only: a write to the backend stand-in with its master key (stubs/parse/config.js). */
    public static void asMaster(String method, String path, String json) throws Exception {
        okhttp3.Request request = new okhttp3.Request.Builder().url(com.valdenix.dict.base.AppConstant.SERVER_URL + path)
                .header("X-Parse-Application-Id", com.valdenix.dict.base.AppConstant.APP_ID)
                .header("X-Parse-Master-Key", "stand-in-master-key")
                .method(method, okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), json)).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient.Builder()
                .addNetworkInterceptor(new com.valdenix.dict.base.ParseInterceptor()).build().newCall(request).execute()) {
            if (!response.isSuccessful()) fail(method + " " + path + " refused");
        }
    }

    /**
     * FileDownloader's service, bound in this process: Robolectric connects only a service the test
     * supplies; the new service takes the snapshot flow that FileDownloader's UI side reads, so hand it back.
     */
    public static void serveDownloads() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.Intent intent = new android.content.Intent(app, com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class);
        android.os.IBinder binder = org.robolectric.Robolectric.buildService(
                com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class, intent).create().get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), binder);
        com.liulishuo.filedownloader.message.MessageSnapshotFlow.getImpl().setReceiver(new com.liulishuo.filedownloader.MessageSnapshotGate());
    }

    /** The texts a view and its shown children show, depth first. */
    public static java.util.List<String> texts(android.view.View view, java.util.List<String> out) {
        if (view.getVisibility() != android.view.View.VISIBLE) return out;
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().length() > 0) {
            out.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) texts(((android.view.ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
