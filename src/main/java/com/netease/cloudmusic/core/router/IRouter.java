/*
 * Contract for routing and service lookup. Callers open a URI with a scope number, inject objects,
 * share a main Activity context, fetch service implementations or classes by interface and
 * optional implementation name, and call methods by URI. RouterImpl in this package implements it,
 * forwarding most calls to RouterManager.
 */
package com.netease.cloudmusic.core.router;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.netease.cloudmusic.INoProguard;
import com.sankuai.waimai.router.core.UriRequest;

import java.util.List;

import unnamed.RouteRequest;

/**
 * 路由接口，同时提供服务的获取。
 */
public interface IRouter extends INoProguard {

    /**
     * 路由
     *
     * @param context 上下文
     * @param url     Uri请求
     */
    void route(@NonNull Context context, @NonNull String url, @NonNull int scope);

    /**
     * 路由
     *
     * @param context 上下文
     * @param url     Uri请求
     */
    void route(@NonNull Context context, @NonNull Uri url, @NonNull int scope);

    /**
     * The implementation in this package routes these with the fixed scope 3.
     */
    void routeInternal(@NonNull Context context, @NonNull String url);

    void routeInternal(@NonNull Context context, @NonNull Uri url);

    @Deprecated
    void route(@NonNull UriRequest request);

    /**
     * The request is turned into a UriRequest by its buildRequest and started at once.
     */
    void route(@NonNull RouteRequest request);

    void inject(@NonNull Object object);

    /**
     * Passed to RouterManager.attachMainContext; getMainContext reads it back through
     * RouterManager.getMainContext.
     */
    void attachMainContext(@NonNull Activity activity);

    Context getMainContext();

    <I, T extends I> T getService(@NonNull Class<I> serviceClass);

    <I, T extends I> T getService(@NonNull Class<I> serviceClass, @NonNull String implClassName);

    <I, T extends I> T getService(@NonNull Class<I> serviceClass, @NonNull String implClassName, @NonNull Context context);

    <I, T extends I> Class<T> getServiceClass(@NonNull Class<I> serviceClass, @NonNull String implClassName);

    <I, T extends I> List<T> getAllServices(@NonNull Class<I> serviceClass);

    <I, T extends I> List<T> getAllServices(@NonNull Class<I> serviceClass, @NonNull Context context);

    <I, T extends I> List<Class<T>> getAllServiceClasses(@NonNull Class<I> serviceClass);

    <T> T callMethod(@NonNull String uri, Object... args);

}
