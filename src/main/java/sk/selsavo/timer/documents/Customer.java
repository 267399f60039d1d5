/*
 * Customer document stored in the customers folder, with constants for its active and inactive
 * states.
 */
package sk.selsavo.timer.documents;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.timer.ApplicationTimer;

/**
 * Zákazník.
 */

public class Customer extends Document {

    /** Stav - aktívny. */
    public static final int STATE_ACTIVE = 0;

    /** Stav - neaktívny. */
    public static final int STATE_INACTIVE = 1;

    /**
     * Konštruktor.
     */

    public Customer() {
        // Binds every new instance to the customers folder.
        setFolder(ApplicationTimer.FOLDER_TT_CUSTOMERS);
    }

    /**
     * Nastavenie stavu.
     * 
     * @param state
     */

    public void setState(int state) {
        this.state.setValue(state);
        // The new state is saved at once, so callers need no separate save.
        save(true);
    }
}
