/*
 * Static helpers, callable from Java through @JvmStatic, for display counts and privilege-account
 * checks.
 */
package unnamed

class NumberFormatUtils {
    companion object {
        /**
         * 将long 形式的数量转成String
         * @return 大于990时，都是显示999+
         */
        @JvmStatic
        fun formatCount(number: Long): String {
            // The cutoff is 990 while the label reads 999+, so 991 to 999 also show 999+. A value
            // of 990 shows 990, and negatives pass through, e.g. -5 gives -5.
            return if (number > 990) {
                "999+"
            } else {
                number.toString()
            }
        }

        /**
         * 将long 形式的数量转成String
         * @return 小于等于0时显示0，否则同formatCount
         */
        @JvmStatic
        fun formatCountSafe(number: Long): String {
            return if (number <= 0) {
                "0"
            } else {
                formatCount(number)
            }
        }

        @JvmStatic
        fun isPrivilegeUser(userId:String?):Boolean {
            // Looks up MatchFloatingHost through ServiceLocator on every call.
            return ServiceLocator.getService(MatchFloatingHost::class.java).isPrivilegeAccount(userId ?: "")
        }
    }
}
