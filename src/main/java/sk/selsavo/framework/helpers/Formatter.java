package sk.selsavo.framework.helpers;

import java.util.Locale;

/**
 * Formátovanie hodnôt.
 */

public class Formatter {

    /**
     * @param value
     * @return suma s dvoma desatinnými miestami
     */
    public static String getValueAsMoney(double value) {
        return String.format(Locale.getDefault(), "%.2f", value);
    }
}
