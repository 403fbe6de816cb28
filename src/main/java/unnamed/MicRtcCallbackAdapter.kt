package unnamed

// Every callback falls back to the listener's default implementation
open class MicRtcCallbackAdapter : MicRtcListener
