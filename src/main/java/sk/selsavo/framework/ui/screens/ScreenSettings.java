package sk.selsavo.framework.ui.screens;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.helpers.SettingsUniverozum;
import sk.selsavo.framework.ui.ScreenForm;
import sk.selsavo.framework.ui.components.Form;

/**
 * Formulár nastavení rámca: polia sa ukladajú do nastavení, nie do databázy.
 */

public class ScreenSettings extends ScreenForm {

    /** Nastavenia formulára. */
    protected SettingsUniverozum settings;

    public ScreenSettings() {
        this(new SettingsUniverozum());
    }

    private ScreenSettings(final SettingsUniverozum settings) {
        // Dokument bez id drží formulár stále na úpravu; uložia sa len nastavenia.
        super(new Form(new Document()) {
            @Override
            public void save() {
                // hodnoty, ktoré medzitým zmenila napr. replikácia, sa neprepíšu starými
                settings.load();
                beforeSave();
                settings.save();
                afterSave();
            }
        });
        this.settings = settings;
    }
}
