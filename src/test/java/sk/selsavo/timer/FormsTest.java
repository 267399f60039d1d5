/*
 * UI tests for the customer, project, task and work forms, driven by tapping visible texts and
 * filling inputs in the running activity. The chain helper saves a customer, one project under it
 * and tasks under that, filling parent ids and copied names by hand. The tests check through fresh
 * loads that edits, state changes and renames reach the linked documents.
 */
package sk.selsavo.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.timer.documents.Customer;
import sk.selsavo.timer.documents.Project;
import sk.selsavo.timer.documents.Task;
import sk.selsavo.timer.documents.Work;

/** Formuláre zákazníka, projektu, úlohy a práce. */
public class FormsTest extends TimerTestBase {

    /**
     * Set by chain, so a test can reload the customer after editing it through the screens.
     */
    private Customer customer;

    /**
     * Set by chain, so a test can reload the project and check names copied into it.
     */
    private Project project;

    /** Zákazník "Alfa" s projektom "Web" a pod ním úlohy s týmito názvami. */
    private ArrayList<Task> chain(String... tasks) {
        // The workspace comes first, so the documents below are found by the current-workspace
        // loads later.
        workspace("Firma", "jana");
        customer = saved(new Customer(), "Alfa", 0);
        project = new Project();
        project.parent.setValue(customer.id.getValue());
        project.customerId.setValue(customer.id.getValue());
        project.customerName.setValue("Alfa");
        saved(project, "Web", 0);
        ArrayList<Task> saved = new ArrayList<>();
        for (String title : tasks) {
            Task task = new Task();
            task.parent.setValue(project.id.getValue());
            task.customerName.setValue("Alfa");
            task.projectId.setValue(project.id.getValue());
            task.projectName.setValue("Web");
            saved.add(saved(task, title, 0));
        }
        return saved;
    }

    /**
     * Reloads by id and runtime class from the current workspace, so asserts see stored values
     * rather than the object held in memory; the cast is unchecked.
     */
    private static <T extends Document> T load(T document) {
        return (T) Document.load(document.id.getValue(), document.getClass(), true);
    }

    private static List<Document> all(Folder folder) {
        folder.loadDocuments(-1);
        return folder.getDocuments();
    }

    @Test
    public void customerFormSavesDeactivatesRenamesItsProjectsAndMakesAProject() {
        chain();
        start(true);
        tap("Zákazníci");
        tap("Alfa");
        assertTrue(texts().containsAll(List.of("Upraviť", "Projekty", "Web", "Deaktivovať", "Projekt")));
        tap("Upraviť");
        inputs().get(0).setText("Alfa s.r.o.");
        tap("Uložiť");
        // Saving shows the customer form again under the new name, which has already been copied
        // into the project's customerName.
        assertEquals(List.of("Zákazník", "Alfa s.r.o.", "Upraviť"), texts().subList(0, 3));
        assertEquals("Alfa s.r.o.", load(project).customerName.getValue());

        // Deactivating stores state 1, turns the link into Aktivovať and leaves no dialog open;
        // activating stores 0 again.
        tap("Deaktivovať");
        assertEquals(1, load(customer).state.getValue());
        assertTrue(texts().contains("Aktivovať"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tap("Aktivovať");
        assertEquals(0, load(customer).state.getValue());

        tap("Projekt");
        assertEquals("Nový projekt", texts().get(0));
        inputs().get(0).setText("Appka");
        tap("Uložiť");
        // Appka sorts before Web, so the first project in the folder is the new one; it takes the
        // customer as parent and the customer's current name.
        Project made = (Project) all(ApplicationTimer.FOLDER_TT_PROJECTS.getFolder()).get(0);
        assertEquals(List.of("Appka", customer.id.getValue(), "Alfa s.r.o."),
                List.of(made.title.getValue(), made.parent.getValue(), made.customerName.getValue()));
    }

    @Test
    public void projectFormLinksItsCustomerRenamesItsTasksAndMakesATask() {
        Task task = chain("Analýza").get(0);
        start(true);
        tap("Projekty");
        tap("Web");
        assertTrue(texts().containsAll(List.of("Zákazník : ", "Alfa", "Úlohy", "Analýza")));
        tap("Upraviť");
        inputs().get(0).setText("Web 2");
        tap("Uložiť");
        // Renaming the project rewrites projectName on its task and leaves the customer name as it
        // was.
        assertEquals(List.of("Web 2", "Alfa"), List.of(load(task).projectName.getValue(), load(task).customerName.getValue()));

        tap("Úloha");
        inputs().get(0).setText("Test");
        tap("Uložiť");
        assertEquals(List.of("Úloha", "Test"), texts().subList(0, 2));
        assertTrue(texts().containsAll(List.of("Alfa", "Web 2")));
        activity.onBackPressed();
        tap("Alfa");
        assertEquals(List.of("Zákazník", "Alfa"), texts().subList(0, 2));
    }

    @Test
    public void startingWorkOnATaskStopsEveryRunningWorkAndTheTypeAndTitleAreSaved() {
        ArrayList<Task> tasks = chain("Analýza", "Návrh");
        start(true);
        tap("Úlohy");
        tap("Analýza");
        assertFalse(texts().contains("Zastaviť prácu"));
        tap("Začať pracovať");
        assertFalse(texts().contains("Začať pracovať"));
        activity.onBackPressed();
        tap("Návrh");
        tap("Začať pracovať");
        // Starting work on the second task stopped the first task's work, which has state 1 and an
        // end time, while the second's runs with state 0 and end 0; every work carries the
        // customer and project names.
        for (Document document : all(ApplicationTimer.FOLDER_TT_WORKS.getFolder())) {
            Work work = (Work) document;
            boolean second = work.parent.getValue().equals(tasks.get(1).id.getValue());
            assertEquals(second ? 0 : 1, work.state.getValue());
            assertEquals(second, work.end.getValue() == 0);
            assertEquals(List.of("Alfa", "Web"), List.of(work.customerName.getValue(), work.projectName.getValue()));
        }
        tap("Zastaviť prácu");
        assertTrue(texts().contains("Začať pracovať"));

        // Choosing the type Chyba stores type 1, marks that choice with a green bubble and leaves
        // the other choice without one.
        tap("Upraviť");
        tap("Chyba");
        inputs().get(0).setText("Návrh 2");
        tap("Uložiť");
        assertEquals(1, load(tasks.get(1)).type.getValue());
        assertEquals(Screen.getBubbleGreenResourceId(), bubble("Chyba"));
        assertEquals(0, bubble("Nešpecifikovaná"));
        // The new task title reaches only the works of that task, and after the stop every work
        // has an end time.
        for (Document work : all(ApplicationTimer.FOLDER_TT_WORKS.getFolder())) {
            assertEquals(work.parent.getValue().equals(tasks.get(1).id.getValue()), ((Work) work).taskName.getValue().equals("Návrh 2"));
            assertTrue(((Work) work).end.getValue() > 0);
        }
    }

    @Test
    public void workFormSplitsStartAndEndAndAMalformedFieldKeepsTheOldValue() {
        workspace("Firma", "jana");
        // Clearing the calendar zeroes seconds and milliseconds, so the start is exactly 10:05
        // local time; adding 3,300,000 ms, or 55 minutes, puts the end at 11:00.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2026, Calendar.MARCH, 1, 10, 5);
        Work work = new Work();
        work.taskName.setValue("Analýza");
        work.start.setValue(calendar.getTimeInMillis());
        work.end.setValue(calendar.getTimeInMillis() + 3_300_000L);
        saved(work, "Analýza", 1);
        Work running = new Work();
        running.taskName.setValue("Beží");
        running.start.setValue(System.currentTimeMillis());
        saved(running, "Beží", 0);

        start(true);
        tap("Práce");
        tap("Analýza");
        assertTrue(texts().containsAll(List.of("1.3.2026", "10:05", "11:00")));
        assertFalse(texts().contains("Zastaviť prácu"));
        tap("Upraviť");
        // Only the new start time is taken: the start moves to 9:30 on the same day, and the
        // malformed third input leaves the end at its stored value.
        inputs().get(1).setText("9:30");
        inputs().get(2).setText("32.x.2026");
        tap("Uložiť");
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 30);
        assertEquals(calendar.getTimeInMillis(), load(work).start.getValue());
        assertEquals(work.end.getValue(), load(work).end.getValue());

        activity.onBackPressed();
        tap("Beží");
        // Stopping the running work from its form stores state 1 and an end time.
        tap("Zastaviť prácu");
        assertEquals(1, load(running).state.getValue());
        assertTrue(load(running).end.getValue() > 0);
    }
}
