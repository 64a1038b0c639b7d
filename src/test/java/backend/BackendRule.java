package backend;

import android.os.Looper;

import com.elrimex.liangyuan.http.ServerAddress;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in in-process on a free port and points the app's server setting at it
 * (as a @ClassRule or @Rule). Answers reach the app on OkHttp's threads and then the main looper,
 * so tests wait with {@link #await} or {@link #settle}.
 */
public class BackendRule extends ExternalResource {
    public Server server;

    @Override
    protected void before() throws Throwable {
        server = Server.start(0);
        System.setProperty(ServerAddress.PROPERTY, server.url(""));
    }

    @Override
    protected void after() {
        pause(); // runs what a last click posted, such as ButterKnife taking clicks again
        System.clearProperty(ServerAddress.PROPERTY);
        server.stop();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public void await(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); pause()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for the app and the backend");
        }
    }

    /** Runs the main looper until the app has sent no request for one second. */
    public void settle() {
        int seen = -1;
        for (long quiet = System.currentTimeMillis(); System.currentTimeMillis() - quiet < 1000; pause()) {
            if (server.requests() != seen) {
                seen = server.requests();
                quiet = System.currentTimeMillis();
            }
        }
    }

    private static void pause() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
