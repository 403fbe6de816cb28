package unnamed;

/**
 * 继承LazyCachedValue的值容器：计算一次，之后一直保留结果（直到clear）。
 */
public class LazyValue<T> extends LazyCachedValue<T> {

    /**
     * 使用Provider作为计算值的来源构造LazyValue。
     *
     * @param provider 计算值的Provider。
     */
    public LazyValue(ResultProvider<T> provider) {
        super(provider);
    }

    /**
     * 使用Provider作为计算值的来源构造LazyValue。
     *
     * @param threadSafe 是否线程安全。
     * @param provider   计算值的Provider。
     */
    public LazyValue(boolean threadSafe, ResultProvider<T> provider) {
        super(threadSafe, provider);
    }

    /**
     * 总是返回false。
     *
     * @return 总是返回false。
     */
    @Override
    public boolean isExpired() {
        // A computed value never expires, so the provider runs only while the value is null.
        // Changes and clears trigger no side effects here.
        return false;
    }

    @Override
    protected void onValueChanged() {
        // Do nothing
    }

    @Override
    protected void onCleared() {
        // Do nothing
    }

    /**
     * 检查当前的值是否为null。
     *
     * @return 如果值为null，则返回true；否则返回false。
     */
    public boolean isNull() {
        // Reads the stored field directly and never invokes the provider.
        return value == null;
    }
}
