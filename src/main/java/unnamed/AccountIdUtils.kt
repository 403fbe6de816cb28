package unnamed

import java.util.Locale

class AccountIdUtils {
    companion object {
        fun normalizeAccountId(accId: String): String {
            // Uses the root locale, so "I" becomes "i" regardless of the device locale.
            return accId.lowercase(Locale.ROOT)
        }
    }
}
