package unnamed

import android.content.Context

/**
 * One anti-cheat supplier to install: which supplier (0 or 1), the interceptor's type and match
 * mode, and what its init takes.
 */
class AntiCheatConfig(
    val supplier: Int,
    val type: Int,
    val matchMode: Int,
    val context: Context,
    val config: Map<String, Any>,
    val callback: NameProvider
)
