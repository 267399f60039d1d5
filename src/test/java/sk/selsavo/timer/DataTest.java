/*
 * Tests the data layer with no screens involved: saving and loading documents, workspace scoping,
 * folder queries by parent, condition, search and sort, settings that persist, and workspace
 * access rights. Each test saves titled documents with a state through the base class helpers. It
 * then checks what loads back and which workspace each query sees.
 */
package sk.selsavo.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.helpers.SettingsUniverozum;
import sk.selsavo.timer.documents.Customer;
import sk.selsavo.timer.documents.Project;
import sk.selsavo.timer.documents.Work;
import sk.selsavo.timer.helpers.SettingsTimer;

/** Údaje pod všetkými obrazovkami: dokumenty, dopyty priečinkov, pracovné plochy a nastavenia. */
public class DataTest extends TimerTestBase {

    /**
     * Reloads the folder with its current query before reading, so each call reflects the query
     * changes made since the last one; titles come in the folder's own order.
     */
    private static ArrayList<String> titles(Folder folder) {
        folder.loadDocuments(-1);
        ArrayList<String> titles = new ArrayList<>();
        for (Document document : folder.getDocuments()) {
            titles.add(document.title.getValue());
        }
        return titles;
    }

    @Test
    public void saveGivesIdAndWorkspaceAndLoadFindsOnlyWhatIsStored() {
        Instance instance = workspace("Firma", "jana");
        Work work = new Work();
        work.start.setValue(1_700_000_000_123L);
        work.note.setValue("a 'quoted' note");
        saved(work, "Analýza", 1);

        // With true, the load is limited to the current workspace; the stored workspace id, the
        // exact milliseconds and the quoted text all have to come back unchanged.
        Work loaded = (Work) Document.load(work.id.getValue(), Work.class, true);
        assertEquals(instance.id.getValue(), loaded.instance.getValue());
        assertEquals(1_700_000_000_123L, loaded.start.getValue());
        assertEquals("a 'quoted' note", loaded.note.getValue());
        assertEquals(1, loaded.state.getValue());
        // An unknown id gives null, and so does a known id asked for as the wrong document class.
        assertNull(Document.load("no-such-id", Work.class, true));
        assertNull(Document.load(work.id.getValue(), Customer.class, true));

        // another workspace: found only when any workspace is asked for
        workspace("Iná", "jana");
        assertNull(Document.load(work.id.getValue(), Work.class, true));
        assertEquals("Analýza", Document.load(work.id.getValue(), Work.class, false).title.getValue());
    }

    @Test
    public void queriesFilterByParentWorkspaceConditionAndSearchAndSort() {
        Instance first = workspace("Firma", "jana");
        Project b = new Project();
        b.parent.setValue("c1");
        saved(b, "Beta", 0);
        Project a = new Project();
        a.parent.setValue("c1");
        saved(a, "Alfa", 1);
        saved(new Project(), "Gama", 0);
        workspace("Iná", "jana");
        saved(new Project(), "Cudzí", 0);
        // back in the first workspace
        SettingsUniverozum settings = new SettingsUniverozum();
        // Storing the first workspace's id in the settings makes it current again for the folder
        // queries below.
        settings.instance.setValue(first.id.getValue());
        settings.save();

        Folder folder = ApplicationTimer.FOLDER_TT_PROJECTS.getFolder();
        // Saved as Beta, Alfa, Gama, the titles come back as Alfa, Beta, Gama, and Cudzí from the
        // other workspace is left out.
        assertEquals(List.of("Alfa", "Beta", "Gama"), titles(folder));
        folder.getFolderQuery().setParentId("c1");
        assertEquals(List.of("Alfa", "Beta"), titles(folder));
        // The condition is added to the parent filter: of the two c1 projects, only Beta was saved
        // with state 0.
        folder.getFolderQuery().setCustomQuery("state = 0");
        assertEquals(List.of("Beta"), titles(folder));
        folder.getFolderQuery().setCustomQuery(null);
        // Clearing the condition keeps the parent filter, and the lower-case search alf still
        // matches Alfa.
        folder.getFolderQuery().setSearch("alf");
        assertEquals(List.of("Alfa"), titles(folder));

        Folder all = ApplicationTimer.FOLDER_TT_PROJECTS.getFolder();
        // A null workspace id lifts the workspace filter, so all four projects, Cudzí included,
        // are returned.
        all.getFolderQuery().setInstanceId(null);
        assertEquals(4, titles(all).size());
        // a copy never inherits what another copy set
        assertEquals(3, titles(ApplicationTimer.FOLDER_TT_PROJECTS.getFolder()).size());

        Folder works = ApplicationTimer.FOLDER_TT_WORKS.getFolder();
        // Saved in the order 20, 30, 10, the works come back by ascending sort value, and
        // direction 1 reverses that; the folder can be taken before saving because titles reloads
        // it.
        for (int sort : new int[] { 20, 30, 10 }) {
            Work work = new Work();
            work.sort.setValue(sort);
            saved(work, "w" + sort, 0);
        }
        assertEquals(List.of("w10", "w20", "w30"), titles(works));
        works.getFolderQuery().setSortingDirection(1);
        assertEquals(List.of("w30", "w20", "w10"), titles(works));
    }

    @Test
    public void aSettingLastsAndWorkspaceRightsFollowOwnerWritersAndReaders() {
        // The default is false before anything is saved; a new settings object then reads back the
        // stored true.
        assertFalse(new SettingsTimer().showInactive.getValue());
        SettingsTimer settings = new SettingsTimer();
        settings.showInactive.setValue(true);
        settings.save();
        assertTrue(new SettingsTimer().showInactive.getValue());

        assertNull(Instance.getCurrentInstance());
        Instance instance = workspace("Firma", "jana");
        instance.writers.setValue("peter, eva");
        instance.readers.setValue("petra");
        instance.save(true);
        Instance current = Instance.getCurrentInstance();
        assertEquals("Firma", current.title.getValue());
        // Owner jana and both writers from the comma-separated list are neither readers nor
        // without access.
        for (String writer : new String[] { "jana", "peter", "eva" }) {
            assertFalse(current.isReader(writer));
            assertFalse(current.hasNoAccess(writer));
        }
        // petra is only on the readers list, so she is a reader who still has access; a name on no
        // list has none.
        assertTrue(current.isReader("petra"));
        assertFalse(current.hasNoAccess("petra"));
        assertFalse(current.isReader("cudzí"));
        assertTrue(current.hasNoAccess("cudzí"));
        // a user with no name is nobody on the lists
        current.owner.setValue("jana");
        assertTrue(current.hasNoAccess(""));
    }
}
