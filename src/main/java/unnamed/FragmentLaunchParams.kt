package unnamed

import android.os.Bundle
import com.netease.cloudmusic.common.framework2.base.BaseFragment

/**
 * 要跳转的Fragment
 * @param fragmentClass Class<out BaseFragment>
 * @param bundle Bundle?
 * @param isRelaunch Boolean  //是否需要重新创建
 */
open class FragmentLaunchParams(
    val fragmentClass: Class<out BaseFragment>,
    val bundle: Bundle? = null,
    val isRelaunch: Boolean = false,
    val any: Any? = null
)
