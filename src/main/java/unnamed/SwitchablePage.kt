/*
 * A LockFreeQueue of SubmittedTask created with the constructor flag false.
 */
package unnamed

internal class SwitchablePage : LockFreeQueue<SubmittedTask>(false) {

}
