/*
 * Resolves two class names when the object is first initialized. Each lookup falls back to a fixed
 * string if it throws. unwrapException returns the very exception instance it receives, with no
 * change.
 */
package unnamed

/**
 * 协程堆栈显示相关
 */
internal object CoroutineStackTraceNames {

    // 解析协程异常时用到的类名
    private val baseContinuationImplName: String = runCatching {
        // Class.forName throws when the class is absent, which sends runCatching to the getOrElse
        // fallback name.
        Class.forName("kotlin.coroutines.jvm.internal.a").canonicalName
    }.getOrElse {
        "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
    }

    private val stackTraceRecoveryName: String = runCatching {
        CoroutineStackTraceNames::class.java.canonicalName
    }.getOrElse {
        "kotlinx.coroutines.internal.StackTraceRecoveryKt"
    }

    @JvmStatic
    fun <E : Throwable> unwrapException(exception: E): E = exception
}
