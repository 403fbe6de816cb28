/*
 * Keeps one process-wide TritonInstance and the ServiceHub it uses, each built lazily on its first
 * get. init stores the application context on the instance, then builds the
 * ServiceKeeperController from that context and hands it to the instance. init must therefore run
 * before code relies on the instance's context or controller.
 */
package com.netease.triton;

import android.content.Context;

import com.netease.android.extension.servicekeeper.controller.ServiceKeeperController;

import unnamed.LazyValue;
import unnamed.ModuleSuidKeys;
import unnamed.ResultProvider;
import unnamed.ServiceHub;
import unnamed.TritonConfig;

public class Triton {
    private static LazyValue<TritonInstance> instanceHolder = new LazyValue<>(new ResultProvider<TritonInstance>() {
        @Override
        public TritonInstance call() {
            return new TritonInstance(new TritonConfig(), null);
        }
    });

    private static LazyValue<ServiceHub> serviceKeeperHolder = new LazyValue<>(new ResultProvider<ServiceHub>() {
        @Override
        public ServiceHub call() {
            // The provider reads the instance's context, so it must first run after setContext.
            // The only get call is in init, which orders the two steps.
            return new ServiceKeeperController(instanceHolder.get().getContext(), "SCOPE_UNIQUE_ID_TRITON_SDK"){
                @Override
                public void onIPCConnected() {
                    super.onIPCConnected();
                    if(ModuleSuidKeys.keyFactory.isDebugEnabled()){
                        ModuleSuidKeys.keyFactory.info("[Triton]ServiceKeeperController, onIPCConnected");
                    }
                }
            };
        }
    });

    public static TritonInstance init(Context context){
        // Storing the application context rather than the caller's keeps the long-lived instance
        // from holding an Activity.
        instanceHolder.get().setContext(context.getApplicationContext());

        instanceHolder.get().setServiceKeeperController(serviceKeeperHolder.get());

        return instanceHolder.get();
    }

    public static TritonInstance getInstance(){
        return instanceHolder.get();
    }
}
