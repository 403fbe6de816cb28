/*
 * Gives the app one shared IRouter that passes routing and service lookups to the IRouter
 * implementation found through ServiceFacade on first use. Each route overload that takes a
 * context and a URI builds a UriRequest tagged with an access type and ends in route(UriRequest).
 * That method adds a new-task flag for non-Activity contexts before passing the request on.
 * Service queries, injection and main-context calls go straight to the same lazily found router,
 * while addChildHandler goes to RouterManager instead.
 */
package com.netease.appservice.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.netease.cloudmusic.core.router.IRouter
import com.sankuai.waimai.router.core.UriHandler
import com.sankuai.waimai.router.core.UriRequest
import unnamed.RouteRequest
import unnamed.RouterManager
import unnamed.ServiceFacade

object KRouter : IRouter {

    /**
     * Looked up once on first access and then cached. If no IRouter service is registered it stays
     * null: the !! calls below then throw NullPointerException, while route(RouteRequest) does
     * nothing.
     */
    private val router: IRouter? by lazy { ServiceFacade.getService(IRouter::class.java) }

    /**
     * Returns the receiver unchanged, so route(UriRequest) hands the same request object to the
     * delegate.
     */
    private fun UriRequest.wrapper(): UriRequest {
        return this
    }

    /**
     * Both routeInternal overloads use the fixed access type 3 and go through the matching route
     * overload below.
     */
    override fun routeInternal(context: Context, uri: Uri) {
        route(context = context, uri = uri, accessType = 3)
    }

    override fun routeInternal(context: Context, uri: String) {
        route(context = context, uri = uri, accessType = 3)
    }

    override fun route(context: Context, uri: Uri, accessType: Int) {
        route(
            UriRequest(context, uri)
                .from(accessType)
        )
    }

    override fun route(context: Context, uri: String, accessType: Int) {
        route(
            UriRequest(context, uri)
                .from(accessType)
        )
    }

    override fun route(uriRequest: UriRequest) {
        // starting an activity from a non-Activity context needs a new task
        if (uriRequest.context !is Activity) {
            uriRequest.setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        router!!.route(uriRequest.wrapper())
    }

    override fun route(routerRequest: RouteRequest) {
        router?.route(routerRequest)
    }

    /**
     * Registers the handler with RouterManager directly, so it does not go through the lazily
     * found router or trigger its lookup.
     */
    fun addChildHandler(uriHandler: UriHandler, i: Int) {
        RouterManager.getInstance().addChildHandler(uriHandler, i)
    }

    override fun <I, T : I> getAllServices(clazz: Class<I>): List<T> {
        return router!!.getAllServices<I, T>(clazz)
    }

    override fun <I, T : I> getService(clazz: Class<I>): T? {
        return router!!.getService<I, T>(clazz)
    }

    override fun <I, T : I> getAllServices(clazz: Class<I>, context: Context): List<T> {
        return router!!.getAllServices<I, T>(clazz, context)
    }

    override fun <I, T : I> getService(clazz: Class<I>, key: String): T? {
        return router!!.getService<I, T>(clazz, key)
    }

    override fun <I, T : I> getService(clazz: Class<I>, key: String, context: Context): T? {
        return router!!.getService<I, T>(clazz, key, context)
    }

    override fun attachMainContext(mainContext: Activity) {
        router!!.attachMainContext(mainContext)
    }

    override fun <T> callMethod(key: String, vararg args: Any?): T? {
        return router!!.callMethod<T>(key, *args)
    }

    override fun <I, T : I> getAllServiceClasses(clazz: Class<I>): List<Class<T>> {
        return router!!.getAllServiceClasses<I, T>(clazz)
    }

    override fun getMainContext(): Context? {
        return router!!.mainContext
    }

    override fun <I, T : I> getServiceClass(clazz: Class<I>, key: String): Class<T> {
        return router!!.getServiceClass<I, T>(clazz, key)
    }

    override fun inject(thiz: Any) {
        router!!.inject(thiz)
    }
}
