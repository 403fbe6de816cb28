package unnamed

import javax.inject.Provider

/**
 * The RTC vendors' player factories by vendor: each vendor module registers a provider at start
 * (MicFacadeInit), and engines and surface views come from the factory of the configured vendor.
 */
object RtcEngineFactory {

    private val providers = HashMap<VoiceProvider, Provider<PlayerFactory>>()

    fun register(type: VoiceProvider, provider: Provider<PlayerFactory>) {
        synchronized(providers) { providers[type] = provider }
    }

    /** A new factory of the vendor; no engine can be made for a vendor that nothing registered. */
    fun getCreator(type: VoiceProvider?): PlayerFactory {
        val provider = synchronized(providers) { providers[type] }
            ?: throw IllegalStateException("no RTC engine registered for $type")
        return provider.get()
    }

    fun forEngineType(type: VoiceProvider?): PlayerFactory = getCreator(type)
}
