/*
 * Session states, each paired with an integer value.
 */
package unnamed

enum class SessionStatus(val value: Int) {

    Active(0),  //活跃
    Timeout(1),  //超过限制时间
    New(2);

}
