/*
 * Accepts a string only if the whole of it is 9 to 13 digits, so "12345678" fails.
 */
package unnamed

class PhoneNumberValidator : PhoneNumberMatcher {
    override fun isValidNumber(number: String): Boolean {
        return "([0-9]){9,13}".toRegex().matches(number)
    }
}
