/*
 * Holds a boolean property, stored as the text "true" or "false"; when it is read back, any other
 * text, including null, becomes false.
 */
package sk.selsavo.framework.basics.properties;

/**
 * Logická vlastnosť (napr. v nastaveniach).
 */

public class PropertyBoolean extends Property {

    /** Hodnota. */
    private boolean value;

    public PropertyBoolean(PropertyHolder owner, String name, boolean value) {
        super(owner, name);
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    @Override
    public String getText() {
        return String.valueOf(value);
    }

    @Override
    public void setText(String text) {
        value = Boolean.parseBoolean(text);
    }
}
