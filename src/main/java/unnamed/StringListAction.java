/*
 * Operation over string lists that also declares accept, which takes a list and may throw any
 * Exception.
 */
package unnamed;

import java.util.List;

public interface StringListAction extends Operation<List<String>, List<String>> {
    void accept(List<String> value) throws Exception;
}
