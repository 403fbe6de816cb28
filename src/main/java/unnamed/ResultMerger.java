package unnamed;

import androidx.annotation.Nullable;

/**
 * merge may return null, so callers must handle a missing merged input.
 */
public interface ResultMerger<TInput, TResult> {
  /**
   * Input可能有多个，Result只有一个，将多个Input与Result合并
   * @param target 待合并的 InputSource
   * @param LocalImageResult 合并提供参考的值
   */
  @Nullable
  TInput merge(TInput target, TResult LocalImageResult);
}
