/*
 * Settings screen with fields for the server address and the user name, plus a link that runs
 * replication. The link's action saves the form and calls the activity's pre-replication hook on
 * the UI thread. It then runs the activity's replicator on a new thread and hands the result, or
 * the failure text, back to the UI thread for a message dialog.
 */
package sk.selsavo.framework.ui.screens;

import sk.selsavo.framework.ActivityUniverozum;
import sk.selsavo.framework.R;
import sk.selsavo.framework.requester.ReplicatorNew;
import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.Dialog;
import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Link;

/**
 * Nastavenia replikácie a jej spustenie.
 */

public class ScreenReplication extends ScreenSettings {

    @Override
    protected void defineContent() {
        setTitle("Replikácia");
        setSubTitle("nastavenia replikácie...");
        setPictureId(R.drawable.icon_cog);
        super.defineContent();

        content.addChildren(new Field(form, settings.server, "Adresa servera :", "napr. http://server:8080"));
        content.addChildren(new Field(form, settings.user, "Meno používateľa :", "Zadajte meno"));

        Link link = new Link();
        link.setTitle("Replikovať");
        link.setDescription("poslať zmeny na server a prevziať nové...");
        link.setImageId(R.drawable.icon_start);
        link.setAction(new Action() {
            @Override
            public void onExecute(android.view.View view) {
                // Saving first puts the typed address and user into the settings before
                // replication starts.
                form.save();
                final ActivityUniverozum activity = ActivityUniverozum.getActivity();
                activity.beforeReplication();
                final ReplicatorNew replicator = activity.replicator;
                // Sieť nesmie bežať v hlavnom vlákne; výsledok ukáže správa.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String message;
                        // Any exception becomes the message; its text, which begins with the
                        // exception class name, follows the failure prefix.
                        try {
                            message = replicator.replicate();
                        } catch (Exception e) {
                            message = "Replikácia zlyhala: " + e;
                        }
                        // message is assigned in both the try and the catch, so it is not
                        // effectively final and the inner runnable cannot capture it; this final
                        // copy can.
                        final String text = message;
                        // The dialog has to be shown on the UI thread, not on this worker thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Dialog.showMessage("Replikácia", text);
                            }
                        });
                    }
                }).start();
            }
        });
        addAction(link);
    }
}
