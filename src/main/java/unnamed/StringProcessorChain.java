/*
 * A process-wide chain of four string-list filters, built once in a fixed order. dispatch gives
 * the same list to each filter's handle method in that order.
 */
package unnamed;

import java.util.List;

public class StringProcessorChain extends FilterChain<List<String>, List<String>> {
    private static volatile StringProcessorChain instance;

    private StringProcessorChain() {
        /*
         * Build processors.
         */
        this.addFilter(new PlainTextProcessor());
        this.addFilter(new StringListFilter());
        this.addFilter(new HttpDnsFilter());
        this.addFilter(new RequestPoolFilter());
    }

    public static StringProcessorChain getInstance(){
        // Double-checked locking; the volatile field makes the finished chain visible to threads
        // that skip the lock.
        if (instance == null) {
            synchronized (StringProcessorChain.class) {
                if (instance == null) {
                    instance = new StringProcessorChain();
                }
            }
        }
        return instance;
    }

    public void dispatch(List<String> strings) throws Exception{
        // Null or empty input reaches no filter.
        if(CollectionUtils.isNullOrEmpty(strings)) {
            return;
        }
        // Each filter is cast to StringListAction, so a filter that does not implement it causes a
        // ClassCastException; an exception from any handler stops the rest of the chain.
        for(Operation<List<String>, List<String>> handler:this.getFilters()) {
            ((StringListAction)handler).handle(strings);
        }
    }
}
