/*
 * Project document in the projects folder that keeps the owning customer's id and name as text
 * properties, both empty by default.
 */
package sk.selsavo.timer.documents;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.timer.ApplicationTimer;

/**
 * Projekt.
 */

public class Project extends Document {

    /** - id zákazníka. */
    public PropertyText customerId = new PropertyText(this, "customerId", "");

    /** - názov zákazníka. */
    public PropertyText customerName = new PropertyText(this, "customerName", "");

    /**
     * Konštruktor.
     */

    public Project() {
        // Binds every new project to the projects folder.
        setFolder(ApplicationTimer.FOLDER_TT_PROJECTS);
    }

    /**
     * Nastavenie stavu.
     * 
     * @param state
     */

    public void setState(int state) {
        this.state.setValue(state);
        // Saves immediately after the state changes, as Customer does.
        save(true);
    }

}
