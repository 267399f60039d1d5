/*
 * Screen showing the application's label followed by its versionName, both read from the
 * PackageManager, as a single Text.
 */
package sk.selsavo.framework.ui.screens;

import android.content.pm.PackageManager;

import sk.selsavo.framework.ActivityUniverozum;
import sk.selsavo.framework.R;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.Text;

/**
 * Názov a verzia aplikácie.
 */

public class ScreenAbout extends Screen {

    @Override
    protected void defineContent() {
        // The header is set before super.defineContent, which is empty here.
        setTitle("O aplikácii");
        setSubTitle("verzia aplikácie...");
        setPictureId(R.drawable.icon_cog);
        super.defineContent();

        ActivityUniverozum activity = ActivityUniverozum.getActivity();
        Text text = new Text();
        try {
            text.setText(activity.getApplicationInfo().loadLabel(activity.getPackageManager()) + " "
                    + activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the app's own package name should not fail; the checked exception is
            // rethrown as an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
        content.addChildren(text);
    }
}
