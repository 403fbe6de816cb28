/*
 * Accepts only 11-digit numbers made of 1, then a digit from 3 to 9, then nine more digits.
 */
package unnamed

class PhoneNumberValidator3 : PhoneNumberMatcher {
    override fun isValidNumber(number: String): Boolean {

        return number.matches("^[1]([3-9])[0-9]{9}$".toRegex())
    }
}
