/*
 * Stand-in for zhl.common.request.SimpleApiRequest of the zhl common library, which no registry
 * serves: a request that sends its params as given, unsigned.
 */
package zhl.common.request;

import java.util.Map;

public class SimpleApiRequest<T> extends ApiRequest<T> {

    public SimpleApiRequest(String url, Map<String, Object> params, RequestBuilder<T> builder) {
        super(url, params, builder);
    }
}
