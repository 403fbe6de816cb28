/*
 * Accepts only Long values above zero; Int, null and other types fail.
 */
package unnamed

/**
 * 正数
 */
class PositiveLongValidator : InputParser<Long>() {

    override fun isValid(input: Any?): Boolean {
        return input is Long && input > 0
    }

}
