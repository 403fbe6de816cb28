/*
 * Creates one instance of each of five default module classes and keeps them, in fixed order, in a
 * private list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class DefaultModuleList {

    private List<Object> modules;

    public DefaultModuleList() {
        modules = new ArrayList<>();
        modules.add(new FirstDefaultModule());
        modules.add(new SecondDefaultModule());
        modules.add(new ThirdDefaultModule());
        modules.add(new FourthDefaultModule());
        modules.add(new FifthDefaultModule());
    }
}
