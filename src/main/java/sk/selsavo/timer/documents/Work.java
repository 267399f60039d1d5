package sk.selsavo.timer.documents;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyLong;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.timer.ApplicationTimer;

/**
 * Práca.
 */

public class Work extends Document {

    /** - id zákazníka. */
    public PropertyText customerId = new PropertyText(this, "customerId", "");

    /** - názov zákazníka. */
    public PropertyText customerName = new PropertyText(this, "customerName", "");

    /** - id projektu. */
    public PropertyText projectId = new PropertyText(this, "projectId", "");

    /** - názov projektu. */
    public PropertyText projectName = new PropertyText(this, "projectName", "");

    /** - id úlohy. */
    public PropertyText taskId = new PropertyText(this, "taskId", "");

    /** - názov úlohy. */
    public PropertyText taskName = new PropertyText(this, "taskName", "");

    /** - začiatok. */
    public PropertyLong start = new PropertyLong(this, "start", 0);

    /** - začiatok. */
    public PropertyText startDate = new PropertyText(this, "startDate", "");

    /** - začiatok. */
    public PropertyText startTime = new PropertyText(this, "startTime", "");

    /** - koniec. */
    public PropertyLong end = new PropertyLong(this, "end", 0);

    /** - koniec. */
    public PropertyText endDate = new PropertyText(this, "endDate", "");

    /** - koniec. */
    public PropertyText endTime = new PropertyText(this, "endTime", "");

    /** - poznámka. */
    public PropertyText note = new PropertyText(this, "note", "");

    /**
     * Konštruktor.
     */

    public Work() {
        // Every new work record belongs to the works folder.
        setFolder(ApplicationTimer.FOLDER_TT_WORKS);
    }

    /**
     * Vráti výsledný čas v milisekundách.
     *
     * @return
     */

    public long getTime() {
        // An end of 0 means the work is still running, so time is measured up to now.
        long result = ((end.getValue() == 0 ? System.currentTimeMillis() : end.getValue()) - start.getValue());
        // An end earlier than start would give negative time, so the result is clamped to 0.
        if (result < 0) {
            result = 0;
        }
        return result;
    }
}
