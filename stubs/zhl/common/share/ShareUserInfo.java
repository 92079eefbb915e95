/*
 * Stand-in for zhl.common.share.ShareUserInfo of the zhl common library, which no registry
 * serves: a third-party account's details for binding.
 */
package zhl.common.share;

public class ShareUserInfo {
    public String phone;
    public String password;
    public String code;
    public String appId;
    public String openId;
    public String accessToken;
    public String refreshToken;
    public String expiration;
    public String content;
    public String iconUrl;
    public String sex;
    public String province;
    public String city;
    public String country;
}
