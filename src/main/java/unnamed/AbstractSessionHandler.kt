/*
 * Base for IMMessageBuilder implementations that keep a session id and session type for
 * subclasses.
 */
package unnamed

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

abstract class AbstractSessionHandler(protected val sessionId: String, protected val sessionType: SessionTypeEnum) : IMMessageBuilder
