/*
 * Extension functions that write and read beacon and login-token data in NimTransObj extras, under
 * the keys beacon, pid, uid, accid and token. A null receiver passes through unchanged.
 */
package unnamed

import com.netease.cloudmusic.nim.MiddleToken
import com.netease.cloudmusic.utils.ConvertUtils
import com.netease.play.nim.aidl.NimTransObj

fun NimTransObj?.putBeaconExtras(beacon: Beacon): NimTransObj? {
    this?.putExtra("beacon", beacon.value)
    this?.putExtra("pid", beacon.pid)
    // The three token keys are written only when the beacon carries a middleToken.
    beacon.middleToken?.let {
        this?.putExtra("uid", it.uid)
        this?.putExtra("accid", it.accId)
        this?.putExtra("token", it.token)
    }

    return this
}

fun NimTransObj?.getPid(): Int {
    // Returns 0 when the receiver is null, the key is missing, or the stored value is not an Int.
    this?.extras?.get("pid").let {
        var pid = 0
        if(it is Int)
            pid = it
        return pid
    }
}

fun NimTransObj?.readToken(): MiddleToken? {
    var token: MiddleToken? = null
    if (this != null) {
        val uid: String? = ConvertUtils.obj2String(this.extras["uid"])
        val accId: String? = ConvertUtils.obj2String(this.extras["accid"])
        val tokenStr: String? = ConvertUtils.obj2String(this.extras["token"])
        // A token is built only when the token string is non-empty. uid and accId may still be
        // null.
        if (!tokenStr.isNullOrEmpty()) {
            token = MiddleToken()
            token.setUid(uid)
            token.setAccId(accId)
            token.setToken(tokenStr)
        }
    }
    return token
}

fun NimTransObj?.putToken(token: MiddleToken?): NimTransObj? {
    // A null token leaves the extras untouched.
    if (token != null) {
        this?.putExtra("uid", token.uid)
        this?.putExtra("accid", token.accId)
        this?.putExtra("token", token.token)
    }
    return this
}
