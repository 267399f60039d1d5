package sk.selsavo.framework.basics;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import sk.selsavo.framework.ApplicationUniverozum;
import sk.selsavo.framework.basics.properties.Property;
import sk.selsavo.framework.helpers.Helper;

/**
 * Priečinok dokumentov jednej triedy: jedna tabuľka databázy.
 */

public class Folder {

    /** Stĺpec so značkou zmeny na replikáciu. */
    public static final String COLUMN_CHANGED = "changed";

    /** Priečinky aplikácie (nie ich kópie). */
    private static final ArrayList<Folder> folders = new ArrayList<Folder>();

    /** Meno priečinka a tabuľky. */
    private String name;

    /** Trieda dokumentov. */
    private Class documentClass;

    /** Popis priečinka. */
    private Expression description;

    /** Dopyt priečinka. */
    private FolderQuery query = new FolderQuery();

    /** Načítané dokumenty. */
    private ArrayList<Document> documents = new ArrayList<Document>();

    /**
     * Konštruktor priečinka aplikácie.
     *
     * @param name
     * @param documentClass
     */

    public Folder(String name, Class documentClass) {
        this.name = name;
        this.documentClass = documentClass;
        folders.add(this);
    }

    /** Konštruktor kópie. */

    private Folder(Folder folder) {
        name = folder.name;
        documentClass = folder.documentClass;
        description = folder.description;
    }

    /**
     * @return priečinky aplikácie
     */
    public static ArrayList<Folder> getFolders() {
        return folders;
    }

    /**
     * @return nová kópia priečinka s vlastným dopytom
     */
    public Folder getFolder() {
        return new Folder(this);
    }

    public String getName() {
        return name;
    }

    public Class getDocumentClass() {
        return documentClass;
    }

    public Expression getDescription() {
        return description;
    }

    public void setDescription(Expression description) {
        this.description = description;
    }

    public FolderQuery getFolderQuery() {
        return query;
    }

    public ArrayList<Document> getDocuments() {
        return documents;
    }

    /**
     * @return nový dokument triedy priečinka
     */
    public Document newDocument() {
        return (Document) Helper.newInstance(documentClass);
    }

    /**
     * Vytvorí tabuľku priečinka, ak ešte nie je.
     *
     * @param database
     */

    public void createTable(SQLiteDatabase database) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (" + COLUMN_CHANGED + " INTEGER");
        for (Property property : newDocument().getProperties()) {
            sql.append(", ").append(property.getName()).append(' ').append(property.getColumnType());
        }
        database.execSQL(sql.append(", PRIMARY KEY (id))").toString());
    }

    /**
     * Načíta dokumenty podľa dopytu.
     *
     * @param max najviac toľko dokumentov; -1 všetky
     */

    public void loadDocuments(int max) {
        documents = new ArrayList<Document>();
        ArrayList<String> arguments = new ArrayList<String>();
        String where = query.getWhere(arguments);
        Cursor cursor = ApplicationUniverozum.getDatabase().query(name, null, where, arguments.toArray(new String[0]),
                null, null, query.getOrderBy(), max < 0 ? null : String.valueOf(max));
        while (cursor.moveToNext()) {
            Document document = newDocument();
            for (Property property : document.getProperties()) {
                property.setText(cursor.getString(cursor.getColumnIndexOrThrow(property.getName())));
            }
            documents.add(document);
        }
        cursor.close();
    }
}
