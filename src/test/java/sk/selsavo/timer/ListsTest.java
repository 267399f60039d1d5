/*
 * UI tests for the home screen and the customer, project, task and work lists. They check which
 * documents each list shows for the current workspace and state, and how search and the active/all
 * filter narrow them. They also check how works are grouped and summed by year, month and day, and
 * that tapping an entry opens its form. Works are saved through a helper with fixed times, so the
 * shown durations can be checked exactly.
 */
package sk.selsavo.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;
import java.util.List;

import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.timer.documents.Customer;
import sk.selsavo.timer.documents.Project;
import sk.selsavo.timer.documents.Task;
import sk.selsavo.timer.documents.Work;
import sk.selsavo.timer.views.ViewActiveWorks;

/** Domovská obrazovka, zoznamy zákazníkov, projektov, úloh a prác, bežiace práce. */
public class ListsTest extends TimerTestBase {

    /**
     * Saves a work with fixed customer and project names and the given times and state; the sort
     * value is the start in whole seconds, which fits in an int for these times.
     */
    private static Work work(String task, long start, long end, int state) {
        Work work = new Work();
        work.taskName.setValue(task);
        work.customerName.setValue("ACME");
        work.projectName.setValue("Web");
        work.start.setValue(start);
        work.end.setValue(end);
        work.sort.setValue((int) (start / 1000));
        work.title.setValue(task);
        work.state.setValue(state);
        work.save(true);
        return work;
    }

    /**
     * Clearing the calendar first leaves seconds and milliseconds at zero, so every time here is a
     * whole minute in local time.
     */
    private static long at(int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2026, Calendar.MARCH, day, hour, minute);
        return calendar.getTimeInMillis();
    }

    @Test
    public void homeShowsRunningWorksOfTheWorkspaceAsGreenLinksWithTheirTime() {
        workspace("Firma", "jana");
        // Started 5,400,000 ms, or 90 minutes, before now, the running work shows 1:30; the
        // finished work and the work of another workspace must not appear on the home screen.
        work("Analýza", System.currentTimeMillis() - 5_400_000L, 0, 0);
        work("Hotovo", at(1, 9, 0), at(1, 10, 0), 1);
        Work other = new Work();
        other.instance.setValue("iná");
        other.taskName.setValue("Cudzia");
        other.save(true);

        start(true);
        List<String> texts = texts();
        assertTrue(texts.containsAll(List.of("Aktívna úloha", "Analýza", "ACME\nWeb", "1:30", "Možnosti", "Zákazníci",
                "Projekty", "Úlohy", "Práce", "Ďalšie", "Ochrana súkromia")));
        assertFalse(texts.contains("Hotovo") || texts.contains("Cudzia"));
        assertEquals(Screen.getBubbleGreenResourceId(), bubble("Analýza"));
        tap("Analýza");
        assertEquals(List.of("Práca", "Analýza"), texts().subList(0, 2));
    }

    @Test
    public void customersOfTheWorkspaceAreSearchedOpenedAndMade() {
        Instance instance = workspace("Firma", "jana");
        saved(new Customer(), "Alfa", 0);
        saved(new Customer(), "Beta", 0);
        Customer other = new Customer();
        other.instance.setValue("iná");
        saved(other, "Cudzí", 0);

        start(true);
        tap("Zákazníci");
        assertTrue(texts().containsAll(List.of("Alfa", "Beta")));
        assertFalse(texts().contains("Cudzí"));
        inputs().get(0).setText("alf");
        assertTrue(texts().contains("Alfa"));
        assertFalse(texts().contains("Beta"));
        tap("Alfa");
        assertEquals(List.of("Zákazník", "Alfa", "Upraviť"), texts().subList(0, 3));

        activity.onBackPressed();
        // Zákazník is the list's new-customer action, and the customer it saves is stored under
        // the current workspace.
        tap("Zákazník");
        assertEquals("Nový zákazník", texts().get(0));
        inputs().get(0).setText("Gama");
        tap("Uložiť");
        assertEquals(List.of("Zákazník", "Gama"), texts().subList(0, 2));
        Folder folder = ApplicationTimer.FOLDER_TT_CUSTOMERS.getFolder();
        folder.getFolderQuery().setSearch("Gama");
        folder.loadDocuments(-1);
        assertEquals(instance.id.getValue(), folder.getDocuments().get(0).instance.getValue());
    }

    @Test
    public void filterLinksSwitchBetweenActiveAndAllAndTheChoiceLasts() {
        workspace("Firma", "jana");
        saved(new Customer(), "Alfa", 0);
        saved(new Customer(), "Beta", 1);

        start(true);
        tap("Zákazníci");
        // Beta is inactive, so the default active view hides it and offers only the link to all
        // documents.
        assertFalse(texts().contains("Beta") || texts().contains("Aktívne dokumenty"));
        tap("Všetky dokumenty");
        assertTrue(texts().containsAll(List.of("Alfa", "Beta", "Aktívne dokumenty")));
        assertFalse(texts().contains("Všetky dokumenty"));
        // In the all view, the inactive Beta gets a red bubble and the active Alfa gets none.
        assertEquals(Screen.getBubbleRedResourceId(), bubble("Beta"));
        assertEquals(0, bubble("Alfa"));

        // After the activity is destroyed and started again, the list still shows all documents,
        // so the filter choice was stored.
        controller.pause().stop().destroy();
        start(true);
        tap("Zákazníci");
        assertTrue(texts().contains("Beta"));
        tap("Aktívne dokumenty");
        assertFalse(texts().contains("Beta"));
    }

    @Test
    public void projectsAndTasksListsOpenTheirForms() {
        workspace("Firma", "jana");
        saved(new Project(), "Web", 0);
        saved(new Task(), "Analýza", 0);
        saved(new Task(), "Stará", 1);

        start(true);
        tap("Projekty");
        // The projects list shows no new-project action, unlike the customers list.
        assertFalse(texts().contains("Projekt"));
        tap("Web");
        assertEquals(List.of("Projekt", "Web"), texts().subList(0, 2));
        // Two back presses leave the project form and then the projects list.
        activity.onBackPressed();
        activity.onBackPressed();
        tap("Úlohy");
        assertTrue(texts().contains("Analýza"));
        // Stará was saved inactive, so the tasks list hides it.
        assertFalse(texts().contains("Stará"));
        tap("Analýza");
        assertEquals(List.of("Úloha", "Analýza"), texts().subList(0, 2));
    }

    @Test
    public void worksAreGroupedNewestFirstByYearMonthAndDayWithSums() {
        workspace("Firma", "jana");
        work("Analýza", at(1, 10, 0), at(1, 11, 0), 1);
        work("Návrh", at(1, 12, 0), at(1, 12, 30), 1);
        work("Analýza", at(2, 9, 0), at(2, 9, 15), 1);

        start(true);
        tap("Práce");
        List<String> texts = texts();
        int year = texts.indexOf("2026");
        // Newest day first: the second day holds 15 minutes, shown as 0:15, and the first holds 60
        // plus 30 minutes, 1:30; month and year each total 1:45.
        assertEquals(List.of("2026", "1:45", "2026 / 3", "1:45", "2.3.2026", "0:15", "Analýza", "ACME\nWeb", "0:15",
                "1.3.2026", "1:30", "Návrh"), texts.subList(year, year + 12));

        // a new search starts the groups and sums again
        inputs().get(0).setText("Anal");
        // With the search Anal, only the two Analýza works count: 60 plus 15 minutes gives 1:15
        // for year and month, and 1:00 for the first day.
        texts = texts();
        year = texts.indexOf("2026");
        assertEquals(List.of("2026", "1:15", "2026 / 3", "1:15", "2.3.2026", "0:15"), texts.subList(year, year + 6));
        assertEquals("1:00", texts.get(texts.indexOf("1.3.2026") + 1));
        assertFalse(texts.contains("Návrh"));
        tap("Analýza");
        assertEquals("Práca", texts().get(0));
    }

    @Test
    public void runningWorksViewPlacedOnAScreenListsAndOpensThem() {
        workspace("Firma", "jana");
        work("Analýza", System.currentTimeMillis(), 0, 0);
        work("Hotovo", at(1, 9, 0), at(1, 10, 0), 1);
        start(true);
        // A screen holding only the running-works view shows the running work, hides the finished
        // one and opens the work form on tap.
        new Screen() {
            @Override
            protected void defineContent() {
                super.defineContent();
                content.addChildren(new ViewActiveWorks());
            }
        }.showAndRemember();
        assertTrue(texts().contains("Analýza"));
        assertFalse(texts().contains("Hotovo"));
        tap("Analýza");
        assertEquals("Práca", texts().get(0));
    }
}
