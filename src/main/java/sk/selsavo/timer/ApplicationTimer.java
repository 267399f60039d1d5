/*
 * Application class that declares the four folders for customers, projects, tasks and works, each
 * tied to its document class. At start-up it gives every folder an English and a Slovak
 * description, and only then runs the base onCreate. The folders are static and final, so the
 * document constructors can reference them directly.
 */
package sk.selsavo.timer;

import sk.selsavo.framework.ApplicationUniverozum;
import sk.selsavo.framework.basics.Expression;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.timer.documents.Customer;
import sk.selsavo.timer.documents.Project;
import sk.selsavo.timer.documents.Task;
import sk.selsavo.timer.documents.Work;

/**
 * Aplikácia.
 */

public class ApplicationTimer extends ApplicationUniverozum {

    /** Priečinok so zákazníkmi. */
    public static final Folder FOLDER_TT_CUSTOMERS = new Folder("customers", Customer.class);

    /** Priečinok s projektmi. */
    public static final Folder FOLDER_TT_PROJECTS = new Folder("projects", Project.class);

    /** Priečinok s úlohami. */
    public static final Folder FOLDER_TT_TASKS = new Folder("tasks", Task.class);

    /** Priečinok s prácami. */
    public static final Folder FOLDER_TT_WORKS = new Folder("works", Work.class);

    /** Prvotná inicializácia aplikácie. */

    @Override
    public void onCreate() {

        // Definovanie priečinkov na základe výrazov.

        {
            // Each block builds its own Expression, so no description object is shared between two
            // folders.
            Expression expression = new Expression();
            expression.setEnglish("Customers");
            expression.setSlovak("Zákazníci");
            FOLDER_TT_CUSTOMERS.setDescription(expression);
        }

        {
            Expression expression = new Expression();
            expression.setEnglish("Projects");
            expression.setSlovak("Projekty");
            FOLDER_TT_PROJECTS.setDescription(expression);
        }

        {
            // Tasks get the same pair of English and Slovak texts as the other folders.
            Expression expression = new Expression();
            expression.setEnglish("Tasks");
            expression.setSlovak("Úlohy");
            FOLDER_TT_TASKS.setDescription(expression);
        }

        {
            Expression expression = new Expression();
            expression.setEnglish("Works");
            expression.setSlovak("Práce");
            FOLDER_TT_WORKS.setDescription(expression);
        }

        // Called last, so any base start-up step that reads these folders finds their descriptions
        // already set.
        super.onCreate();
    }

}
