/*
 * Holds an int property stored as decimal text in the base class's INTEGER column; setText throws
 * NumberFormatException on null, empty or non-numeric text such as "12a".
 */
package sk.selsavo.framework.basics.properties;

/**
 * Celočíselná vlastnosť.
 */

public class PropertyInt extends Property {

    /** Hodnota. */
    private int value;

    public PropertyInt(PropertyHolder owner, String name, int value) {
        super(owner, name);
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String getText() {
        return String.valueOf(value);
    }

    @Override
    public void setText(String text) {
        value = Integer.parseInt(text);
    }
}
