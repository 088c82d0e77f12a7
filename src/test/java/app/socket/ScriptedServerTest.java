package app.socket;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belrenia.client.BelreniaApp;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A test of the app against the scripted socket server, which the app's server setting points at for the class. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScriptedServerTest {
    static ScriptedSocketServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ScriptedSocketServer();
        System.setProperty(app.net.ServerConfig.PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        System.clearProperty(app.net.ServerConfig.PROPERTY);
        server.close();
    }

    static BelreniaApp app() {
        return (BelreniaApp) RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper until the condition holds; a slow machine gets three times the time given. */
    static void waitUntil(String what, long timeoutMs, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 3 * timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }
}
