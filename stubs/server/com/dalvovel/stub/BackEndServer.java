/*
 * A stand-in for the app's LoopBack back end, for tests and the start (not the real server).
 * One HTTPS server on port 444 (the JDK's com.sun.net.httpserver), for every host name the app
 * calls (stubs/hosts maps them to 127.0.0.1). It answers the paths under /api/ the app uses:
 * the terminal login (checked against stubs/data/terminals.json), the uploads and downloads of
 * the storage containers, the posts of the session upload (kept in memory with new ids), the
 * facial recognition and the session's PDF report.
 * System properties: stub.keystore (default target/stub-keystore.jks, password changeit) and
 * stub.data (default stubs/data, holding terminals.json and photos/).
 */
package com.dalvovel.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackEndServer {
    private static final int PORT = 444;
    /** Mean absolute difference (0-255) of the 32x32 grey grids under which two faces are the same person. */
    private static final double SAME_FACE_THRESHOLD = 20;

    private static final Pattern UPLOAD = Pattern.compile("POST (container\\w+)/(\\w+)/upload");
    private static final Pattern DOWNLOAD = Pattern.compile("GET (container\\w+)/(\\w+)/download/([^/]+)");
    private static final Pattern CHILD = Pattern.compile("POST (Salaries|SessionDepistages)/([^/]+)/(resultats|sessionChampReponses|fichiers)");

    private static BackEndServer sInstance;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();
    private final HttpsServer server;
    private final File dataDir;
    private final JsonArray terminals;
    private final Map<String, List<JsonObject>> posted = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicInteger lastId = new AtomicInteger();

    /** Starts the server once (later calls return the same instance). */
    public static synchronized BackEndServer start() {
        if (sInstance == null) {
            // PDFBox keeps its font cache there rather than in the user's home
            if (System.getProperty("pdfbox.fontcache") == null) {
                System.setProperty("pdfbox.fontcache", System.getProperty("java.io.tmpdir"));
            }
            try {
                sInstance = new BackEndServer(new File(System.getProperty("stub.keystore", "target/stub-keystore.jks")),
                        new File(System.getProperty("stub.data", "stubs/data")));
            } catch (Exception e) {
                throw new IllegalStateException("BackEndServer: " + e, e);
            }
        }
        return sInstance;
    }

    public static synchronized void stop() {
        if (sInstance != null) {
            sInstance.server.stop(0);
            sInstance = null;
        }
    }

    /** The running server, or null. */
    public static synchronized BackEndServer get() {
        return sInstance;
    }

    private BackEndServer(File keystore, File dataDir) throws Exception {
        this.dataDir = dataDir;
        terminals = JsonParser.parseString(Files.readString(new File(dataDir, "terminals.json").toPath())).getAsJsonArray();

        char[] password = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance(keystore, password);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        // the JDK's own TLS, whatever provider a host (Robolectric's Conscrypt) put first
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(kmf.getKeyManagers(), null, null);

        // on the address the hosts file gives the app's host names
        server = HttpsServer.create(new InetSocketAddress(java.net.InetAddress.getByName("api.service.example"), PORT), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "BackEndServer");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        server.start();
    }

    // ---- what tests can read

    /** The objects posted to a model (with their new "id"): "SessionDepistages", "Salaries", "Resultats", "SessionChampReponses", "Fichiers". */
    public List<JsonObject> posted(String model) {
        List<JsonObject> list = posted.get(model);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** An uploaded (or generated) file: container "fichiers" or "temp", or null. */
    public byte[] file(String container, String name) {
        return files.get(container + "/" + name);
    }

    /** Forgets what was posted and uploaded. */
    public void clear() {
        posted.clear();
        files.clear();
    }

    // ---- router

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            while (path.startsWith("/api/")) {
                path = path.substring(4);
            }
            String route = ex.getRequestMethod() + " " + path.substring(1);
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            Matcher m;

            if (route.equals("POST Terminals/connectTerminal")) {
                connectTerminal(ex, query, body);
            } else if ((m = UPLOAD.matcher(route)).matches()) {
                upload(ex, m.group(2), body);
            } else if ((m = DOWNLOAD.matcher(route)).matches()) {
                download(ex, m.group(1), m.group(2), URLDecoder.decode(m.group(3), StandardCharsets.UTF_8));
            } else if (route.equals("POST SessionDepistages") || route.equals("POST Salaries")) {
                sendJson(ex, 200, store(path.substring(1), jsonBody(body)));
            } else if ((m = CHILD.matcher(route)).matches()) {
                JsonObject object = jsonBody(body);
                // the relation sets its foreign key, as LoopBack's hasMany does
                object.addProperty(m.group(1).equals("Salaries") ? "salarieId" : "sessionDepistageId", m.group(2));
                String model = Character.toUpperCase(m.group(3).charAt(0)) + m.group(3).substring(1);
                sendJson(ex, 200, store(model, object));
            } else if (route.equals("GET Employes/recoFaciale")) {
                recoFaciale(ex, query.get("id"), query.get("file_path"));
            } else if (route.equals("GET SessionDepistages/createPDF")) {
                createPdf(ex, query.get("id"));
            } else {
                notFound(ex, "There is no method to handle " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath());
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendError(ex, 500, e.toString());
        } finally {
            ex.close();
        }
    }

    // ---- routes

    private void connectTerminal(HttpExchange ex, Map<String, String> query, byte[] body) throws IOException {
        Map<String, String> params = new HashMap<>(query);
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            JsonObject json = JsonParser.parseString(text).getAsJsonObject();
            for (String key : json.keySet()) {
                if (json.get(key).isJsonPrimitive()) params.put(key, json.get(key).getAsString());
            }
        } else {
            params.putAll(parseForm(text));
        }
        for (JsonElement element : terminals) {
            JsonObject terminal = element.getAsJsonObject();
            if (terminal.get("login").getAsString().equals(params.get("login"))
                    && terminal.get("password").getAsString().equals(params.get("password"))) {
                JsonObject answer = new JsonObject();
                answer.add("terminal", terminal.deepCopy());
                answer.addProperty("accessToken", UUID.randomUUID().toString().replace("-", ""));
                sendJson(ex, 200, answer);
                return;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("error", "Identifiant ou mot de passe incorrect.");
        sendJson(ex, 200, answer);
    }

    private void upload(HttpExchange ex, String container, byte[] body) throws IOException {
        String boundary = null;
        for (String type : ex.getRequestHeaders().getOrDefault("Content-Type", Collections.emptyList())) {
            int at = type.indexOf("boundary=");
            if (at >= 0) boundary = type.substring(at + 9).replace("\"", "");
        }
        if (boundary == null) {
            sendError(ex, 400, "No multipart boundary");
            return;
        }
        // ISO-8859-1 keeps one char per byte, so indexes in the text are indexes in the body
        String text = new String(body, StandardCharsets.ISO_8859_1);
        JsonArray uploaded = new JsonArray();
        String delimiter = "--" + boundary;
        for (int start = text.indexOf(delimiter); start >= 0; ) {
            int headersStart = start + delimiter.length() + 2;
            int next = text.indexOf("\r\n" + delimiter, headersStart);
            int headersEnd = text.indexOf("\r\n\r\n", headersStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) break;
            String headers = text.substring(headersStart, headersEnd);
            Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            Matcher type = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(headers);
            if (name.find()) {
                byte[] content = text.substring(headersEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
                files.put(container + "/" + name.group(1), content);
                JsonObject file = new JsonObject();
                file.addProperty("container", container);
                file.addProperty("name", name.group(1));
                file.addProperty("type", type.find() ? type.group(1) : "application/octet-stream");
                file.addProperty("size", content.length);
                uploaded.add(file);
            }
            start = next + 2;
        }
        JsonObject fileParts = new JsonObject();
        // Each uploaded file part is listed under "file", whatever form field name it was sent
        // with, and "fields" always comes back empty. LoopBack's storage component instead groups
        // the uploaded files, and any plain form fields, by their field names.
        fileParts.add("file", uploaded);
        JsonObject result = new JsonObject();
        result.add("files", fileParts);
        result.add("fields", new JsonObject());
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        sendJson(ex, 200, answer);
    }

    private void download(HttpExchange ex, String containerPath, String container, String name) throws IOException {
        byte[] content = containerPath.equals("containerPhotos") && container.equals("photos") ? photo(name) : file(container, name);
        if (content == null) {
            notFound(ex, "File not found");
            return;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        ex.sendResponseHeaders(200, content.length);
        ex.getResponseBody().write(content);
    }

    private JsonObject store(String model, JsonObject object) {
        object.addProperty("id", String.valueOf(lastId.incrementAndGet()));
        posted.computeIfAbsent(model, k -> Collections.synchronizedList(new ArrayList<>())).add(object);
        return object;
    }

    private void recoFaciale(HttpExchange ex, String employeId, String filePath) throws IOException {
        String photoPath = null;
        for (JsonElement terminal : terminals) {
            for (JsonElement employe : terminal.getAsJsonObject().getAsJsonObject("entreprise").getAsJsonArray("employes")) {
                if (employe.getAsJsonObject().get("id").getAsString().equals(employeId)) {
                    photoPath = employe.getAsJsonObject().get("photo_path").getAsString();
                }
            }
        }
        byte[] base = photoPath == null ? null : photo(photoPath);
        byte[] compared = filePath == null ? null : file("temp", filePath);
        if (base == null || compared == null) {
            notFound(ex, base == null ? "Unknown employe " + employeId : "Unknown file " + filePath);
            return;
        }
        int[] a = greyGrid(base), b = greyGrid(compared);
        boolean same = false;
        if (a != null && b != null) {
            double difference = 0;
            for (int i = 0; i < a.length; i++) difference += Math.abs(a[i] - b[i]);
            same = difference / a.length < SAME_FACE_THRESHOLD;
        }
        JsonObject prediction = new JsonObject();
        prediction.addProperty("base_image", "https://photos-api.example:444/api/containerPhotos/photos/download/" + photoPath);
        prediction.addProperty("image_compared", "https://api-server.example:444/api/containerPhotos/temp/download/" + filePath);
        prediction.addProperty("bool_ok", same);
        JsonObject answer = new JsonObject();
        answer.add("prediction", prediction);
        sendJson(ex, 200, answer);
    }

    /** The image averaged down to 32x32 cells of grey levels 0-255, or null when it cannot be decoded. */
    private static int[] greyGrid(byte[] image) throws IOException {
        BufferedImage decoded = ImageIO.read(new ByteArrayInputStream(image));
        if (decoded == null) return null;
        int width = decoded.getWidth(), height = decoded.getHeight();
        // a grey image (as OpenCV writes them) is read as it is, a colour one by its luminance
        boolean grey = decoded.getRaster().getNumBands() == 1;
        long[] sum = new long[32 * 32];
        int[] count = new int[32 * 32];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int level;
                if (grey) {
                    level = decoded.getRaster().getSample(x, y, 0);
                } else {
                    int rgb = decoded.getRGB(x, y);
                    level = (((rgb >> 16) & 0xff) * 299 + ((rgb >> 8) & 0xff) * 587 + (rgb & 0xff) * 114) / 1000;
                }
                int cell = (y * 32 / height) * 32 + x * 32 / width;
                sum[cell] += level;
                count[cell]++;
            }
        }
        int[] grid = new int[32 * 32];
        for (int i = 0; i < grid.length; i++) {
            grid[i] = count[i] == 0 ? 0 : (int) (sum[i] / count[i]);
        }
        return grid;
    }

    private void createPdf(HttpExchange ex, String id) throws IOException {
        JsonObject session = find("SessionDepistages", "id", id).stream().findFirst().orElse(null);
        if (session == null) {
            notFound(ex, "Unknown SessionDepistage " + id);
            return;
        }
        List<String> lines = new ArrayList<>();
        lines.add("Rapport de la session de dépistage " + id);
        lines.add("");
        addFields(lines, "", session);
        for (JsonObject fichier : find("Fichiers", "sessionDepistageId", id)) {
            lines.add("Fichier : " + text(fichier.get("chemin")));
        }
        for (JsonObject salarie : find("Salaries", "sessionDepistageId", id)) {
            String salarieId = salarie.get("id").getAsString();
            lines.add("");
            lines.add("Salarié " + salarieId);
            addFields(lines, "  ", salarie);
            for (JsonObject resultat : find("Resultats", "salarieId", salarieId)) {
                lines.add("  Résultat :");
                addFields(lines, "    ", resultat);
            }
            for (JsonObject reponse : find("SessionChampReponses", "salarieId", salarieId)) {
                lines.add("  Réponse " + text(reponse.get("champId")) + " : " + text(reponse.get("value")));
            }
            for (JsonObject fichier : find("Fichiers", "salarieId", salarieId)) {
                lines.add("  Fichier : " + text(fichier.get("chemin")));
            }
        }
        files.put("fichiers/" + id + ".pdf", pdf(lines));
        JsonObject answer = new JsonObject();
        answer.addProperty("url", "https://api.host.example:444/api/containerFichiers/fichiers/download/" + id + ".pdf");
        sendJson(ex, 200, answer);
    }

    private List<JsonObject> find(String model, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject object : posted(model)) {
            if (object.has(key) && !object.get(key).isJsonNull() && object.get(key).getAsString().equals(value)) found.add(object);
        }
        return found;
    }

    private static void addFields(List<String> lines, String indent, JsonObject object) {
        for (Map.Entry<String, JsonElement> field : object.entrySet()) {
            lines.add(indent + field.getKey() + " : " + text(field.getValue()));
        }
    }

    private static String text(JsonElement value) {
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static byte[] pdf(List<String> lines) throws IOException {
        PDType1Font font = PDType1Font.HELVETICA;
        try (PDDocument document = new PDDocument()) {
            PDPageContentStream content = null;
            float y = 0;
            for (String line : lines) {
                if (content == null || y < 50) {
                    if (content != null) content.close();
                    PDPage page = new PDPage();
                    document.addPage(page);
                    content = new PDPageContentStream(document, page);
                    content.setFont(font, 10);
                    y = page.getMediaBox().getHeight() - 50;
                }
                StringBuilder printable = new StringBuilder();
                for (char c : line.toCharArray()) {
                    try {
                        font.encode(String.valueOf(c));
                        printable.append(c);
                    } catch (IllegalArgumentException notInFont) {
                        printable.append('?');
                    }
                }
                content.beginText();
                content.newLineAtOffset(50, y);
                content.showText(printable.length() > 100 ? printable.substring(0, 100) + "..." : printable.toString());
                content.endText();
                y -= 14;
            }
            content.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            document.save(out);
            return out.toByteArray();
        }
    }

    // ---- helpers

    private byte[] photo(String name) throws IOException {
        File file = new File(new File(dataDir, "photos"), name);
        // only plain file names of the photos folder
        if (name.contains("/") || name.contains("\\") || name.startsWith(".") || !file.isFile()) return null;
        return Files.readAllBytes(file.toPath());
    }

    private static JsonObject jsonBody(byte[] body) {
        try {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException notJson) {
            return new JsonObject();
        }
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> map = new HashMap<>();
        if (form == null || form.isEmpty()) return map;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private void notFound(HttpExchange ex, String message) throws IOException {
        sendError(ex, 404, message);
    }

    private void sendError(HttpExchange ex, int status, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("statusCode", status);
        error.addProperty("message", message);
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        sendJson(ex, status, answer);
    }

    private void sendJson(HttpExchange ex, int status, JsonElement json) throws IOException {
        byte[] bytes = gson.toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }
}
