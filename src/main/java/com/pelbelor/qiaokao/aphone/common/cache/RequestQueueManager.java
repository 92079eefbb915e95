/*
 * Builds one Volley RequestQueue on first use and lends it to every caller, so all requests share
 * its cache and worker threads.
 */
package com.pelbelor.qiaokao.aphone.common.cache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.pelbelor.qiaokao.aphone.BaseApplication;

/**
 * The app's one Volley request queue.
 */
public class RequestQueueManager {

    private static RequestQueueManager instance;
    private final RequestQueue queue;

    private RequestQueueManager() {
        // Built from BaseApplication.get(), so the first getInstance() must come after the
        // Application's onCreate.
        queue = Volley.newRequestQueue(BaseApplication.get());
    }

    /**
     * Synchronized so two threads calling for the first time cannot build two queues.
     */
    public static synchronized RequestQueueManager getInstance() {
        if (instance == null) {
            instance = new RequestQueueManager();
        }
        return instance;
    }

    public <T> Request<T> add(Request<T> request) {
        return queue.add(request);
    }
}
