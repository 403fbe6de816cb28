/*
 * Open base class that joins the MicRtcCallbackAdapter defaults with Callback4, for subclasses to
 * override.
 */
package unnamed

open class LiveBridgeStub : MicRtcCallbackAdapter(), Callback4
