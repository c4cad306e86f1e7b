/*
 * A @Data holder for an authorization result: user nick and id, access and refresh tokens, and two
 * expiry values.
 */
package com.cynoto.service.model;

import lombok.Data;

/**
 * 淘宝授权token信息
 */
@Data
public class LemonTokenResult {
    private String tbUserNick;
    private Long tbUserId;
    private String accessToken;
    private String refreshToken;
    private Long expireTime;
    private Long refreshTokenValidTime;
}
