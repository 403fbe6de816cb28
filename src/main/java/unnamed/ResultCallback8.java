package unnamed;

/**
 * 回调
 *
 * @param <T> 参数类型
 */
public interface ResultCallback8<T extends TokenHolder> {

    /**
     * Receives the result. T must be a TokenHolder.
     */
    void accept(T t);
}
