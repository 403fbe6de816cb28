/*
 * Supplies the list of MiddleLoginType entries an implementer offers.
 */
package unnamed

import com.netease.live.login.meta.MiddleLoginType

interface LoginTypeProvider {

    fun getLoginTypes(): List<MiddleLoginType>
}
