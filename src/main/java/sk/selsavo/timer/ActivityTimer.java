/*
 * Main activity of the timer app. It puts a ReplicatorTimer into the inherited replicator field at
 * creation and again before each replication, opens the home screen once the application is shown,
 * and fills the welcome screen with a title and a list of features. Each override calls its base
 * method, and only onCreate calls it after its own step.
 */
package sk.selsavo.timer;

import android.os.Bundle;

import sk.selsavo.framework.ActivityUniverozum;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.Text;
import sk.selsavo.framework.ui.components.Title;
import sk.selsavo.timer.replicator.ReplicatorTimer;
import sk.selsavo.timer.screens.ScreenHome;

/**
 * Hlavná aktivita aplikácie.
 */

public class ActivityTimer extends ActivityUniverozum {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Assigned before the base onCreate runs, so anything that setup reads from the replicator
        // already finds a ReplicatorTimer.
        replicator = new ReplicatorTimer();

        super.onCreate(savedInstanceState);
    }

    @Override
    public void beforeReplication() {
        super.beforeReplication();
        // A fresh replicator replaces the previous one after the base preparation step.
        replicator = new ReplicatorTimer();
    }

    @Override
    public void showApplication() {
        super.showApplication();
        // showAndRemember is used so the home screen is both shown and kept as the remembered
        // screen.
        new ScreenHome().showAndRemember();
    }

    @Override
    public void defineWelcome(Screen screen) {

        super.defineWelcome(screen);

        // Title and lines are appended after whatever the base welcome put into screen.content, in
        // the order written here.
        Title title = new Title();
        title.setText("Vitajte v aplikácii Timer");
        screen.content.addChildren(title);

        Text text = new Text();
        text.setText("Aplikácia Timetracker je meračom času stráveným na pracovných aktivitách...");
        screen.content.addChildren(text);

        text = new Text();
        text.setText("- evidencia zákazníkov");
        screen.content.addChildren(text);

        text = new Text();
        text.setText("- evidencia projektov");
        screen.content.addChildren(text);

        text = new Text();
        text.setText("- evidencia úloh");
        screen.content.addChildren(text);

        text = new Text();
        text.setText("- meranie času stráveného prácou na úlohe");
        screen.content.addChildren(text);
    }

}
