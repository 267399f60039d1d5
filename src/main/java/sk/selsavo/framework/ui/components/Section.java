/*
 * Named group of components: the name fills the label in the section layout, and setName calls
 * refresh() after storing it.
 */
package sk.selsavo.framework.ui.components;

import android.widget.TextView;

import sk.selsavo.framework.R;
import sk.selsavo.framework.ui.Component;

/**
 * Pomenovaná skupina komponentov.
 */

public class Section extends Component {

    /** Meno skupiny. */
    private String name = "";

    public void setName(String name) {
        this.name = name;
        refresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.component_section;
    }

    @Override
    protected void update() {
        super.update();
        ((TextView) view.findViewById(R.id.section_name)).setText(name);
    }
}
