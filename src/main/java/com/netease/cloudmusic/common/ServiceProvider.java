package com.netease.cloudmusic.common;

/**
 * Creates the implementation of a service the first time ServiceFacade is asked for it.
 */
public interface ServiceProvider<T> {
    T provide(Class<T> clazz);
}
