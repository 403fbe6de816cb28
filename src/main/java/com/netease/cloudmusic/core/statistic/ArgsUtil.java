/*
 * Concatenates two argument arrays into a fresh array, with the first array's entries before the
 * second's.
 */
package com.netease.cloudmusic.core.statistic;

/**
 * Joins key/value argument arrays.
 */
class ArgsUtil {

    /**
     * A null array counts as empty.
     */
    static Object[] concat(Object[] first, Object[] second) {
        int firstLength = first != null ? first.length : 0;
        int secondLength = second != null ? second.length : 0;
        // Lengths 2 and 4 give six slots, with the second array copied from index 2; two nulls
        // give an empty array.
        Object[] result = new Object[firstLength + secondLength];
        if (firstLength > 0) {
            System.arraycopy(first, 0, result, 0, firstLength);
        }
        if (secondLength > 0) {
            System.arraycopy(second, 0, result, firstLength, secondLength);
        }
        return result;
    }
}
