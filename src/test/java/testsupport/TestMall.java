package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.network.AppUrls;
import app.session.SessionCleaner;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import mallserver.MallServer;

/**
 * The mall stand-in for tests: one server per JVM (per Robolectric sandbox), found by the app
 * through the system property mall.baseUrl. Call start() at the start of each test, before the
 * app first touches the network (AppUrls reads the property once); it puts the mall back to its
 * seed data.
 */
public final class TestMall {

    private static MallServer server;
    private static android.app.Application testApp;

    private TestMall() {
    }

    public static synchronized MallServer start() {
        if (server == null) {
            try {
                server = MallServer.start();
            } catch (IOException e) {
                throw new IllegalStateException("mall stand-in did not start", e);
            }
            System.setProperty("mall.baseUrl", server.baseUrl());
        }
        if (!AppUrls.tokenUrl.startsWith(server.baseUrl())) {
            throw new IllegalStateException("AppUrls was read before TestMall.start(): " + AppUrls.tokenUrl);
        }
        server.reset();
        forgetFileProviderRoots();
        SessionCleaner.clean(); // each test is a new run of the app: its once-a-run windows show again
        enableButterKnifeClicks();
        if (testApp != org.robolectric.RuntimeEnvironment.getApplication()) { // the first call of a test
            testApp = org.robolectric.RuntimeEnvironment.getApplication();
            forgetEarlierScreens();
        }
        return server;
    }

    /**
     * Robolectric never destroys the screens of earlier tests: their requests still in flight would
     * answer into this test, and on EventBus they would still hear this test's login and reload
     * (a home page that reloads shows its float dialog). Their requests are cancelled and they leave
     * EventBus; the app-wide UserManager stays.
     */
    private static void forgetEarlierScreens() {
        try {
            java.lang.reflect.Field queue = com.android.volley.mynet.BaseRequestAgent.class.getDeclaredField("requestQueue");
            queue.setAccessible(true);
            if (queue.get(null) != null) {
                ((com.android.volley.RequestQueue) queue.get(null)).cancelAll(request -> true);
            }
            org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
            java.lang.reflect.Field subscribers = bus.getClass().getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            for (Object subscriber : new java.util.ArrayList<>(((java.util.Map<?, ?>) subscribers.get(bus)).keySet())) {
                if (!(subscriber instanceof app.common.UserManager)) {
                    bus.unregister(subscriber);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * FileProvider keeps each authority's roots in a static cache; under Robolectric every test has its
     * own data folder, so the roots cached by an earlier test would point into a deleted one.
     */
    private static void forgetFileProviderRoots() {
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * ButterKnife takes no click until a posted message re-enables clicks; Robolectric drops the
     * messages an earlier test left, which would leave every later click ignored.
     */
    private static void enableButterKnifeClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for the next activity that the given one starts, and takes it. */
    public static Intent nextStarted(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Idles the main looper until the condition holds; network answers arrive on real threads, so
     * it waits a little between rounds. Fails after about 30 seconds (a loaded machine answers slowly).
     */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met within 30 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }
}
