/*
 * Accepts only strings of 1 to 15 ASCII digits, so "123" passes but "+123" and "" fail.
 */
package unnamed

class PhoneNumberValidator2: PhoneNumberMatcher {

    override fun isValidNumber(number: String): Boolean {
        val phoneNumberRegex = Regex("[0-9]{1,15}")
        return phoneNumberRegex.matches(number)
    }
}
