/*
 * Holds a string property and overrides the column type to TEXT; its text form is the value
 * itself, so null passes through getText and setText unchanged.
 */
package sk.selsavo.framework.basics.properties;

/**
 * Textová vlastnosť.
 */

public class PropertyText extends Property {

    /** Hodnota. */
    private String value;

    public PropertyText(PropertyHolder owner, String name, String value) {
        super(owner, name);
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String getColumnType() {
        return "TEXT";
    }

    @Override
    public String getText() {
        return value;
    }

    @Override
    public void setText(String text) {
        value = text;
    }
}
