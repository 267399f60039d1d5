/*
 * Helpers for Robolectric tests that drive ActivityTimer as a user would. start builds the
 * activity and keeps it and its controller; texts, find, tap, bubble and inputs then read or click
 * the current screen by walking the view tree down from the window's decor view, so start must run
 * before any of them. workspace and saved write data through the app's own settings and document
 * classes.
 */
package sk.selsavo.timer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.helpers.SettingsUniverozum;

/** Pomôcky testov: spustia aplikáciu ako používateľ a čítajú alebo ťukajú, čo ukazuje obrazovka. */
@RunWith(RobolectricTestRunner.class)
public abstract class TimerTestBase {

    /**
     * Kept so a test can drive the lifecycle itself, e.g. pause, stop and destroy before calling
     * start again, which replaces both fields.
     */
    protected ActivityController<ActivityTimer> controller;

    protected ActivityTimer activity;

    /** Spustí aplikáciu; true: ako ďalšie spustenie, keď už privítanie prešlo. */
    protected ActivityTimer start(boolean welcomeSeen) {
        // The flag is saved before the activity is built; with false nothing is written and stored
        // settings stay as they are.
        if (welcomeSeen) {
            SettingsUniverozum settings = new SettingsUniverozum();
            settings.welcome.setValue(true);
            settings.save();
        }
        // setup() runs create, start and resume, so the screen is laid out when start returns.
        controller = Robolectric.buildActivity(ActivityTimer.class).setup();
        return activity = controller.get();
    }

    /** Vytvorí pracovnú plochu používateľa user, nastaví ho a plochu urobí aktuálnou. */
    protected Instance workspace(String title, String user) {
        Instance instance = new Instance();
        instance.title.setValue(title);
        instance.owner.setValue(user);
        instance.save(true);
        SettingsUniverozum settings = new SettingsUniverozum();
        settings.user.setValue(user);
        settings.instance.setValue(instance.id.getValue());
        settings.save();
        return instance;
    }

    /** Texty viditeľných textových pohľadov obrazovky, v poradí. */
    protected ArrayList<String> texts() {
        ArrayList<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts, null);
        return texts;
    }

    /**
     * Depth-first, in child order; a hidden view is skipped with its whole subtree. Non-null texts
     * gathers every non-empty text; non-null wanted stops at the first view showing exactly it.
     * texts() passes null as wanted, and equals(null) is false, so that walk never stops early.
     * EditText is left out, so typed input is neither listed nor matched.
     */
    private static View collect(View view, ArrayList<String> texts, String wanted) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && !(view instanceof EditText)) {
            String text = ((TextView) view).getText().toString();
            if (texts != null && !text.isEmpty()) {
                texts.add(text);
            }
            if (text.equals(wanted)) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = collect(((ViewGroup) view).getChildAt(i), texts, wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Viditeľný textový pohľad, ktorý ukazuje tento text. */
    protected View find(String text) {
        View found = collect(activity.getWindow().getDecorView(), null, text);
        if (found == null) {
            // Listing the current texts shows in the failure what the screen held instead.
            throw new AssertionError("not on screen: " + text + " in " + texts());
        }
        return found;
    }

    /** Bublina (obrázok zo zdrojov) za obrázkom odkazu, ktorý ukazuje tento text. */
    protected int bubble(String text) {
        // Two parents up from the text view is taken as the link's row, where link_image is looked
        // up; 0 means no background, else the resource id the background came from.
        View image = ((View) find(text).getParent().getParent()).findViewById(R.id.link_image);
        return image.getBackground() == null ? 0 : Shadows.shadowOf(image.getBackground()).getCreatedFromResId();
    }

    /** Uloží dokument aktuálnej pracovnej plochy. */
    protected <T extends Document> T saved(T document, String title, int state) {
        document.title.setValue(title);
        document.state.setValue(state);
        document.save(true);
        return document;
    }

    /** Ťukne na viditeľný odkaz alebo riadok, ktorý ukazuje tento text. */
    protected void tap(String text) {
        View found = find(text);
        // A text is often a plain label inside a clickable row, so the walk climbs to the nearest
        // view with a click listener, the found view itself if it has one.
        while (!found.hasOnClickListeners()) {
            found = (View) found.getParent();
        }
        found.performClick();
    }

    /** Viditeľné vstupy obrazovky, v poradí. */
    protected ArrayList<EditText> inputs() {
        ArrayList<EditText> inputs = new ArrayList<>();
        inputs(activity.getWindow().getDecorView(), inputs);
        return inputs;
    }

    /**
     * Same order and visibility rule as collect; an EditText is added without searching inside it.
     */
    private static void inputs(View view, ArrayList<EditText> inputs) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            inputs.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                inputs(((ViewGroup) view).getChildAt(i), inputs);
            }
        }
    }
}
