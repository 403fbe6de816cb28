/*
 * Computes binomial coefficients and, from an array of row sums, builds an int total out of them.
 * countSequences walks the rows left to right; for each smaller value a row could start with, it
 * adds C(items-1, rows-2) for what remains, minus corrections for the noMoreThan cap and,
 * optionally, isCanDuplicate. All arithmetic is plain int.
 */
package unnamed;

/**
 * Utility class for combinatorics calculations.
 */
public final class Combinatorics {
  private Combinatorics() {
    // Prevent instantiation
  }

  // calculate the combination number C(n,r)
  private static int combination(int n, int r) {
    // Sets m to the larger and bigger to the smaller of r and n-r, so the result is
    // n!/(m!·bigger!) built from only the top n-m factors; for C(5,2), m=3 and bigger=2.
    int bigger = n - r;
    int m = r;
    if (bigger > r) {
      m = bigger;
      bigger = r;
    }
    int s = 1;
    int k = 1;
    // Each multiply is followed by a divide by the next k, so s stays a product of consecutive
    // integers over k!, always a whole number; C(5,2) runs 5/1=5, then 20/2=10.
    while (n > m) {
      s *= n;
      n--;
      if (k <= bigger) {
        s /= k;
        k++;
      }
    }
    while (k <= bigger) {
      s /= k;
      k++;
    }
    return s;
  }

  /**
   * Counts the sequences for the given row sums.
   *
   * @param rowSums List of positive integers
   * @param noMoreThan noMoreThan
   * @param isCanDuplicate isCanDuplicate
   * @return Total result
   */
  public static int countSequences(int[] rowSums, int noMoreThan, boolean isCanDuplicate) {
    int rowTotal = 0;
    for (int sum : rowSums) {
      rowTotal += sum;
    }

    int lastIndex = rowSums.length - 1;
    int result = 0;
    int currentBits = 0;
    for (int i = 0; i < rowSums.length - 1; i++) {
      int currentRowSum = rowSums[i];
      int currentBit = 1 << i;
      currentBits = currentBits | currentBit;
      int current;
      for (current = 1; current < currentRowSum; current++) {
        int remainingItems = rowTotal - current;
        int remainingRows = rowSums.length - i;
        int rounds = remainingItems - 1;
        int rows = remainingRows - 2;
        int restIndex = combination(rounds, rows);
        if (isCanDuplicate && currentBits == 0 && (remainingItems - (remainingRows - 1) >= remainingRows - 1)) {
          restIndex -= combination(remainingItems - remainingRows, rows);
        }
        if (remainingRows - 1 > 1) {
          int duplicateCountSum = 0;
          int index = remainingItems - rows;
          while (index > noMoreThan) {
            duplicateCountSum += combination(remainingItems - index - 1, remainingRows - 3);
            index--;
          }
          restIndex = restIndex - duplicateCountSum * (lastIndex - i);
        } else if (remainingItems > noMoreThan) {
          restIndex--;
        }
        result = result + restIndex;
        currentBits = currentBits & ~currentBit;
      }
      // After the loop, current equals currentRowSum, or stays 1 when the row sum is below 2, and
      // that amount comes off the total before the next row.
      rowTotal -= current;
    }
    return result;
  }

}
