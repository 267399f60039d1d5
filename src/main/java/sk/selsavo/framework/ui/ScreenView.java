package sk.selsavo.framework.ui;

import sk.selsavo.framework.ApplicationUniverozum;
import sk.selsavo.framework.R;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.ui.components.LinkDocument;
import sk.selsavo.framework.ui.components.SearchField;
import sk.selsavo.framework.ui.components.View;

/**
 * Obrazovka so zoznamom dokumentov a poľom na hľadanie.
 */

public class ScreenView extends Screen {

    /** Zoznam; odvodená obrazovka ho nastaví pred super.defineContent(). */
    public View view;

    /** Pole na hľadanie v názvoch; skryté, kým ho odvodená obrazovka neukáže. */
    public SearchField searchField;

    @Override
    protected void defineContent() {
        super.defineContent();
        searchField = new SearchField(view);
        searchField.setVisible(false);
        content.addChildren(searchField);
        content.addChildren(view);
    }

    /**
     * Pridá akciu, ktorá otvorí formulár zoznamu na novom dokumente.
     *
     * @param title
     * @param description
     */

    public void addNewDocumentAction(String title, String description) {
        LinkDocument link = new LinkDocument();
        link.setDocument(view.getFolder().newDocument());
        link.setFormClass(true, view.getFormClass());
        link.setTitle(title);
        link.setDescription(description);
        link.setImageId(R.drawable.icon_new);
        // bez pracovnej plochy alebo len s pravom čítania sa nový dokument vytvoriť nedá
        Instance currentInstance = Instance.getCurrentInstance();
        String user = ApplicationUniverozum.getCurrentUserName();
        if (currentInstance == null || currentInstance.isReader(user) || currentInstance.hasNoAccess(user)) {
            link.setVisible(false);
        }
        addAction(link);
    }
}
