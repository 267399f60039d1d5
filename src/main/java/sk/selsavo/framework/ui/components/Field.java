/*
 * Form field that shows a label with a text property's value, either as read-only text or as an
 * input with a hint, depending on whether its form is editable. The constructor registers the
 * field with its form, so the form's beforeSave later calls save() to copy the typed text back
 * into the property.
 */
package sk.selsavo.framework.ui.components;

import android.widget.EditText;
import android.widget.TextView;

import sk.selsavo.framework.R;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.framework.ui.Component;

/**
 * Pole formulára: popis a hodnota, vo formulári na úpravu vstup s nápovedou.
 */

public class Field extends Component {

    /** Formulár poľa. */
    private Form form;

    /** Vlastnosť poľa. */
    private PropertyText property;

    /** Popis. */
    private String label;

    /** Nápoveda vstupu. */
    private String hint;

    public Field(Form form, PropertyText property, String label, String hint) {
        this.form = form;
        this.property = property;
        this.label = label;
        this.hint = hint;
        // Registering at construction ties the field to the form's current list, which ScreenForm
        // clears before each rebuild.
        form.addField(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.component_field;
    }

    @Override
    protected void update() {
        super.update();
        ((TextView) view.findViewById(R.id.field_label)).setText(label);
        TextView value = view.findViewById(R.id.field_value);
        EditText input = view.findViewById(R.id.field_input);
        // Both views hold the value; the visibility lines below decide which one the user sees.
        value.setText(property.getValue());
        input.setText(property.getValue());
        input.setHint(hint);
        value.setVisibility(form.isEditable() ? android.view.View.GONE : android.view.View.VISIBLE);
        input.setVisibility(form.isEditable() ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    /**
     * Text zo vstupu do vlastnosti.
     */

    void save() {
        // A field that was never drawn has no input to read, and a read-only form keeps the
        // property unchanged.
        if (view != null && form.isEditable()) {
            property.setValue(((EditText) view.findViewById(R.id.field_input)).getText().toString());
        }
    }
}
