/*
 * Plain holder pairing a platform user record with a token and uid.
 */
package com.ralveren.sdk.entity;

import com.jalvator.sdk.model.MobileUser;

public class ThirdPlatformUser {

    // 机米用户信息
    public MobileUser jmUser;

    public String token;

    public String uid;
}
