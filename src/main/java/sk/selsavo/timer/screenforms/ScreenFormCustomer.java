/*
 * Shows and edits one customer document. A save pushes the customer's id and title down to its
 * projects. Every save runs the afterSave override. It reloads the customer's projects in the
 * current instance and writes the customer's id and title into each one, so the copied names stay
 * current. defineContent builds the screen: a header, then the name and description fields. A
 * saved customer also gets an activate or deactivate link and its project list. A link that
 * creates a project saves this form first, then opens a ScreenFormProject with a prepared project.
 */
package sk.selsavo.timer.screenforms;

import android.view.View;

import java.util.ArrayList;

import sk.selsavo.framework.ApplicationUniverozum;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.Dialog;
import sk.selsavo.framework.ui.ScreenForm;
import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.Section;
import sk.selsavo.framework.ui.components.Title;
import sk.selsavo.timer.ApplicationTimer;
import sk.selsavo.timer.R;
import sk.selsavo.timer.documents.Customer;
import sk.selsavo.timer.documents.Project;
import sk.selsavo.timer.screenviews.ScreenViewCustomers;
import sk.selsavo.timer.views.ViewProjects;

/**
 * Formulár pre zobrazenie a úpravu údajov zákazníka.
 */
public class ScreenFormCustomer extends ScreenForm {

    //
    // KONSTRUKTORY
    //

    public ScreenFormCustomer() {
        // The form wraps a fresh Customer in an anonymous Form. Its afterSave override keeps the
        // customer's projects in step with the customer after every save.
        super( new Form( new Customer() ) {
            @Override
            public void afterSave() {
                // The inherited after-save handling runs first, and the project cascade follows
                // it.
                super.afterSave();
                // zmenit customera po projektoch
                Folder folderProjects = ApplicationTimer.FOLDER_TT_PROJECTS.getFolder();
                // The parent filter selects projects whose parent is this customer, so only its
                // own projects are rewritten.
                folderProjects.getFolderQuery().setParentId( document.id.getValue() );
                // The load is limited to the current instance, so projects of this customer stored
                // under another instance keep their old copies.
                folderProjects.getFolderQuery().setInstanceId( Instance.getCurrentInstanceId() );
                folderProjects.loadDocuments( -1 );
                // Viewing the list through the raw ArrayList lets it be iterated as Project. An
                // element of another type would throw ClassCastException at the loop variable.
                for ( Project project : (ArrayList<Project>) (ArrayList) folderProjects.getDocuments() ) {
                    // Each project gets the customer's id and its current title, so a renamed
                    // customer shows its new name on every project loaded here.
                    project.customerId.setValue( document.id.getValue() );
                    project.customerName.setValue( document.title.getValue() );
                    project.save( true );
                }
            }
        });
    }

    //
    // METHODS
    //

    @Override
    protected void defineContent() {

        // popis formulara
        if ( form.isNewDocument() ) {
            // A new customer gets a generic heading. An existing one shows its stored name as the
            // subtitle.
            setTitle( "Nový zákazník" );
        } else {
            setTitle( "Zákazník" );
            setSubTitle( form.getDocument().title.getValue() );
        }
        setPictureId( R.drawable.icon_customer );
        super.defineContent();

        // zakladne informacie
        Section sectionCustomer = new Section();
        sectionCustomer.setName("Základné informácie");
        // The basic section with name and description is built for new and saved customers alike.
        content.addChildren( sectionCustomer );
        // nazov zakaznika
        sectionCustomer.addChildren( new Field( form, form.getDocument().title, "Názov zákazníka :", "Zadajte názov zákazníka" ) );
        // popis zakaznika
        sectionCustomer.addChildren( new Field( form, form.getDocument().description, "Popis zákazníka :", "Zadajte popis zákazníka" ) );

        // ak nie je novy zaznam tak zobrazit moznosti a projekty
        if ( !form.isNewDocument() ) {

            // Možnosti
            Title titleOperations = new Title();
            // Options and the project list appear only for a saved customer, since they use its
            // state and id.
            titleOperations.setText( "Možnosti" );
            content.addChildren( titleOperations );

            // deaktivovat
            if (form.getDocument().state.getValue() == Customer.STATE_ACTIVE) {
                // An active customer gets this link, which deactivates it; any other state gets the
                // activation link.
                Link linkDeactivate = new Link();
                linkDeactivate.setTitle("Deaktivovať");
                linkDeactivate.setDescription("už sa na ňom nepracuje...");
                linkDeactivate.setImageId( R.drawable.icon_cancel );
                linkDeactivate.setAction(new Action() {
                    @Override
                    public void onExecute( View v ) {
                        // The wait message is shown before the state changes. The screen is then
                        // shown again so it reflects the new state and offers the opposite link.
                        Dialog.showMessage( "Pracujem", "Prosím čakajte..." );
                        ((Customer) form.getDocument()).setState( Customer.STATE_INACTIVE );
                        ScreenFormCustomer.this.show();
                    }
                });
                content.addChildren( linkDeactivate );
            } else {
                Link linkActivate = new Link();
                linkActivate.setTitle("Aktivovať");
                linkActivate.setDescription("znova sa na ňom pracuje...");
                linkActivate.setImageId( R.drawable.icon_accept );
                linkActivate.setAction(new Action() {
                    @Override
                    public void onExecute( View v ) {
                        // This mirrors the deactivate action but sets STATE_ACTIVE.
                        Dialog.showMessage( "Pracujem", "Prosím čakajte..." );
                        ((Customer) form.getDocument()).setState( Customer.STATE_ACTIVE );
                        ScreenFormCustomer.this.show();
                    }
                });
                content.addChildren(linkActivate);

            }

            // Projekty
            Title title = new Title();
            title.setText( "Projekty" );
            content.addChildren( title );
            // zoznam projektov tohto zakaznika
            ViewProjects viewProjects = new ViewProjects( form.getDocument().id.getValue() );
            // The embedded list is built from this customer's id, so it holds this customer's
            // projects.
            content.addChildren( viewProjects );
        }

        // pridat novy projekt
        Link linkAddProject = new Link();
        // The add-project link is built for every customer, new ones included, and is registered
        // as a screen action rather than added to the content.
        linkAddProject.setTitle("Projekt");
        linkAddProject.setDescription("vytvoriť nový projekt");
        linkAddProject.setImageId(R.drawable.icon_new);
        // The form is saved first, so a customer just typed in is stored before the new project
        // refers to it. The project then takes the id and title as they stand after that save.
        linkAddProject.setAction(new Action() {
            @Override
            public void onExecute( View v ) {
                // zapisat udaje z formularu
                form.save();
                // vytvorit novy projekt
                Project projectNew = new Project();
                // priradit zakaznika ako rodica
                projectNew.parent.setValue( form.getDocument().id.getValue() );
                // priradit customera
                projectNew.customerId.setValue( form.getDocument().id.getValue() );
                // Parent and customerId both hold the customer's id. customerName is one of the
                // fields the afterSave cascade later rewrites when the customer is renamed.
                projectNew.customerName.setValue( form.getDocument().title.getValue() );
                // vytvorit formular s novym dokumentom
                ScreenFormProject formProject = new ScreenFormProject();
                // The project form opens editable. The prepared project replaces the blank Project
                // that the ScreenFormProject constructor created.
                formProject.getForm().setEditable( true );
                formProject.getForm().setDocument( projectNew );
                formProject.showAndRemember();
            }
        });
        // bez instancie alebo len s pravom citania sa novy projekt vytvorit neda
        Instance currentInstance = Instance.getCurrentInstance();
        // The null check comes first, so isReader and hasNoAccess are only called on an existing
        // instance, and either one hides the link. Example: a user who is a reader of the current
        // instance sees no add-project link.
        if (currentInstance == null || currentInstance.isReader(ApplicationUniverozum.getCurrentUserName()) ||
                currentInstance.hasNoAccess( ApplicationUniverozum.getCurrentUserName() ) )
            linkAddProject.setVisible(false);
        // The action is registered even when it is hidden.
        addAction( linkAddProject );

        // obnova zoznamu
        ScreenViewCustomers.addFilter( this );
    }
}
