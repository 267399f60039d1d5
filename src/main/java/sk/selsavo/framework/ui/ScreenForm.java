/*
 * Form screen that adds a single toggle action on top of the base screen: an editable form gets
 * Save and a read-only one gets Edit. Both actions switch the form's mode and call show() to
 * rebuild the screen in the other mode. Because Form.isEditable is true for an unsaved document, a
 * new document always shows Save.
 */
package sk.selsavo.framework.ui;

import sk.selsavo.framework.R;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.Link;

/**
 * Obrazovka formulára: dokument na čítanie s akciou upraviť, alebo na úpravu s akciou uložiť.
 */

public class ScreenForm extends Screen {

    /** Formulár obrazovky. */
    public Form form;

    public ScreenForm(Form form) {
        this.form = form;
    }

    public Form getForm() {
        return form;
    }

    @Override
    protected void defineContent() {
        super.defineContent();
        // Polia sa pri každom zobrazení vytvoria nanovo.
        form.clearFields();

        Link link = new Link();
        if (form.isEditable()) {
            link.setTitle("Uložiť");
            link.setDescription("zapísať zmeny...");
            link.setImageId(R.drawable.icon_accept);
            link.setAction(new Action() {
                @Override
                public void onExecute(android.view.View view) {
                    // Saving must come before setEditable(false): Field.save copies input only
                    // while the form is editable, so the other order would drop the edits of a
                    // saved document.
                    form.save();
                    form.setEditable(false);
                    // Rebuilding makes every Field redraw as plain text, and this action becomes
                    // Edit.
                    show();
                }
            });
        } else {
            link.setTitle("Upraviť");
            link.setDescription("zmeniť údaje...");
            link.setImageId(R.drawable.icon_cog);
            link.setAction(new Action() {
                @Override
                public void onExecute(android.view.View view) {
                    form.setEditable(true);
                    show();
                }
            });
        }
        addAction(link);
    }
}
