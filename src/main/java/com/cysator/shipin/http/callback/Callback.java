package com.cysator.shipin.http.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * What a request reports back. parseNetworkResponse runs on OkHttp's thread and turns a successful
 * response into the result; onError and onResponse run on the main thread.
 */
public abstract class Callback<T> {

    /**
     * Download progress, posted on the main thread; does nothing unless overridden.
     */
    public void inProgress(float progress, long total, int id) {
    }

    /**
     * An exception thrown here reaches onError. The response is closed right after this returns,
     * so read the body here.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /**
     * OkHttpUtils passes 0 as id.
     */
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
