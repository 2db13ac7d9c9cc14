// Replacement for the app's HTTP API server (the real one can't be had here): keeps shared dhikrs, likes, dislikes, views, comments, complaints and client ids in memory; start(port)/stop() from a test, or from the project root: java stubs/server/stubserver/ApiServer.java [port]
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class ApiServer {
    public static final int DEFAULT_PORT = 8765;
    private static final String COUNTRIES_FILE = "stubs/countries.txt";
    private static final int[] COLOURS = {0x2E7D32, 0x1565C0, 0xC62828, 0x6A1B9A, 0xEF6C00, 0x00838F, 0x4E342E, 0xAD1457};

    private static HttpServer server;
    private static List<String[]> countries;
    private static Map<String, Member> members;
    private static List<Entry> entries;
    private static List<Comment> comments;
    private static List<Comment> complaints;

    static final class Member {
        int id;
        String name;
    }

    static final class Entry {
        int id, countryId, count, warning, degree, views, likes, dislikes;
        Member member;
        String name, description, note, time;
    }

    static final class Comment {
        int id, entryId;
        Member member;
        String text, time;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("API server listening on http://127.0.0.1:" + port + "/");
    }

    /** Starts with an empty store and the countries of stubs/countries.txt (read from the working directory). */
    public static synchronized void start(int port) throws IOException {
        stop();
        countries = new ArrayList<String[]>();
        for (String line : Files.readAllLines(Paths.get(COUNTRIES_FILE), StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                countries.add(line.trim().split("\\|"));
            }
        }
        members = new HashMap<String, Member>();
        entries = new ArrayList<Entry>();
        comments = new ArrayList<Comment>();
        complaints = new ArrayList<Comment>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void answer(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/";
        int status = 200;
        String type = "image/png";
        byte[] out;
        try {
            if (path.startsWith("icon/")) {
                out = icon(path);
                if (out == null) {
                    status = 404;
                    out = new byte[0];
                }
            } else {
                type = "application/json; charset=UTF-8";
                Object reply;
                try {
                    Map<String, Object> body = new JsonReader(read(ex.getRequestBody())).object();
                    synchronized (ApiServer.class) {
                        reply = route(ex.getRequestMethod(), path, body, ex.getRequestHeaders().getFirst("Authorization"), base);
                    }
                    if (reply == null) {
                        status = 404;
                        reply = envelope(false, null, "Bulunamadı: " + path);
                    } else if (reply instanceof String) {
                        status = 405;
                        reply = envelope(false, null, "Yöntem desteklenmiyor, beklenen: " + reply);
                    }
                } catch (IllegalArgumentException e) {
                    status = 400;
                    reply = envelope(false, null, "Geçersiz istek: " + e.getMessage());
                }
                out = json(reply).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            status = 500;
            type = "text/plain; charset=UTF-8";
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    /** The answer envelope, a String naming the allowed method when the method is wrong, or null for an unknown path. */
    private static Object route(String method, String path, Map<String, Object> body, String auth, String base) {
        List<Object> data = new ArrayList<Object>();
        if (path.equals("uye/ekle")) {
            if (!method.equals("POST")) return "POST";
            Member m = new Member();
            m.id = members.size() + 1;
            m.name = "Üye " + m.id;
            String clientId = UUID.randomUUID().toString();
            members.put(clientId, m);
            data.add(row("clientID", clientId));
        } else if (path.equals("welmenix/sonPaylasilan")) {
            if (!method.equals("GET")) return "GET";
            for (int i = entries.size() - 1; i >= 0 && data.size() < 5; i--) {
                Entry e = entries.get(i);
                data.add(row("zkrID", e.id, "zkrAdi", e.name, "zkrAck", e.description, "zkrZmn", e.time,
                        "ulkeID", e.countryId, "icon", base + "icon/welmenix/" + e.id + ".png"));
            }
        } else if (path.equals("welmenix/ulkeler")) {
            if (!method.equals("GET")) return "GET";
            for (String[] c : countries) {
                int total = entriesOf(Integer.parseInt(c[0])).size();
                if (total > 0) {
                    data.add(row("id", Integer.parseInt(c[0]), "dil", c[1], "dil_iso", c[2], "ulke", c[3], "ulke_iso", c[4],
                            "icon_url", base + "icon/ulke/" + c[0] + ".png", "varsayilan", c[5], "topSayi", "" + total));
                }
            }
        } else if (path.equals("welmenix/liste")) {
            if (!method.equals("POST")) return "POST";
            List<Entry> list = entriesOf(num(body, "ulkeID", 0));
            for (Entry e : page(list, num(body, "sayfa", 1), num(body, "limit", 20))) {
                data.add(row("id", e.id, "ulke_id", e.countryId, "uye_id", e.member.id, "welmenix_adi", e.name,
                        "welmenix_aciklama", e.description, "welmenix_sayi_gorunme", e.views, "welmenix_sayi_like", e.likes,
                        "welmenix_sayi_dislike", e.dislikes, "welmenix_zaman", e.time, "uye_adi", e.member.name));
            }
        } else if (path.equals("welmenix")) {
            if (!method.equals("POST")) return "POST";
            Entry e = entry(num(body, "zkrID", 0));
            if (e != null) {
                e.views++;
                data.add(row("zkrID", e.id, "zkrAdi", e.name, "zkrAck", e.description, "zkrNot", e.note, "zkrSayi", e.count,
                        "zkrUyr", e.warning, "zkrDrc", e.degree, "zkrGor", e.views, "zkrLike", e.likes, "zkrDisLike", e.dislikes,
                        "icon", base + "icon/welmenix/" + e.id + ".png", "zkrYrmSay", commentsOf(e.id).size()));
            }
        } else if (path.equals("yorum/liste")) {
            if (!method.equals("POST")) return "POST";
            for (Comment c : page(commentsOf(num(body, "zkrID", 0)), num(body, "page", 1), num(body, "limit", 10))) {
                data.add(row("id", c.id, "welmenix_id", c.entryId, "uye_id", c.member.id, "yorum", c.text, "durum", 1,
                        "zaman", c.time, "uye_adi", c.member.name));
            }
        } else if (path.equals("welmenix/ekle-like") || path.equals("welmenix/ekle-dislike")) {
            if (!method.equals("POST")) return "POST";
            Entry e = entry(num(body, "zkrID", 0));
            if (e == null) return envelope(false, null, "Kayıt bulunamadı");
            if (path.endsWith("-like")) e.likes++; else e.dislikes++;
        } else if (path.equals("yorum/ekle") || path.equals("sikayet/ekle")) {
            if (!method.equals("POST")) return "POST";
            Entry e = entry(num(body, "zkrID", 0));
            if (e == null) return envelope(false, null, "Kayıt bulunamadı");
            List<Comment> list = path.startsWith("yorum") ? comments : complaints;
            Comment c = new Comment();
            c.id = list.size() + 1;
            c.entryId = e.id;
            c.member = member(auth);
            c.text = str(body, "yorum");
            c.time = now();
            list.add(c);
        } else if (path.equals("welmenix/ekle")) {
            if (!method.equals("PUT") && !method.equals("POST")) return "PUT";
            Entry e = new Entry();
            e.id = entries.size() + 1;
            e.countryId = Integer.parseInt(countries.get(0)[0]);
            for (String[] c : countries) {
                if (c[5].equals("1")) e.countryId = Integer.parseInt(c[0]);
            }
            e.member = member(auth);
            e.name = str(body, "zkrAdi");
            e.description = str(body, "zkrAck");
            e.note = str(body, "zkrNot");
            e.count = num(body, "zkrSayi", 0);
            e.warning = num(body, "zkrUyr", 0);
            e.degree = num(body, "zkrDrc", 0);
            e.time = now();
            entries.add(e);
            data.add(row("zkrID", e.id));
        } else {
            return null;
        }
        return envelope(true, data, "");
    }

    private static Member member(String auth) {
        Member m = auth == null ? null : members.get(auth);
        if (m == null) {
            m = new Member();
            m.name = "Misafir";
        }
        return m;
    }

    private static Entry entry(int id) {
        return id > 0 && id <= entries.size() ? entries.get(id - 1) : null;
    }

    /** Entries of a country, newest first. */
    private static List<Entry> entriesOf(int countryId) {
        List<Entry> list = new ArrayList<Entry>();
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (entries.get(i).countryId == countryId) list.add(entries.get(i));
        }
        return list;
    }

    /** Comments of an entry, newest first. */
    private static List<Comment> commentsOf(int entryId) {
        List<Comment> list = new ArrayList<Comment>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            if (comments.get(i).entryId == entryId) list.add(comments.get(i));
        }
        return list;
    }

    /** Page p (1-based) of the list, limit rows a page. */
    private static <T> List<T> page(List<T> list, int p, int limit) {
        int from = Math.max(0, (p - 1) * limit);
        return from >= list.size() || limit <= 0 ? new ArrayList<T>() : list.subList(from, Math.min(list.size(), from + limit));
    }

    private static Map<String, Object> envelope(boolean success, List<Object> data, String message) {
        return row("success", success, "data", data != null ? data : new ArrayList<Object>(), "message", message);
    }

    private static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static int num(Map<String, Object> body, String key, int missing) {
        Object v = body.get(key);
        if (v instanceof Number) return ((Number) v).intValue();
        try {
            return v == null ? missing : Integer.parseInt(v.toString().trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(key + " bir sayı değil");
        }
    }

    private static String str(Map<String, Object> body, String key) {
        Object v = body.get(key);
        return v == null ? "" : v.toString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    // ---- JSON: writes maps, lists, strings, numbers, booleans; reads one flat object (the request bodies) ----

    private static String json(Object v) {
        StringBuilder sb = new StringBuilder();
        if (v == null) {
            sb.append("null");
        } else if (v instanceof Map) {
            sb.append('{');
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (sb.length() > 1) sb.append(',');
                sb.append(json(e.getKey().toString())).append(':').append(json(e.getValue()));
            }
            sb.append('}');
        } else if (v instanceof List) {
            sb.append('[');
            for (Object o : (List<?>) v) {
                if (sb.length() > 1) sb.append(',');
                sb.append(json(o));
            }
            sb.append(']');
        } else if (v instanceof String) {
            sb.append('"');
            for (char c : ((String) v).toCharArray()) {
                if (c == '"' || c == '\\') sb.append('\\').append(c);
                else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                else sb.append(c);
            }
            sb.append('"');
        } else {
            sb.append(v);
        }
        return sb.toString();
    }

    private static final class JsonReader {
        private final String s;
        private int i;

        JsonReader(String s) {
            this.s = s;
        }

        /** An empty body gives an empty map. */
        Map<String, Object> object() {
            Map<String, Object> map = new LinkedHashMap<String, Object>();
            if (s.trim().isEmpty()) return map;
            expect('{');
            if (peek() == '}') {
                i++;
            } else {
                do {
                    String key = string();
                    expect(':');
                    map.put(key, value());
                } while (next() == ',');
                i--;
                expect('}');
            }
            if (peek() != 0) throw new IllegalArgumentException("fazla veri");
            return map;
        }

        private Object value() {
            char c = peek();
            if (c == '"') return string();
            int start = i;
            while (i < s.length() && "+-.0123456789eEtrufalsn".indexOf(s.charAt(i)) >= 0) i++;
            String word = s.substring(start, i);
            if (word.equals("true") || word.equals("false")) return Boolean.valueOf(word);
            if (word.equals("null")) return null;
            try {
                return word.matches("-?\\d+") ? (Object) Long.valueOf(word) : (Object) Double.valueOf(word);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("değer beklendi, konum " + start);
            }
        }

        private String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            while (true) {
                if (i >= s.length()) throw new IllegalArgumentException("bitmemiş metin");
                char c = s.charAt(i++);
                if (c == '"') return sb.toString();
                if (c != '\\') {
                    sb.append(c);
                    continue;
                }
                char e = s.charAt(i++);
                if (e == 'u') {
                    sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                    i += 4;
                } else {
                    sb.append("\"\\/\b\f\n\r\t".charAt("\"\\/bfnrt".indexOf(e)));
                }
            }
        }

        private char peek() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
            return i < s.length() ? s.charAt(i) : 0;
        }

        private char next() {
            char c = peek();
            i++;
            return c;
        }

        private void expect(char c) {
            if (next() != c) throw new IllegalArgumentException("'" + c + "' beklendi, konum " + (i - 1));
        }
    }

    // ---- placeholder icons: icon/ulke/<id>.png a solid circle, icon/welmenix/<id>.png a solid square ----

    private static byte[] icon(String path) throws IOException {
        String[] parts = path.split("/");
        if (parts.length != 3 || !parts[2].matches("\\d+\\.png") || !Arrays.asList("ulke", "welmenix").contains(parts[1])) {
            return null;
        }
        int colour = COLOURS[Integer.parseInt(parts[2].replace(".png", "")) % COLOURS.length];
        boolean circle = parts[1].equals("ulke");
        int n = 48;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < n; y++) {
            raw.write(0);
            for (int x = 0; x < n; x++) {
                int dx = 2 * x + 1 - n, dy = 2 * y + 1 - n;
                boolean inside = !circle || dx * dx + dy * dy <= n * n;
                raw.write(colour >> 16 & 255);
                raw.write(colour >> 8 & 255);
                raw.write(colour & 255);
                raw.write(inside ? 255 : 0);
            }
        }
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        DeflaterOutputStream deflater = new DeflaterOutputStream(zipped);
        deflater.write(raw.toByteArray());
        deflater.close();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(n).putInt(n).put((byte) 8).put((byte) 6).array());
        chunk(png, "IDAT", zipped.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        DataOutputStream out = new DataOutputStream(png);
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeInt(data.length);
        out.write(name);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
