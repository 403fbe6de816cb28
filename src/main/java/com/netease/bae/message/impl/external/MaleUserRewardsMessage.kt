/*
 * A reward reminder message with the fixed MaleRewards priority, carrying an optional
 * MaleUserReward.
 */
package com.netease.bae.message.impl.external

import com.netease.nimlib.sdk.msg.model.IMMessage
import unnamed.ReminderType

class MaleUserRewardsMessage(raw: IMMessage, val meta: MaleUserReward?) :
    ExternalMessage(raw, ReminderType.MaleRewards)
