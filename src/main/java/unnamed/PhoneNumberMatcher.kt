package unnamed

/**
 * Checks a phone number string.
 */
interface PhoneNumberMatcher {
    fun isValidNumber(number: String): Boolean
}
