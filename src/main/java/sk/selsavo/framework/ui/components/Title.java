/*
 * Text drawn with the title layout; the text and colour handling stays the same.
 */
package sk.selsavo.framework.ui.components;

import sk.selsavo.framework.R;

/**
 * Nadpis časti obrazovky.
 */

public class Title extends Text {

    @Override
    protected int getLayoutId() {
        return R.layout.component_title;
    }
}
