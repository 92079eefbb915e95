/*
 * Gson fills is_bind from a JSON answer such as {"is_bind":true}; a missing key leaves it false.
 */
package com.pelbelor.qiaokao.aphone.common.entity;

/**
 * 第三方平台账号是否已绑定
 */
public class ThreeIsBindEntity {
    public boolean is_bind;
}
