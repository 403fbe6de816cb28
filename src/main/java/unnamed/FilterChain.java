/*
 * Holds an ordered list of operations and runs an input through them as a chain.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class FilterChain<T, R> {

    private final List<Operation<T, R>> filters = new ArrayList<Operation<T, R>>();

    public R proceed(T o) throws Exception{
        // A new chain starting at index 0 is built on each call, so every proceed begins at the
        // first filter added.
        return new InterceptorChain2<T, R>(filters, 0, o).run(o);
    }

    public void addFilter(Operation<T, R> filter) {
        filters.add(filter);
    }

    public List<Operation<T, R>> getFilters() {
        return filters;
    }
}
