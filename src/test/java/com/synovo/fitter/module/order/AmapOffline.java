package com.synovo.fitter.module.order;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.ServiceSettings;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * The AMap SDKs as the app has them after the worker's privacy consent (MainTabActivity records
 * it), without their servers: the SDKs' own HTTP requests to other hosts than this machine go to
 * a local proxy that answers each with 502, so no test reaches AMap.
 */
public class AmapOffline extends ExternalResource {
    /** Kept for the whole run: the SDKs' threads go on sending after a test has ended. */
    private static MockWebServer proxy;

    @Override
    protected void before() throws IOException {
        AMapLocationClient.updatePrivacyShow(RuntimeEnvironment.getApplication(), true, true);
        AMapLocationClient.updatePrivacyAgree(RuntimeEnvironment.getApplication(), true);
        ServiceSettings.updatePrivacyShow(RuntimeEnvironment.getApplication(), true, true);
        ServiceSettings.updatePrivacyAgree(RuntimeEnvironment.getApplication(), true);
        if (proxy != null) {
            return;
        }
        proxy = new MockWebServer();
        proxy.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(502);
            }
        });
        proxy.start();
        InetSocketAddress address = new InetSocketAddress("127.0.0.1", proxy.getPort());
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String host = uri.getHost();
                boolean local = "localhost".equals(host) || "127.0.0.1".equals(host);
                return Collections.singletonList(local ? Proxy.NO_PROXY : new Proxy(Proxy.Type.HTTP, address));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
    }
}
