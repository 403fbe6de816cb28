/*
 * Abstract base that buckets data items under characters from a letter list.
 */
package unnamed

abstract class LetterGrouper<T> {
    abstract fun getLetters(): List<Char>

    abstract fun groupByLetter(letter: List<Char>, data: List<T>): Map<Char, List<T>>
}
