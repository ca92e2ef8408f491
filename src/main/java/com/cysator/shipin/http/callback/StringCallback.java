package com.cysator.shipin.http.callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * Hands the response body over as a string.
 */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        // Reads the whole body into memory. It cannot be read a second time.
        return response.body().string();
    }
}
