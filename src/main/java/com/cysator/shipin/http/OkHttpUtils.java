/*
 * Sends HTTP requests for the app. The builders from get() and post() produce a RequestCall, whose
 * execute passes the request to this singleton's execute, and that method enqueues it on one
 * shared OkHttpClient. A client can be installed earlier with initClient; otherwise one is created
 * the first time a request is sent. Every outcome goes through sendFailResultCallback or
 * sendSuccessResultCallback, which post onError or onResponse through delivery.
 */
package com.cysator.shipin.http;

import android.os.Handler;
import android.os.Looper;

import com.cysator.shipin.http.builder.GetBuilder;
import com.cysator.shipin.http.builder.PostFormBuilder;
import com.cysator.shipin.http.callback.Callback;
import com.cysator.shipin.http.request.RequestCall;
import com.cysator.shipin.http.utils.L;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Sends requests on OkHttp's threads: parseNetworkResponse runs there, onError and onResponse on
 * the main thread. A response outside 2xx is an error.
 */
public class OkHttpUtils {

    /**
     * volatile lets the double-checked check in getInstance see a fully built instance without
     * taking the lock.
     */
    private static volatile OkHttpUtils instance;
    private static OkHttpClient client;

    /** Runs each task on the main thread. */
    private final Executor delivery = command -> new Handler(Looper.getMainLooper()).post(command);

    private OkHttpUtils() {
    }

    /**
     * Sets the client every later request goes through; without one a default client is used.
     */
    public static void initClient(OkHttpClient okHttpClient) {
        // Affects only requests sent after this call, since getOkHttpClient reads the field again
        // for each request.
        client = okHttpClient;
    }

    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils();
                }
            }
        }
        return instance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public Executor getDelivery() {
        return delivery;
    }

    private OkHttpClient getOkHttpClient() {
        synchronized (OkHttpUtils.class) {
            if (client == null) {
                // Created lazily, so an initClient call made before the first request decides
                // which client is used.
                client = new OkHttpClient();
            }
            return client;
        }
    }

    public <T> void execute(RequestCall requestCall, final Callback<T> callback) {
        // Every request reports id 0 to its callback.
        final int id = 0;
        getOkHttpClient().newCall(requestCall.getRequest()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailResultCallback(call, e, callback, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A status outside 2xx skips parsing and becomes an IOException that carries
                    // the code; a 404, for example, reports "request failed, response's code is:
                    // 404".
                    if (!response.isSuccessful()) {
                        sendFailResultCallback(call, new IOException("request failed, response's code is: " + response.code()), callback, id);
                        return;
                    }
                    // This runs on OkHttp's thread, so parseNetworkResponse may read the whole
                    // body there, as StringCallback does.
                    T result = callback.parseNetworkResponse(response, id);
                    sendSuccessResultCallback(result, callback, id);
                } catch (Exception e) {
                    // An exception thrown while parsing, for example on a malformed body, is
                    // reported through onError, and onResponse is not called.
                    sendFailResultCallback(call, e, callback, id);
                } finally {
                    // Closing in finally frees the connection on every path, so a parsed result
                    // must not read the body afterwards.
                    response.close();
                }
            }
        });
    }

    private void sendFailResultCallback(final Call call, final Exception e, final Callback<?> callback, final int id) {
        L.e("onError: " + e.getMessage());
        delivery.execute(() -> callback.onError(call, e, id));
    }

    private <T> void sendSuccessResultCallback(final T result, final Callback<T> callback, final int id) {
        delivery.execute(() -> callback.onResponse(result, id));
    }
}
