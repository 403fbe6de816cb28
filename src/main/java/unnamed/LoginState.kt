/*
 * Eight login states, each carrying its declaration index 0–7 as value.
 */
package unnamed

enum class LoginState(val value: Int) {
    Init(0),
    WaitInputPhone(1),
    AlreadyInputPhone(2),
    SendingSms(3),
    WaitInputCode(4),
    AlreadyInputCode(5),
    CodeYes(6),
    CodeError(7),
}
