package com.elrimex.liangyuan.http;

import android.app.Activity;
import android.os.Looper;

import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.bean.User;
import com.lzy.okgo.model.HttpParams;
import com.sun.net.httpserver.HttpServer;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.valnorix.myapplibrary.broadcast.NetBroadcastReceiver;
import com.valnorix.myapplibrary.http.HTTPCallback;
import com.valnorix.myapplibrary.http.IMyAppLibrary;
import com.valnorix.myapplibrary.impl.MyAppLibraryImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okio.Okio;

import static backend.Server.md5;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class APITest {
    /** A screen for the callbacks to bind to, as the app's screens are. */
    public static class Screen extends RxAppCompatActivity {
    }

    private HttpServer server;
    private final List<Map<String, String>> requests = new ArrayList<>();
    private final List<String> events = new ArrayList<>();
    private volatile int status;
    private volatile String answer;

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            Map<String, String> form = new HashMap<>();
            form.put("path", ex.getRequestURI().getPath());
            for (String field : Okio.buffer(Okio.source(ex.getRequestBody())).readUtf8().split("&")) {
                String[] kv = field.split("=", 2);
                form.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
            }
            synchronized (requests) {
                requests.add(form);
            }
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(status, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        System.setProperty(ServerAddress.PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        System.clearProperty(ServerAddress.PROPERTY);
        server.stop(0);
        App.realm.executeTransaction(realm -> realm.delete(User.class));
    }

    private Screen screen() {
        Screen screen = Robolectric.setupActivity(Screen.class);
        MyAppLibraryImpl.setIhttpCallback(new IMyAppLibrary() {
            @Override
            public void onError(String msg) {
                events.add("logout " + msg);
            }

            @Override
            public NetBroadcastReceiver.INetEvevt evevt() {
                return null;
            }

            @Override
            public Activity mActivity() {
                return screen;
            }
        });
        return screen;
    }

    @Test
    public void buildRequestSignsTheParamsAndRoutesTheAnswerByCode() {
        Screen screen = screen();
        send(screen, 200, "{\"code\":1,\"message\":\"好\",\"data\":\"hi\"}");
        Map<String, String> form = requests.get(0);
        assertEquals("/two/index/x", form.get("path"));
        // signed: the first values in key order (time, token, uid), then the salt
        assertEquals(md5(form.get("time") + "abc5YOUR_HASH_SALT"), form.get("hash"));

        send(screen, 200, "{\"code\":-1,\"message\":\"请重新登录\"}");
        send(screen, 200, "{\"code\":0,\"message\":\"余额不足\"}");
        send(screen, 500, "oops");
        assertEquals(Arrays.asList("success hi", "logout 请重新登录", "failure 余额不足",
                "failure 网络连接断开，请检查网络连接"), events);
    }

    @Test
    public void dataReachesOnSuccessAsTheCallbacksTypeWithItsEscapesIntact() {
        Screen screen = screen();
        send(screen, 200, "{\"code\":1,\"data\":{\"n\":5}}");
        send(screen, 200, "{\"code\":1,\"data\":\"say \\u0022hi\\u0022\"}");
        assertEquals(Arrays.asList("success {\"n\":5}", "success say \"hi\""), events);
    }

    @Test
    public void getUserParamsSendsTheStoredUser() {
        assertFalse(API.getUserParams().urlParamsMap.containsKey("uid"));
        // as the sign-in stores it, then the profile from user/userinfo
        User user = new User();
        user.setId(7);
        user.setToken("tk");
        App.realm.executeTransaction(realm -> realm.insert(user));
        App.realm.executeTransaction(realm -> realm.createOrUpdateObjectFromJson(User.class,
                "{\"u_id\":7,\"u_name\":\"Ann\",\"u_token\":\"tk2\"}"));

        HttpParams params = API.getUserParams();
        assertEquals("7", params.urlParamsMap.get("uid").get(0));
        assertEquals("tk2", params.urlParamsMap.get("token").get(0));
        assertEquals("3.0.13", params.urlParamsMap.get("version").get(0));
    }

    private void send(Screen screen, int status, String answer) {
        this.status = status;
        this.answer = answer;
        int before = events.size();
        HttpParams params = new HttpParams();
        params.put("uid", 5);
        params.put("token", "abc");
        API.buildRequest(params, "index/x").execute(new HTTPCallback<String>(screen) {
            @Override
            public void onSuccess(String data) {
                events.add("success " + data);
            }

            @Override
            public void onFailure(Throwable throwable) {
                events.add("failure " + throwable.getMessage());
            }
        });
        for (long end = System.currentTimeMillis() + 10000; events.size() == before; ) {
            if (System.currentTimeMillis() > end) {
                fail("no answer routed");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
