/*
 * Clickable row that shows an image, a title, a description and a value on the right. Each setter
 * stores its value and calls refresh(). update() fills the layout, hides each empty text, hides
 * the image when neither it nor its background is set, and adds or removes the click listener
 * depending on whether an action is set.
 */
package sk.selsavo.framework.ui.components;

import android.widget.ImageView;
import android.widget.TextView;

import sk.selsavo.framework.R;
import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.Component;

/**
 * Odkaz: obrázok, názov, popis a hodnota; kliknutie vykoná akciu.
 */

public class Link extends Component {

    /** Názov. */
    private String title = "";

    /** Popis. */
    private String description = "";

    /** Hodnota vpravo. */
    private String value = "";

    /** Obrázok; 0: žiadny. */
    private int imageId;

    /** Podklad obrázka (bublina); 0: žiadny. */
    private int backgroundImageId;

    /** Akcia po kliknutí. */
    private Action action;

    public void setTitle(String title) {
        this.title = title;
        refresh();
    }

    public void setDescription(String description) {
        this.description = description;
        refresh();
    }

    public void setValue(String value) {
        this.value = value;
        refresh();
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
        refresh();
    }

    public void setBackgroundImageId(int backgroundImageId) {
        this.backgroundImageId = backgroundImageId;
        refresh();
    }

    public void setAction(Action action) {
        this.action = action;
        refresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.component_link;
    }

    @Override
    protected void update() {
        super.update();
        setText(R.id.link_title, title);
        setText(R.id.link_description, description);
        setText(R.id.link_value, value);
        ImageView image = view.findViewById(R.id.link_image);
        image.setImageResource(imageId);
        image.setBackgroundResource(backgroundImageId);
        // The image stays visible when only the background is set, for example imageId 0 with the
        // green bubble, which shows just the bubble; it is hidden only when both ids are 0.
        image.setVisibility(imageId == 0 && backgroundImageId == 0 ? android.view.View.GONE : android.view.View.VISIBLE);
        // Clearing the listener means a link with no action does not respond to clicks.
        if (action == null) {
            view.setOnClickListener(null);
        } else {
            view.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View clicked) {
                    // The listener reads the action field at click time, so it runs whatever
                    // action was last set.
                    action.onExecute(clicked);
                }
            });
        }
    }

    /** Text do pohľadu; prázdny sa skryje. */

    private void setText(int id, String text) {
        TextView textView = view.findViewById(id);
        textView.setText(text);
        // text must not be null, since equals on null throws; every text field starts as an empty
        // string.
        textView.setVisibility(text.equals("") ? android.view.View.GONE : android.view.View.VISIBLE);
    }
}
