/*
 * Anything that reports an integer number through one getter.
 */
package unnamed;

public interface Numbered {

    int getNumber();

}
