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

/** Helpers for the tests: starts the app as a user would and reads or taps what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public abstract class TimerTestBase {

    protected ActivityController<ActivityTimer> controller;

    protected ActivityTimer activity;

    /** Starts the app; true: as a later start, after the welcome was passed. */
    protected ActivityTimer start(boolean welcomeSeen) {
        if (welcomeSeen) {
            SettingsUniverozum settings = new SettingsUniverozum();
            settings.welcome.setValue(true);
            settings.save();
        }
        controller = Robolectric.buildActivity(ActivityTimer.class).setup();
        return activity = controller.get();
    }

    /** Makes a workspace owned by user, sets the user and makes the workspace current. */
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

    /** The texts of the visible text views on the screen, in order. */
    protected ArrayList<String> texts() {
        ArrayList<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts, null);
        return texts;
    }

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

    /** The visible text view that shows this text. */
    protected View find(String text) {
        View found = collect(activity.getWindow().getDecorView(), null, text);
        if (found == null) {
            throw new AssertionError("not on screen: " + text + " in " + texts());
        }
        return found;
    }

    /** The bubble (drawable resource) behind the image of the link that shows this text. */
    protected int bubble(String text) {
        View image = ((View) find(text).getParent().getParent()).findViewById(R.id.link_image);
        return image.getBackground() == null ? 0 : Shadows.shadowOf(image.getBackground()).getCreatedFromResId();
    }

    /** Saves a document of the current workspace. */
    protected <T extends Document> T saved(T document, String title, int state) {
        document.title.setValue(title);
        document.state.setValue(state);
        document.save(true);
        return document;
    }

    /** Taps the visible link or row that shows this text. */
    protected void tap(String text) {
        View found = find(text);
        while (!found.hasOnClickListeners()) {
            found = (View) found.getParent();
        }
        found.performClick();
    }

    /** The visible inputs of the screen, in order. */
    protected ArrayList<EditText> inputs() {
        ArrayList<EditText> inputs = new ArrayList<>();
        inputs(activity.getWindow().getDecorView(), inputs);
        return inputs;
    }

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
