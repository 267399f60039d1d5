/*
 * Robolectric tests of the first-run welcome screen and of Back, checked only through the texts
 * the screen shows.
 */
package sk.selsavo.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Privítanie pri prvom spustení, domovská obrazovka po ňom a pri ďalších spusteniach, a Späť. */
public class StartTest extends TimerTestBase {

    @Test
    public void firstStartWelcomesThenHomeAndLaterStartsGoHome() {
        start(false);
        assertTrue(texts().containsAll(java.util.List.of("Vitajte", "Vitajte v aplikácii Timer", "- evidencia zákazníkov",
                "- meranie času stráveného prácou na úlohe")));
        // Texts come in view-tree order, so the button must sit before the welcome title in the
        // layout.
        assertTrue(texts().indexOf("Pokračovať") < texts().indexOf("Vitajte v aplikácii Timer"));
        tap("Pokračovať");
        assertEquals("Timer", texts().get(0));

        controller.pause().stop().destroy();
        // start(false) writes no setting, so reaching Timer again shows the welcome stays passed
        // after Pokračovať was tapped once.
        start(false);
        assertEquals("Timer", texts().get(0));
    }

    @Test
    public void backReturnsToTheScreenBeforeAndLeavesOnTheFirst() {
        start(true);
        tap("Zákazníci");
        assertEquals("Zákazníci", texts().get(0));
        activity.onBackPressed();
        assertEquals("Timer", texts().get(0));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
