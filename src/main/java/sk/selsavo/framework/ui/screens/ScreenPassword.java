/*
 * Settings screen whose only field edits the stored password; it sets its title, subtitle and cog
 * icon before the base settings form builds its content.
 */
package sk.selsavo.framework.ui.screens;

import sk.selsavo.framework.R;
import sk.selsavo.framework.ui.components.Field;

/**
 * Heslo, ktoré posiela replikácia.
 */

public class ScreenPassword extends ScreenSettings {

    @Override
    protected void defineContent() {
        setTitle("Heslo");
        setSubTitle("zmena hesla...");
        setPictureId(R.drawable.icon_cog);
        super.defineContent();

        content.addChildren(new Field(form, settings.password, "Heslo :", "Zadajte heslo"));
    }
}
