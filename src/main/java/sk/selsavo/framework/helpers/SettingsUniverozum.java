package sk.selsavo.framework.helpers;

import sk.selsavo.framework.basics.properties.PropertyBoolean;
import sk.selsavo.framework.basics.properties.PropertyLong;
import sk.selsavo.framework.basics.properties.PropertyText;

/**
 * Nastavenia rámca: používateľ, heslo, server, pracovná plocha, uvítanie, značka replikácie.
 */

public class SettingsUniverozum extends Setting {

    /** Meno používateľa. */
    public PropertyText user;

    /** Heslo, ktoré posiela replikácia. */
    public PropertyText password;

    /** Adresa servera replikácie. */
    public PropertyText server;

    /** Id aktuálnej pracovnej plochy. */
    public PropertyText instance;

    /** Či už bolo uvítanie zobrazené. */
    public PropertyBoolean welcome;

    /** Značka servera z poslednej replikácie. */
    public PropertyLong replicationMark;

    /**
     * Vytvorenie a načítanie nastavení.
     */
    public SettingsUniverozum() {
        super();
        user = new PropertyText(this, "user", "");
        password = new PropertyText(this, "password", "");
        server = new PropertyText(this, "server", "");
        instance = new PropertyText(this, "instance", "");
        welcome = new PropertyBoolean(this, "welcome", false);
        replicationMark = new PropertyLong(this, "replicationMark", 0);
        load();
    }
}
