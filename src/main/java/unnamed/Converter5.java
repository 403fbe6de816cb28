package unnamed;

/**
 * 数据转换器
 *
 * @param <P> 被转换类型
 * @param <R> 转换结果类型
 */
public interface Converter5<P, R> {

    /**
     * Converts one P into one R.
     */
    R convert(P param);

}
