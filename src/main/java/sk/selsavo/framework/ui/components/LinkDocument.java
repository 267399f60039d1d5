package sk.selsavo.framework.ui.components;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.ScreenForm;

/**
 * Odkaz na dokument, ktorý ho otvorí vo formulári.
 */

public class LinkDocument extends Link {

    /** Dokument odkazu. */
    private Document document;

    /**
     * Nastaví dokument; odkaz ukáže jeho názov a popis.
     *
     * @param document
     */

    public void setDocument(Document document) {
        this.document = document;
        setTitle(document.title.getValue());
        setDescription(document.description.getValue());
    }

    /**
     * Nastaví obrazovku formulára, ktorú odkaz otvorí.
     *
     * @param editable true: formulár na úpravu; null: ako určí formulár (uložený dokument na čítanie)
     * @param formClass trieda obrazovky formulára
     */

    public void setFormClass(final Boolean editable, final Class formClass) {
        setAction(new Action() {
            @Override
            public void onExecute(android.view.View view) {
                ScreenForm screen = (ScreenForm) Helper.newInstance(formClass);
                screen.getForm().setDocument(document);
                if (editable != null) {
                    screen.getForm().setEditable(editable);
                }
                screen.showAndRemember();
            }
        });
    }
}
