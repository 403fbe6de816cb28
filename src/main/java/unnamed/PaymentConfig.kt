package unnamed

/**
 * Where the payment code hands its log entries; PayFacadeInit forwards them to the app log.
 */
interface PaymentConfig {
    fun onLog(map: Map<String, Any>)
}
