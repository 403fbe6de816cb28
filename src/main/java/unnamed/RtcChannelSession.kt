/*
 * Passes channel, engine, token and both uids unchanged to DataSource4.
 */
package unnamed

class RtcChannelSession(channelId: String, engineType: VoiceProvider, token: String, uid: Int, remoteUid: Int) : DataSource4(
    channelId, engineType, token, uid, remoteUid) {
}
