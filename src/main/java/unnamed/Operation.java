/*
 * Declares an executor for tasks whose prepared T is run to produce R.
 */
package unnamed;

public interface Operation<T, R> {

    R execute(Operation.Task<T, R> task) throws Exception;

    interface Task<T,R> {
        T prepare();
        R run(T param) throws Exception;
    }
}
