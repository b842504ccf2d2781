package com.synovo.fitter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.synovo.fitter.config.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.rules.ExternalResource;

/**
 * The app's server in tests: the api, gateway and shop servers of the stand-in backend, each a
 * MockWebServer answering from stubs/backend/data/&lt;server&gt;/&lt;path&gt;/&lt;name&gt;=&lt;value&gt;.json (by a
 * query parameter) or &lt;path&gt;.json as the stand-in does, {{base}} and {{today HH:mm}} filled
 * (or from {@link #answer}), else with the success envelope. The app is pointed at them through
 * Config, as its custom-IP setting does, and its Retrofit clients are built afresh for each test;
 * Qiniu uploads go to the api server, through the qiniu.upload.host setting.
 */
public class Backend extends ExternalResource {

    private static final String[] CLIENTS = {"NetWork", "NetWork2", "NetWorkAmap", "NetWorkGw", "NetWorkH5",
            "NetWorkJd", "NetWorkLvMi", "NetWorkShop", "NetWorkYunMi"};

    public final MockWebServer api = new MockWebServer();
    public final MockWebServer gateway = new MockWebServer();
    public final MockWebServer shop = new MockWebServer();
    private final Map<String, String> answers = new HashMap<>();
    private final List<RecordedRequest> requests = new ArrayList<>();

    @Override
    protected void before() throws Throwable {
        serve(api, "api");
        serve(gateway, "gateway");
        serve(shop, "shop");
        Config.setsBaseUrl(api.url("/").toString());
        Config.setsBaseUrlNew(gateway.url("/").toString());
        Config.setsBaseShopUrl(shop.url("/").toString());
        System.setProperty("qiniu.upload.host", api.url("/").toString());
        for (String name : new String[]{"sBaseTmallUrl", "sBaseH5Url", "sBaseJdUrl"}) {
            set(Config.class, name, api.url("/").toString());
        }
        for (String client : CLIENTS) {
            set(Class.forName("com.synovo.fitter.http." + client), "urlPath", null);
        }
    }

    @Override
    protected void after() {
        System.clearProperty("qiniu.upload.host");
        try {
            api.shutdown();
            gateway.shutdown();
            shop.shutdown();
        } catch (Exception ignored) {
        }
    }

    /** Answers requests whose path ends with pathEnd with this body instead of the data file. */
    public Backend answer(String pathEnd, String json) {
        answers.put(pathEnd, json);
        return this;
    }

    /**
     * Sends a client whose host is written in the code (NetWorkAmap, NetWorkLvMi) to one of these
     * servers, by an interceptor on its own OkHttpClient.
     */
    public void redirect(Class<?> client, MockWebServer to) throws Exception {
        Field f = client.getDeclaredField("okHttpClient");
        f.setAccessible(true);
        OkHttpClient own = (OkHttpClient) f.get(null);
        HttpUrl target = to.url("/");
        f.set(null, own.newBuilder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .url(chain.request().url().newBuilder().scheme("http").host(target.host()).port(target.port()).build())
                .build())).build());
    }

    /**
     * Runs the main looper until the first request whose path contains pathPart has been answered
     * and the app's callbacks have run; returns that request.
     */
    public RecordedRequest await(String pathPart) {
        RecordedRequest[] found = new RecordedRequest[1];
        idleUntil(() -> (found[0] = find(pathPart)) != null);
        idleUntil(() -> false, 300);
        return found[0];
    }

    /** The first request so far whose path contains pathPart, or null. */
    public RecordedRequest find(String pathPart) {
        synchronized (requests) {
            for (RecordedRequest r : requests) {
                if (r.getPath().contains(pathPart)) {
                    return r;
                }
            }
        }
        return null;
    }

    public List<RecordedRequest> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static boolean idleUntil(Callable<Boolean> condition) {
        return idleUntil(condition, 5000);
    }

    public static boolean idleUntil(Callable<Boolean> condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        try {
            do {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return true;
                }
                Thread.sleep(10);
            } while (System.currentTimeMillis() < end);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return false;
    }

    private void serve(MockWebServer server, String name) throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (requests) {
                    requests.add(request);
                }
                String path = request.getRequestUrl().encodedPath();
                for (Map.Entry<String, String> e : answers.entrySet()) {
                    if (path.endsWith(e.getKey())) {
                        return json(e.getValue());
                    }
                }
                File data = new File("stubs/backend/data/" + name + path + ".json");
                for (String param : request.getRequestUrl().queryParameterNames()) {
                    File one = new File("stubs/backend/data/" + name + path + "/" + param + "="
                            + request.getRequestUrl().queryParameter(param) + ".json");
                    if (one.isFile()) {
                        data = one;
                        break;
                    }
                }
                try {
                    if (data.isFile()) {
                        String base = "http://" + request.getHeader("Host");
                        return json(today(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8).replace("{{base}}", base)));
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                return json(request.getHeader("token") != null
                        ? "{\"success\":true,\"code\":\"" + Config.SuccessCode + "\",\"message\":\"success\",\"context\":null}"
                        : "{\"code\":0,\"msg\":\"\",\"message\":\"\",\"systime\":" + System.currentTimeMillis() + "}");
            }
        });
        server.start();
    }

    /** As the stand-in: each "{{today HH:mm}}" is that time of today, in epoch milliseconds. */
    static String today(String json) {
        Matcher m = Pattern.compile("\\{\\{today (\\d\\d):(\\d\\d)}}").matcher(json);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(out, String.valueOf(LocalDate.now().atTime(Integer.parseInt(m.group(1)),
                    Integer.parseInt(m.group(2))).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()));
        }
        return m.appendTail(out).toString();
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json;charset=utf-8").setBody(body);
    }

    private static void set(Class<?> c, String field, Object value) throws Exception {
        Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }
}
