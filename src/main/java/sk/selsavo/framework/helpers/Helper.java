package sk.selsavo.framework.helpers;

import java.util.Locale;

import sk.selsavo.framework.ApplicationUniverozum;

/**
 * Pomocné funkcie.
 */

public class Helper {

    /**
     * @param dp
     * @return počet pixelov displeja
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * ApplicationUniverozum.getApplication().getResources().getDisplayMetrics().density);
    }

    /**
     * @param value
     * @return hodnota zaokrúhlená na dve desatinné miesta
     */
    public static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /**
     * @param millis
     * @return čas v tvare hodiny:minúty, napr. 5 400 000 ms je 1:30
     */
    public static String getTimeAsValue(long millis) {
        long minutes = millis / 60000;
        return minutes / 60 + ":" + String.format(Locale.ROOT, "%02d", minutes % 60);
    }

    /**
     * @param objectClass
     * @return nový objekt triedy (dokument, obrazovka)
     */
    public static Object newInstance(Class objectClass) {
        try {
            return objectClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
