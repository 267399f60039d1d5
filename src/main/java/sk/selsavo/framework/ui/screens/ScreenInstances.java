/*
 * Lists instances from the instances folder, with the instance id cleared on the folder's query.
 * Rows the current user has no access to are hidden, and the current instance's row gets a green
 * bubble. Rows open ScreenFormInstance in the mode its form decides. An extra action opens a blank
 * instance for editing, without the access check that addNewDocumentAction would apply.
 */
package sk.selsavo.framework.ui.screens;

import sk.selsavo.framework.ApplicationUniverozum;
import sk.selsavo.framework.R;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.ui.ScreenView;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.LinkDocument;
import sk.selsavo.framework.ui.components.View;

/**
 * Pracovné plochy, ktoré smie používateľ vidieť; aktuálna je zelená.
 */

public class ScreenInstances extends ScreenView {

    @Override
    protected void defineContent() {
        setTitle(Instance.FOLDER_INSTANCES.getDescription().getValue());
        setSubTitle("kde sa pracuje...");
        setPictureId(R.drawable.icon_cog);

        // Both values are read once per show and captured by the row filter below.
        final String user = ApplicationUniverozum.getCurrentUserName();
        final String currentId = Instance.getCurrentInstanceId();
        // view must be set before super.defineContent, which builds the search field for it and
        // adds it to the content.
        view = new View() {
            @Override
            protected boolean onRowDisplay(Link link, Document document) {
                if (document.id.getValue().equals(currentId)) {
                    link.setBackgroundImageId(getBubbleGreenResourceId());
                }
                // Returning false leaves the row out; the green bubble is set before the access
                // check.
                return !((Instance) document).hasNoAccess(user);
            }
        };
        Folder folder = Instance.FOLDER_INSTANCES.getFolder();
        // This changes the query on the shared folder object and is repeated on every show.
        folder.getFolderQuery().setInstanceId(null);
        view.setFolder(folder);
        view.setFormClass(ScreenFormInstance.class);
        view.setPictureId(R.drawable.icon_cog);

        super.defineContent();

        // novú plochu smie vytvoriť každý, aj bez aktuálnej plochy
        LinkDocument link = new LinkDocument();
        // A new blank Instance on each show, opened with the form forced into edit mode.
        link.setDocument(new Instance());
        link.setFormClass(true, ScreenFormInstance.class);
        link.setTitle("Pracovná plocha");
        link.setDescription("vytvoriť novú pracovnú plochu");
        link.setImageId(R.drawable.icon_new);
        addAction(link);
    }
}
