package unnamed

import android.app.Application
import com.netease.cloudmusic.core.activitytrimmer.ActivityTrimmer

fun installActivityTrimmer(application: Application) {
    ActivityTrimmer.install(application)
    // The ActivityTrimmer object itself serves as the ActivityTrimService implementation.
    ServiceFacade.registerService(ActivityTrimService::class.java, ActivityTrimmer)
}
