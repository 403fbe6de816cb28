/*
 * Adapts a java.util.Random to Kotlin's Random. Subclasses supply javaRandom, and each overridden
 * call draws from it.
 */
package unnamed

import kotlin.random.Random

internal abstract class RandomBase() : Random() {
  internal abstract val javaRandom: java.util.Random

  /**
   * RandomUtils keeps bitCount bits of one 32-bit draw.
   */
  override fun nextBits(bitCount: Int): Int {
    return RandomUtils.takeUpperBits(javaRandom.nextInt(), bitCount)
  }

  override fun nextInt(): Int = javaRandom.nextInt()

  override fun nextInt(until: Int): Int = javaRandom.nextInt(until)

  override fun nextLong(): Long = javaRandom.nextLong()

  override fun nextDouble(): Double = javaRandom.nextDouble()
}
