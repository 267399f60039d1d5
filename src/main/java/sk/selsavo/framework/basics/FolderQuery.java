package sk.selsavo.framework.basics;

import android.text.TextUtils;

import java.util.ArrayList;

import sk.selsavo.framework.basics.documents.Instance;

/**
 * Dopyt priečinka: ktoré dokumenty a v akom poradí sa načítajú.
 */

public class FolderQuery {

    /** Id dokumentu; null: ktorýkoľvek. */
    private String documentId;

    /** Id nadradeného dokumentu; null: ktorýkoľvek. */
    private String parentId;

    /** Id pracovnej plochy; null: ktorákoľvek. */
    private String instanceId;

    /** Či bola pracovná plocha nastavená; inak platí aktuálna. */
    private boolean instanceSet;

    /** Podmienka v SQL; null: žiadna. */
    private String customQuery;

    /** Hľadaný text v názve; prázdny: všetko. */
    private String search = "";

    /** Smer triedenia podľa poradia: 0 vzostupne, 1 zostupne. */
    private int sortingDirection;

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
        instanceSet = true;
    }

    public void setCustomQuery(String customQuery) {
        this.customQuery = customQuery;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setSortingDirection(int sortingDirection) {
        this.sortingDirection = sortingDirection;
    }

    /**
     * @param arguments sem pridá hodnoty parametrov podmienky
     * @return podmienka WHERE, alebo null
     */
    String getWhere(ArrayList<String> arguments) {
        ArrayList<String> conditions = new ArrayList<String>();
        String instance = instanceSet ? instanceId : Instance.getCurrentInstanceId();
        String[][] filters = { { "id = ?", documentId }, { "parent = ?", parentId }, { "instance = ?", instance },
                { "title LIKE ?", search.equals("") ? null : "%" + search + "%" } };
        for (String[] filter : filters) {
            if (filter[1] != null) {
                conditions.add(filter[0]);
                arguments.add(filter[1]);
            }
        }
        if (customQuery != null) {
            conditions.add("(" + customQuery + ")");
        }
        return conditions.isEmpty() ? null : TextUtils.join(" AND ", conditions);
    }

    /**
     * @return triedenie podľa poradia a potom podľa názvu
     */
    String getOrderBy() {
        return "sort" + (sortingDirection == 1 ? " DESC" : "") + ", title";
    }
}
