/*
 * Classifies the device as fold, pad or other. The vendor fold checks probe a vendor-specific
 * signal through the package manager, reflection or a system property, store the answer in a field
 * of this singleton, and skip probing once their has-init flag is set. isFoldDevice asks the
 * vendors in a fixed order and stops at the first true, and getScreenType ranks fold above pad. A
 * caught probe failure leaves that vendor's answer false, while checkPad is recomputed on every
 * call.
 */
package com.netease.cloudmusic.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import com.netease.cloudmusic.common.ApplicationWrapper
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlin.math.pow
import kotlin.math.sqrt

@Suppress("TooGenericExceptionCaught", "NestedBlockDepth", "UNCHECKED_CAST")
object DisplayCompatUtil {
    const val TAG = "DisplayCompatUtil"

    /**
     * Once a has-init flag is true, its check returns the stored result below without probing
     * again.
     */
    private var hasInitHonor = false

    private var hasInitVivo = false

    private var hasInitXiaomi = false

    private var hasInitOppo = false

    private var hasInitHuawei = false

    private var isVivoFold: Boolean = false

    private var isHonorFold: Boolean = false

    private var isHuaweiFold: Boolean = false

    private var isOppoFold: Boolean = false

    private var isXiaomiFold: Boolean = false

    @JvmStatic
    @SuppressLint("TryCatchExceptionError", "ForbidDeprecatedUsageError")
    fun checkPad(): Boolean {
        val app = ApplicationWrapper.getApplication()
        // The infix and binds tighter than >=, so only the size bits of screenLayout are compared
        // and large or xlarge layouts count as pads; any exception in either test yields false.
        try {
            //第一种检测方法，通过屏幕尺寸配置
            if (app.resources.configuration.screenLayout and
                    Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
                return true
            }
            //第二种检测方法，屏幕对角线不小于7英寸
            val windowManager = app.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            // Diagonal in inches from pixels over dpi on each axis: 1200 px at 200 dpi and 1920 px
            // at 240 dpi give 6 by 8 inches, a 10-inch diagonal and so a pad, while 2.7 by 6
            // inches gives about 6.6 and is not.
            return sqrt((outMetrics.widthPixels / outMetrics.xdpi).toDouble().pow(2.0) + (outMetrics.heightPixels / outMetrics.ydpi).toDouble().pow(2.0)) >= 7
        } catch (e: Exception) {
        }
        return false
    }

    fun getScreenType(): String {
        // Fold is checked first, so a foldable whose screen also passes checkPad reports fold.
        return if (isFoldDevice()) "fold" else if (checkPad()) "pad" else "other"
    }

    @SuppressLint("TryCatchExceptionError")
    fun isHonorFold(): Boolean {
        if (hasInitHonor) {
            return isHonorFold
        }
        try {
            val isHonor = Build.MANUFACTURER.equals("HONOR", true)
            val isHonorFold =
                ApplicationWrapper.getApplication().packageManager?.hasSystemFeature("com.hihonor.hardware.sensor.posture") == true
            // The local vals shadow the field inside try; the field is set only when manufacturer
            // and feature both match, and the final return reads the field.
            if (isHonor && isHonorFold) this.isHonorFold = true
        } catch (e: Exception) {
        }
        hasInitHonor = true
        return isHonorFold
    }

    @SuppressLint("TryCatchExceptionError")
    fun isHuaweiFold(): Boolean {
        if (hasInitHuawei) {
            return isHuaweiFold
        }
        try {
            val isHuawei = Build.MANUFACTURER.equals("HUAWEI", true)
            val isHuaweiFold =
                ApplicationWrapper.getApplication().packageManager?.hasSystemFeature("com.huawei.hardware.sensor.posture") == true
            if (isHuawei && isHuaweiFold) this.isHuaweiFold = true
        } catch (e: Exception) {
        }
        hasInitHuawei = true
        return isHuaweiFold
    }

    fun isOPPOFold(): Boolean {
        if (hasInitOppo) {
            return isOppoFold
        }
        try {
            val clazz = Class.forName("com.oplus.content.OplusFeatureConfigManager")
            val getInstanceMethod: Method = clazz.getMethod("getInstance")
            val oplusFeatureConfigManager = getInstanceMethod.invoke(null)
            val hasFeatureMethod: Method = clazz.getDeclaredMethod("hasFeature", String::class.java)
            val result = hasFeatureMethod.invoke(oplusFeatureConfigManager, "oplus.hardware.type.fold")
            // A non-Boolean result leaves the flag false; only the four reflective exception types
            // below are caught, and any other reaches the caller before the has-init flag is set.
            if (result is Boolean) {
                isOppoFold = result
            }
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        hasInitOppo = true
        return isOppoFold
    }

    @SuppressLint("TryCatchExceptionError", "PrivateApi")
    fun isVivoFold(): Boolean {
        if (hasInitVivo) {
            return isVivoFold
        }
        try {
            val ftDeviceInfoClass = Class.forName("android.util.FtDeviceInfo")
            val getDeviceTypeMethod = ftDeviceInfoClass.getMethod("getDeviceType")
            val deviceType = getDeviceTypeMethod.invoke(ftDeviceInfoClass)
            // Putting the literal first makes a null or non-String device type count as not
            // foldable.
            isVivoFold = "foldable".equals(deviceType)
            return isVivoFold
        } catch (e: Exception) {
            e.printStackTrace()
        }
        hasInitVivo = true
        return isVivoFold
    }

    @SuppressLint("TryCatchExceptionError", "PrivateApi")
    fun isXiaomiFold(): Boolean {
        if (hasInitXiaomi) {
            return isXiaomiFold
        }
        try {
            val systemPropertiesClass = Class.forName("android.os.SystemProperties")
            // getInt(String key,int defaultValue) , 2 为折叠屏的值。
            val getIntMethod = systemPropertiesClass.getMethod("getInt", String::class.java, Int::class.java)
            // A null result is turned into an exception and a non-Int result fails the cast; both
            // are caught, which leaves the answer false.
            val screenState = getIntMethod.invoke(null,
                "persist.sys.muiltdisplay_type",
                0) ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Int")
            isXiaomiFold = (screenState as Int) == 2
        } catch (e: Exception) {
        }
        hasInitXiaomi = true
        return isXiaomiFold
    }

    /**
     * Short-circuits in the order written, so vendors after the first true one are not probed on
     * this call.
     */
    fun isFoldDevice(): Boolean = (isOPPOFold() || isHonorFold() || isHuaweiFold() || isVivoFold() || isXiaomiFold())
}
