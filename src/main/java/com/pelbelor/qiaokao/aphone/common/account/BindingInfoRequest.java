/*
 * Builds the API request that submits a phone-number account together with third-party login data
 * (open id, tokens, profile fields) for binding. submitBindingInfo copies the ShareUserInfo fields
 * into a parameter map and adds the operation path and fixed ids. It then hands the map to
 * InformationApiRequest, which turns op_path into the URL path and parses the reply as
 * ThreeIsBindEntity. create lets the same request be built from a generic argument list.
 */
package com.pelbelor.qiaokao.aphone.common.account;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.qiaokao.aphone.common.entity.ThreeIsBindEntity;

import java.util.HashMap;

import zhl.common.request.ApiRequest;
import zhl.common.request.RequestCreator;
import zhl.common.share.ShareUserInfo;
import zhl.common.utils.AppUtils;

public class BindingInfoRequest extends RequestCreator {

    /**
     * 提交第三方平台绑定信息
     */
    public static ApiRequest submitBindingInfo(ShareUserInfo bindInfo) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", bindInfo.phone);
        // The password is sent only when non-empty, and then in the form AppUtils.encodePassword
        // produces; a null or empty password leaves the key out of the map.
        if (!TextUtils.isEmpty(bindInfo.password))
            params.put("password", AppUtils.encodePassword(bindInfo.password));
        params.put("code", bindInfo.code);
        params.put("app_id", bindInfo.appId);
        params.put("open_id", bindInfo.openId);
        params.put("access_token", bindInfo.accessToken);
        params.put("refresh_token", bindInfo.refreshToken);
        params.put("expiration", bindInfo.expiration);
        params.put("content", bindInfo.content);
        params.put("icon_url", bindInfo.iconUrl);
        params.put("sex", bindInfo.sex);
        params.put("province", bindInfo.province);
        params.put("city", bindInfo.city);
        params.put("country", bindInfo.country);
        params.put("op_path", "information.userinfo.submitbindinginfo");
        params.put("client_id", "YOUR_CLIENT_ID");
        params.put("business_id", 100023);
        // The anonymous TypeToken subclass keeps the generic type, so the reply can be parsed into
        // ThreeIsBindEntity.
        TypeToken<ThreeIsBindEntity> type = new TypeToken<ThreeIsBindEntity>() {
        };
        // requestKeyed targets ApiHosts.getKeyedUrl, so the final URL is that host followed by
        // "/information/userinfo/submitbindinginfo".
        return (ApiRequest) new InformationApiRequest<ThreeIsBindEntity>(type).requestKeyed(params);
    }

    @Override
    public ApiRequest create(Object... args) {
        // args[0] must be a ShareUserInfo; any other type throws ClassCastException, and an empty
        // array throws ArrayIndexOutOfBoundsException.
        return submitBindingInfo((ShareUserInfo) args[0]);
    }
}
