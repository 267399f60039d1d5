package sk.selsavo.framework.ui.components;

import java.util.ArrayList;

import sk.selsavo.framework.basics.properties.PropertyInt;
import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.Component;
import sk.selsavo.framework.ui.Screen;

/**
 * Výber jednej z možností číselnej vlastnosti; zvolená je označená.
 */

public class Selector extends Component {

    /** Vlastnosť výberu. */
    private PropertyInt property;

    /** Či sa dá vyberať. */
    private boolean editable;

    /** Hodnoty možností, v poradí ich odkazov medzi vnorenými komponentmi. */
    private ArrayList<Integer> values = new ArrayList<Integer>();

    public Selector(PropertyInt property, boolean editable) {
        this.property = property;
        this.editable = editable;
    }

    /**
     * Pridá možnosť.
     *
     * @param value
     * @param title
     * @param description
     * @param imageId
     */

    public void addOption(final int value, String title, String description, int imageId) {
        Link link = new Link();
        link.setTitle(title);
        link.setDescription(description);
        link.setImageId(imageId);
        if (editable) {
            link.setAction(new Action() {
                @Override
                public void onExecute(android.view.View view) {
                    property.setValue(value);
                    update();
                }
            });
        }
        values.add(value);
        addChildren(link);
    }

    @Override
    protected void update() {
        super.update();
        for (int i = 0; i < values.size(); i++) {
            boolean chosen = values.get(i) == property.getValue();
            Link link = (Link) children.get(i);
            link.setBackgroundImageId(chosen ? Screen.getBubbleGreenResourceId() : 0);
        }
    }
}
