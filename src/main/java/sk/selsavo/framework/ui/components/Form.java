package sk.selsavo.framework.ui.components;

import java.util.ArrayList;

import sk.selsavo.framework.basics.Document;

/**
 * Formulár dokumentu: polia a ich uloženie.
 */

public class Form {

    /** Dokument formulára. */
    public Document document;

    /** Či je formulár na úpravu (nový dokument je vždy). */
    private boolean editable;

    /** Polia formulára. */
    private ArrayList<Field> fields = new ArrayList<Field>();

    public Form(Document document) {
        this.document = document;
    }

    public Document getDocument() {
        return document;
    }

    public void setDocument(Document document) {
        this.document = document;
    }

    /**
     * @return true, ak dokument ešte nie je uložený
     */
    public boolean isNewDocument() {
        return document.id.getValue().equals("");
    }

    public boolean isEditable() {
        return editable || isNewDocument();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    void addField(Field field) {
        fields.add(field);
    }

    /**
     * Zabudne polia predchádzajúceho zobrazenia.
     */

    public void clearFields() {
        fields.clear();
    }

    /**
     * Pred uložením: texty polí do vlastností dokumentu.
     */

    public void beforeSave() {
        for (Field field : fields) {
            field.save();
        }
    }

    /**
     * Po uložení dokumentu.
     */

    public void afterSave() {
    }

    /**
     * Uloženie formulára.
     */

    public void save() {
        beforeSave();
        document.save(true);
        afterSave();
    }
}
