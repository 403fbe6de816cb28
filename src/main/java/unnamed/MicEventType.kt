/*
 * Maps mic event kinds to integer codes held in value; MicBeClosed is declared last although its
 * code is 31.
 */
package unnamed

enum class MicEventType(val value: Int) {
    Request(1),
    CancelRequest(2),
    AgreeInvitation(3),
    RejectInvitation(4),
    UserCloseMic(41),
    UserOpenMic(42),
    Invite(51),
    AgreeRequest(52),
    RejectRequest(53),
    AdminCloseMic(71),
    AdminOpenMic(72),
    AdminKick(73),
    AdminLock(74),
    AdminUnLock(75),
    ReleaseMic(93),
    MicBeClosed(31),
}
