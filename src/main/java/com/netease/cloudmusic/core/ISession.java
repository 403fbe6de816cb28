package com.netease.cloudmusic.core;

import com.netease.cloudmusic.INoProguard;

/**
 * The session store of this process: the signed-in user's id, and values put under keys for the
 * session's life.
 */
public interface ISession extends INoProguard {
    String NO_USER_ID = "0";

    void put(String key, Object value);

    Object get(String key);

    void putStrUserId(String userId);

    /**
     * The user id as text; "0" when nobody is signed in.
     */
    String getStrUserId();

    long getUserId();

    boolean noUserId();

    void clear();
}
