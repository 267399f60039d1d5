package sk.selsavo.framework.basics;

import java.util.Locale;

/**
 * Text v slovenčine a angličtine.
 */

public class Expression {

    /** Anglický text. */
    private String english = "";

    /** Slovenský text. */
    private String slovak = "";

    public void setEnglish(String english) {
        this.english = english;
    }

    public void setSlovak(String slovak) {
        this.slovak = slovak;
    }

    /**
     * @return slovenský text, ak je jazyk zariadenia slovenčina, inak anglický
     */
    public String getValue() {
        return "sk".equals(Locale.getDefault().getLanguage()) ? slovak : english;
    }
}
