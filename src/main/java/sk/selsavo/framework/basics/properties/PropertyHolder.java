package sk.selsavo.framework.basics.properties;

import java.util.ArrayList;

/**
 * Vlastník vlastností (dokument alebo nastavenie): pozná svoje vlastnosti podľa mena.
 */

public class PropertyHolder {

    /** Vlastnosti v poradí, v akom vznikli. */
    protected ArrayList<Property> properties = new ArrayList<Property>();

    /**
     * @return vlastnosti
     */
    public ArrayList<Property> getProperties() {
        return properties;
    }
}
