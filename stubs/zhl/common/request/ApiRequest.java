/*
 * Stand-in for zhl.common.request.ApiRequest of the zhl common library, which no registry serves:
 * POSTs its params as a form and parses the JSON answer into the builder's type.
 */
package zhl.common.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class ApiRequest<T> extends Request<T> {

    private final Map<String, Object> params;
    private final Type type;
    private Response.Listener<T> listener;

    public ApiRequest(String url, Map<String, Object> params, RequestBuilder<T> builder) {
        super(Method.POST, url, null);
        this.params = params;
        this.type = builder.type;
    }

    public void setListener(Response.Listener<T> listener) {
        this.listener = listener;
    }

    /**
     * The form leaves out null values, which Volley refuses.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> form = new HashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                form.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return form;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            T answer = new Gson().fromJson(json, type);
            return Response.success(answer, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonParseException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
