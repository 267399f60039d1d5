package sk.selsavo.framework.ui;

/**
 * Akcia po kliknutí na odkaz.
 */

public interface Action {

    void onExecute(android.view.View view);
}
