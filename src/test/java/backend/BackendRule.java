package backend;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elrimex.liangyuan.http.ServerAddress;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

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

    /** The one way a user becomes paid (VIP), for tests alone; no endpoint grants it. */
    public void setPaid(int uid, boolean paid) {
        synchronized (server) {
            server.users.get(uid).paid = paid;
        }
    }

    /** Another client's request as API.buildRequest sends it (signed, with uid, token and time) straight to the backend; returns the answer. */
    public JSONObject call(Server.Account as, String path, String... keyValues) throws IOException {
        Map<String, List<String>> params = new TreeMap<>();
        params.put("uid", Collections.singletonList(String.valueOf(as.id)));
        params.put("token", Collections.singletonList(Server.token(as.id)));
        params.put("time", Collections.singletonList(String.valueOf(System.currentTimeMillis() / 1000)));
        for (int i = 0; i < keyValues.length; i += 2) params.put(keyValues[i], Collections.singletonList(keyValues[i + 1]));
        FormBody.Builder body = new FormBody.Builder().add("hash", Server.hash(params));
        for (Map.Entry<String, List<String>> e : params.entrySet()) body.add(e.getKey(), e.getValue().get(0));
        Request request = new Request.Builder().url(server.url(path)).post(body.build()).build();
        return JSON.parseObject(new OkHttpClient().newCall(request).execute().body().string());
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
