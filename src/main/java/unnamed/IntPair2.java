/*
 * Immutable pair of ints with value equality: two pairs are equal only when both fields match in
 * the same order.
 */
package unnamed;

public class IntPair2
{
	private final int first;
	private final int second;

	public IntPair2(int first, int second)
	{
		this.first = first;
		this.second = second;
	}

	public final boolean equals(Object obj)
	{
		if (!(obj instanceof IntPair2))
			return false;
		IntPair2 pair = (IntPair2)obj;
		return (this.first == pair.first) && (this.second == pair.second);
	}

	public final int getSecond()
	{
		return this.second;
	}

	public final int getFirst()
	{
		return this.first;
	}

	public final int hashCode()
	{
		int i = this.first;
		int j = this.second;
		// XOR gives swapped pairs the same hash, e.g. (1,2) and (2,1) both hash to 3, and (5,5)
		// hashes to 0.
		return i ^ j;
	}

	public final String toString()
	{
		int i = this.first;
		int j = this.second;
		// Renders as first(second), e.g. 3(7).
		return i + "(" + j + ")";
	}
}
