/*
 * Sets up the inter-process SDK by first touching MultiProcessUtils so that it is initialized,
 * then registering ProcessServiceImpl for IProcessService and ProcessCenterImpl for ProcessCenter
 * in ServiceLocator, so lookups of those interfaces depend on init having run.
 */
package com.netease.cloudmusic.core.interprocess

import android.content.Context
import com.netease.cloudmusic.core.interprocess.interfaces.IProcessService
import com.netease.cloudmusic.core.interprocess.interfaces.ProcessCenter
import com.netease.cloudmusic.core.interprocess.remote.ProcessCenterImpl
import com.netease.cloudmusic.core.interprocess.remote.ProcessServiceImpl
import com.netease.cloudmusic.core.interprocess.utils.MultiProcessUtils
import unnamed.ServiceLocator

/**
 * 进程间通讯SDK入口
 */
fun init(context: Context){
    // touches the object so that it is initialized
    MultiProcessUtils
    ServiceLocator.register(IProcessService::class.java,ProcessServiceImpl)
    ServiceLocator.register(ProcessCenter::class.java,ProcessCenterImpl)
}
