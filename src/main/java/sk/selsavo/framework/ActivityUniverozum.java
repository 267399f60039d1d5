package sk.selsavo.framework;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

import sk.selsavo.framework.helpers.SettingsUniverozum;
import sk.selsavo.framework.requester.ReplicatorNew;
import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.Dialog;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.Text;

/**
 * Aktivita rámca: uvítanie pri prvom spustení, obrazovky a návrat späť.
 */

public class ActivityUniverozum extends Activity {

    /** Bežiaca aktivita. */
    private static ActivityUniverozum activity;

    /** Replikátor dokumentov. */
    public ReplicatorNew replicator;

    /** Zapamätané obrazovky pre návrat späť. */
    private ArrayList<Screen> screens = new ArrayList<Screen>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        // Uvítanie sa ukáže, kým ho používateľ neprejde.
        if (new SettingsUniverozum().welcome.getValue()) {
            showApplication();
        } else {
            new ScreenWelcome().show();
        }
    }

    public static ActivityUniverozum getActivity() {
        return activity;
    }

    /**
     * Príprava replikácie.
     */

    public void beforeReplication() {
        Dialog.showMessage("Replikácia", "Prosím čakajte...");
    }

    /**
     * Zobrazenie aplikácie; obrazovka, ktorú odvodená trieda ukáže, je prvá.
     */

    public void showApplication() {
        screens.clear();
    }

    /**
     * Obsah uvítania; odvodená trieda pridá svoj za neho.
     *
     * @param screen
     */

    public void defineWelcome(Screen screen) {
        screen.setTitle("Vitajte");
        screen.setSubTitle("prvé spustenie...");

        Text text = new Text();
        text.setText("Dokumenty sa ukladajú do pracovných plôch v zariadení a replikáciou sa prenášajú na server.");
        screen.content.addChildren(text);

        Link link = new Link();
        link.setTitle("Pokračovať");
        link.setDescription("prejsť do aplikácie...");
        link.setImageId(R.drawable.icon_accept);
        link.setAction(new Action() {
            @Override
            public void onExecute(android.view.View view) {
                SettingsUniverozum settings = new SettingsUniverozum();
                settings.welcome.setValue(true);
                settings.save();
                showApplication();
            }
        });
        screen.addAction(link);
    }

    /**
     * Zapamätá obrazovku pre návrat späť.
     *
     * @param screen
     */

    public void remember(Screen screen) {
        screens.add(screen);
    }

    @Override
    public void onBackPressed() {
        // Späť ukáže predchádzajúcu obrazovku; z prvej sa aplikácia opustí.
        if (screens.size() > 1) {
            screens.remove(screens.size() - 1);
            screens.get(screens.size() - 1).show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Uvítacia obrazovka.
     */

    private static class ScreenWelcome extends Screen {

        @Override
        protected void defineContent() {
            super.defineContent();
            activity.defineWelcome(this);
        }
    }
}
