/*
 * Request builder for one service. Each requestX method picks a base URL from ApiHosts and passes
 * the caller's parameter map to createRequest, which appends the op_path entry as a URL path
 * before delegating to RequestBuilder. The getter overrides supply the sign key, client id, app
 * key, business id and API version. The generic type, given as a Class or a TypeToken in the
 * constructor, is the type the response is parsed into.
 */
package com.pelbelor.qiaokao.aphone.common.account;

import android.text.TextUtils;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import zhl.common.request.ApiRequest;
import zhl.common.request.RequestBuilder;
import zhl.common.request.SimpleApiRequest;
import zhl.common.utils.ApiHosts;

public class InformationApiRequest<T> extends RequestBuilder<T> {
    public InformationApiRequest() {
    }

    public InformationApiRequest(Class<T> clazz) {
        super(clazz);
    }

    public InformationApiRequest(TypeToken<T> typeToken) {
        super(typeToken);
    }

    /**
     * requestDefault, requestPrimary and requestFallback all target ApiHosts.getPrimaryUrl and
     * build the same request.
     */
    public Request requestDefault(HashMap<String, Object> params) {
        return createRequest(params, ApiHosts.getPrimaryUrl());
    }

    public Request requestPrimary(HashMap<String, Object> params) {
        return createRequest(params, ApiHosts.getPrimaryUrl());
    }

    public Request requestAlternate(HashMap<String, Object> params) {
        return createRequest(params, ApiHosts.getAlternateUrl());
    }

    public Request requestFallback(HashMap<String, Object> params) {
        return createRequest(params, ApiHosts.getPrimaryUrl());
    }

    public Request requestSecondary(HashMap<String, Object> params) {
        return createRequest(params, ApiHosts.getSecondaryUrl());
    }

    /**
     * Unlike the other host methods, this goes through buildRequest, which returns a plain
     * SimpleApiRequest instead of calling the RequestBuilder createRequest.
     */
    public Request requestLocal(HashMap<String, Object> params) {
        return buildRequest(params, ApiHosts.getLocalUrl());
    }

    public Request requestTertiary(HashMap<String, Object> params) {
        return createRequest(params, ApiHosts.getTertiaryUrl());
    }

    public Request requestKeyed(HashMap<String, Object> params) {
        return createRequest(params, ApiHosts.getKeyedUrl());
    }


    @Override
    public ApiRequest createRequest(Map<String, Object> params, String url) {
        // op_path "a.b.c" is appended to the URL as "/a/b/c"
        if (params.get("op_path") != null) {
            // toString is used, so op_path need not be a String; an empty or missing op_path
            // leaves the URL unchanged.
            String opPath = params.get("op_path").toString();
            if (!TextUtils.isEmpty(opPath)) {
                // Example: base URL B and op_path "information.weixinapi.ifhasbindweixinopenid"
                // give B + "/information/weixinapi/ifhasbindweixinopenid".
                url = url + "/" + opPath.replace(".", "/");
            }
        }
        // The map is passed on unchanged, op_path included.
        return super.createRequest(params, url);
    }

    public ApiRequest buildRequest(Map<String, Object> params, String url) {
        // op_path "a.b.c" is appended to the URL as "/a/b/c"
        if (params.get("op_path") != null) {
            String opPath = params.get("op_path").toString();
            if (!TextUtils.isEmpty(opPath)) {
                url = url + "/" + opPath.replace(".", "/");
            }
        }
        return new SimpleApiRequest(url, params, this);
    }

    public Request requestMirror(HashMap<String, Object> params) {
        return createRequest(params, ApiHosts.getMirrorUrl());
    }

    @Override
    public String getSignKey() {
        return "YOUR_SIGN_KEY";
    }

    @Override
    public String getClientId() {
        return "YOUR_CLIENT_ID";
    }

    @Override
    public String getAppKey() {
        return "YOUR_APP_KEY";
    }

    @Override
    public int getBusinessId() {
        // The same value BindingInfoRequest and WeixinBindCheckRequest also put into their params
        // as business_id.
        return 100023;
    }

    @Override
    public int getApiVersion() {
        return 1;
    }
}
