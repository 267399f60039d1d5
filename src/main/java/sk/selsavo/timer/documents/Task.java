/*
 * Task document in the tasks folder. It copies both the customer's and the project's id and name
 * as text properties, all empty by default, and holds an integer type that defaults to 0.
 */
package sk.selsavo.timer.documents;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyInt;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.timer.ApplicationTimer;

/**
 * Úloha.
 */

public class Task extends Document {

    /** - id zákazníka. */
    public PropertyText customerId = new PropertyText(this, "customerId", "");

    /** - názov zákazníka. */
    public PropertyText customerName = new PropertyText(this, "customerName", "");

    /** - id projektu. */
    public PropertyText projectId = new PropertyText(this, "projectId", "");

    /** - názov projektu. */
    public PropertyText projectName = new PropertyText(this, "projectName", "");

    /** - typ úlohy. */
    public PropertyInt type = new PropertyInt(this, "type", 0);

    /**
     * Konštruktor.
     */

    public Task() {
        // Binds every new task to the tasks folder.
        setFolder(ApplicationTimer.FOLDER_TT_TASKS);
    }

    /**
     * Nastavenie stavu.
     * 
     * @param state
     */

    public void setState(int state) {
        this.state.setValue(state);
        // Writes and saves the new state in one call, the same as Customer and Project.
        save(true);
    }

}
