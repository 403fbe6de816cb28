/*
 * Wraps one JSON primitive, a Boolean, Number or String, and converts between those kinds on
 * demand. Strings are parsed when a number or boolean is asked for. Equality compares integral
 * numbers by long value and other numbers by double value, so Integer 1 equals Long 1 and Integer
 * 2 equals Double 2.0.
 */
package unnamed;

import java.math.BigInteger;

public final class ScalarValue extends JsonNode {
    //定义了一个 Object 类型的 value 字段来存储实际的数据（可能是Boolean、Number或String）。
    private final Object value;

    public ScalarValue(Boolean bool) {
        this.value = BaseViewModel.checkNotNull(bool);
    }

    // isIntegralNumber helper method to check if value is an integral number
    private static boolean isIntegralNumber(ScalarValue scalarValue) {
        if (scalarValue.value instanceof Number) {
            Number value = (Number) scalarValue.value;
            return value instanceof BigInteger
                    || value instanceof Long
                    || value instanceof Integer
                    || value instanceof Short
                    || value instanceof Byte;
        }
        return false;
    }

    public ScalarValue(Number number) {
        this.value = BaseViewModel.checkNotNull(number);
    }

    public ScalarValue(String string) {
        this.value = BaseViewModel.checkNotNull(string);
    }

    public ScalarValue(Character character) {
        // Characters are stored as one-character Strings, so isString is true for them.
        this.value = BaseViewModel.checkNotNull(character).toString();
    }

    @Override
    public String getAsString() {
        // Number is checked first; a String value falls through to the last branch and is returned
        // as is.
        if (isNumber()) {
            return toNumber().toString();
        } else if (isBoolean()) {
            return ((Boolean) value).toString();
        } else {
            return (String) value;
        }
    }

    public double toDouble() {
        // For a Boolean value the parse throws NumberFormatException, since getAsString yields
        // true or false.
        return isNumber() ? toNumber().doubleValue() : Double.parseDouble(getAsString());
    }

    public int toInt() {
        return isNumber() ? toNumber().intValue() : Integer.parseInt(getAsString());
    }

    public long toLong() {
        return isNumber() ? toNumber().longValue() : Long.parseLong(getAsString());
    }

    public Number toNumber() {
        // Strings are wrapped in a new ParsedNumber on each call; a Boolean value fails the cast
        // with ClassCastException.
        return value instanceof String
                ? new ParsedNumber((String) value)
                : (Number) value;
    }

    public boolean toBoolean() {
        // Boolean.parseBoolean is true only for the word true in any letter case, so a string of
        // yes or 1 gives false.
        return isBoolean()
                ? (Boolean) value
                : Boolean.parseBoolean(getAsString());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }
        ScalarValue otherScalar = (ScalarValue) obj;
        if (this.value == null) {
            return otherScalar.value == null;
        }
        // Check to see if the two objects being compare are integral numbers
        if (this.isIntegralNumber(this) && this.isIntegralNumber(otherScalar)) {
            return this.toNumber().longValue() == otherScalar.toNumber().longValue();
        }
        else if (this.value instanceof Number && otherScalar.value instanceof Number) {
            double thisDoubleValue = this.toNumber().doubleValue();
            double otherDoubleValue = otherScalar.toNumber().doubleValue();
            // 数值相等或两者同为 NaN 时视为相等
            return thisDoubleValue == otherDoubleValue
                    || (Double.isNaN(thisDoubleValue)
                    && Double.isNaN(otherDoubleValue));
        } else {
            // Any pair with a non-Number side uses the value's own equals, so String 1 and Integer
            // 1 differ.
            return this.value.equals(otherScalar.value);
        }
    }

    @Override
    public int hashCode() {
        if (this.value == null) {
            return 31;
        }
        long longValue;
        if (isIntegralNumber(this)) {
            longValue = toNumber().longValue();
        } else if (!(this.value instanceof Number)) {
            return value.hashCode();
        } else {
            longValue = Double.doubleToLongBits(toNumber().doubleValue());
        }
        // Folds the 64-bit value into 32 bits by XOR of its high and low halves.
        return (int) (longValue ^ (longValue >>> 32));
    }

    public boolean isBoolean() {
        return value instanceof Boolean;
    }

    public boolean isNumber() {
        return value instanceof Number;
    }

    public boolean isString() {
        return value instanceof String;
    }
}
