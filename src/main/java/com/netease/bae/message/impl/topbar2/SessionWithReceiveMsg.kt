/*
 * Model pairing a session's base info with a single received message.
 */
package com.netease.bae.message.impl.topbar2

import com.netease.bae.message.impl.session.meta.SessionBase
import com.netease.cloudmusic.common.framework.AbsModel
import com.netease.cloudmusic.im.AbsMessage

class SessionWithReceiveMsg(val sessionBase: SessionBase, val msg: AbsMessage): AbsModel()
