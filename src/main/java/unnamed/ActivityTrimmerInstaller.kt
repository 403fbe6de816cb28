package unnamed

import android.app.Application
import com.netease.cloudmusic.core.activitytrimmer.ActivityTrimmer

fun installActivityTrimmer(application: Application) {
    ActivityTrimmer.install(application)
    // The ActivityTrimmer object itself serves as the EnableToggle implementation.
    ServiceFacade.registerService(EnableToggle::class.java, ActivityTrimmer)
}
