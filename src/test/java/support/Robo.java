package support;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLog;

/** Shared steps of the Robolectric tests. */
public final class Robo {

    private Robo() {
    }

    /** Runs the main looper until the condition holds: server answers come on other threads. */
    public static void until(BooleanSupplier condition) {
        // Ten-second deadline.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Idle first on each round, so work posted to the main thread runs before the
            // condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // Short sleep so threads answering from the server can make progress between
                // checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in 10 s");
    }

    /** What the Lua side (the engine stand-in) received, in order. */
    public static List<String> lua() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Lua")) {
            calls.add(item.msg);
        }
        return calls;
    }

    /** The singletons keep their state, and their old context, from one test to the next; the Keystore too. */
    public static void resetSingletons() throws Exception {
        set("com.wt.sdk.SDKSDK", "s_instance", null);
        set("com.wt.sdk.WTSDK", "instance", null);
        set("com.valnonor.sdk.db.UserLoginDao", "instance", null);
        TestKeyStore.install();
        ((Map<?, ?>) get("sdk.bridge.Interaction_Bridge", "luaFuncIds")).clear();
    }

    /**
     * Only static fields: the field is read with a null target, and set() writes the same way.
     */
    public static Object get(String className, String field) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        return f.get(null);
    }

    public static void set(String className, String field, Object value) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }
}
