package unnamed

import java.util.Locale

class AccountIdUtils {
    companion object {
        fun normalizeAccountId(accId: String): String {
            // Depends on the default locale. Under a Turkish locale, "I" becomes dotless "ı".
            return accId.lowercase(Locale.getDefault())
        }
    }
}
