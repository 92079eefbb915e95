/*
 * Stand-in for the download request of the zhl common library's Volley copy, which no registry
 * serves: a GET whose answer is written to the file at path.
 */
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.FileOutputStream;
import java.io.IOException;

public class DownloadRequest extends Request<String> {

    private final String path;
    private final Response.Listener<String> listener;

    public DownloadRequest(String url, String path, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.path = path;
        this.listener = listener;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(response.data);
        } catch (IOException e) {
            return Response.error(new VolleyError(e));
        }
        return Response.success(path, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
