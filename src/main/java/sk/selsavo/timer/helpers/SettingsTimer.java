package sk.selsavo.timer.helpers;

import sk.selsavo.framework.basics.properties.PropertyBoolean;
import sk.selsavo.framework.helpers.Setting;

/**
 * Nastavenia aplikácie Timer.
 */
public class SettingsTimer extends Setting {

    /**
     * Indikuje ci zobrazit aj neaktivne polozky.
     */
    public PropertyBoolean showInactive;

    //
    // KONSTRUKTORY
    //

    /**
     * Vytvorenie a nacitanie Settings.
     */
    public SettingsTimer() {
        super();
        showInactive = new PropertyBoolean( this, "showInactive", false );
        load();
    }

}
