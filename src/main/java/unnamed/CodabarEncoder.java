package unnamed;

/**
 * This class renders CodaBar as {@code boolean[]}.
 */
public final class CodabarEncoder extends LinearBarcodeWriter {

    private static final char[] START_END_CHARS = {'A', 'B', 'C', 'D'};
    private static final char[] ALT_START_END_CHARS = {'T', 'N', '*', 'E'};
    private static final char[] CHARS_WHICH_ARE_TEN_LENGTH_EACH_AFTER_DECODED = {'/', ':', '+', '.'};
    private static final char DEFAULT_GUARD = START_END_CHARS[0];

    @Override
    public boolean[] encodeContent(String contents) {

        if (contents.length() < 2) {
            // Can't have a start/end guard, so tentatively add default guards
            contents = DEFAULT_GUARD + contents + DEFAULT_GUARD;
        } else {
            // Verify input and calculate decoded length.
            char firstChar = Character.toUpperCase(contents.charAt(0));
            char lastChar = Character.toUpperCase(contents.charAt(contents.length() - 1));
            boolean startsNormal = CodabarReader.arrayContains(START_END_CHARS, firstChar);
            boolean endsNormal = CodabarReader.arrayContains(START_END_CHARS, lastChar);
            boolean startsAlt = CodabarReader.arrayContains(ALT_START_END_CHARS, firstChar);
            boolean endsAlt = CodabarReader.arrayContains(ALT_START_END_CHARS, lastChar);
            // The start and end guards must both come from A–D or both from T, N, *, E, and case
            // is ignored. Mixing the two sets, or a guard at only one end, throws.
            if (startsNormal) {
                if (!endsNormal) {
                    throw new IllegalArgumentException("Invalid start/end guards: " + contents);
                }
                // else already has valid start/end
            } else if (startsAlt) {
                if (!endsAlt) {
                    throw new IllegalArgumentException("Invalid start/end guards: " + contents);
                }
                // else already has valid start/end
            } else {
                // Doesn't start with a guard
                if (endsNormal || endsAlt) {
                    throw new IllegalArgumentException("Invalid start/end guards: " + contents);
                }
                // else doesn't end with guard either, so add a default
                contents = DEFAULT_GUARD + contents + DEFAULT_GUARD;
            }
        }

        // The start character and the end character are decoded to 10 length each.
        int resultLength = 20;
        // Only the inner characters are checked. Digits, '-' and '$' take 9 modules and '/', ':',
        // '+', '.' take 10; anything else throws. Example: "A12B" gives 20 + 9 + 9 = 38, plus 3
        // gaps = 41.
        for (int i = 1; i < contents.length() - 1; i++) {
            if (Character.isDigit(contents.charAt(i)) || contents.charAt(i) == '-' ||
                    contents.charAt(i) == '$') {
                resultLength += 9;
            } else if (CodabarReader.arrayContains(CHARS_WHICH_ARE_TEN_LENGTH_EACH_AFTER_DECODED, contents.charAt(i))) {
                resultLength += 10;
            } else {
                throw new IllegalArgumentException(
                        "Cannot encode : '" + contents.charAt(i) + '\'');
            }
        }

        // A blank is placed between each character.
        resultLength += contents.length() - 1;

        boolean[] result = new boolean[resultLength];
        int position = 0;
        for (int index = 0; index < contents.length(); index++) {
            char c = Character.toUpperCase(contents.charAt(index));
            if (index == 0 || index == contents.length() - 1) {
                // The start/end chars are not in the CodabarReader.ALPHABET.
                switch (c) {
                    case 'T':
                        c = 'A';
                        break;
                    case 'N':
                        c = 'B';
                        break;
                    case '*':
                        c = 'C';
                        break;
                    case 'E':
                        c = 'D';
                        break;
                }
            }
            int code = 0;
            for (int i = 0; i < CodabarReader.ALPHABET.length; i++) {
                // Found any, because I checked above.
                if (c == CodabarReader.ALPHABET[i]) {
                    code = CodabarReader.CHAR_CODES[i];
                    break;
                }
            }
            boolean color = true;
            int counter = 0;
            int bit = 0;
            // Each of the 7 code bits produces one element, starting with a bar. A 0 bit is one
            // module wide and a 1 bit is two, because counter holds the color for one extra pass.
            // The color flips after each element, so a character fills 7 modules plus its count of
            // 1 bits.
            while (bit < 7) { // A character consists of 7 digit.
                result[position] = color;
                position++;
                if (((code >> (6 - bit)) & 1) == 0 || counter == 1) {
                    color = !color; // Flip the color.
                    bit++;
                    counter = 0;
                } else {
                    counter++;
                }
            }
            // No gap follows the last character, which matches the contents.length() - 1 gaps
            // counted above.
            if (index < contents.length() - 1) {
                result[position] = false;
                position++;
            }
        }

        return result;
    }
}
