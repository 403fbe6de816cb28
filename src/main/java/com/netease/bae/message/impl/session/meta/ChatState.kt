/*
 * Call outcomes, each pairing the state string stored in Calling.state with a display label;
 * Finished has an empty label.
 */
package com.netease.bae.message.impl.session.meta

import unnamed.StringResources

enum class ChatState(val state: String, val showContent: String) {
    Finished("NORMAL", "" ),
    Canceled("NO_ANSWER", getResString(StringResources.messageHome_unAnswered)),/*对方未接*/
    Refused("REJECT", getResString(StringResources.messageHome_rejected)),/*对方拒绝*/
    NoResponse("NO_RESPONSE", getResString(StringResources.messageHome_notConnected)),/*未联通*/
}
