/*
 * One link of an interceptor chain. run executes the interceptor at index, giving it a new link at
 * index + 1 that holds the given value, and prepare returns the value this link holds. Running a
 * link whose index is at or past the list size throws.
 */
package unnamed;

import java.util.List;

public class InterceptorChain2<T, R> implements Operation.Task<T, R> {
    private List<Operation<T, R>> interceptors;
    private int index;
    private T value;

    public InterceptorChain2(List<Operation<T, R>> interceptors, int index, T value) {
        this.interceptors = interceptors;
        this.index = index;
        this.value = value;
    }

    @Override
    public R run(T value) throws Exception {
        if (index >= interceptors.size()) {
            throw new Exception();
        }
        InterceptorChain2 next = new InterceptorChain2<>(interceptors, index + 1, value);
        return (R) interceptors.get(index).execute(next);
    }

    @Override
    public T prepare() {
        return value;
    }
}
