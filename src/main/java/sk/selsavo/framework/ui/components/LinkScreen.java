package sk.selsavo.framework.ui.components;

import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.framework.ui.Screen;

/**
 * Odkaz na obrazovku.
 */

public class LinkScreen extends Link {

    /**
     * @param screenClass trieda obrazovky, ktorú odkaz otvorí
     */
    public void setScreenClass(final Class screenClass) {
        setAction(view -> ((Screen) Helper.newInstance(screenClass)).showAndRemember());
    }
}
