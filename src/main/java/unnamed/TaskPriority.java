package unnamed;

/**
 * Task priority levels, from highest to lowest.
 */

public enum TaskPriority {

    /**
     * Declaration order sets the ranking: ordinal and compareTo put IMMEDIATE first and LOW last.
     */
    IMMEDIATE,

    HIGH,

    NORMAL,

    LOW
}
