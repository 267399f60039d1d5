package sk.selsavo.framework.requester;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import sk.selsavo.framework.ApplicationUniverozum;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.basics.properties.Property;
import sk.selsavo.framework.helpers.SettingsUniverozum;

/**
 * Replikácia dokumentov so serverom.
 *
 * Požiadavka (POST na adresa/replicate) má v prvom riadku db, user, password a since (značka
 * poslednej replikácie), v ďalších po jednom zmenenom dokumente: folder a vlastnosti. Odpoveď má
 * v prvom riadku mark (nová značka) a v ďalších dokumenty, ktoré sa na serveri zmenili od since.
 * Riadky sú v tvare meno=hodnota&amp;..., kódované ako vo formulári URL.
 */

public class ReplicatorNew {

    /** Meno databázy na serveri. */
    private String dbName = "";

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    /**
     * Pošle zmenené dokumenty všetkých priečinkov a uloží tie, ktoré má server nové.
     *
     * @return správa s počtami
     * @throws IOException ak server nie je dostupný alebo odpovie chybou
     */

    public String replicate() throws IOException {
        SettingsUniverozum settings = new SettingsUniverozum();
        StringBuilder request = new StringBuilder();
        line(request, new String[] { "db", dbName, "user", settings.user.getValue(), "password",
                settings.password.getValue(), "since", settings.replicationMark.getText() });

        ArrayList<Document> sent = new ArrayList<Document>();
        for (Folder original : Folder.getFolders()) {
            Folder folder = original.getFolder();
            folder.getFolderQuery().setInstanceId(null);
            folder.getFolderQuery().setCustomQuery(Folder.COLUMN_CHANGED + " = 1");
            folder.loadDocuments(-1);
            for (Document document : folder.getDocuments()) {
                request.append('\n');
                line(request, new String[] { "folder", folder.getName() });
                for (Property property : document.getProperties()) {
                    request.append('&');
                    line(request, new String[] { property.getName(), property.getText() });
                }
                sent.add(document);
            }
        }

        HttpURLConnection connection = (HttpURLConnection) new URL(settings.server.getValue() + "/replicate").openConnection();
        connection.setDoOutput(true);
        try (OutputStream output = connection.getOutputStream()) {
            output.write(request.toString().getBytes(StandardCharsets.UTF_8));
        }

        int received = 0;
        long mark;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
            mark = Long.parseLong(parse(reader.readLine()).get("mark"));
            for (String line; (line = reader.readLine()) != null; ) {
                HashMap<String, String> values = parse(line);
                for (Folder folder : Folder.getFolders()) {
                    if (folder.getName().equals(values.get("folder"))) {
                        Document document = Document.load(values.get("id"), folder.getDocumentClass(), false);
                        if (document == null) {
                            document = folder.newDocument();
                        }
                        for (Property property : document.getProperties()) {
                            if (values.containsKey(property.getName())) {
                                property.setText(values.get(property.getName()));
                            }
                        }
                        // prevzatý dokument nie je zmena na odoslanie
                        document.save(false);
                        received++;
                    }
                }
            }
        }

        // odoslané dokumenty už nie sú zmeny na odoslanie
        for (Document document : sent) {
            ApplicationUniverozum.getDatabase().execSQL("UPDATE " + document.getFolder().getName() + " SET "
                    + Folder.COLUMN_CHANGED + " = 0 WHERE id = ?", new Object[] { document.id.getValue() });
        }
        settings.replicationMark.setValue(mark);
        settings.save();
        return "Odoslané dokumenty: " + sent.size() + ", prijaté dokumenty: " + received;
    }

    /** Pridá dvojice meno=hodnota do riadku. */

    private static void line(StringBuilder builder, String[] pairs) throws IOException {
        for (int i = 0; i < pairs.length; i += 2) {
            builder.append(i == 0 ? "" : "&").append(URLEncoder.encode(pairs[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
    }

    /** Rozloží riadok meno=hodnota&amp;... */

    private static HashMap<String, String> parse(String line) throws IOException {
        HashMap<String, String> values = new HashMap<String, String>();
        for (String pair : line.split("&")) {
            int equals = pair.indexOf('=');
            values.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
        }
        return values;
    }
}
