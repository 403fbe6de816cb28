/*
 * SNS bind task that turns a URS account into a credential pair: an SnsToken holding the account's
 * token and SSN, serialized to JSON, and that token's ursToken.
 */
package unnamed

import com.alibaba.fastjson.JSON
import com.netease.live.login.abroad.sns.SnsBaseTask
import com.netease.live.login.meta.MiddleLoginType
import com.netease.live.login.meta.SnsToken
import com.netease.live.login.meta.UrsInitConfig
import com.netease.loginapi.expose.vo.URSAccount

class UrsSnsBindTask(
    type: MiddleLoginType,
    config: UrsInitConfig,
    scope: CoroutineContextHolder,
) : SnsBaseTask<URSAccount>(type, config, scope) {
    override fun getName(): String {
        return "SNSUrsAccountBindTask"
    }

    override fun extractCredentials(param: URSAccount): Pair2<String, String> {
        val snsToken = SnsToken(
            "", "", param.getToken(), param.getSSN(), ""
        )
        // The first element is the whole token as fastjson JSON; the second reads ursToken back
        // from the built token.
        return Pair(JSON.toJSONString(snsToken), snsToken.ursToken)
    }

}
