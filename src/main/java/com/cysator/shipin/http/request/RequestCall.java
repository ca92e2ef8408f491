/*
 * Wraps one built okhttp3 Request; execute hands it to the OkHttpUtils singleton, which enqueues
 * it and reports to the callback.
 */
package com.cysator.shipin.http.request;

import com.cysator.shipin.http.OkHttpUtils;
import com.cysator.shipin.http.callback.Callback;

import okhttp3.Request;

/**
 * A built request, sent by execute(callback).
 */
public class RequestCall {

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    /**
     * Returns at once, and the callback receives the outcome later; each call enqueues the same
     * request again.
     */
    public <T> void execute(Callback<T> callback) {
        OkHttpUtils.getInstance().execute(this, callback);
    }
}
