/*
 * Stand-in for com.android.volley.n, the request base class of the zhl common library's Volley
 * copy, which no registry serves. It hands on to Volley's own Request.
 */
package com.android.volley;

public abstract class n<T> extends Request<T> {

    public n(int method, String url, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
    }
}
