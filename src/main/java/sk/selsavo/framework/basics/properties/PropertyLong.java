/*
 * Holds a long property stored as decimal text in an INTEGER column; setText throws
 * NumberFormatException on null, empty or non-numeric text, and on values outside the long range.
 */
package sk.selsavo.framework.basics.properties;

/**
 * Vlastnosť s dlhým číslom (napr. čas v milisekundách).
 */

public class PropertyLong extends Property {

    /** Hodnota. */
    private long value;

    public PropertyLong(PropertyHolder owner, String name, long value) {
        super(owner, name);
        this.value = value;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    @Override
    public String getText() {
        return String.valueOf(value);
    }

    @Override
    public void setText(String text) {
        value = Long.parseLong(text);
    }
}
