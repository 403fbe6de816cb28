/*
 * Turns probe results, set by the caller on the public nullable fields, into advice text for the
 * user. diagnose writes a header, then stops at the first blocking condition it finds, in this
 * order: no network, failed connectivity, VPN, proxy, weak signal. Otherwise it rates reachability
 * scores against 0.8. When the main interface is reachable but HTTP did not succeed,
 * appendExceptionAdvice maps the recorded exception to a hint. Every line goes into one
 * StringBuilder, which diagnose returns as a string and toString prints.
 */
package unnamed

import com.netease.cloudmusic.network.cronet.NetworkStateHelper
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException

class NetworkDiagnosis {
    /**
     * Shared output buffer; diagnose and appendExceptionAdvice both append to it and diagnose
     * returns its full contents.
     */
    private val analyseResult = StringBuilder()
    var networkType: String? = null //网络类型，"none"代表无网络
    var signalLevel: String? = null //信号强度
    var isVpn: Boolean? = null //是否使用vpn
    var freeFlowType: String? = null //免流类型
    var freeFlowStatus: String? = null //免流状态

    var isProxy: Boolean? = null //是否使用代理
    var hasSimCard: Boolean? = null
    var connectable: Boolean? = null //通用连通性判断
    /**
     * The reachability scores below count as reachable only through isAbsValue, so null or
     * anything up to 0.8 means unreachable.
     */
    var baiduReachable: Float? = null //baidu可达性
    var interface3Reachable: Float? = null //3.0 接口可达性
    var imServerReachable: Float? = null //IM 接口可达性
    var musicMReachable: Float? = null // Music-M 接口可达性
    var cdnReachable: Float?=null // CDN 接口可达性
    var dnsFailed: Boolean? =
        null //是否存在dns问题，true表示dns解析有问题，false表示dns解析没有问题，需要进行异常分析
    var httpSuccess: Boolean? =
        null //推流，拉流链接是否可达，true表示推流，拉流可达，false表示推流，拉流可达性异常，需要进行异常分析
    /**
     * Read only when interface3 is reachable and httpSuccess is not true.
     */
    var exception: Exception? = null //异常信息，需要检查异常性质，证书异常，网络代理，网络超时等

    /**
     * Adds at most one hint, chosen by the exception's type. Subclasses are tested inside their
     * parent's branch. A null exception falls through to the last branch and prints "null:null".
     */
    private fun appendExceptionAdvice() {
        when (exception) {
            is SSLException -> {
                // SSLHandshakeException extends SSLException, so it must be told apart inside this
                // branch.
                if (exception is SSLHandshakeException) {
                    analyseResult.appendLine("请检查您的手机是否修改过本地时间")
                } else {
                    analyseResult.appendLine("请检查您的手机是否更换过本地ca证书")
                }
            }
            is SocketException -> {
                // NoRouteToHostException and ConnectException both extend SocketException, so they
                // are only reachable in here.
                when (exception) {
                    is NoRouteToHostException -> {
                        // Exact, case-sensitive match against "wifi"; any other value gets the
                        // carrier hint.
                        if (networkType == "wifi") {
                            analyseResult.appendLine("您的网络请求被拦截，请检查您的wifi环境是否有防火墙拦截")
                        } else {
                            analyseResult.appendLine("您的网络请求被拦截，请咨询您的运营商")
                        }
                    }
                    is ConnectException -> {
                        analyseResult.appendLine("请检查您的网络接入情况")
                    }
                    else -> {
                        // Any other SocketException adds a line only when its message mentions a
                        // reset connection; otherwise nothing is appended.
                        if(exception?.message?.contains("Connection reset") == true){
                            analyseResult.appendLine("您的网络请求可能被拦截，如持续出现此问题，请咨询您的运营商处理")
                        }
                    }
                }
            }
            is UnknownHostException -> {
                if (networkType == "wifi") {

                    analyseResult.appendLine("您当前的网络dns设置异常，请检查您的dns设置")
                } else {
                    analyseResult.appendLine("您当前的网络dns设置异常，请咨询您的运营商")
                }

            }
            is SocketTimeoutException -> {
                analyseResult.appendLine("您的网络环境不太稳定，建议稍后再试试")
            }
            else -> {
                analyseResult.appendLine("您当前的网络有其他异常：${exception?.javaClass?.simpleName}:${exception?.message}")
            }
        }
    }


    fun diagnose()  : String{
        analyseResult.appendLine("当前诊断版本v1.0")
        analyseResult.appendLine("诊断结果：").appendLine()
        if (networkType == "none") {
            analyseResult.appendLine("检测到您当前未连接网络，请检查网络连接后再试")
            return analyseResult.toString()
        }
        // Built from NetworkStateHelper's current state rather than the networkType field; it is
        // empty when the network is neither WiFi nor mobile.
        val networkTypeStr = when {
            NetworkStateHelper.isWifiNetwork() -> "WIFI"
            NetworkStateHelper.isMobileNetwork() -> "流量"
            else -> ""
        }
        // Only an explicit false stops here; a null connectable, isVpn or isProxy lets the checks
        // continue.
        if(connectable == false){
            analyseResult.appendLine("检测到您当前连接的${networkTypeStr}网络状态异常，请检查网络接入或者咨询相应网络提供商")
            return analyseResult.toString()
        }
        if(isVpn == true){
            analyseResult.appendLine("检测到您当前连接了vpn，请关闭vpn后再试")
            return analyseResult.toString()
        }
        if(isProxy == true){
            analyseResult.appendLine("检测到您当前连接了代理服务器，请取消连接代理服务后再试")
            return analyseResult.toString()
        }
        if(signalLevel == "信号差" || signalLevel == "无信号"){
            analyseResult.appendLine("检测到您当前设备${networkTypeStr}网络信号较弱，建议在网络稳定的场所再试试")
            return analyseResult.toString()
        }
        // Example: interface3 0.5, baidu 0.9 and im 0.9 give the router/carrier hint; baidu 0.9
        // with im null gives the unstable-network line.
        val baiduConnected = baiduReachable.isAbsValue()
        val imServerConnected = imServerReachable.isAbsValue()
        if (!interface3Reachable.isAbsValue()) { //3.0接口不可达，说明网络通通有问题
            if(baiduConnected && imServerConnected){
                var advice = ""
                if(NetworkStateHelper.isWifiNetwork()){
                    advice= "如您使用的是家庭wifi，请检查您的路由器设置，如您使用的是公共wifi，请联系网络管理员处理"
                }else if(NetworkStateHelper.isMobileNetwork()){
                    advice ="请联系您的网络运营商处理"
                }
                // append plus appendLine, so the advice is followed by a single line break.
                analyseResult.append("您当前${networkTypeStr}网络环境示例播放器无法连接网络，${advice}")
                analyseResult.appendLine()
            }else if(!baiduConnected && !imServerConnected){ //百度和IM接口都不可达，说明整个网络受到干扰
                analyseResult.appendLine("您当前${networkTypeStr}网络环境示例播放器无法连接网络，如其他app可以正常访问网络，请检查是否关闭了示例播放器${networkType}网络下连接网络的权限")
            } else{
                analyseResult.appendLine("您的网络环境不太稳定，建议稍后再试试")
            }
        } else { //3.0接口可达，根据http结果与异常信息给出建议
            // A null httpSuccess is handled like false and leads to exception advice.
            if (httpSuccess == true) {
                analyseResult.appendLine("未检测到您当前设备的网络问题，如仍然无法连接，请联系客服处理")

            } else {
                appendExceptionAdvice()
                analyseResult.appendLine("如以上仍然无法解决您的问题，请联系客服处理")

            }
        }
        return analyseResult.toString()
    }

    /**
     * Threshold test: 0.81 passes, while exactly 0.8 and null both fail.
     */
    private fun Float?.isAbsValue(): Boolean {
        return (this != null && this > 0.8f)
    }

    /**
     * Prints the buffer and most fields; exception and cdnReachable are not included.
     */
    override fun toString(): String {
        return "Analyse(analyseResult=$analyseResult, networkType=$networkType, signalLevel=$signalLevel, isVpn=$isVpn, freeFlowType=$freeFlowType, freeFlowStatus=$freeFlowStatus, isProxy=$isProxy, hasSimCard=$hasSimCard, connectable=$connectable, baiduReachable=$baiduReachable, interface3Reachable=$interface3Reachable, imServerReachable=$imServerReachable, musicMReachable=$musicMReachable, dnsFailed=$dnsFailed, httpSuccess=$httpSuccess)"
    }

    companion object

}
