/*
 * Builds an Android screen from a title, subtitle, picture, a row of action links and a content
 * component, and rebuilds all of it on every show(). show() closes any open Dialog message and
 * replaces content and actions with empty ones. It then calls defineContent so a subclass can set
 * the header and fill both again, inflates R.layout.screen, fills the header, has each action and
 * the content attach their views into their containers, and finally makes the inflated root the
 * activity's content view. Static helpers build ready-made links: address links open a URL string
 * resource, and screen links open a framework screen class.
 */
package sk.selsavo.framework.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import sk.selsavo.framework.ActivityUniverozum;
import sk.selsavo.framework.R;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.LinkScreen;
import sk.selsavo.framework.ui.screens.ScreenAbout;
import sk.selsavo.framework.ui.screens.ScreenInstances;
import sk.selsavo.framework.ui.screens.ScreenPassword;
import sk.selsavo.framework.ui.screens.ScreenReplication;

/**
 * Obrazovka: nadpis, akcie a obsah; pri každom zobrazení sa vytvorí nanovo.
 */

public class Screen {

    /** Obsah obrazovky. */
    public Component content = new Component();

    /** Nadpis. */
    private String title = "";

    /** Podnadpis. */
    private String subTitle = "";

    /** Obrázok obrazovky. */
    private int pictureId;

    /** Akcie obrazovky. */
    private ArrayList<Link> actions = new ArrayList<Link>();

    /**
     * Definícia obsahu; odvodené obrazovky volajú super a potom pridávajú.
     */

    protected void defineContent() {
    }

    /**
     * Read only inside show(), so a new title reaches the display on the next show(); unlike
     * content and actions, the header values are not reset between shows.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setPictureId(int pictureId) {
        this.pictureId = pictureId;
    }

    /**
     * Only actions added during defineContent survive, because show() replaces the list just
     * before calling it.
     */
    public void addAction(Link action) {
        actions.add(action);
    }

    /**
     * Vytvorí obrazovku nanovo a dá ju aktivite; otvorená správa sa zavrie.
     */

    public void show() {
        // Closing first keeps a message raised on the previous screen from staying over the new
        // one.
        Dialog.close();
        // Fresh containers before defineContent, so calling show() again does not append a second
        // copy of every child and action.
        content = new Component();
        actions = new ArrayList<Link>();
        defineContent();

        ActivityUniverozum activity = ActivityUniverozum.getActivity();
        // Inflated without a parent, because the root becomes the activity's whole content view
        // below.
        android.view.View root = activity.getLayoutInflater().inflate(R.layout.screen, null);
        ((TextView) root.findViewById(R.id.screen_title)).setText(title);
        ((TextView) root.findViewById(R.id.screen_subtitle)).setText(subTitle);
        ImageView picture = root.findViewById(R.id.screen_picture);
        picture.setImageResource(pictureId);
        // pictureId 0, the value when setPictureId was never called, hides the image instead of
        // leaving an empty slot.
        picture.setVisibility(pictureId == 0 ? android.view.View.GONE : android.view.View.VISIBLE);
        // Each link is given the actions container, in the order addAction received them.
        for (Link action : actions) {
            action.getView((ViewGroup) root.findViewById(R.id.screen_actions));
        }
        content.getView((ViewGroup) root.findViewById(R.id.screen_content));
        // Set last, after every view is filled, replacing whatever screen was shown before.
        activity.setContentView(root);
    }

    /**
     * Zobrazí obrazovku a zapamätá ju pre návrat späť.
     */

    public void showAndRemember() {
        // The activity records this screen before it is built, so back navigation can return to
        // it.
        ActivityUniverozum.getActivity().remember(this);
        show();
    }

    /**
     * Bubble drawables used as link backgrounds, for example the green mark on a chosen option or
     * on the current instance.
     */
    public static int getBubbleGreenResourceId() {
        return R.drawable.bubble_green;
    }

    public static int getBubbleRedResourceId() {
        return R.drawable.bubble_red;
    }

    public static int getBubbleBlueResourceId() {
        return R.drawable.bubble_blue;
    }

    /**
     * @return odkaz na zásady ochrany súkromia
     */
    public Link getPrivacyPolicyLink() {
        return getAddressLink("Ochrana súkromia", "zásady spracovania údajov...", R.drawable.icon_filter,
                R.string.privacy_policy_url);
    }

    /**
     * @return odkaz na aplikáciu Donater v obchode
     */
    public Link getSupportMeLink() {
        return getAddressLink("Podpora autora", "nainštalovať Donater...", R.drawable.icon_accept,
                R.string.support_me_url);
    }

    public Link getChangeInstanceLink() {
        return getScreenLink("Pracovná plocha", "zmena pracovnej plochy...", ScreenInstances.class);
    }

    public Link getChangePasswordLink() {
        return getScreenLink("Heslo", "zmena hesla...", ScreenPassword.class);
    }

    public Link getReplicationLink() {
        return getScreenLink("Replikácia", "nastavenia replikácie...", ScreenReplication.class);
    }

    public Link getAboutLink() {
        return getScreenLink("O aplikácii", "verzia aplikácie...", ScreenAbout.class);
    }

    /** Odkaz, ktorý otvorí adresu z textových zdrojov. */

    private static Link getAddressLink(String title, String description, int imageId, final int addressId) {
        // The URL is kept as a string resource id and is only resolved to text when the link is
        // clicked.
        Link link = new Link();
        link.setTitle(title);
        link.setDescription(description);
        link.setImageId(imageId);
        link.setAction(new Action() {
            @Override
            public void onExecute(android.view.View view) {
                ActivityUniverozum activity = ActivityUniverozum.getActivity();
                // getString turns the resource into text, Uri.parse makes it a Uri, and
                // ACTION_VIEW leaves it to whichever app handles that address.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(addressId))));
            }
        });
        return link;
    }

    /** Odkaz na obrazovku rámca. */

    private static Link getScreenLink(String title, String description, Class screenClass) {
        // LinkScreen keeps only the class and creates a new screen on each click, so every visit
        // starts from a freshly built screen.
        LinkScreen link = new LinkScreen();
        link.setTitle(title);
        link.setDescription(description);
        link.setImageId(R.drawable.icon_cog);
        link.setScreenClass(screenClass);
        return link;
    }
}
