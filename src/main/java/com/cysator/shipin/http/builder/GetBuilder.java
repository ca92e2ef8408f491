/*
 * Builds a GET RequestCall from the url and params held by OkHttpRequestBuilder.
 */
package com.cysator.shipin.http.builder;

import com.cysator.shipin.http.request.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * A GET request; the parameters are appended to the address as query parameters.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        Request.Builder builder = new Request.Builder();
        // With no params the url string is used as it is. Otherwise HttpUrl.get parses it,
        // throwing IllegalArgumentException if it is malformed, and each entry is added encoded,
        // so {q: "a b"} gives ?q=a%20b.
        if (params == null || params.isEmpty()) {
            builder.url(url);
        } else {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            builder.url(urlBuilder.build());
        }
        return new RequestCall(builder.get().build());
    }
}
