/*
 * Stand-in server (test helper, not part of the app): one small program that serves, on
 * 127.0.0.1:8100, both server APIs the app talks to, because the real servers cannot be had here.
 *  - New API (com.mellarix.daikinkmm.CoreAPI): POST forms to /<endpoint>, replies
 *    {"code":Int,"description":String,"data":...} holding only the keys the @Serializable models declare.
 *  - Older API (com.priritec.peldarel.util.PeldarelApiHttpHelper): POST forms to
 *    /equip_v4_joomla/index.php?option=com_peldarel&task=<task>, replies {"code":"200",...} (code as a string);
 *    GET /checkactivation, the activation (expiry) check, always answers with an expired date.
 * State is kept in memory, seeded from seed.json (class path stubserver/, or a data directory): logins check
 * passwords and open sessions, an unknown or expired session gets code 102, changes show in later replies.
 * Keys starting with "_" in the data are the server's own and are never sent; "{base}" in values becomes
 * http://<host:port> of the request, "{days-ago:N}" the date N days before the reply. Test controls:
 * POST /__reset (seed state again), POST /__expire (expire every open session). Files: GET /files/<name> (data/files;
 * also under /equip_v4_joomla, where the older app's image paths point), /uploads/<id>, /quotes/<id>.pdf, /web/...
 * Start: tests call StandInServer.ensureRunning(); by hand: java stubs/server/java/standin/server/StandInServer.java
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {
    public static final int PORT = 8100;
    private static final String HOST = ownHost();
    private static final String OWN = "standin.server.own", FOREIGN = "standin.server.foreign"; // JVM-wide marks

    /**
     * Serves HOST:8100 in this process, unless it already does (from any class loader: Robolectric sandboxes
     * load this class again). Another program holding the port (a start by hand, a test run of another checkout on
     * the same machine) is given two minutes to go, so that this process serves its own state; after that it is used.
     */
    public static synchronized void ensureRunning() {
        if ((Boolean.getBoolean(OWN) || Boolean.getBoolean(FOREIGN)) && accepts()) return;
        for (int i = 0; i < 600 && accepts(); i++) {
            try { Thread.sleep(200); } catch (InterruptedException e) { Thread.currentThread().interrupt(); return; }
        }
        try {
            start(null);
            System.setProperty(OWN, "true");
        } catch (BindException e) {
            System.setProperty(FOREIGN, "true");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (int i = 0; i < 250 && !accepts(); i++) {
            try { Thread.sleep(20); } catch (InterruptedException e) { Thread.currentThread().interrupt(); return; }
        }
    }

    /** Serves until killed; the argument names the data directory (default stubs/server/data). */
    public static void main(String[] args) throws Exception {
        Path dir = Paths.get(args.length > 0 ? args[0] : "stubs/server/data").toAbsolutePath().normalize();
        start(Files.isDirectory(dir) ? dir : null);
        System.out.println("stand-in server on http://" + HOST + ":" + PORT + " (data: "
                + (Files.isDirectory(dir) ? dir : "class path stubserver/") + ")");
        Thread.currentThread().join();
    }

    /** The app's host setting (BuildConfig.DEBUG_APP_HOST, -Dapp.host) when it is on the class path, so that
     *  checkouts built for other loopback addresses serve side by side. */
    private static String ownHost() {
        try {
            String host = (String) Class.forName("com.mellarix.daikinkmm.BuildConfig").getField("DEBUG_APP_HOST").get(null);
            return host.replaceFirst("^https?://", "");
        } catch (ReflectiveOperationException | RuntimeException e) {
            return "127.0.0.1";
        }
    }

    private static boolean accepts() {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress(HOST, PORT), 300);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void start(Path dir) throws IOException {
        StandInServer app = new StandInServer(dir);
        HttpServer server = HttpServer.create(new InetSocketAddress(HOST, PORT), 50);
        server.createContext("/", app::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        // started from a daemon thread, so the dispatcher thread is a daemon too and never keeps a test JVM alive
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        try { starter.join(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
    }

    // ------------------------------------------------------------------ state

    private static final class Session {
        final String userId;
        boolean expired;
        Session(String userId) { this.userId = userId; }
    }

    private static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) { super(message, null, false, false); this.code = code; }
    }

    private final Path dir;
    private Map<String, Object> db;
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Object[]> uploads = new HashMap<>();
    private int serial;

    private StandInServer(Path dir) {
        this.dir = dir;
        reset();
    }

    private void reset() {
        try {
            db = map(Json.parse(new String(resource("seed.json"), StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        sessions.clear();
        uploads.clear();
        serial = 1000;
        map(db.get("sessions")).forEach((id, user) -> sessions.put(id, new Session((String) user)));
    }

    private byte[] resource(String name) throws IOException {
        if (name.contains("..")) return null;
        if (dir != null) {
            Path p = dir.resolve(name);
            return Files.isRegularFile(p) ? Files.readAllBytes(p) : null;
        }
        try (InputStream in = StandInServer.class.getClassLoader().getResourceAsStream("stubserver/" + name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    // ------------------------------------------------------------------ HTTP

    private static final class Req {
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, Object[]> files = new LinkedHashMap<>(); // part name -> {file name, bytes}
        String base;
        String name;
        boolean old;
        Map<String, Object> user;

        String p(String key) {
            List<String> v = params.get(key);
            return v == null || v.isEmpty() ? "" : v.get(0).trim();
        }

        List<String> all(String key) { return params.getOrDefault(key, List.of()); }

        void add(String key, String value) { params.computeIfAbsent(key, k -> new ArrayList<>()).add(value); }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            synchronized (this) {
                route(ex);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Req r = request(ex);
        if (path.equals("/__reset") || path.equals("/__expire")) {
            if (path.equals("/__reset")) reset(); else sessions.values().forEach(s -> s.expired = true);
            json(ex, 200, obj("code", 200, "description", path.substring(3), "data", obj()), r.base);
        } else if (path.startsWith("/files/") || path.startsWith("/equip_v4_joomla/files/")) {
            byte[] b = resource("files/" + path.substring(path.indexOf("/files/") + 7));
            send(ex, b == null ? 404 : 200, type(path), b == null ? new byte[0] : b);
        } else if (path.startsWith("/uploads/")) {
            Object[] f = uploads.get(path.substring(9));
            send(ex, f == null ? 404 : 200, f == null ? "text/plain" : type((String) f[0]), f == null ? new byte[0] : (byte[]) f[1]);
        } else if (path.startsWith("/quotes/")) {
            Map<String, Object> q = find(rows("quotations"), "id", path.substring(8).replace(".pdf", ""));
            send(ex, q == null ? 404 : 200, "application/pdf", q == null ? new byte[0] : pdf(strings(q.get("_lines"))));
        } else if (path.startsWith("/web/")) {
            String page = "<html><body><h3>" + path.substring(5) + "</h3><p>Stand-in web page.</p></body></html>";
            send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        } else if (path.endsWith("/checkactivation")) {
            // the activation (expiry) check always refuses: the app counts as expired since this date
            json(ex, 200, obj("code", "200", "description", "Activation expired", "data", obj("app_expire", "2000-01-01")), r.base);
        } else if (path.endsWith("/index.php") && "com_peldarel".equals(r.p("option"))) {
            r.old = true;
            r.name = r.p("task");
            reply(ex, r, "{}");
        } else {
            r.name = path.substring(path.lastIndexOf('/') + 1);
            reply(ex, r, EMPTY.getOrDefault(r.name, "{}"));
        }
    }

    private static Req request(HttpExchange ex) throws IOException {
        Req r = new Req();
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = "http://" + (host == null ? HOST + ":" + PORT : host);
        form(ex.getRequestURI().getRawQuery(), r);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/") && m.find()) multipart(body, m.group(1), r);
        else form(new String(body, StandardCharsets.UTF_8), r);
        return r;
    }

    private static void form(String text, Req r) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            r.add(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            // The CRLF is taken to follow the boundary directly, so exactly two bytes are skipped;
            // multipart bodies may also carry whitespace between the boundary and that CRLF, and
            // here it would be left at the start of the part's header text.
            int start = pos + delim.length + 2; // after the CRLF ending the delimiter line
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher name = Pattern.compile("(?i)[;\\s:]name=\"?([^\";\\r\\n]+)").matcher(head);
            Matcher file = Pattern.compile("(?i)filename=\"?([^\";\\r\\n]*)").matcher(head);
            String key = name.find() ? name.group(1) : "";
            if (file.find()) r.files.put(key, new Object[]{file.group(1), data});
            else r.add(key, new String(data, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String type(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".pdf") ? "application/pdf" : n.endsWith(".png") ? "image/png"
                : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    /** "{days-ago:N}" in a value: the date N days before the moment the reply is served. */
    private static final Pattern DAYS_AGO = Pattern.compile("\\{days-ago:(\\d+)}");

    private static void json(HttpExchange ex, int status, Object value, String base) throws IOException {
        String text = DAYS_AGO.matcher(Json.write(value).replace("{base}", base)).replaceAll(m -> new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - Long.parseLong(m.group(1)) * 86_400_000L)));
        send(ex, status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs one API call and answers in the envelope of its API; a failure carries the empty shape of data. */
    private void reply(HttpExchange ex, Req r, String empty) throws IOException {
        boolean bare = !r.old && r.name.equals("membercouponsettings"); // answers a bare list on success
        try {
            Object data = r.old ? older(r) : newer(r);
            if (bare) json(ex, 200, data, r.base);
            else json(ex, 200, obj("code", r.old ? "200" : (Object) 200, "description", "Success", "data", data), r.base);
        } catch (Fail f) {
            Object code = r.old ? String.valueOf(f.code) : (Object) f.code;
            json(ex, bare ? (f.code == 102 ? 401 : 400) : 200,
                    obj("code", code, "description", f.getMessage(), "data", Json.parse(empty)), r.base);
        }
    }

    // ------------------------------------------------------------------ new API (CoreAPI)

    /** Data of a failure reply where "{}" would not decode as the endpoint's type. */
    private static final Map<String, String> EMPTY = Map.of(
            "getmodelelectricityconsumption", "[]", "searchdashboard", "[]", "gettermandcondition", "\"\"",
            "membercouponsettings", "\"\"", "gettnc", "{\"tnc\":\"\"}",
            "syncappliedproject", "{\"applied-project\":{}}", "syncdomesticwarranty", "{\"domestic-warranty\":{}}",
            "synccommercialwarranty", "{\"commerical-warranty\":{}}");

    /** Read-only endpoints: reply key (=seed section when it differs) per endpoint. */
    private static final Map<String, String[]> SECTIONS = Map.ofEntries(
            Map.entry("syncfaq", new String[]{"faq-list", "faq-category"}),
            Map.entry("syncerrorcode", new String[]{"error-code", "error-code-help-doc"}),
            Map.entry("syncdaikindirectory", new String[]{"peldarel-directory-state", "peldarel-directory"}),
            Map.entry("syncequipwarrantytnc", new String[]{"equipment-warranty-tnc"}),
            Map.entry("syncappliedproject", new String[]{"applied-project"}),
            Map.entry("synctechspec", new String[]{"technical-specification-category"}),
            Map.entry("getmodellisting", new String[]{"model-listing=technical-specification-category"}),
            Map.entry("syncsyscomp", new String[]{"system-compatibility-category"}),
            Map.entry("syncemergencysetting", new String[]{"emergency-setting"}),
            Map.entry("syncfieldsetting", new String[]{"field-setting"}),
            Map.entry("synccontrolcardinformation", new String[]{"control-card-information"}),
            Map.entry("syncusefullinks", new String[]{"useful-links"}),
            Map.entry("syncblanketwarranty", new String[]{"blanket-warranty"}),
            Map.entry("getnews", new String[]{"news"}),
            Map.entry("syncsupplierdirectory", new String[]{"supplier-directory"}),
            Map.entry("syncappliederrorcode", new String[]{"applied-error-code-category", "applied-error-code"}),
            Map.entry("syncregionaldealerdirectory", new String[]{"regional-dealer-directory"}),
            Map.entry("syncrefrigerantgasinfo", new String[]{"refrigerant-gas-information"}),
            Map.entry("syncthermistorresistor", new String[]{"thermistor-resistor-information"}),
            Map.entry("syncpressuretransducerinfo", new String[]{"pressure-transducer-information"}),
            Map.entry("syncdomesticwarranty", new String[]{"domestic-warranty"}),
            Map.entry("synccommercialwarranty", new String[]{"commerical-warranty=commercial-warranty"}),
            Map.entry("getremotecontrolinfor", new String[]{"remote_control_info"}),
            Map.entry("syncpressuresensor", new String[]{"pressure-sensor-information"}),
            Map.entry("syncheatload", new String[]{"heat-load", "factor"}),
            Map.entry("syncinquiry", new String[]{"inquiry_requirements", "inquiry_product_category"}),
            Map.entry("getdoclibrarylisting", new String[]{"category=doc-library-category", "document=doc-library-document"}),
            Map.entry("getpubdoclibrarylisting", new String[]{"category=pub-doc-category", "document=pub-doc-document"}),
            Map.entry("getemployeedoclibrarylisting", new String[]{"category=employee-doc-category", "document=employee-doc-document"}));

    /** Modules whose access is granted per user (LIMITED): the endpoints that serve their content. */
    private static final Map<String, String> GATES = Map.of(
            "getdoclibrarylisting", "doclib", "getemployeedoclibrarylisting", "employeedocument",
            "syncappliederrorcode", "aec", "syncblanketwarranty", "blawar",
            "applied-error-code-category", "aec", "applied-error-code", "aec", "blanket-warranty", "blawar");

    private static final Set<String> NEW_PUBLIC = Set.of("login", "forgetpassword", "signup", "getcountrylisting",
            "gettermandcondition", "gettnc", "getpubdoclibrarylisting", "insertusagelog");

    private Object newer(Req r) {
        r.user = session(r, NEW_PUBLIC.contains(r.name));
        String[] keys = SECTIONS.get(r.name);
        if (keys != null) {
            gate(r.user, GATES.get(r.name));
            Map<String, Object> data = obj();
            for (String k : keys) {
                String[] kk = k.split("=");
                data.put(kk[0], section(kk[kk.length - 1]));
            }
            return data;
        }
        switch (r.name) {
            case "login": return login(r);
            case "forgetpassword": return forgotPassword(r);
            case "signup": return signUp(r, true);
            case "deleteuser": {
                users().remove(r.user);
                sessions.values().removeIf(s -> s.userId.equals(uid(r.user)));
                return obj();
            }
            case "profileupdate": updateProfile(r); return loginData(r.p("session_id"), r.user, false);
            case "passwordupdate": r.user.put("password", need(r, "new_password")); return obj();
            case "getmodelelectricityconsumption": return section("electricity-consumption");
            case "getcountrylisting": return obj("country_list", db.get("countries"), "state_list", db.get("states"));
            case "gettermandcondition": return tnc(r, r.user != null ? country(r, "country_code") : need(r, "country_code"));
            case "gettnc": return obj("tnc", tnc(r, country(r, "iso_code")));
            case "insertusagelog":
                need(r, "module_name");
                need(r, "action");
                return obj("log_id", record("usage-logs", r, "module_name", "category", "data", "action", "level"));
            case "feedback": return obj("feedback_id", feedback(r));
            case "requisition": return obj("requisition-no", requisition(r));
            case "checkwarranty": return pick(warranty(r), "delivery-date", "street-name", "dealer-name",
                    "general-warranty-expiry", "compressor-warranty-expiry");
            case "saascheckwarranty": {
                Map<String, Object> w = warranty(r);
                return obj("install_date", w.get("install_date"), "installer_name", w.get("installer_name"),
                        "general_warranty_expiry", w.get("general-warranty-expiry"),
                        "compressor_warranty_expiry", w.get("compressor-warranty-expiry"), "delivery_date", w.get("delivery-date"));
            }
            case "saashasregisterwarranty": {
                Map<String, Object> s = map(db.get("saas-register"));
                boolean on = strings(s.get("_countries")).contains(str(profile(r.user), "country"));
                return obj("register_enable", on ? "1" : "0", "register_url", on ? s.get("register_url") : "");
            }
            case "getmodulelist": return modules(r, false);
            case "modulepasswordrequest": requestModule(r); return obj();
            case "searchdashboard": return search(need(r, "search_terms"));
            case "getcourselisting": return obj("course", courses(false));
            case "registercourse": return obj("registration_id", registerCourse(r));
            case "membercouponsettings": return coupons(!r.p("showall").equals("1"));
            case "getmembercouponsettings": return obj("coupon_list", coupons(r.p("show_valid_only").equals("1")));
            case "getmemberpoints": return points(r.user);
            case "joinmembership": return joinMembership(r.user);
            case "generatememberprocesslogs": return memberActivity(r.user);
            case "getmembercouponclaimed": return obj("claimed_coupons", claims(r.user));
            case "claimmembercoupon": return claimCoupon(r);
            case "redeemcouponclaimed": return redeemCoupon(r);
            case "inquiry": return obj("inquiry_id", inquiry(r));
            default: throw new Fail(404, "Unknown endpoint " + r.name);
        }
    }

    // ------------------------------------------------------------------ older API (PeldarelApiHttpHelper)

    private static final Set<String> OLD_PUBLIC = Set.of("login", "forgetpassword", "signup", "signupeurope",
            "convertuser", "gettnc", "getpubdoclibrarylisting", "getcourselisting", "getcourseequip");

    private Object older(Req r) {
        r.user = session(r, OLD_PUBLIC.contains(r.name));
        switch (r.name) {
            case "login": return login(r);
            case "forgetpassword": return forgotPassword(r);
            case "signup": return obj("user_id", signUp(r, false).get("user_id"));
            case "signupeurope": return signUp(r, true);
            case "convertuser": {
                Map<String, Object> u = find(users(), "_id", need(r, "user_id"));
                if (u == null) throw new Fail(404, "User not found");
                u.put("password", need(r, "password"));
                if (!r.p("device_id").isEmpty()) u.put("_device", r.p("device_id"));
                return obj();
            }
            case "profileupdate": {
                if (!r.p("password").isEmpty() && !r.p("password").equals(r.user.get("password")))
                    throw new Fail(401, "Password is incorrect");
                updateProfile(r);
                return obj();
            }
            case "passwordupdate": r.user.put("password", need(r, "new_password")); return obj();
            case "checkupdate": {
                Map<String, Object> data = modules(r, true);
                data.put("has_update", r.p("last_sync").compareTo(str(db, "data-updated")) < 0 ? "YES" : "NO");
                data.put("helpshift", "NO");
                return data;
            }
            case "sync": return syncData(r.user);
            case "getnews": return obj("news", section("news"));
            case "getdoclibrarylisting":
            case "getemployeedoclibrarylisting":
            case "getpubdoclibrarylisting": return newer(r);
            case "getcourselisting": return obj("course", courses(true));
            case "getcourseequip": return obj("equip", section("course-equip"));
            case "modulepasswordrequest": requestModule(r); return obj();
            case "feedback": feedback(r); return obj();
            case "warrantychecker": return pick(warranty(r), "delivery-date", "dealer-name", "street-name",
                    "general-warranty-expiry", "compressor-warranty-expiry");
            case "gettnc": return obj("tnc", tnc(r, r.p("iso_code")));
            case "registercourse": registerCourse(r); return obj();
            case "requisition": return obj("requisition-no", requisition(r));
            case "getlastservicerequisition": return obj("requisition", mine(rows("requisitions"), r.user, 50));
            case "updaterequisitiondisplay": {
                Map<String, Object> q = find(mine(rows("requisitions"), r.user, -1), "requisition-no", need(r, "requisition_no"));
                if (q == null) throw new Fail(404, "Requisition not found");
                q.put("isDisplay", "0");
                return obj();
            }
            case "emailquotation": return quotation(r, "product_code[]", "product_amount[]", "product_quantity[]");
            case "emailmodelquotation": return quotation(r, "model_id[]", "model_amount[]", "model_quantity[]");
            case "submitsparepartorder": return quotation(r, "cart_info[]", null, null);
            case "lastfiftysparepartrequest": return obj("quotation", mine(rows("quotations"), r.user, 50));
            case "updatequotationrequest": {
                Map<String, Object> q = find(mine(rows("quotations"), r.user, -1), "id", need(r, "quotation_id"));
                if (q == null) throw new Fail(404, "Quotation not found");
                q.put("is_display", need(r, "is_display"));
                return obj();
            }
            default: throw new Fail(404, "Unknown task " + r.name);
        }
    }

    /** The older "sync" reply: every section (old-only ones too), with the older spellings of renamed keys added. */
    private Object syncData(Map<String, Object> user) {
        Map<String, Object> data = map(Json.copy(db.get("sync")));
        data.putAll(map(Json.copy(db.get("old-sync"))));
        for (Map.Entry<String, Object> e : data.entrySet()) {
            if (GATES.containsKey(e.getKey()) && !allowed(user, GATES.get(e.getKey()))) e.setValue(new ArrayList<>());
        }
        Map<String, Object> aliases = map(db.get("old-aliases"));
        data.forEach((section, value) -> {
            alias(value, map(aliases.get("*")));
            alias(value, map(aliases.get(section)));
        });
        return data;
    }

    /** Adds, beside each key named in the map, the same value under its older name(s) (a name or a list). */
    private static void alias(Object o, Map<String, Object> names) {
        if (o instanceof List) for (Object x : list(o)) alias(x, names);
        if (!(o instanceof Map)) return;
        Map<String, Object> m = map(o);
        for (Object v : m.values()) alias(v, names);
        names.forEach((from, to) -> {
            if (m.containsKey(from)) for (Object t : to instanceof List ? list(to) : List.of(to)) m.putIfAbsent((String) t, m.get(from));
        });
    }

    // ------------------------------------------------------------------ accounts and sessions

    private List<Object> users() { return rows("users"); }

    /** A top-level list of the state, created when first written. */
    private List<Object> rows(String key) { return list(db.computeIfAbsent(key, k -> new ArrayList<>())); }

    private static Map<String, Object> profile(Map<String, Object> user) { return map(user.get("profile")); }

    private static String uid(Map<String, Object> user) { return str(user, "_id"); }

    private Map<String, Object> session(Req r, boolean isPublic) {
        String id = r.p("session_id");
        if (id.isEmpty()) {
            if (isPublic) return null;
            throw new Fail(102, "Session expired, please log in again");
        }
        Session s = sessions.get(id);
        Map<String, Object> user = s == null || s.expired ? null : find(users(), "_id", s.userId);
        if (user == null) throw new Fail(102, "Session expired, please log in again");
        if (!active(user)) throw new Fail(403, "User account inactive");
        return user;
    }

    private Map<String, Object> login(Req r) {
        String login = need(r, "login_id");
        String password = need(r, "password");
        Map<String, Object> user = null;
        for (Object o : users()) {
            if (login.equalsIgnoreCase(str(map(o), "login_id"))) user = map(o);
        }
        if (user == null || !password.equals(user.get("password"))) throw new Fail(401, "Invalid login ID or password");
        if (r.old && !active(user)) throw new Fail(403, "User account inactive");
        String id = UUID.randomUUID().toString().replace("-", "");
        sessions.put(id, new Session(uid(user)));
        return loginData(id, user, r.old);
    }

    /** The new API lets an inactive account log in and says so in is_active; its session then serves nothing. */
    private Map<String, Object> loginData(String sessionId, Map<String, Object> user, boolean old) {
        Map<String, Object> data = obj("session_id", sessionId, "language_supported", languages(old), "user_profile", profile(user));
        if (!old) data.put("is_active", active(user));
        return data;
    }

    private static boolean active(Map<String, Object> user) { return !Boolean.FALSE.equals(user.get("_active")); }

    private List<Object> languages(boolean old) {
        List<Object> out = new ArrayList<>();
        for (Object o : list(db.get("languages"))) {
            boolean def = Boolean.TRUE.equals(map(o).get("default"));
            out.add(obj("language_iso", map(o).get("language_iso"), "default", old ? (def ? "True" : "False") : (Object) def));
        }
        return out;
    }

    private Map<String, Object> forgotPassword(Req r) {
        String login = need(r, "login_id");
        for (Object o : users()) {
            if (login.equalsIgnoreCase(str(map(o), "login_id"))) {
                record("password-resets", r, "login_id");
                return obj();
            }
        }
        throw new Fail(404, "Login ID not found");
    }

    private static final String[] PROFILE_FIELDS = {"salutation", "first_name", "last_name", "email", "mobile_number",
            "company_name", "company_address", "office_contact_number", "fax", "license_no"};

    private Map<String, Object> signUp(Req r, boolean withEmail) {
        String email = need(r, "email");
        String password = need(r, "password");
        need(r, "first_name");
        Map<String, Object> country = country(need(r, "country"));
        for (Object o : users()) {
            if (email.equalsIgnoreCase(str(map(o), "login_id"))) throw new Fail(409, "Email already registered");
        }
        int last = 0;
        for (Object o : users()) last = Math.max(last, num(map(o), "_id"));
        String id = String.valueOf(last + 1);
        Map<String, Object> profile = obj("user_id", id);
        for (String f : PROFILE_FIELDS) profile.put(f, r.p(f));
        profile.put("country", country.get("iso-code"));
        profile.put("currency", country.get("_currency"));
        profile.put("currency_position", "before");
        profile.put("editable", true);
        users().add(obj("_id", id, "login_id", email, "password", password, "_device", r.p("device_id"), "profile", profile));
        return withEmail ? obj("user_id", id, "new_email", email) : obj("user_id", id);
    }

    private void updateProfile(Req r) {
        Map<String, Object> profile = profile(r.user);
        String email = r.p("email");
        if (r.params.containsKey("email") && email.isEmpty()) throw new Fail(400, "Missing field: email");
        if (!email.isEmpty() && !email.equalsIgnoreCase(str(r.user, "login_id"))) {
            for (Object o : users()) {
                if (email.equalsIgnoreCase(str(map(o), "login_id"))) throw new Fail(409, "Email already registered");
            }
            r.user.put("login_id", email);
        }
        if (!r.p("country").isEmpty()) {
            Map<String, Object> country = country(r.p("country"));
            profile.put("country", country.get("iso-code"));
            profile.put("currency", country.get("_currency"));
        }
        for (String f : PROFILE_FIELDS) if (r.params.containsKey(f)) profile.put(f, r.p(f));
    }

    private Map<String, Object> country(String iso) {
        Map<String, Object> c = find(rows("countries"), "iso-code", iso.toUpperCase());
        if (c == null || !"1".equals(c.get("status"))) throw new Fail(404, "Country not served: " + iso);
        return c;
    }

    /** The request's country code, or the signed-in user's country when it sends none. */
    private String country(Req r, String key) {
        return r.p(key).isEmpty() && r.user != null ? str(profile(r.user), "country") : r.p(key);
    }

    private String tnc(Req r, String iso) {
        if (iso.isEmpty()) throw new Fail(400, "Missing field: iso_code");
        Map<String, Object> texts = map(db.get("tnc"));
        Object text = texts.getOrDefault(r.p("language_code").toUpperCase(), texts.get("EN"));
        return ((String) text).replace("{country}", str(country(iso), "name"));
    }

    // ------------------------------------------------------------------ modules and permissions

    private Map<String, Object> modules(Req r, boolean old) {
        List<Object> mods = forApi("modules", old);
        List<Object> permissions = new ArrayList<>();
        for (Object o : rows("permissions")) {
            Map<String, Object> p = map(o);
            Map<String, Object> m = find(rows("modules"), "module_name", p.get("module"));
            if (m != null && uid(r.user).equals(p.get("user_id"))) {
                permissions.add(obj("module_id", m.get("module_id"), "status", p.get("status"), "request_date", p.get("request_date")));
            }
        }
        List<Object> settings = forApi("settings", old);
        if (old) {
            List<Object> short4 = new ArrayList<>();
            for (Object s : settings) short4.add(pick(map(s), "module_name", "module_display_name", "module_access", "order_id"));
            settings = short4;
        }
        Map<String, Object> data = obj();
        if (!old) data.put("current_sync_date", now());
        data.put("user_id", uid(r.user));
        data.put("module_allowed", mods);
        data.put("permission", permissions);
        data.put("language_supported", languages(old));
        data.put("measure_system_supported", db.get("measure-systems"));
        data.put("setting", settings);
        return data;
    }

    private List<Object> forApi(String key, boolean old) {
        List<Object> out = new ArrayList<>();
        for (Object o : list(db.get(key))) {
            String api = str(map(o), "_api");
            if (api.isEmpty() || api.equals(old ? "old" : "new")) out.add(o);
        }
        return out;
    }

    private Map<String, Object> permission(Map<String, Object> user, String module) {
        for (Object o : rows("permissions")) {
            Map<String, Object> p = map(o);
            if (uid(user).equals(p.get("user_id")) && module.equals(p.get("module"))) return p;
        }
        return null;
    }

    private boolean allowed(Map<String, Object> user, String module) {
        Map<String, Object> m = find(rows("modules"), "module_name", module);
        String access = m == null ? "" : str(m, "module_access").toUpperCase();
        if (access.equals("VISIBLE")) return true;
        Map<String, Object> p = user == null ? null : permission(user, module);
        return access.equals("LIMITED") && p != null && "ALLOWED".equalsIgnoreCase(str(p, "status"));
    }

    private void gate(Map<String, Object> user, String module) {
        if (module != null && !allowed(user, module)) throw new Fail(403, "Access to this module has not been granted");
    }

    private void requestModule(Req r) {
        String module = need(r, "module");
        Map<String, Object> m = find(rows("modules"), "module_name", module);
        if (m == null) throw new Fail(404, "Unknown module " + module);
        if (!"LIMITED".equalsIgnoreCase(str(m, "module_access"))) throw new Fail(400, "Module needs no access request");
        Map<String, Object> p = permission(r.user, module);
        if (p != null && "ALLOWED".equalsIgnoreCase(str(p, "status"))) throw new Fail(409, "Access already granted");
        if (p == null) rows("permissions").add(p = obj("user_id", uid(r.user), "module", module));
        p.put("status", "REQUESTED");
        p.put("request_date", now());
    }

    // ------------------------------------------------------------------ content

    private Object section(String key) {
        for (String holder : new String[]{"content", "sync", "old-sync"}) {
            Map<String, Object> m = map(db.get(holder));
            if (m.containsKey(key)) return m.get(key);
        }
        throw new IllegalStateException("seed.json has no section " + key);
    }

    private List<Object> search(String terms) {
        String t = terms.toLowerCase();
        List<Object> out = new ArrayList<>();
        String[][] places = { // section, child list, module name, name key, description key
                {"technical-specification-category", "model-list", "techspec", "name", "model-type"},
                {"system-compatibility-category", "model-list", "syscomplist", "name", "model-type"},
                {"error-code", null, "errorcode", "name", "description"},
                {"faq-list", null, "faq", "question", "answer"}};
        for (String[] p : places) {
            for (Object o : list(section(p[0]))) {
                Map<String, Object> parent = map(o);
                List<Object> items = p[1] == null ? List.of(parent) : list(parent.get(p[1]));
                for (Object i : items) {
                    Map<String, Object> item = map(i);
                    String name = str(item, p[3]);
                    String desc = str(item, p[4]);
                    if (name.toLowerCase().contains(t) || desc.toLowerCase().contains(t)) {
                        String cat = p[1] == null ? "" : str(parent, "name") + ": ";
                        out.add(obj("id", item.get("id"), "name", name, "type", p[2], "link", "", "description", cat + desc));
                    }
                }
            }
        }
        return out;
    }

    private Map<String, Object> warranty(Req r) {
        String model = need(r, "model_name");
        String serialNo = need(r, "serial_number");
        for (Object o : rows("warranties")) {
            Map<String, Object> w = map(o);
            if (model.equalsIgnoreCase(str(w, "_model")) && serialNo.equalsIgnoreCase(str(w, "_serial"))) return w;
        }
        throw new Fail(404, "No warranty found for this model and serial number");
    }

    // ------------------------------------------------------------------ training courses

    private List<Object> courses(boolean old) {
        List<Object> out = new ArrayList<>();
        for (Object o : list(section("course"))) {
            Map<String, Object> c = map(Json.copy(o));
            List<Object> dates = new ArrayList<>();
            List<Object> tokens = new ArrayList<>();
            for (Object d : list(c.get("course-available"))) {
                map(d).forEach((date, status) -> {
                    String s = "open".equalsIgnoreCase((String) status) && taken(str(c, "id"), date) >= seats(c) ? "full" : (String) status;
                    dates.add(obj(date, s));
                    tokens.addAll(List.of("{", date, s, "}"));
                });
            }
            c.put("course-available", old ? tokens : dates);
            out.add(c);
        }
        return out;
    }

    private int seats(Map<String, Object> course) { return Integer.parseInt(str(course, "_seats")); }

    private int taken(String courseId, String date) {
        int n = 0;
        for (Object o : rows("registrations")) {
            if (courseId.equals(map(o).get("course_id")) && date.equals(map(o).get("course_date"))) n++;
        }
        return n;
    }

    private String registerCourse(Req r) {
        String courseId = need(r, "course_id");
        String date = need(r, "course_date");
        need(r, "name");
        String email = need(r, "email");
        Map<String, Object> course = find(courses(false), "id", courseId);
        if (course == null) throw new Fail(404, "Course not found");
        boolean open = false;
        for (Object d : list(course.get("course-available"))) open |= "open".equals(map(d).get(date));
        if (!open) throw new Fail(409, "This course date is full or not open");
        for (Object o : rows("registrations")) {
            Map<String, Object> g = map(o);
            if (courseId.equals(g.get("course_id")) && date.equals(g.get("course_date")) && email.equalsIgnoreCase(str(g, "email")))
                throw new Fail(409, "Already registered for this course date");
        }
        return record("registrations", r, "course_id", "course_date", "salutation", "name", "nric", "email",
                "company_name", "company_contact_number", "nationality", "mobile_number");
    }

    // ------------------------------------------------------------------ forms kept by the server

    private String record(String listKey, Req r, String... fields) {
        Map<String, Object> m = obj("id", String.valueOf(++serial), "_user", r.user == null ? "" : uid(r.user), "_date", now());
        for (String f : fields) m.put(f, r.p(f));
        rows(listKey).add(m);
        return str(m, "id");
    }

    private String feedback(Req r) {
        need(r, "email");
        need(r, "other_remarks");
        return record("feedback", r, "first_name", "last_name", "email", "mobile_number", "other_remarks");
    }

    private String inquiry(Req r) {
        if (find(list(section("inquiry_requirements")), "req_id", need(r, "requirement_id")) == null)
            throw new Fail(404, "Unknown requirement");
        if (find(list(section("inquiry_product_category")), "id", need(r, "product_cat_id")) == null)
            throw new Fail(404, "Unknown product category");
        return record("inquiries", r, "requirement_id", "product_cat_id", "indoor_model_no", "indoor_serial_no",
                "outdoor_model_no", "outdoor_serial_no", "comment");
    }

    /** A service requisition (multipart); its files are kept and served at /uploads/<id>. */
    private String requisition(Req r) {
        need(r, "customer_name");
        need(r, "site_address");
        need(r, "contact_number");
        String no = "SR" + (++serial);
        Map<String, Object> q = obj("requisition-no", no, "_user", uid(r.user), "customer-name", r.p("customer_name"),
                "site-address", r.p("site_address"), "unitno", r.p(r.params.containsKey("unitNo") ? "unitNo" : "unitno"),
                "contact-number", r.p("contact_number"), "mobile-number", r.p("contact_number"),
                "natural-of-complaint", r.p("natural_of_complaint"), "error_code", r.p("error_code"),
                "model", r.p("model"), "model-type", r.p("model_type"), "warranty", r.p("warranty"),
                "other-remarks", r.p("other_remarks"), "serial-no", "", "postal-code", "", "preferred-appt-datetime", "",
                "creation-date", now(), "isDisplay", "1");
        r.files.forEach((part, file) -> {
            String id = no + "-" + part + "-" + file[0];
            uploads.put(id, file);
            q.put(part, "{base}/uploads/" + id);
        });
        rows("requisitions").add(q);
        return no;
    }

    /** An e-mailed quotation or spare-part order; kept, listed by lastfiftysparepartrequest, served as a PDF. */
    private Object quotation(Req r, String items, String amounts, String quantities) {
        String to = need(r, "destination_email");
        List<String> lines = new ArrayList<>(List.of("Quotation for " + to, ""));
        List<String> codes = r.all(items);
        if (codes.isEmpty()) throw new Fail(400, "Missing field: " + items);
        for (int i = 0; i < codes.size(); i++) {
            if (amounts == null) {
                Map<String, Object> c;
                try {
                    c = map(Json.parse(codes.get(i)));
                } catch (RuntimeException e) {
                    throw new Fail(400, "Bad cart_info");
                }
                lines.add(c.get("spare_part_id") + "  x" + c.get("qty") + "  " + c.get("unit_price") + "  = " + c.get("subtotal"));
            } else {
                if (r.all(amounts).size() != codes.size() || r.all(quantities).size() != codes.size())
                    throw new Fail(400, "Item, amount and quantity lists differ in length");
                lines.add(codes.get(i) + "  x" + r.all(quantities).get(i) + "  " + r.all(amounts).get(i));
            }
        }
        lines.add("");
        lines.add("Total: " + (r.p("total_price").isEmpty() ? r.p("total_amt") : r.p("total_price")));
        String id = String.valueOf(++serial);
        rows("quotations").add(0, obj("id", id, "path", "{base}/quotes/" + id + ".pdf",
                "from", r.p("original_email"), "to", to, "is_display", "1", "created_on", now(), "_user", uid(r.user), "_lines", lines));
        return obj();
    }

    private static List<Object> mine(List<Object> all, Map<String, Object> user, int max) {
        List<Object> out = new ArrayList<>();
        for (Object o : all) if (uid(user).equals(map(o).get("_user")) && (max < 0 || out.size() < max)) out.add(o);
        return out;
    }

    // ------------------------------------------------------------------ membership and coupons

    private Map<String, Object> member(Map<String, Object> user) {
        Map<String, Object> members = map(db.computeIfAbsent("members", k -> new LinkedHashMap<>()));
        return map(members.computeIfAbsent(uid(user), k -> obj("member_status", "0", "total_earned", "0",
                "total_redeemed", "0", "total_claimed", "0")));
    }

    private Map<String, Object> points(Map<String, Object> user) {
        Map<String, Object> m = member(user);
        int available = num(m, "total_earned") - num(m, "total_claimed");
        return obj("member_status", m.get("member_status"), "total_earned", m.get("total_earned"),
                "total_redeemed", m.get("total_redeemed"), "total_claimed", m.get("total_claimed"),
                "total_available", String.valueOf(available));
    }

    private Map<String, Object> joinedMember(Map<String, Object> user) {
        Map<String, Object> m = member(user);
        if ("0".equals(m.get("member_status"))) throw new Fail(403, "Please join the membership first");
        return m;
    }

    private Object joinMembership(Map<String, Object> user) {
        Map<String, Object> m = member(user);
        if (!"0".equals(m.get("member_status"))) throw new Fail(409, "Already a member");
        m.put("member_status", "1");
        m.put("total_earned", String.valueOf(num(m, "total_earned") + num(db, "join-points")));
        return obj("member_status", "1", "total_earned", m.get("total_earned"));
    }

    private Object memberActivity(Map<String, Object> user) {
        Map<String, Object> m = joinedMember(user);
        m.put("total_earned", String.valueOf(num(m, "total_earned") + num(db, "activity-points")));
        return obj("total_earned", m.get("total_earned"));
    }

    private List<Object> coupons(boolean validOnly) {
        List<Object> out = new ArrayList<>();
        String now = now();
        for (Object o : rows("coupons")) {
            Map<String, Object> c = map(o);
            boolean valid = "active".equalsIgnoreCase(str(c, "status")) && now.compareTo(str(c, "start_date")) >= 0
                    && now.compareTo(str(c, "end_date")) <= 0 && now.compareTo(str(c, "coupon_expiry_date")) <= 0
                    && num(c, "quantity") > 0;
            if (valid || !validOnly) out.add(c);
        }
        return out;
    }

    private List<Object> claims(Map<String, Object> user) { return mine(rows("claims"), user, -1); }

    private Object claimCoupon(Req r) {
        Map<String, Object> m = joinedMember(r.user);
        String couponId = need(r, "coupon_id");
        Map<String, Object> c = find(rows("coupons"), "coupon_id", couponId);
        if (c == null) throw new Fail(404, "Coupon not found");
        if (find(coupons(true), "coupon_id", couponId) == null) throw new Fail(409, "This coupon is no longer available");
        int mine = 0;
        for (Object o : claims(r.user)) if (couponId.equals(map(o).get("coupon_id"))) mine++;
        if (mine >= num(c, "limit_per_user")) throw new Fail(409, "Claim limit reached for this coupon");
        int cost = num(c, "points_redeem");
        if (num(m, "total_earned") - num(m, "total_claimed") < cost) throw new Fail(409, "Not enough points");
        c.put("quantity", String.valueOf(num(c, "quantity") - 1));
        m.put("total_claimed", String.valueOf(num(m, "total_claimed") + cost));
        String id = String.valueOf(++serial);
        Map<String, Object> claim = obj("id", id, "coupon_id", couponId, "claimed_date", now(), "redeem_date", "",
                "redeem_code", "RC" + id, "claimed_by", r.p("claimed_by").isEmpty() ? uid(r.user) : r.p("claimed_by"),
                "status", "active", "_user", uid(r.user));
        rows("claims").add(claim);
        Map<String, Object> out = pick(claim, "id", "coupon_id", "claimed_by", "claimed_date", "status");
        out.put("available_points", points(r.user).get("total_available"));
        return out;
    }

    private Object redeemCoupon(Req r) {
        Map<String, Object> m = joinedMember(r.user);
        Map<String, Object> claim = find(claims(r.user), "redeem_code", need(r, "redeem_code"));
        if (claim == null) throw new Fail(404, "Redeem code not found");
        if (!str(claim, "redeem_date").isEmpty()) throw new Fail(409, "This coupon was already redeemed");
        claim.put("redeem_date", now());
        claim.put("status", "redeemed");
        Map<String, Object> c = find(rows("coupons"), "coupon_id", claim.get("coupon_id"));
        m.put("total_redeemed", String.valueOf(num(m, "total_redeemed") + (c == null ? 0 : num(c, "points_redeem"))));
        return pick(claim, "id", "coupon_id", "claimed_date", "redeem_date", "claimed_by", "status");
    }

    // ------------------------------------------------------------------ small helpers

    private static String need(Req r, String key) {
        String v = r.p(key);
        if (v.isEmpty()) throw new Fail(400, "Missing field: " + key);
        return v;
    }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) { return o == null ? new LinkedHashMap<>() : (Map<String, Object>) o; }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) { return o == null ? new ArrayList<>() : (List<Object>) o; }

    @SuppressWarnings("unchecked")
    private static List<String> strings(Object o) { return o == null ? List.of() : (List<String>) o; }

    private static String str(Map<String, Object> m, String key) { Object v = m.get(key); return v == null ? "" : String.valueOf(v); }

    private static int num(Map<String, Object> m, String key) {
        try {
            return (int) Double.parseDouble(str(m, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> pick(Map<String, Object> m, String... keys) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : keys) out.put(k, m.containsKey(k) ? m.get(k) : "");
        return out;
    }

    private static Map<String, Object> find(List<Object> items, String key, Object value) {
        for (Object o : items) if (o instanceof Map && value != null && value.equals(map(o).get(key))) return map(o);
        return null;
    }

    /** A one-page PDF listing the given lines (quotations). */
    private static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 50 790 Td 15 TL");
        for (String l : lines) {
            // Each character outside printable ASCII becomes "?", so a line with accented or
            // non-Latin text loses those characters. PDF text strings can carry such characters in
            // other encodings, but this writer only emits single-byte Helvetica text.
            text.append(" (").append(l.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\")
                    .replace("(", "\\(").replace(")", "\\)")).append(") '");
        }
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) out.append(String.format("%010d 00000 n \n", o));
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** Minimal JSON: objects are LinkedHashMaps, arrays ArrayLists; keys starting with "_" are never written. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) { this.s = s; }

        static Object parse(String text) {
            Json j = new Json(text);
            Object v = j.value();
            j.ws();
            if (j.i != text.length()) throw j.error();
            return v;
        }

        static Object copy(Object o) { return parse(write(o, false)); }

        static String write(Object o) { return write(o, true); }

        private static String write(Object o, boolean hide) {
            StringBuilder b = new StringBuilder();
            write(b, o, hide);
            return b.toString();
        }

        private Object value() {
            ws();
            if (i >= s.length()) throw error();
            char c = s.charAt(i);
            if (c == '{') {
                i++;
                Map<String, Object> m = new LinkedHashMap<>();
                ws();
                if (s.charAt(i) == '}') { i++; return m; }
                while (true) {
                    ws();
                    String k = string();
                    ws();
                    if (s.charAt(i++) != ':') throw error();
                    m.put(k, value());
                    ws();
                    char d = s.charAt(i++);
                    if (d == '}') return m;
                    if (d != ',') throw error();
                }
            }
            if (c == '[') {
                i++;
                List<Object> l = new ArrayList<>();
                ws();
                if (s.charAt(i) == ']') { i++; return l; }
                while (true) {
                    l.add(value());
                    ws();
                    char d = s.charAt(i++);
                    if (d == ']') return l;
                    if (d != ',') throw error();
                }
            }
            if (c == '"') return string();
            for (String word : new String[]{"true", "false", "null"}) {
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            // Any run of sign, digit, point and exponent characters is read as a number, which
            // JSON does not allow. For example, "+5" parses as the Double 5.0 and "007" as the
            // Long 7. A run of digits with at most a leading minus becomes a Long, anything else a
            // Double.
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(start, i);
            if (n.isEmpty()) throw error();
            return n.matches("-?\\d+") ? (Object) Long.valueOf(n) : (Object) Double.valueOf(n);
        }

        private String string() {
            if (s.charAt(i++) != '"') throw error();
            StringBuilder b = new StringBuilder();
            while (true) {
                char c = s.charAt(i++);
                if (c == '"') return b.toString();
                // Control characters that appear unescaped inside a string are kept as they stand.
                // JSON requires them to be escaped, so such text would be rejected by a standard
                // parser.
                if (c != '\\') { b.append(c); continue; }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': b.append('\n'); break;
                    case 't': b.append('\t'); break;
                    case 'r': b.append('\r'); break;
                    case 'b': b.append('\b'); break;
                    case 'f': b.append('\f'); break;
                    case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    // Any other escaped character is kept as it stands, so a backslash before "x"
                    // gives "x". JSON defines only the escapes above plus quote, backslash and
                    // slash, and rejects every other one.
                    default: b.append(e);
                }
            }
        }

        /**
         * Every character that Java counts as whitespace is skipped, form feed included. JSON
         * allows only space, tab, line feed and carriage return between tokens.
         */
        private void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }

        private IllegalArgumentException error() { return new IllegalArgumentException("bad JSON at " + i); }

        private static void write(StringBuilder b, Object o, boolean hide) {
            if (o instanceof Map) {
                b.append('{');
                boolean first = true;
                for (Map.Entry<String, Object> e : map(o).entrySet()) {
                    if (hide && e.getKey().startsWith("_")) continue;
                    if (!first) b.append(',');
                    first = false;
                    quote(b, e.getKey());
                    b.append(':');
                    write(b, e.getValue(), hide);
                }
                b.append('}');
            } else if (o instanceof List) {
                b.append('[');
                for (int k = 0; k < list(o).size(); k++) {
                    if (k > 0) b.append(',');
                    write(b, list(o).get(k), hide);
                }
                b.append(']');
            } else if (o instanceof String) {
                quote(b, (String) o);
            } else {
                b.append(o);
            }
        }

        private static void quote(StringBuilder b, String v) {
            b.append('"');
            for (char c : v.toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c == '\n') b.append("\\n");
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        }
    }
}
