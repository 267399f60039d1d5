/*
 * Form screen for an Instance document: a section with title, writers and readers fields, plus,
 * for a saved instance, a link that either marks it as current or makes it current. The
 * constructor gives the form a blank Instance, which a LinkDocument replaces through setDocument
 * before showing. Before saving, the form fills an empty owner with the current user. Choosing an
 * instance stores its id in SettingsUniverozum and rebuilds the screen.
 */
package sk.selsavo.framework.ui.screens;

import sk.selsavo.framework.ApplicationUniverozum;
import sk.selsavo.framework.R;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.helpers.SettingsUniverozum;
import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.ScreenForm;
import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.Section;

/**
 * Pracovná plocha: názov, kto smie zapisovať a kto len čítať; zvolenie za aktuálnu.
 */

public class ScreenFormInstance extends ScreenForm {

    public ScreenFormInstance() {
        // The blank Instance is only a default; opening the screen from a list puts the clicked
        // document in its place.
        super(new Form(new Instance()) {
            @Override
            public void beforeSave() {
                // The parent copies the field texts into the properties first; then an empty
                // owner, as on a new instance, becomes the current user name, while an existing
                // owner is kept.
                super.beforeSave();
                // plocha patrí tomu, kto ju vytvoril
                if (((Instance) document).owner.getValue().equals("")) {
                    ((Instance) document).owner.setValue(ApplicationUniverozum.getCurrentUserName());
                }
            }
        });
    }

    @Override
    protected void defineContent() {
        final Instance instance = (Instance) form.getDocument();
        // A document counts as new while its id is empty.
        if (form.isNewDocument()) {
            setTitle("Nová pracovná plocha");
        } else {
            setTitle("Pracovná plocha");
            setSubTitle(instance.title.getValue());
        }
        setPictureId(R.drawable.icon_cog);
        // The parent clears the form's fields and adds Save or Edit; it must run before the Field
        // constructors below register with the form.
        super.defineContent();

        Section section = new Section();
        section.setName("Základné informácie");
        content.addChildren(section);
        section.addChildren(new Field(form, instance.title, "Názov plochy :", "Zadajte názov plochy"));
        section.addChildren(new Field(form, instance.writers, "Zapisovať smú :", "Mená oddelené čiarkou"));
        section.addChildren(new Field(form, instance.readers, "Len čítať smú :", "Mená oddelené čiarkou"));

        // An unsaved instance has no id to store, so the selection link is offered only for saved
        // ones.
        if (!form.isNewDocument()) {
            Link link = new Link();
            // The current instance gets a green bubble and no action; any other gets a select
            // action.
            if (instance.id.getValue().equals(Instance.getCurrentInstanceId())) {
                link.setTitle("Aktuálna plocha");
                link.setDescription("zoznamy ukazujú jej dokumenty");
                link.setBackgroundImageId(getBubbleGreenResourceId());
            } else {
                link.setTitle("Zvoliť plochu");
                link.setDescription("zoznamy budú ukazovať jej dokumenty");
                link.setImageId(R.drawable.icon_accept);
                link.setAction(new Action() {
                    @Override
                    public void onExecute(android.view.View view) {
                        SettingsUniverozum settings = new SettingsUniverozum();
                        // The chosen id is written to settings and saved, and show() rebuilds the
                        // screen so the comparison above runs again.
                        settings.instance.setValue(instance.id.getValue());
                        settings.save();
                        show();
                    }
                });
            }
            content.addChildren(link);
        }
    }
}
