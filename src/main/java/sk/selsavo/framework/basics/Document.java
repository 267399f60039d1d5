package sk.selsavo.framework.basics;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.UUID;

import sk.selsavo.framework.ApplicationUniverozum;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.basics.properties.Property;
import sk.selsavo.framework.basics.properties.PropertyHolder;
import sk.selsavo.framework.basics.properties.PropertyInt;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.framework.helpers.Helper;

/**
 * Dokument: riadok tabuľky svojho priečinka, stĺpec na každú vlastnosť.
 */

public class Document extends PropertyHolder {

    /** - id dokumentu, prázdne pre nový dokument. */
    public PropertyText id = new PropertyText(this, "id", "");

    /** - názov. */
    public PropertyText title = new PropertyText(this, "title", "");

    /** - popis. */
    public PropertyText description = new PropertyText(this, "description", "");

    /** - id nadradeného dokumentu. */
    public PropertyText parent = new PropertyText(this, "parent", "");

    /** - id pracovnej plochy. */
    public PropertyText instance = new PropertyText(this, "instance", "");

    /** - stav. */
    public PropertyInt state = new PropertyInt(this, "state", 0);

    /** - poradie. */
    public PropertyInt sort = new PropertyInt(this, "sort", 0);

    /** Priečinok dokumentu. */
    private Folder folder;

    public void setFolder(Folder folder) {
        this.folder = folder;
    }

    public Folder getFolder() {
        return folder;
    }

    /**
     * Uloží dokument; nový dostane id a aktuálnu pracovnú plochu.
     *
     * @param changed true: zmena, ktorú replikácia pošle na server; false: dokument, ktorý
     *                replikácia priniesla
     */

    public void save(boolean changed) {
        if (id.getValue().equals("")) {
            id.setValue(UUID.randomUUID().toString());
            if (instance.getValue().equals("")) {
                instance.setValue(Instance.getCurrentInstanceId());
            }
        }
        ContentValues values = new ContentValues();
        values.put(Folder.COLUMN_CHANGED, changed ? 1 : 0);
        for (Property property : properties) {
            values.put(property.getName(), property.getText());
        }
        ApplicationUniverozum.getDatabase().insertWithOnConflict(folder.getName(), null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Načíta uložený dokument.
     *
     * @param id
     * @param documentClass
     * @param currentInstance true: len z aktuálnej pracovnej plochy; false: z ktorejkoľvek
     * @return dokument, alebo null, ak taký nie je
     */

    public static Document load(String id, Class documentClass, boolean currentInstance) {
        Folder folder = ((Document) Helper.newInstance(documentClass)).getFolder().getFolder();
        folder.getFolderQuery().setDocumentId(id);
        if (!currentInstance) {
            folder.getFolderQuery().setInstanceId(null);
        }
        folder.loadDocuments(1);
        return folder.getDocuments().isEmpty() ? null : folder.getDocuments().get(0);
    }
}
