package sk.selsavo.framework.basics.documents;

import java.util.Arrays;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.framework.helpers.SettingsUniverozum;

/**
 * Pracovná plocha: dokumenty aplikácie patria do jednej z nich.
 */

public class Instance extends Document {

    /** Priečinok s pracovnými plochami. */
    public static final Folder FOLDER_INSTANCES = new Folder("instances", Instance.class);

    /** - používateľ, ktorý plochu vytvoril. */
    public PropertyText owner = new PropertyText(this, "owner", "");

    /** - používatelia s právom zápisu, oddelení čiarkou. */
    public PropertyText writers = new PropertyText(this, "writers", "");

    /** - používatelia s právom čítania, oddelení čiarkou. */
    public PropertyText readers = new PropertyText(this, "readers", "");

    /**
     * Konštruktor.
     */

    public Instance() {
        setFolder(FOLDER_INSTANCES);
    }

    /**
     * @return id aktuálnej pracovnej plochy, prázdne, ak nie je zvolená
     */
    public static String getCurrentInstanceId() {
        return new SettingsUniverozum().instance.getValue();
    }

    /**
     * @return aktuálna pracovná plocha, alebo null, ak nie je zvolená
     */
    public static Instance getCurrentInstance() {
        return (Instance) load(getCurrentInstanceId(), Instance.class, false);
    }

    /**
     * @param user
     * @return true, ak smie používateľ plochu len čítať
     */
    public boolean isReader(String user) {
        return !isWriter(user) && isListed(readers, user);
    }

    /**
     * @param user
     * @return true, ak používateľ plochu nesmie ani čítať
     */
    public boolean hasNoAccess(String user) {
        return !isWriter(user) && !isListed(readers, user);
    }

    /** Vlastník a zapisovatelia smú zapisovať. */

    private boolean isWriter(String user) {
        return owner.getValue().equals(user) || isListed(writers, user);
    }

    /** Či je používateľ v zozname mien oddelených čiarkou. */

    private static boolean isListed(PropertyText list, String user) {
        return !user.equals("") && Arrays.asList(list.getValue().split("\\s*,\\s*")).contains(user);
    }
}
