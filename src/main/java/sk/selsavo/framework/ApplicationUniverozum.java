/*
 * Prepares process-wide state at startup: it stores the running application in a static field,
 * gives the workspaces folder its description, opens the private database file and creates a table
 * for each registered folder. The static getters only work after onCreate has run.
 */
package sk.selsavo.framework;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import sk.selsavo.framework.basics.Expression;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.helpers.SettingsUniverozum;

/**
 * Aplikácia rámca: databáza s tabuľkou pre každý priečinok.
 */

public class ApplicationUniverozum extends Application {

    /** Bežiaca aplikácia. */
    private static ApplicationUniverozum application;

    /** Databáza dokumentov. */
    private SQLiteDatabase database;

    /** Prvotná inicializácia aplikácie. */

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;

        // Priečinok pracovných plôch patrí k priečinkom aplikácie.
        Expression expression = new Expression();
        expression.setEnglish("Workspaces");
        expression.setSlovak("Pracovné plochy");
        // Touching this constant loads Instance, whose folder registers itself with Folder, so it
        // is already in getFolders when the tables are created below.
        Instance.FOLDER_INSTANCES.setDescription(expression);

        database = openOrCreateDatabase("univerozum.db", MODE_PRIVATE, null);
        for (Folder folder : Folder.getFolders()) {
            folder.createTable(database);
        }
    }

    @Override
    public void onTerminate() {
        database.close();
        super.onTerminate();
    }

    public static ApplicationUniverozum getApplication() {
        return application;
    }

    public static SQLiteDatabase getDatabase() {
        return application.database;
    }

    /**
     * @return meno používateľa z nastavení replikácie
     */
    public static String getCurrentUserName() {
        // A new settings object reads the stored values, so each call sees the latest saved user.
        return new SettingsUniverozum().user.getValue();
    }
}
