package unnamed;

/**
 * A factory that builds a task for a request.
 *
 * @param <R> the result type of the built task.
 */
public interface TaskFactory<R> {

  /**
   * Builds a task whose result type R matches this factory's.
   */
  Task<R> create(TaskRequest request, boolean color);
}
