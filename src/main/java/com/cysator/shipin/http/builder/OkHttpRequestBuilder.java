/*
 * Holds the url and params shared by GetBuilder and PostFormBuilder. The self-typed T lets url()
 * and params() return the concrete builder, so a chain of calls can end in that builder's build().
 */
package com.cysator.shipin.http.builder;

import com.cysator.shipin.http.request.RequestCall;

import java.util.Map;

/**
 * A request's address and parameters; build() makes the call.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {

    protected String url;
    protected Map<String, String> params;

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T params(Map<String, String> params) {
        // The map is kept by reference, not copied, so changes made to it before build() reach the
        // request.
        this.params = params;
        return (T) this;
    }

    public abstract RequestCall build();
}
