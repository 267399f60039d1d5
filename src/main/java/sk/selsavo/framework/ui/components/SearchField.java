/*
 * Search input for a document list: after each change it passes the whole text to the list's
 * setSearch, which sets it on the folder's query, and then reloads the list with newSearch.
 */
package sk.selsavo.framework.ui.components;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;

import sk.selsavo.framework.R;
import sk.selsavo.framework.ui.Component;

/**
 * Pole na hľadanie: jeho text zúži zoznam podľa názvu.
 */

public class SearchField extends Component {

    /** Zoznam, v ktorom sa hľadá. */
    private View list;

    public SearchField(View list) {
        this.list = list;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.component_search;
    }

    @Override
    public android.view.View getView(ViewGroup parent) {
        // The parent call must come first so that view exists; the cast below expects the root of
        // component_search to be an EditText.
        super.getView(parent);
        ((EditText) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // The search text is set before reloading so the reload uses it; every keystroke
                // triggers a full reload.
                list.setSearch(text.toString());
                list.newSearch();
            }
        });
        return view;
    }
}
