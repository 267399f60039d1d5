package sk.selsavo.framework.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

import sk.selsavo.framework.R;

/**
 * Komponent obrazovky: layout a komponenty v ňom.
 */

public class Component {

    /** Pohľad komponentu, keď je zobrazený. */
    public android.view.View view;

    /** Viditeľnosť. */
    private boolean visible = true;

    /** Vnorené komponenty. */
    protected ArrayList<Component> children = new ArrayList<Component>();

    /**
     * Vytvorí pohľad z layoutu komponentu do rodiča.
     *
     * @param parent
     * @return pohľad
     */

    public android.view.View getView(ViewGroup parent) {
        view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        parent.addView(view);
        for (Component child : children) {
            child.getView((ViewGroup) view);
        }
        update();
        return view;
    }

    /**
     * @return pohľad, alebo null, ak komponent nie je zobrazený
     */
    public android.view.View getView() {
        return view;
    }

    /**
     * @return layout komponentu
     */
    protected int getLayoutId() {
        return R.layout.component_panel;
    }

    /**
     * Prenesie hodnoty komponentu do pohľadu.
     */

    protected void update() {
        view.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    /**
     * Prenesie zmenu do pohľadu, ak je komponent zobrazený.
     */

    protected void refresh() {
        if (view != null) {
            update();
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        refresh();
    }

    /**
     * Pridá vnorený komponent; ak je tento zobrazený, zobrazí ho hneď.
     *
     * @param child
     */

    public void addChildren(Component child) {
        children.add(child);
        if (view != null) {
            child.getView((ViewGroup) view);
        }
    }
}
