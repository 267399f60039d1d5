/*
 * Persists a holder's properties as text in the application's private SharedPreferences file named
 * settings, each under its property name. load overwrites only the properties that have a stored
 * key, so defaults survive; save writes every property and commits synchronously.
 */
package sk.selsavo.framework.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import sk.selsavo.framework.ApplicationUniverozum;
import sk.selsavo.framework.basics.properties.Property;
import sk.selsavo.framework.basics.properties.PropertyHolder;

/**
 * Nastavenia: vlastnosti uložené v zariadení pod svojím menom.
 */

public class Setting extends PropertyHolder {

    /**
     * @return úložisko nastavení aplikácie
     */
    private static SharedPreferences getPreferences() {
        return ApplicationUniverozum.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * Načíta uložené hodnoty; neuložené ostanú predvolené.
     */

    public void load() {
        SharedPreferences preferences = getPreferences();
        for (Property property : properties) {
            // Without this check an absent key would be parsed from an empty string instead of
            // keeping the default.
            if (preferences.contains(property.getName())) {
                property.setText(preferences.getString(property.getName(), ""));
            }
        }
    }

    /**
     * Uloží hodnoty.
     */

    public void save() {
        SharedPreferences.Editor editor = getPreferences().edit();
        for (Property property : properties) {
            editor.putString(property.getName(), property.getText());
        }
        editor.commit();
    }
}
