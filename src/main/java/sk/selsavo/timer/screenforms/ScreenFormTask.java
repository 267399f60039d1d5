/*
 * Shows and edits one task, which sits under a project. The task drives time tracking through Work
 * documents. Every save runs the afterSave override. It reloads the task's works in the current
 * instance and copies into each one the customer and project values stored on the task, plus the
 * task's id and title. defineContent loads the parent project and that project's parent customer
 * for links, then adds the fields and a type selector. For a saved task it adds a start link and a
 * stop link. It shows exactly one of them, depending on whether a running work (state 0) of this
 * task exists. Starting ends every running work in the instance and then creates a new running
 * work for this task. Stopping ends only this task's running works.
 */
package sk.selsavo.timer.screenforms;

import android.view.View;

import java.util.ArrayList;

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
import sk.selsavo.framework.ui.components.Selector;
import sk.selsavo.framework.ui.components.Text;
import sk.selsavo.framework.ui.components.Title;
import sk.selsavo.timer.ApplicationTimer;
import sk.selsavo.timer.R;
import sk.selsavo.timer.documents.Customer;
import sk.selsavo.timer.documents.Project;
import sk.selsavo.timer.documents.Task;
import sk.selsavo.timer.documents.Work;
import sk.selsavo.timer.screenviews.ScreenViewCustomers;
import sk.selsavo.timer.views.ViewWorks;

/**
 * Formulár pre zobrazenie a úpravu údajov úlohy.
 * Patrí do nadradenej položky projektu.
 */
public class ScreenFormTask extends ScreenForm {

    //
    // KONSTRUKTORY
    //

    public ScreenFormTask() {
        // The anonymous Form wraps a fresh Task. Its afterSave override keeps the task's works in
        // step with the task after every save.
        super( new Form( new Task() ) {
            @Override
            public void afterSave() {
                // The inherited after-save handling runs before the work cascade.
                super.afterSave();
                // zmenit ulohu po praciach
                Folder folderWorks = ApplicationTimer.FOLDER_TT_WORKS.getFolder();
                // Only works whose parent is this task are loaded and rewritten.
                folderWorks.getFolderQuery().setParentId( document.id.getValue() );
                // Works of this task stored under another instance are left unchanged.
                folderWorks.getFolderQuery().setInstanceId( Instance.getCurrentInstanceId() );
                folderWorks.loadDocuments( -1 );
                // The raw ArrayList cast lets the list be iterated as Work. A non-Work element
                // would fail with ClassCastException at the loop variable.
                for ( Work work : (ArrayList<Work>) (ArrayList) folderWorks.getDocuments() ) {
                    // Customer and project values come from the copies stored on the task, which
                    // the project cascade keeps current.
                    work.customerId.setValue( ( (Task) document ).customerId.getValue() );
                    work.customerName.setValue( ( (Task) document ).customerName.getValue() );
                    work.projectId.setValue( ( (Task) document ).projectId.getValue() );
                    work.projectName.setValue( ( (Task) document ).projectName.getValue() );
                    work.taskId.setValue( document.id.getValue() );
                    // The task title is written twice, as taskName and as the work's own title.
                    // Renaming the task therefore renames both on every loaded work.
                    work.taskName.setValue( document.title.getValue() );
                    work.title.setValue( document.title.getValue() );
                    // Each work is saved on its own inside the loop.
                    work.save( true );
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
            // A new task gets a generic heading. An existing one shows its stored name as the
            // subtitle.
            setTitle( "Nová úloha" );
        } else {
            setTitle( "Úloha" );
            setSubTitle( form.getDocument().title.getValue() );
        }
        setPictureId( R.drawable.icon_task );
        super.defineContent();

        // zakladne informacie
        Section sectionTask = new Section();
        sectionTask.setName("Základné informácie");
        // The section is attached to the content before its children are appended.
        content.addChildren( sectionTask );
        // odkaz na zakaznika a projekt
        Project project = (Project) Document.load( form.getDocument().parent.getValue(), Project.class, true );
        // Customer and project links appear only when both the parent project and that project's
        // parent customer load. If the customer is missing, the project link is skipped too.
        if ( project != null ) {
            Customer customer = (Customer) Document.load( project.parent.getValue(), Customer.class, true );
            if ( customer != null ) {
                Text textCustomer = new Text();
                textCustomer.setText("Zákazník : ");
                sectionTask.addChildren( textCustomer );
                // odkaz zakaznika
                LinkDocument customerLink = new LinkDocument();
                customerLink.setImageId( R.drawable.icon_customer );
                // ScreenFormCustomer is registered as the form class for the customer link, with
                // null as the first argument.
                customerLink.setFormClass( null, ScreenFormCustomer.class );
                customerLink.setDocument( customer );
                sectionTask.addChildren( customerLink );
                // odkaz projektu
                Text textProject = new Text();
                textProject.setText("Projekt : ");
                sectionTask.addChildren( textProject );
                LinkDocument projectLink = new LinkDocument();
                projectLink.setImageId( R.drawable.icon_project );
                // ScreenFormProject is registered as the form class for the project link, the same
                // way.
                projectLink.setFormClass( null, ScreenFormProject.class );
                projectLink.setDocument( project );
                sectionTask.addChildren( projectLink );
            }
        }
        // nazov ulohy
        sectionTask.addChildren( new Field( form, form.getDocument().title, "Názov úlohy :", "Zadajte názov úlohy" ) );
        // popis ulohy
        sectionTask.addChildren( new Field( form, form.getDocument().description, "Popis úlohy :", "Zadajte popis úlohy" ) );
        // typ ulohy
        Text textType = new Text();
        textType.setText("Typ úlohy :");
        sectionTask.addChildren(textType);
        // The selector is bound to the task's type field and is editable exactly when the form is.
        Selector selector = new Selector( ( (Task) form.getDocument() ).type, form.isEditable() );
        // The options store the values 0, 1 and 2 in the type field, each with its own label and
        // the same icon.
        selector.addOption(0, "Nešpecifikovaná", "", R.drawable.icon_task);
        selector.addOption(1, "Chyba", "", R.drawable.icon_task);
        selector.addOption(2, "Vylepšenie", "", R.drawable.icon_task);
        sectionTask.addChildren(selector);

        // Both links are created before the branch, but they are added to the content only for a
        // saved task.
        Link linkStartOrStop = new Link();
        Link linkPause = new Link();

        // ak nie je novy zaznam tak zobrazit moznosti a prace
        if ( !form.isNewDocument() ) {

            // Možnosti
            Title titleOperations = new Title();
            titleOperations.setText( "Možnosti" );
            content.addChildren( titleOperations );

            // spustit ulohu
            linkStartOrStop.setTitle("Začať pracovať");
            linkStartOrStop.setDescription("hurá do toho...");
            linkStartOrStop.setImageId(R.drawable.icon_start);
            linkStartOrStop.setVisible( true );
            // Starting saves the form, ends every running work in the current instance, creates a
            // new work for this task, and re-shows the screen.
            linkStartOrStop.setAction(new Action() {
                @Override
                public void onExecute( View v ) {
                    // zapisat udaje z formularu
                    form.save();
                    // najst vsetky rozpracovane ulohy
                    Folder folderWorksOld = ApplicationTimer.FOLDER_TT_WORKS.getFolder();
                    // The parent filter is cleared, so the query covers running works of all
                    // tasks, not just this one.
                    folderWorksOld.getFolderQuery().setParentId( null );
                    // Only works with state 0 are loaded. The code treats these as running and
                    // ends one by setting state 1 and an end time.
                    folderWorksOld.getFolderQuery().setCustomQuery( "state = 0" );
                    folderWorksOld.getFolderQuery().setInstanceId( Instance.getCurrentInstanceId() );
                    // All matching works are loaded before any is changed.
                    folderWorksOld.loadDocuments( -1 );
                    // prealozit vsetky na stav pauza a ukoncit ich
                    for ( Work workOld : (ArrayList<Work>) (ArrayList) folderWorksOld.getDocuments() ) {
                        // Example: task B has a running work and the user starts task A. The loop
                        // sets B's work to state 1 with the current end time, so only A's new work
                        // is left running.
                        workOld.state.setValue( 1 );
                        // End and start are stored in milliseconds, so a work's duration is end
                        // minus start in ms.
                        workOld.end.setValue( System.currentTimeMillis() );
                        workOld.save( true );
                    }
                    // vytvorit novu pracu
                    Work workNew = new Work();
                    // priradit ulohu, projekt a zakaznika
                    workNew.parent.setValue( form.getDocument().id.getValue() );
                    // The new work gets the customer and project copies from the task, the same
                    // fields the afterSave cascade maintains.
                    workNew.customerId.setValue( ( (Task) form.getDocument() ).customerId.getValue() );
                    workNew.customerName.setValue( ( (Task) form.getDocument() ).customerName.getValue() );
                    workNew.projectId.setValue( ( (Task) form.getDocument() ).projectId.getValue() );
                    workNew.projectName.setValue( ( (Task) form.getDocument() ).projectName.getValue() );
                    workNew.taskId.setValue( form.getDocument().id.getValue() );
                    workNew.taskName.setValue( form.getDocument().title.getValue() );
                    workNew.title.setValue( form.getDocument().title.getValue() );
                    // The instance is set explicitly on the new work, so the state 0 scans
                    // filtered by the current instance can find it.
                    workNew.instance.setValue( Instance.getCurrentInstanceId() );
                    // Start is taken as the current time in milliseconds, after all old works were
                    // ended.
                    workNew.start.setValue( System.currentTimeMillis() );
                    // The sort key is start time in whole seconds, which fits in an int.
                    workNew.sort.setValue( (int) ( System.currentTimeMillis() / 1000 ) );
                    // The new work is saved before the screen is re-shown, so the rebuilt screen's
                    // scan can see it.
                    workNew.save( true );
                    // znova nacitat formular
                    ScreenFormTask.this.show();
                }
            });
            content.addChildren( linkStartOrStop );

            // zastavit ulohu
            linkPause.setTitle("Zastaviť prácu");
            // Stopping ends only this task's running works. Running works of other tasks keep
            // going.
            linkPause.setDescription("dosť bolo...");
            linkPause.setImageId(R.drawable.icon_pause);
            // The stop link starts hidden and is revealed by the scan below.
            linkPause.setVisible( false );
            linkPause.setAction(new Action() {
                @Override
                public void onExecute( View v ) {
                    // najst vsetky rozpracovane ulohy
                    Folder folderWorksOld = ApplicationTimer.FOLDER_TT_WORKS.getFolder();
                    // As with start, the parent filter is cleared and this task's works are picked
                    // out in the loop below.
                    folderWorksOld.getFolderQuery().setParentId( null );
                    folderWorksOld.getFolderQuery().setCustomQuery( "state = 0" );
                    folderWorksOld.getFolderQuery().setInstanceId( Instance.getCurrentInstanceId() );
                    folderWorksOld.loadDocuments( -1 );
                    // prace tejto ulohy prelozit na stav pauza a ukoncit ich
                    for ( Work workOld : (ArrayList<Work>) (ArrayList) folderWorksOld.getDocuments() ) {
                        // equals is called on each running work's parent value, so every running
                        // work is expected to have a parent set. Works of other tasks are skipped.
                        if ( workOld.parent.getValue().equals( form.getDocument().id.getValue() ) ) {
                            workOld.state.setValue( 1 );
                            workOld.end.setValue( System.currentTimeMillis() );
                            // A matching work is saved as ended: state 1 with the current time as
                            // its end.
                            workOld.save( true );
                        }
                    }
                    // znova nacitat formular
                    ScreenFormTask.this.show();
                }
            });
            // Stop sits right after start. At most one of them is visible at a time.
            content.addChildren( linkPause );

            // nastavim akciu start-stop tlacitka
            // najst vsetky rozpracovane ulohy
            Folder folderWorksOld = ApplicationTimer.FOLDER_TT_WORKS.getFolder();
            // The same running-works query runs a third time, here while the screen is built, to
            // choose which link to show.
            folderWorksOld.getFolderQuery().setParentId( null );
            folderWorksOld.getFolderQuery().setCustomQuery( "state = 0" );
            folderWorksOld.getFolderQuery().setInstanceId( Instance.getCurrentInstanceId() );
            folderWorksOld.loadDocuments( -1 );
            // ak na tejto ulohe prave bezi praca, zobrazit tlacitko zastavit
            for ( Work workOld : (ArrayList<Work>) (ArrayList) folderWorksOld.getDocuments() ) {
                // The first running work whose parent is this task is enough to show stop and hide
                // start, so the loop breaks. Example: if two of this task's works are running, the
                // first match decides.
                if ( workOld.parent.getValue().equals( form.getDocument().id.getValue() ) ) {
                    linkStartOrStop.setVisible( false );
                    linkPause.setVisible( true );
                    break;
                }
            }

            // meniť stav ulohy
            if (form.getDocument().state.getValue() == 0) {
                // Task state 0 shows the deactivate link, which sets state 1. Any other state
                // shows the activate link, which sets state 0.
                Link linkDeactivate = new Link();
                linkDeactivate.setTitle("Deaktivovať");
                linkDeactivate.setDescription("už sa na nej nepracuje...");
                linkDeactivate.setImageId( R.drawable.icon_cancel );
                linkDeactivate.setAction(new Action() {
                    @Override
                    public void onExecute( View v ) {
                        // The wait message appears first. After setState, the screen is shown
                        // again so it reflects the new state and offers the opposite link.
                        Dialog.showMessage( "Pracujem", "Prosím čakajte..." );
                        ((Task) form.getDocument()).setState( 1 );
                        ScreenFormTask.this.show();
                    }
                });
                content.addChildren( linkDeactivate );
            } else {
                Link linkActivate = new Link();
                linkActivate.setTitle("Aktivovať");
                linkActivate.setDescription("znova sa na nej pracuje...");
                linkActivate.setImageId( R.drawable.icon_accept );
                linkActivate.setAction(new Action() {
                    @Override
                    public void onExecute( View v ) {
                        // This mirrors the deactivate action but sets state 0.
                        Dialog.showMessage( "Pracujem", "Prosím čakajte..." );
                        ((Task) form.getDocument()).setState( 0 );
                        ScreenFormTask.this.show();
                    }
                });
                content.addChildren(linkActivate);

            }

            // Práce
            Title titleWorks = new Title();
            // The works heading and list appear only for a saved task.
            titleWorks.setText( "Práce" );
            content.addChildren( titleWorks );
            // zoznam prac tejto ulohy
            ViewWorks viewWorks = new ViewWorks( form.getDocument().id.getValue() );
            // The embedded list is built from this task's id, so it holds this task's works.
            content.addChildren( viewWorks );

            // obnova zoznamu
            ScreenViewCustomers.addFilter( this );
        }
    }
}
