/*
 * Builds the request that asks the server whether a third-party open id under a given app id is
 * already bound to an account. It is sent to the primary host, and the reply is parsed as
 * ThreeIsBindEntity. create maps a generic argument list onto checkWeixinBound.
 */
package com.pelbelor.qiaokao.aphone.common.account;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.qiaokao.aphone.common.entity.ThreeIsBindEntity;

import java.util.HashMap;

import zhl.common.request.ApiRequest;
import zhl.common.request.RequestCreator;

public class WeixinBindCheckRequest extends RequestCreator {

    /**
     * 检查第三方平台OpenId 是否已绑定账号
     */
    public static ApiRequest checkWeixinBound(String openId, String appId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("open_id", openId);
        params.put("app_id", appId);
        params.put("business_id", 100023);
        params.put("client_id", "YOUR_CLIENT_ID");
        params.put("op_path", "information.weixinapi.ifhasbindweixinopenid");
        TypeToken<ThreeIsBindEntity> type = new TypeToken<ThreeIsBindEntity>() {
        };
        return (ApiRequest) new InformationApiRequest<ThreeIsBindEntity>(type).requestPrimary(params);
    }

    @Override
    public ApiRequest create(Object... args) {
        // Arguments are positional: args[0] is the open id and args[1] the app id, both cast to
        // String; fewer than two elements throws ArrayIndexOutOfBoundsException.
        return checkWeixinBound((String) args[0], (String) args[1]);
    }
}
