package sk.selsavo.framework.ui;

import android.app.AlertDialog;

import sk.selsavo.framework.ActivityUniverozum;

/**
 * Správa pre používateľa.
 */

public class Dialog {

    /** Otvorená správa. */
    private static AlertDialog dialog;

    /**
     * Ukáže správu; zavrie ju tlačidlo alebo ďalšie zobrazenie obrazovky.
     *
     * @param title
     * @param text
     */

    public static void showMessage(String title, String text) {
        close();
        dialog = new AlertDialog.Builder(ActivityUniverozum.getActivity()).setTitle(title).setMessage(text)
                .setPositiveButton("OK", null).show();
    }

    /**
     * Zavrie otvorenú správu.
     */

    public static void close() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
