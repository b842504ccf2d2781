/*
 * Collects location data for upload on a dedicated handler thread. a() first checks that at least
 * one of two collection modes is on, then starts a thread named "collection". When its looper is
 * ready, that thread builds the collector c_3 and the handler f, reads the cloud hot-area config
 * and, unless the screen is off or the silent switch is set, starts the input source b_3. b_3
 * reports each fix through listener k. The fix is packed into a batch, gzip-compressed behind a
 * header and handed to c_3. Shutdown always goes through message 1 on f; b() sets flag h under
 * lock i when f does not exist yet, so the looper callback can send that message later.
 */
package com.amap.location.a;

import com.amap.location.a.b.c;
import com.amap.location.a.i.b;
import com.amap.location.support.AmapContext;
import com.amap.location.support.app.GlobalStorageSync;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapHandlerThread;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnHandleMessage;
import com.amap.location.support.handler.OnLooperPrepared;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.status.PhoneStatListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.CloudSdkUtils;
import com.amap.location.support.util.GZipUtils;
import com.amap.location.support.util.TextUtils;
import com.amap.location.type.location.LocationMatch;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class c_2 {
    /**
     * Created in a() and quit by the runnable that handler a posts during shutdown.
     */
    private AmapHandlerThread e;
    /**
     * Volatile because it is assigned on the collection thread but read by b(), c() and a(boolean,
     * batch) on callers' threads; null means the thread is not ready yet.
     */
    private volatile AmapHandler f;

    private AmapLooper g;
    private b_2 a_4;
    private c d;
    private com.amap.location.a.g.a_2 c_3;
    private b b_3;
    private com.amap.location.a.f.c j;

    /**
     * Records a shutdown request made before f existed; read and written only while holding i.
     */
    private boolean h = false;
    private final Object i = new Object();

    /**
     * The fix callback goes to the private a(AmapLocation, input). Satellite status reaches d only
     * after the first track fix has created d, so earlier status updates are dropped.
     */
    private b.a k = new b.a() {
        @Override
        public void a(AmapLocation pLocation, com.amap.location.a.b.b.a pInput) {
            c_2.this.a(pLocation, pInput);
        }

        @Override
        public void a(int pStatus, float pFrame, List<AmapSatellite> pAmapSatelliteList) {
            if (c_2.this.d != null) {
                c_2.this.d.a(pStatus, pFrame, pAmapSatelliteList);
            }
        }
    };


    public c_2(b_2 settings) {
        this.a_4 = settings;
    }

    public void a() {
        // With both modes off, no thread is started, so f and c_3 stay null and c() returns null.
        if (!g()) {
            return;
        }

        // init sub modules
        e = AmapContext.getHandlerThreadManager().createHandlerThread("collection", 0, new OnLooperPrepared() {
            @Override
            public void onAmapLooperPrepared(AmapLooper amapLooper) {
                try {
                    c_2.this.g = amapLooper;
                    // An existing c_3 is reused rather than replaced.
                    if (c_2.this.c_3 == null) {
                        c_2.this.c_3 = new com.amap.location.a.g.a_2(c_2.this.g, c_2.this.a_4);
                    }
                    c_2.this.c_3.a();

                    // Creating f and checking h under the same lock as b() means a racing b()
                    // either finds f and sends message 1 itself, or sets h so that this block
                    // sends it; the request cannot be lost.
                    synchronized (c_2.this.i) {
                        c_2.this.f = AmapContext.getHandlerThreadManager().createHandler(c_2.this.g, new a());
                        if (c_2.this.h) {
                            c_2.this.h = false;
                            c_2.this.f.sendMessage(1);
                        }
                    }

                    c_2.this.f();

                    if (((b_2.a) null).j()) {
                        c_2.this.j = new com.amap.location.a.f.c(c_2.this.g);
                    }

                    // When a_4.a() is true, screen changes on this looper drive input through l;
                    // if the screen is off now, input is left for l to start when it turns on.
                    if (c_2.this.a_4.a()) {
                        AmapContext.getSignalManager().getPhoneStat().addStatusListener(c_2.this.l, c_2.this.g);
                        if (!AmapContext.getSignalManager().getPhoneStat().isScreenOn()) {
                            return;
                        }
                    }

                    // The stored silent switch keeps input off at start, although d() still starts
                    // it by calling h() directly.
                    if (GlobalStorageSync.getBoolean("sp_silent_switch", false)) {
                        return;
                    }

                    c_2.this.h();
                } catch (Throwable t) {
                    ALLog.e("CollectionManager", t);
                }
            }
        });
        e.start();
    }


    /**
     * Upload results are dropped until the thread has created f and c_3.
     */
    void a(boolean success, com.amap.location.a.c.b batch) {
        if (batch == null) {
            return;
        }
        if (f == null || c_3 == null) {
            return;
        }
        c_3.a(success, batch);

    }

    private void f() {
        try {
            // Hot Config
            JSONObject config = AmapCloudManager.getInstance().getCloud("c", new JSONObject());
            JSONObject hotConfig = config.optJSONObject("hot_area");
            // A missing "hot_area" object returns early and changes no setting.
            if (hotConfig == null) {
                return;
            }
            boolean isHotOpen = hotConfig.optBoolean("enable", false);
            ((b_2.a) null).c(isHotOpen);
            if (isHotOpen) {
                String url = hotConfig.optString("url_prefix", "https://aloc-gnss-eph.amap.com/collect-hot-grid");
                ((b_2.a) null).a(url);

                // distances for upload
                String dists = hotConfig.optString("scene_dist", "");
                if (!TextUtils.isEmpty(dists)) {
                    // For example, "100;200" becomes the array {"100", "200"}.
                    String[] distArray = dists.split(";");
                    ((b_2.a) null).a(distArray);
                }
                //road level--distance for upload
                HashMap<Integer, Integer> roadLevelMap = new HashMap<Integer, Integer>();
                //default distance for road levels 0..10
                for(int i = 0 ; i <= 10; i++){
                    roadLevelMap.put(i, ((b_2.a) null).b()[0]);
                }

                String roadLevelSpan = hotConfig.optString("road_dist", "");
                if (!TextUtils.isEmpty(roadLevelSpan)) {
                    String[] roadLevels = roadLevelSpan.split(";");
                    if (roadLevels.length > 0) {
                        for (String item : roadLevels) {
                            // Entries take the form "level,dist". For example, "3,200;5,400" sets
                            // levels 3 and 5 to 200 and 400. Entries without exactly two parts are
                            // skipped. A non-numeric part throws NumberFormatException, which
                            // lands in the catch below and skips the rest of this method,
                            // including model_timeout.
                            String[] array = item.split(",");
                            if (array.length == 2) {
                                roadLevelMap.put(Integer.parseInt(array[0]), Integer.parseInt(array[1]));
                            }
                        }

                    }
                    ((b_2.a) null).a(roadLevelMap);
                }
                // Model Expire
                ((b_2.a) null).a(hotConfig.optInt("model_timeout", 168));
            }
        } catch (Exception e) {
            ALLog.e("CollectionManager", e);
        }
    }

    private boolean g() {
        ALLog.i("CollectionManager", "fps open:" + a_4.b().d() + " track open:" + a_4.c().b());
        return a_4.b().d() || a_4.c().b();
    }

    /**
     * Builds b_3 when absent and reuses listener k. i() clears b_3, so after a stop this builds a
     * new one and restarts input.
     */
    private void h() {
        if (k == null) {
            return;
        }
        try {
            if (b_3 == null) {
                b_3 = new b(a_4.b(), k, g);
            }
            b_3.a();
        } catch (Throwable t) {
            ALLog.e("CollectionManager", t);
        }
    }

    /**
     * Runs its body at most once per start, since it clears b_3.
     */
    private void i() {
        try {
            if (k != null && b_3 != null) {
                b_3.c();
                b_3.b();
                b_3 = null;
                com.amap.location.a.e.c.a();
            }
        } catch (Throwable t) {
            ALLog.e("CollectionManager", t);
        }
    }

    /**
     * This method will shutdown the whole collection thread.
     */
    void b() {
        synchronized (i) {
            // Posting message 1 makes the whole shutdown run on the collection thread itself.
            if (f != null) {
                f.sendMessage(1);
            } else {
                h = true;
            }
        }
    }

    com.amap.location.a.c.b c() {
        // Returns null until the looper callback has created both f and c_3.
        if (f != null && c_3 != null) {
            return c_3.e();
        }
        return null;
    }

    public void d() {
        // Restarts input through h() and then calls c_3.c().
        h();
        if (c_3 != null) {
            c_3.c();
        }
    }

    public void e() {
        // Stops input through i() and then calls c_3.d().
        i();
        if (c_3 != null) {
            c_3.d();
        }
    }

    private PhoneStatListener l = new PhoneStatListener() {
        @Override
        public long getAction() {
            // onChange acts only on this action value; any other action returns at once.
            return 32;
        }

        @Override
        public void onChange(long action, JSONObject json) {
            if (action != getAction()) {
                return;
            }
            boolean isScreenOn = AmapContext.getSignalManager().getPhoneStat().isScreenOn();
            // Starting and stopping input on screen changes applies only while a_4.a() is true.
            if (isScreenOn) {
                if (c_2.this.a_4.a()) {
                    c_2.this.h();
                }
            } else {
                if (c_2.this.a_4.a()) {
                    c_2.this.i();
                }
            }
        }
    };

    class a implements OnHandleMessage {
        @Override
        public void handleMessage(int what, int pArg1, int pArg2, Object pArg3) {
            // Only message 1 is handled; any other value returns without touching state.
            if (what == 1) {
                // The listener is removed before input stops, so a screen change can no longer
                // restart input during shutdown.
                AmapContext.getSignalManager().getPhoneStat().removeStatusListener(c_2.this.l);
                c_2.this.i();
            } else {
                return;
            }
            // quit message loop
            c_2.this.f.removeCallbacksAndMessages(null);
            if (c_2.this.c_3 != null) {
                c_2.this.c_3.b();
            }
            c_2.this.f.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        c_2.this.e.quitThread();
                    } catch (Throwable t) {
                        ALLog.e("CollectionManager", t);
                    }
                }
            });
        }
    }

    private void a(AmapLocation pAmapLocation, com.amap.location.a.b.b.a pInput) {
        try {
            boolean uploaded = false;
            if (a_4.b().d()) {
                if (((b_2.a) null).j()) {
                    a(pAmapLocation);
                }
                // When the flag is false, every input goes to upload. When it is true, the fix
                // must first pass the checks below; a() is not called for a rejected fix, because
                // && short-circuits.
                if (!com.amap.location.a.c.a.e) {
                    uploaded = a(pInput);
                } else {
                    // skip implausible fixes before uploading
                    uploaded = pAmapLocation != null
                            && !(pAmapLocation.getAccuracy() > 30 && pAmapLocation.getSpeed() == 0 && pAmapLocation.getAltitude() == 0 && pAmapLocation.getBearing() == 0)
                            && !(Math.abs(pAmapLocation.getLatitude()) < 1e-7)
                            && !(Math.abs(pAmapLocation.getLongitude()) < 1e-7)
                            && !(pAmapLocation.getAccuracy() == 0) && a(pInput);
                }
            }
            // track collect. if uploaded, do nothing
            if (!a_4.c().b() || uploaded) {
                return;
            }
            if (d == null) {
                d = new c(a_4.c());
            }
            // A null result means d has no batch ready yet.
            com.amap.location.a.c.b batch = d.a(pAmapLocation);
            if (batch == null || c_3 == null) {
                return; // nothing to send or collector not ready
            }
            // set header and compress data
            batch.a(com.amap.location.a.h.a.a(HeaderConfig.getPackageName(), GZipUtils.compress(batch.b())));
            c_3.a(batch);
        } catch (Throwable t) {
            ALLog.e("CollectionManager", t);
        }
    }

    /**
     * 根据道路等级和定位状态动态调整热点采集参数
     */
    private void a(AmapLocation pAmapLocation) {
        if (pAmapLocation == null) {
            return;
        }
        try {

            int iod = MessageCenter.getIod();
            LocationMatch lastLocationMatch = MessageCenter.getLastLocationMatch();
            // -10 stands for "no road match". It keeps the lookup below on the fallback path
            // unless the config has a -10 key.
            byte roadLevel = -10;
            if (lastLocationMatch != null) {
                roadLevel = lastLocationMatch.getRoadClass();
            }

            // Checks run in this order: a match from j first, then iod equal to 2, then the last
            // fallback.
            if (j != null && j.a(pAmapLocation)) {
                Map<Integer, Integer> roadLevelMap = ((b_2.a) null).a();
                // The cast matters because a boxed Byte never equals an Integer key, so without it
                // containsKey would always be false.
                if (roadLevelMap != null && roadLevelMap.containsKey((int) roadLevel)) {
                    ((b_2.a) null).a(com.amap.location.a.c.a.b * 1.0 / roadLevelMap.get((int) roadLevel));
                } else {
                    ((b_2.a) null).a(com.amap.location.a.c.a.b * 1.0 / ((b_2.a) null).b()[1]);
                }
            } else if (iod == 2) {
                ((b_2.a) null).a(com.amap.location.a.c.a.b * 1.0 / ((b_2.a) null).b()[3]);
            } else {
                ((b_2.a) null).a(com.amap.location.a.c.a.b * 1.0 / ((b_2.a) null).b()[2]);
            }
        } catch (Throwable e) {
            ALLog.e("CollectionManager", e);
        }
    }


    /**
     * Any exception propagates to the caller's catch, which logs it; a fix that fails there is not
     * counted as uploaded.
     */
    private boolean a(com.amap.location.a.b.b.a pInput) throws Exception {
        com.amap.location.a.c.b batch = com.amap.location.a.b.b.a().a(pInput);
        if (batch == null || c_3 == null) {
            return false;// nothing to send or collector not ready
        }
        // set header and compress data
        batch.a(com.amap.location.a.h.a.a(HeaderConfig.getPackageName(), GZipUtils.compress(batch.b())));
        c_3.a(batch);
        // Counters advance only after c_3 has accepted the batch; 100756 is added on top of 100755
        // when the app is not in the foreground.
        if (HeaderConfig.getProductId() == 8) {
            CloudSdkUtils.addCount("fps_collect");
        }
        UpTunnel.addCount(100755);
        //background
        if (!MessageCenter.onForeground()) {
            UpTunnel.addCount(100756);
        }
        return true;
    }
}
