/*
 * Publishes the two singletons through ServiceFacade and hooks them into the application's
 * activity lifecycle and component callbacks. Registration must come first, because the hooks read
 * the managers back from ServiceFacade.
 */
package com.netease.cloudmusic.appground;

import android.app.Application;

import unnamed.ServiceFacade;

public class AppGroundRegistrar {
    public static void registerManagers(Application application){
        ServiceFacade.registerService(IAppGroundManager.class, AppGroundManager.getInstance());
        ServiceFacade.registerService(IAppGlobalEventManager.class, AppGlobalEventManager.getInstance());
        application.registerActivityLifecycleCallbacks(ServiceFacade.getService(IAppGroundManager.class));
        application.registerComponentCallbacks(ServiceFacade.getService(IAppGlobalEventManager.class));
    }
}
