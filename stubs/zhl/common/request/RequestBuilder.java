/*
 * Stand-in for zhl.common.request.RequestBuilder of the zhl common library, which no registry
 * serves: keeps the answer's type and makes signed requests.
 */
package zhl.common.request;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

import zhl.common.utils.AppUtils;

public abstract class RequestBuilder<T> {

    final Type type;

    /**
     * The answer is parsed into plain maps and lists.
     */
    public RequestBuilder() {
        type = Object.class;
    }

    public RequestBuilder(Class<T> clazz) {
        type = clazz;
    }

    public RequestBuilder(TypeToken<T> typeToken) {
        type = typeToken.getType();
    }

    public abstract String getSignKey();

    public abstract String getClientId();

    public abstract String getAppKey();

    public abstract int getBusinessId();

    public abstract int getApiVersion();

    /**
     * Adds the builder's client id, business id, app key and API version to the params, then the
     * sign: the MD5 hex of the non-null params sorted by key, joined as "k=v&amp;...", followed by
     * the sign key.
     */
    public ApiRequest createRequest(Map<String, Object> params, String url) {
        Map<String, Object> signed = new TreeMap<>(params);
        signed.put("client_id", getClientId());
        signed.put("business_id", getBusinessId());
        signed.put("app_key", getAppKey());
        signed.put("api_version", getApiVersion());
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> entry : signed.entrySet()) {
            if (entry.getValue() != null) {
                if (text.length() > 0) {
                    text.append('&');
                }
                text.append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        signed.put("sign", AppUtils.encodePassword(text + getSignKey()));
        return new ApiRequest<>(url, signed, this);
    }
}
