/*
 * Static argument, state and null checks that throw on failure; checkState builds its message with
 * a small %s formatter that only runs when the check fails.
 */
package unnamed;

import java.util.Objects;

public final class Preconditions {
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(boolean expression, String messageTemplate, Object... messageArgs) {
        if (!expression) {
            // The message string is built only on failure, so a passing check does no formatting.
            throw new IllegalStateException(format(messageTemplate, messageArgs));
        }
    }

    public static <T> T checkNotNull(T reference) {
        // Throws NullPointerException for null and otherwise returns the same reference, so the
        // check can be used inline in an assignment.
        Objects.requireNonNull(reference);
        return reference;
    }

    // Replaces each "%s" with the next argument; leftover arguments are appended in brackets
    static String format(String template, Object... args) {
        int placeholderStart;
        // String.valueOf turns a null template into the text "null" instead of failing.
        String text = String.valueOf(template);
        // Capacity estimate: 16 characters per argument plus the template length.
        StringBuilder builder = new StringBuilder((args.length * 16) + text.length());
        int templateStart = 0;
        int i = 0;
        // Example: template "a %s b %s" with args 1, 2, 3 gives "a 1 b 2 [3]"; placeholders left
        // after the arguments run out stay in the output as written.
        while (i < args.length && (placeholderStart = text.indexOf("%s", templateStart)) != -1) {
            builder.append((CharSequence) text, templateStart, placeholderStart);
            builder.append(args[i]);
            templateStart = placeholderStart + 2;
            i++;
        }
        builder.append((CharSequence) text, templateStart, text.length());
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i]);
            int i2 = i + 1;
            while (i2 < args.length) {
                builder.append(", ");
                builder.append(args[i2]);
                i2++;
            }
            builder.append(']');
        }
        return builder.toString();
    }

    private Preconditions() {
    }
}
