package sk.selsavo.framework.ui.components;

import android.view.ViewGroup;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.ui.Component;

/**
 * Zoznam dokumentov priečinka: riadok je odkaz s názvom a popisom, ktorý otvorí formulár.
 */

public class View extends Component {

    /** Priečinok zoznamu. */
    private Folder folder;

    /** Obrazovka formulára dokumentu. */
    private Class formClass;

    /** Obrázok riadkov. */
    private int pictureId;

    public void setFolder(Folder folder) {
        this.folder = folder;
    }

    public Folder getFolder() {
        return folder;
    }

    public void setFormClass(Class formClass) {
        this.formClass = formClass;
    }

    public Class getFormClass() {
        return formClass;
    }

    public void setPictureId(int pictureId) {
        this.pictureId = pictureId;
    }

    /**
     * @param search hľadaný text v názvoch
     */
    public void setSearch(String search) {
        folder.getFolderQuery().setSearch(search);
    }

    /**
     * Pred zobrazením riadku.
     *
     * @param link riadok
     * @param document jeho dokument
     * @return false: riadok sa vynechá
     */

    protected boolean onRowDisplay(Link link, Document document) {
        return true;
    }

    /**
     * Zobrazí odkaz hneď, pred riadkom, ktorý sa práve zobrazuje.
     *
     * @param link
     */

    protected void addChildrenAndView(Link link) {
        addChildren(link);
    }

    @Override
    public android.view.View getView(ViewGroup parent) {
        super.getView(parent);
        newSearch();
        return view;
    }

    /**
     * Načíta zoznam znova od prvého riadku.
     */

    public void newSearch() {
        children.clear();
        if (view == null) {
            return;
        }
        ((ViewGroup) view).removeAllViews();
        folder.loadDocuments(-1);
        for (Document document : folder.getDocuments()) {
            LinkDocument link = new LinkDocument();
            link.setDocument(document);
            link.setImageId(pictureId);
            link.setFormClass(null, formClass);
            if (onRowDisplay(link, document)) {
                addChildren(link);
            }
        }
    }
}
