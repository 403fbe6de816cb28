/*
 * Lays the bits of a codeword string into a width by height module grid along diagonal zigzag
 * paths. Each char of data supplies one 8-bit codeword. It is drawn as an L-shaped block by
 * placeBlock or, at grid positions chosen by width and height, as one of four corner shapes.
 * placeAllBits must run before getModule returns meaningful results.
 */
package unnamed;

import java.util.Arrays;

public class QrMatrixBuilder {

    private final CharSequence data;
    private final int width;
    private final int height;

    /**
     * Row-major, one byte per module: -1 means not yet placed, 0 light, 1 dark.
     */
    private final byte[] matrix;

    public QrMatrixBuilder(CharSequence data, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;

        this.matrix = new byte[width * height];

        // Starting every module at -1 lets isOccupied tell placed modules (0 or 1) from free ones.
        Arrays.fill(matrix, (byte) -1);
    }

    /**
     * Each corner shape splits one codeword between the bottom-left and top-right edges; the four
     * shapes differ in the cells they use and are chosen by the conditions in placeAllBits.
     */
    private void placeCorner1(int bitIndex) {
        placeBit(height - 1, 0, bitIndex, 1);
        placeBit(height - 1, 1, bitIndex, 2);
        placeBit(height - 1, 2, bitIndex, 3);
        placeBit(0, width - 2, bitIndex, 4);
        placeBit(0, width - 1, bitIndex, 5);
        placeBit(1, width - 1, bitIndex, 6);
        placeBit(2, width - 1, bitIndex, 7);
        placeBit(3, width - 1, bitIndex, 8);
    }

    private void placeCorner2(int bitIndex) {
        placeBit(height - 3, 0, bitIndex, 1);
        placeBit(height - 2, 0, bitIndex, 2);
        placeBit(height - 1, 0, bitIndex, 3);
        placeBit(0, width - 4, bitIndex, 4);
        placeBit(0, width - 3, bitIndex, 5);
        placeBit(0, width - 2, bitIndex, 6);
        placeBit(0, width - 1, bitIndex, 7);
        placeBit(1, width - 1, bitIndex, 8);
    }

    private void placeCorner3(int bitIndex) {
        placeBit(height - 3, 0, bitIndex, 1);
        placeBit(height - 2, 0, bitIndex, 2);
        placeBit(height - 1, 0, bitIndex, 3);
        placeBit(0, width - 2, bitIndex, 4);
        placeBit(0, width - 1, bitIndex, 5);
        placeBit(1, width - 1, bitIndex, 6);
        placeBit(2, width - 1, bitIndex, 7);
        placeBit(3, width - 1, bitIndex, 8);
    }

    private void placeCorner4(int bitIndex) {
        placeBit(height - 1, 0, bitIndex, 1);
        placeBit(height - 1, width - 1, bitIndex, 2);
        placeBit(0, width - 3, bitIndex, 3);
        placeBit(0, width - 2, bitIndex, 4);
        placeBit(0, width - 1, bitIndex, 5);
        placeBit(1, width - 3, bitIndex, 6);
        placeBit(1, width - 2, bitIndex, 7);
        placeBit(1, width - 1, bitIndex, 8);
    }

    /**
     * Position 1 is the codeword's most significant bit and position 8 the least. A negative row
     * adds height and shifts col by 4 - ((height + 4) % 8): with height 10, 14 % 8 = 6, so row -1
     * becomes 9 and col moves by -2. A negative col wraps the same way using width.
     */
    private void placeBit(int row, int col, int bitIndex, int position) {
        if (row < 0) {
            row += height;
            col += 4 - ((height + 4) % 8);
        }

        if (col < 0) {
            col += width;
            row += 4 - ((width + 4) % 8);
        }

        // Only the low 8 bits of each char are read; if data has fewer chars than the grid needs
        // codewords, charAt throws.
        char bit = data.charAt(bitIndex);
        setModule(col, row, ((bit & (1 << (8 - position))) != 0));
    }

    /**
     * The eight bits form an L-shaped block whose bottom-right module is (row, col).
     */
    private void placeBlock(int row, int col, int bitIndex) {
        placeBit(row - 2, col - 2, bitIndex, 1);
        placeBit(row - 2, col - 1, bitIndex, 2);
        placeBit(row - 1, col - 2, bitIndex, 3);
        placeBit(row - 1, col - 1, bitIndex, 4);
        placeBit(row - 1, col, bitIndex, 5);
        placeBit(row, col - 2, bitIndex, 6);
        placeBit(row, col - 1, bitIndex, 7);
        placeBit(row, col, bitIndex, 8);
    }

    /**
     * Walks the diagonals from row 4, col 0, first up-right and then down-left, moving two rows
     * and two columns per step. Between directions it shifts by one row and three columns, or by
     * three rows and one column. A block is placed only where its anchor is in range and free, and
     * bitIndex counts codewords in placement order.
     */
    public final void placeAllBits() {
        int row = 4;
        int col = 0;
        int bitIndex = 0;

        do {
            if (row == height && col == 0) {
                placeCorner1(bitIndex++);
            }

            if (row == height - 2 && col == 0 && width % 4 != 0) {
                placeCorner2(bitIndex++);
            }

            if (row == height - 2 && col == 0 && width % 8 == 4) {
                placeCorner3(bitIndex++);
            }

            if (row == height + 4 && col == 2 && width % 8 == 0) {
                placeCorner4(bitIndex++);
            }

            do {
                if (row < height && col >= 0 && !isOccupied(col, row)) {
                    placeBlock(row, col, bitIndex++);
                }
                row -= 2;
                col += 2;
            } while (row >= 0 && col < width);
            row++;
            col += 3;

            do {
                if (row >= 0 && col < width && !isOccupied(col, row)) {
                    placeBlock(row, col, bitIndex++);
                }
                row += 2;
                col -= 2;
            } while (row < height && col >= 0);
            row += 3;
            col++;
        } while (row < height || col < width);

        // fill the fixed pattern when the lower right corner is still untouched
        if (!isOccupied(width - 1, height - 1)) {
            setModule(width - 1, height - 1, true);
            setModule(width - 2, height - 2, true);
        }
    }

    private boolean isOccupied(int x, int y) {
        return matrix[y * width + x] >= 0;
    }

    private void setModule(int x, int y, boolean bit) {
        matrix[y * width + x] = (byte) (bit ? 1 : 0);
    }

    public final boolean getModule(int x, int y) {
        // A free module reads as false, just like a light one.
        return matrix[y * width + x] == 1;
    }
}
