/*
 * Builds a POST RequestCall whose body is a form made from the params.
 */
package com.cysator.shipin.http.builder;

import com.cysator.shipin.http.request.RequestCall;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * A POST request; the parameters go as a form body.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    @Override
    public RequestCall build() {
        FormBody.Builder body = new FormBody.Builder();
        // A null map gives an empty form body; entries are added in the map's iteration order.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        // Request.Builder.url throws IllegalArgumentException if url is null or malformed.
        return new RequestCall(new Request.Builder().url(url).post(body.build()).build());
    }
}
