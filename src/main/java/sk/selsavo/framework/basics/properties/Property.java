package sk.selsavo.framework.basics.properties;

/**
 * Vlastnosť uložená pod svojím menom: stĺpec tabuľky, kľúč nastavenia, pole replikácie.
 */

public abstract class Property {

    /** Meno vlastnosti. */
    private String name;

    /**
     * Konštruktor, vlastnosť sa prihlási u vlastníka.
     *
     * @param owner
     * @param name
     */

    public Property(PropertyHolder owner, String name) {
        this.name = name;
        owner.properties.add(this);
    }

    /**
     * @return meno vlastnosti
     */
    public String getName() {
        return name;
    }

    /**
     * @return typ stĺpca v databáze
     */
    public String getColumnType() {
        return "INTEGER";
    }

    /**
     * @return hodnota ako text (na uloženie a prenos)
     */
    public abstract String getText();

    /**
     * Nastaví hodnotu z textu, ktorý dal getText.
     *
     * @param text
     */
    public abstract void setText(String text);
}
