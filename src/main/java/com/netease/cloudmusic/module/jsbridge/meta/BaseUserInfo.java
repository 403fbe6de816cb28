package com.netease.cloudmusic.module.jsbridge.meta;

import java.io.Serializable;

/**
 * The signed-in user's basic profile as web pages receive it.
 */
public class BaseUserInfo implements Serializable {
    public long userId;
    public String nickname;
    public long birthday;
    public int gender;
    public String avatarUrl;
}
