/*
 * Checks that OrderMode.getAmapRound sends the place text search with exactly the query parameters
 * in its map, and without a token header even when Config holds a worker token. The Backend rule
 * redirects NetWorkAmap to its local server, so the outgoing request can be recorded and
 * inspected.
 */
package com.synovo.fitter.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.synovo.fitter.Backend;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.order.OrderMode;

import okhttp3.ResponseBody;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class NetWorkAmapTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void thePlaceSearchCarriesItsKeyButNotTheWorkersToken() throws Exception {
        backend.redirect(NetWorkAmap.class, backend.api);
        // A token is set first, so the missing header below shows that the search leaves it out,
        // not that there was none to send.
        Config.setsToken("sample-worker-token");
        // LinkedHashMap keeps insertion order, which the exact query string
        // key=amap-web-key&keywords=curtain relies on.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("key", "amap-web-key");
        map.put("keywords", "curtain");
        new OrderMode().getAmapRound(map, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });

        RecordedRequest search = backend.await("/v3/place/text");
        assertEquals("key=amap-web-key&keywords=curtain", search.getRequestUrl().query());
        assertNull(search.getHeader("token"));
    }
}
