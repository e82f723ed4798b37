package adserver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/** The stand-in ad server for tests, and waiting for what the app does with its answers. */
public class TestAdServer {
    /** Starts a server on a free port and points the app's api_url setting at it. */
    public static AdServer start(Context context) throws IOException {
        AdServer server = new AdServer(0, new File("stubs/adserver"));
        server.start();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("api_url", "http://localhost:" + server.getPort() + "/").commit();
        return server;
    }

    /** Runs the main looper until done, while background threads talk to the server. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
