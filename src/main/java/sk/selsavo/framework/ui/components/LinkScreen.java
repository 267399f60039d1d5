/*
 * Link whose click creates a new instance of the given screen class through Helper.newInstance,
 * casts it to Screen, and shows it while remembering it for back navigation.
 */
package sk.selsavo.framework.ui.components;

import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.Screen;

/**
 * Odkaz na obrazovku.
 */

public class LinkScreen extends Link {

    /**
     * @param screenClass trieda obrazovky, ktorú odkaz otvorí
     */
    public void setScreenClass(final Class screenClass) {
        setAction(new Action() {
            @Override
            public void onExecute(android.view.View view) {
                ((Screen) Helper.newInstance(screenClass)).showAndRemember();
            }
        });
    }
}
