package com.briretor.datalib.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The pool that runs the blocking server calls, so that none of them runs on the main thread.
 */
public class NetThreadManager {

    private static final int POOL_SIZE = 4;

    private static NetThreadManager instance;

    private final ExecutorService executor = Executors.newFixedThreadPool(POOL_SIZE);

    private NetThreadManager() {
    }

    public static synchronized NetThreadManager getInstance() {
        if (instance == null) {
            instance = new NetThreadManager();
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
