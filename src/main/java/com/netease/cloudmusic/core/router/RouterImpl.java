/*
 * Stateless IRouter implementation. Routing calls build a UriRequest from the context and URL, tag
 * it with a scope through from() and start it. Injection, main-context, service lookup and method
 * calls pass straight to RouterManager's static methods, so any shared state lives behind
 * RouterManager and the handlers that take started requests.
 */
package com.netease.cloudmusic.core.router;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.sankuai.waimai.router.core.UriRequest;

import java.util.List;

import unnamed.RouteRequest;
import unnamed.RouterManager;

class RouterImpl implements IRouter {

    @Override
    public void inject(@NonNull Object object) {
        RouterManager.inject(object);
    }

    @Override
    public void attachMainContext(@NonNull Activity context) {
        RouterManager.attachMainContext(context);
    }

    @Override
    public Context getMainContext() {
        return RouterManager.getMainContext();
    }

    @Override
    public <I, T extends I> T getService(@NonNull Class<I> serviceClass) {
        return RouterManager.getService(serviceClass);
    }

    @Override
    public <I, T extends I> T getService(@NonNull Class<I> serviceClass, @NonNull String implClassName) {
        return RouterManager.getService(serviceClass, implClassName);
    }

    @Override
    public <I, T extends I> T getService(@NonNull Class<I> serviceClass, @NonNull String implClassName, @NonNull Context context) {
        return RouterManager.getService(serviceClass, implClassName, context);
    }

    @Override
    public <I, T extends I> Class<T> getServiceClass(@NonNull Class<I> serviceClass, @NonNull String implClassName) {
        return RouterManager.getServiceClass(serviceClass, implClassName);
    }

    @Override
    public <I, T extends I> List<T> getAllServices(@NonNull Class<I> serviceClass) {
        return RouterManager.getAllServices(serviceClass);
    }

    @Override
    public <I, T extends I> List<T> getAllServices(@NonNull Class<I> serviceClass, @NonNull Context context) {
        return RouterManager.getAllServices(serviceClass, context);
    }

    @Override
    public <I, T extends I> List<Class<T>> getAllServiceClasses(@NonNull Class<I> serviceClass) {
        return RouterManager.getAllServiceClasses(serviceClass);
    }

    @Override
    public void route(@NonNull Context context, @NonNull String url, @NonNull int scope) {
        // The String and Uri forms differ only in the UriRequest constructor used; nothing is
        // checked before start, so handling and failure are left to the request and its handlers.
        new UriRequest(context, url).from(scope).start();
    }

    @Override
    public void route(@NonNull Context context, @NonNull Uri url, @NonNull int scope) {
        new UriRequest(context, url).from(scope).start();
    }

    @Override
    public void routeInternal(@NonNull Context context, @NonNull String url) {
        // Internal routes reuse route with scope 3, so changing that number changes how every
        // internal call through this class is tagged.
        route(context, url, 3);
    }

    @Override
    public void routeInternal(@NonNull Context context, @NonNull Uri url) {
        route(context, url, 3);
    }

    /**
     * @param request Uri请求
     */
    @Deprecated
    @Override
    public void route(@NonNull UriRequest request) {
        // The caller builds and configures the request; this method only starts it.
        request.start();
    }

    @Override
    public void route(@NonNull RouteRequest request) {
        // buildRequest turns the wrapper into a UriRequest, which is started at once.
        request.buildRequest().start();
    }

    @Override
    public <T> T callMethod(@NonNull String uri, Object... args) {
        return RouterManager.callMethod(uri, args);
    }

}
