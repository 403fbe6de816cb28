package unnamed;

/**
 * Told each lifecycle step of its owner as an index: 0 create, 1 start, 2 resume, 3 pause, 4 stop,
 * 5 destroy.
 */
public interface IntListener2 {

    void onIndexSelected(int index);
}
