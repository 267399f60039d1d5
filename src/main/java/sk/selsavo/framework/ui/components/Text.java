/*
 * Component that shows a string in a layout whose root is a TextView, with an optional colour
 * resource. Each setter stores its value and calls refresh().
 */
package sk.selsavo.framework.ui.components;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import sk.selsavo.framework.R;
import sk.selsavo.framework.ui.Component;

/**
 * Text.
 */

public class Text extends Component {

    /** Text. */
    private String text = "";

    /** Farba textu; 0: predvolená. */
    private int textColorId;

    public void setText(String text) {
        this.text = text;
        refresh();
    }

    public void setTextColorId(int textColorId) {
        this.textColorId = textColorId;
        refresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.component_text;
    }

    @Override
    protected void update() {
        super.update();
        ((TextView) view).setText(text);
        // 0 keeps the layout's own colour; any other value is a colour resource resolved with
        // ContextCompat.getColor in the view's context.
        if (textColorId != 0) {
            ((TextView) view).setTextColor(ContextCompat.getColor(view.getContext(), textColorId));
        }
    }
}
