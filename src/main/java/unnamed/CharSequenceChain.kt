package unnamed

class CharSequenceChain<I>(
    input: I,
    interceptors: List<Interceptor3<I, CharSequence>>
) : InterceptorChain3<I, CharSequence>(input, interceptors) {

    /**
     * 链条的终点，拦截器链没有被中断，所有的拦截器执行完成后，走到的最后一个方法
     */
    override fun onChainEnd(): CharSequence {
        // A chain that no interceptor interrupts yields empty text.
        return ""
    }
}
