/*
 * UI and integration tests for workspaces, the password, the about, support and privacy links,
 * replication against a server started as a separate process, and the pie chart. The user name
 * written to the settings by a helper decides whose rights apply. Replication runs on a worker
 * thread, so a helper polls the message dialog until its text changes.
 */
package sk.selsavo.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.List;

import sk.selsavo.framework.ApplicationUniverozum;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.helpers.SettingsUniverozum;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.GraphPie;
import sk.selsavo.timer.documents.Customer;

/** Pracovné plochy, heslo, replikácia, o aplikácii, podpora, ochrana súkromia a GraphPie. */
public class OtherTest extends TimerTestBase {

    /**
     * Stores the current user name in the settings; the screens judge rights by it, as the reader
     * case below shows.
     */
    private static void user(String name) {
        SettingsUniverozum settings = new SettingsUniverozum();
        settings.user.setValue(name);
        settings.save();
    }

    @Test
    public void workspacesAreMadeAndChosenAndDecideTheListsAndTheNewActions() {
        user("jana");
        // A customer saved while no workspace is current is listed, and the list offers no
        // new-customer action.
        saved(new Customer(), "Bez plochy", 0);
        Instance foreign = new Instance();
        foreign.owner.setValue("peter");
        saved(foreign, "Cudzia", 0);
        start(true);
        tap("Zákazníci");
        assertTrue(texts().contains("Bez plochy"));
        assertFalse(texts().contains("Zákazník"));
        activity.onBackPressed();

        tap("Ďalšie");
        tap("Pracovná plocha");
        // A workspace owned by someone else, with jana on none of its lists, is not offered.
        assertFalse(texts().contains("Cudzia"));
        tap("Pracovná plocha");
        inputs().get(0).setText("Firma");
        // The third input takes the readers list, so petra becomes a reader of Firma.
        inputs().get(2).setText("petra");
        tap("Uložiť");
        tap("Zvoliť plochu");
        assertTrue(texts().contains("Aktuálna plocha"));
        activity.onBackPressed();
        assertEquals(Screen.getBubbleGreenResourceId(), bubble("Firma"));
        activity.onBackPressed();
        activity.onBackPressed();
        tap("Zákazníci");
        // Once Firma is current, the customer saved without a workspace is hidden and the
        // new-customer action appears.
        assertFalse(texts().contains("Bez plochy"));
        assertTrue(texts().contains("Zákazník"));

        // a reader of the current workspace gets no "new" actions
        user("petra");
        activity.onBackPressed();
        tap("Zákazníci");
        assertFalse(texts().contains("Zákazník"));
    }

    @Test
    public void passwordAboutSupportAndPrivacyPolicy() {
        start(true);
        tap("Ochrana súkromia");
        // The privacy link starts a view intent whose data is the URL from the string resource.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(List.of(Intent.ACTION_VIEW, activity.getString(R.string.privacy_policy_url)),
                List.of(intent.getAction(), intent.getDataString()));
        tap("Ďalšie");
        tap("Podpora autora");
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(List.of(Intent.ACTION_VIEW, "market://search?q=Donater"), List.of(intent.getAction(), intent.getDataString()));
        tap("O aplikácii");
        assertTrue(texts().contains("Timer TT.1.29 #4826"));
        activity.onBackPressed();
        tap("Heslo");
        inputs().get(0).setText("tajné");
        tap("Uložiť");
        // The typed password is saved to the settings, where a fresh settings object reads it.
        assertEquals("tajné", new SettingsUniverozum().password.getValue());
    }

    /**
     * Port 0 lets the system pick a free port; the socket closes on return, so the port is usually
     * still free for the test to use.
     */
    private static int freePort() throws java.io.IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Ťukne na "Replikovať" a počká na správu, ktorou replikácia skončí. */
    private String replicate() throws InterruptedException {
        tap("Replikovať");
        // Idles the main looper so the posted dialog can appear, then polls up to 400 times at 50
        // ms, about 20 seconds, while the dialog still shows the waiting text.
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper();
            String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
            if (!message.equals("Prosím čakajte...")) {
                return message;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("replication did not end");
    }

    @Test
    public void replicationSendsChangesAndBringsThemBackAfterTheDataIsCleared() throws Exception {
        int port = freePort();
        // Runs the server source file with the same Java the tests run on and passes it the chosen
        // port; error output is merged into standard output.
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/ReplicationServer.java",
                String.valueOf(port)).redirectErrorStream(true).start();
        try {
            // Reading the first output line waits until the server has printed something before
            // the app connects.
            new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
            workspace("Firma", "jana");
            Customer customer = saved(new Customer(), "Alfa", 0);
            start(true);
            tap("Ďalšie");
            tap("Replikácia");
            inputs().get(0).setText("http://127.0.0.1:" + port);
            // The first run sends two documents, the customer and the workspace; a second run
            // right after sends nothing new.
            assertEquals("Odoslané dokumenty: 2, prijaté dokumenty: 0", replicate());
            assertEquals("Odoslané dokumenty: 0, prijaté dokumenty: 0", replicate());

            // Emptying both tables and resetting the replication mark to zero makes the next run
            // receive the same two documents back, and the customer then loads by its old id.
            for (String table : new String[] { "customers", "instances" }) {
                ApplicationUniverozum.getDatabase().delete(table, null, null);
            }
            SettingsUniverozum settings = new SettingsUniverozum();
            settings.replicationMark.setValue(0);
            settings.save();
            assertEquals("Odoslané dokumenty: 0, prijaté dokumenty: 2", replicate());
            assertEquals("Alfa", Document.load(customer.id.getValue(), Customer.class, true).title.getValue());
        } finally {
            server.destroy();
        }
    }

    @Test
    public void replicationWithNoServerAtTheAddressEndsInAMessage() throws Exception {
        int port = freePort();
        start(true);
        tap("Ďalšie");
        tap("Replikácia");
        inputs().get(0).setText("http://127.0.0.1:" + port);
        // Nothing listens on the freed port, so the connection is refused and the failure message
        // carries the exception class; the replication screen stays open.
        assertTrue(replicate().startsWith("Replikácia zlyhala: java.net.ConnectException"));
        assertEquals("Replikácia", texts().get(0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pieChartHasALegendRowPerValueAndDrawsItsWedges() {
        start(true);
        final GraphPie graph = new GraphPie();
        GraphPie.GraphValue web = graph.addValue("Web", 30, "#4CAF50");
        graph.addValue("Appka", 70, "#2196F3");
        graph.setTotal(100);
        new Screen() {
            @Override
            protected void defineContent() {
                super.defineContent();
                content.addChildren(graph);
            }
        }.show();
        ShadowLooper.idleMainLooper();
        assertTrue(texts().containsAll(List.of("Web : 30.00 (30.0 %)", "Appka : 70.00 (70.0 %)")));

        View pie = ((ViewGroup) activity.findViewById(sk.selsavo.framework.R.id.graph_pie_chart)).getChildAt(0);
        Bitmap bitmap = Bitmap.createBitmap(pie.getWidth(), pie.getHeight(), Bitmap.Config.ARGB_8888);
        pie.draw(new Canvas(bitmap));
        // Taking the centre at (half, half), the first point lies a quarter of half to the right
        // and half of half down, about 63 degrees clockwise from three o'clock and so inside the
        // first 108 degrees; the second point lies straight left at 180 degrees, in the second
        // wedge.
        int half = pie.getWidth() / 2;
        // the first wedge runs clockwise from three o'clock over 108 degrees, the second over the rest
        assertEquals(Color.parseColor("#4CAF50"), bitmap.getPixel(half + half / 4, half + half / 2));
        assertEquals(Color.parseColor("#2196F3"), bitmap.getPixel(half / 2, half));

        web.setValue(50);
        assertTrue(texts().contains("Web : 50.00 (50.0 %)"));
        // a value added after the legend was built has no row yet; the older one still updates
        graph.addValue("Iné", 20, "#FFC107");
        web.setValue(40);
        assertTrue(texts().contains("Web : 40.00 (40.0 %)"));
    }
}
