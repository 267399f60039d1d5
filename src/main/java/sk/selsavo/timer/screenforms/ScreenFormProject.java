/*
 * Shows and edits one project, which sits under a customer. Every save runs the afterSave
 * override. It reloads the project's tasks in the current instance and writes into each task the
 * customer id and name stored on the project, plus the project's own id and title. defineContent
 * loads the parent customer to show a link to it, then the name and description fields. A saved
 * project also gets a state toggle and its task list. The add-task link saves this form, then
 * opens a ScreenFormTask with a task that already carries the customer and project copies.
 */
package sk.selsavo.timer.screenforms;

import android.view.View;

import java.util.ArrayList;

import sk.selsavo.framework.ApplicationUniverozum;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.Dialog;
import sk.selsavo.framework.ui.ScreenForm;
import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.LinkDocument;
import sk.selsavo.framework.ui.components.Section;
import sk.selsavo.framework.ui.components.Text;
import sk.selsavo.framework.ui.components.Title;
import sk.selsavo.timer.ApplicationTimer;
import sk.selsavo.timer.R;
import sk.selsavo.timer.documents.Customer;
import sk.selsavo.timer.documents.Project;
import sk.selsavo.timer.documents.Task;
import sk.selsavo.timer.screenviews.ScreenViewCustomers;
import sk.selsavo.timer.views.ViewTasks;

/**
 * Formulár pre zobrazenie a úpravu údajov projektu.
 * Patrí do nadradenej položky zákazníka.
 */
public class ScreenFormProject extends ScreenForm {

    //
    // KONSTRUKTORY
    //

    public ScreenFormProject() {
        // The anonymous Form wraps a fresh Project. Its afterSave override cascades the project's
        // identity down to its tasks after every save.
        super( new Form( new Project() ) {
            @Override
            public void afterSave() {
                // The inherited after-save handling runs before the task cascade.
                super.afterSave();
                // zmenit projekt po ulohach
                Folder folderTasks = ApplicationTimer.FOLDER_TT_TASKS.getFolder();
                // Only tasks whose parent is this project are loaded and rewritten.
                folderTasks.getFolderQuery().setParentId( document.id.getValue() );
                // Tasks of this project stored under another instance are not reached by the
                // cascade.
                folderTasks.getFolderQuery().setInstanceId( Instance.getCurrentInstanceId() );
                folderTasks.loadDocuments( -1 );
                // The raw ArrayList cast lets the loaded list be iterated as Task. A non-Task
                // element would fail with ClassCastException at the loop variable.
                for ( Task task : (ArrayList<Task>) (ArrayList) folderTasks.getDocuments() ) {
                    // The customer values come from the project's own stored copies, not from a
                    // fresh customer load. A customer rename therefore reaches a task only after
                    // it has been cascaded to this project.
                    task.customerId.setValue( ( (Project) document ).customerId.getValue() );
                    task.customerName.setValue( ( (Project) document ).customerName.getValue() );
                    task.projectId.setValue( document.id.getValue() );
                    // Task project id and name are set from this project, so renaming the project
                    // renames it on every loaded task.
                    task.projectName.setValue( document.title.getValue() );
                    task.save(true);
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
            // A new project gets a generic heading. An existing one shows its stored name as the
            // subtitle.
            setTitle( "Nový projekt" );
        } else {
            setTitle( "Projekt" );
            setSubTitle( form.getDocument().title.getValue() );
        }
        setPictureId( R.drawable.icon_project );
        super.defineContent();

        // zakladne informacie
        Section sectionProject = new Section();
        sectionProject.setName("Základné informácie");
        // The basic section is added to the content before its children, and the children are
        // appended in display order.
        content.addChildren( sectionProject );
        // odkaz na zakaznika
        Customer customer = (Customer) Document.load( form.getDocument().parent.getValue(), Customer.class, true );
        // If the parent customer does not load, the label and the link are both skipped, and only
        // the name and description fields remain.
        if ( customer != null ) {
            Text textCustomer = new Text();
            textCustomer.setText("Zákazník : ");
            sectionProject.addChildren( textCustomer );
            // odkaz zakaznika
            LinkDocument customerLink = new LinkDocument();
            customerLink.setImageId( R.drawable.icon_customer );
            // ScreenFormCustomer is registered as the form class for the customer link, with null
            // as the first argument.
            customerLink.setFormClass( null, ScreenFormCustomer.class );
            customerLink.setDocument( customer );
            sectionProject.addChildren( customerLink );
        }
        // nazov projektu
        sectionProject.addChildren( new Field( form, form.getDocument().title, "Názov projektu :", "Zadajte názov projektu" ) );
        // popis projektu
        sectionProject.addChildren( new Field( form, form.getDocument().description, "Popis projektu :", "Zadajte popis projektu" ) );

        // ak nie je novy zaznam tak zobrazit moznosti a ulohy
        if ( !form.isNewDocument() ) {

            // Možnosti
            Title titleOperations = new Title();
            titleOperations.setText( "Možnosti" );
            content.addChildren( titleOperations );

            // deaktivovat
            if (form.getDocument().state.getValue() == 0) {
                // State 0 shows the deactivate link, which sets state 1. Any other state shows the
                // activate link, which sets state 0.
                Link linkDeactivate = new Link();
                linkDeactivate.setTitle("Deaktivovať");
                linkDeactivate.setDescription("už sa na ňom nepracuje...");
                linkDeactivate.setImageId( R.drawable.icon_cancel );
                linkDeactivate.setAction(new Action() {
                    @Override
                    public void onExecute( View v ) {
                        // The wait message appears first. After setState, the screen is shown
                        // again so it reflects the new state and offers the opposite link.
                        Dialog.showMessage( "Pracujem", "Prosím čakajte..." );
                        ((Project) form.getDocument()).setState( 1 );
                        ScreenFormProject.this.show();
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
                        // This mirrors the deactivate action but sets state 0.
                        Dialog.showMessage( "Pracujem", "Prosím čakajte..." );
                        ((Project) form.getDocument()).setState( 0 );
                        ScreenFormProject.this.show();
                    }
                });
                content.addChildren(linkActivate);

            }

            // Ulohy
            Title title = new Title();
            // The task heading and list appear only for a saved project, since the list is built
            // from its id.
            title.setText( "Úlohy" );
            content.addChildren( title );
            // zoznam uloh tohto projektu
            ViewTasks viewTasks = new ViewTasks( form.getDocument().id.getValue() );
            // The embedded list is built from this project's id, so it holds this project's tasks.
            content.addChildren( viewTasks );
        }

        // pridat novu ulohu
        Link linkAddTask = new Link();
        // The add-task link is built for new and saved projects. It is registered as a screen
        // action, not added to the content.
        linkAddTask.setTitle("Úloha");
        linkAddTask.setDescription("vytvoriť novú úlohu");
        linkAddTask.setImageId(R.drawable.icon_new);
        // The form is saved before the new task reads the project's id, title and customer copies,
        // so a project just typed in is stored before a task refers to it.
        linkAddTask.setAction(new Action() {
            @Override
            public void onExecute( View v ) {
                // zapisat udaje z formularu
                form.save();
                // vytvorit novu ulohu
                Task taskNew = new Task();
                // priradit projekt
                taskNew.parent.setValue( form.getDocument().id.getValue() );
                // priradit customera
                taskNew.customerId.setValue( ( (Project) form.getDocument() ).customerId.getValue() );
                // The customer copies are taken from the project, not reloaded from the customer.
                // The task therefore gets whatever the project currently holds.
                taskNew.customerName.setValue( ( (Project) form.getDocument() ).customerName.getValue() );
                // priradit projekt
                taskNew.projectId.setValue( form.getDocument().id.getValue() );
                // The project title is copied as projectName. This is the same field the project's
                // afterSave cascade rewrites on later renames.
                taskNew.projectName.setValue( form.getDocument().title.getValue() );
                // vytvorit formular s novym dokumentom
                ScreenFormTask formTask = new ScreenFormTask();
                // The task form opens editable. The prepared task replaces the blank Task that the
                // ScreenFormTask constructor created.
                formTask.getForm().setEditable( true );
                formTask.getForm().setDocument( taskNew );
                // The task form is opened only after the task is fully prepared.
                formTask.showAndRemember();
            }
        });
        // bez instancie alebo len s pravom citania sa nova uloha vytvorit neda
        Instance currentInstance = Instance.getCurrentInstance();
        // The null check short-circuits first, so the role checks run only on an existing
        // instance. A reader, or a user with no access, does not see the add-task link.
        if (currentInstance == null || currentInstance.isReader(ApplicationUniverozum.getCurrentUserName()) ||
                currentInstance.hasNoAccess( ApplicationUniverozum.getCurrentUserName() ) )
            linkAddTask.setVisible(false);
        // The action is registered even when hidden.
        addAction( linkAddTask );

        // obnova zoznamu
        ScreenViewCustomers.addFilter( this );
    }
}
