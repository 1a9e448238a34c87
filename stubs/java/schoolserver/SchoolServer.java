/*
 * Stand-in for the school's web services, which can't be reached here. A small HTTP server on the
 * loopback interface that answers every endpoint the app's service classes call, in the protocol
 * the app's own code speaks (plain JSON or AES ciphertext per endpoint, session and password
 * checks, HTTP 200 error envelopes), from the data file /schoolserver/school.json on the class
 * path. What the app changes while it runs is kept in memory, so the next list shows it.
 *
 * The app is pointed at it by the system property abalar.server.url (its request queue rewrites
 * scheme and host of every URL to that base, keeping path and query); the server routes on the
 * last segment of the path, so every host family and prefix of the app reaches it.
 *
 * Tests: SchoolServer.start() (once per class loader, sets the property), reset() before each
 * test, lastSmsCode(phone), requests(), data(). Standalone: main([port]).
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class SchoolServer {

    /** The system property the app reads at start to find the server. */
    public static final String URL_PROPERTY = "abalar.server.url";

    /** Class path location of the data file. */
    public static final String DATA_RESOURCE = "/schoolserver/school.json";

    /** The family of the data file, as it is at load (the password may change while running). */
    public static final String PHONE;
    public static final long USER_ID;
    public static final String PASSWORD;

    static {
        JsonObject family = readData().getAsJsonObject("family");
        PHONE = family.get("phone").getAsString();
        USER_ID = family.get("userId").getAsLong();
        PASSWORD = family.get("password").getAsString();
    }

    /**
     * The message devices/log-error is enciphered with: the same literal the app's LogService
     * hashes into its log key.
     */
    private static final String LOG_KEY_MESSAGE = "LOG_KEY_PLACEHOLDER";

    static final int SESSION_EXPIRED = 10002;
    static final int UNKNOWN_USER = 10001;
    static final int WRONG_PASSWORD = 20200;
    static final int PHONE_NOT_FOUND = 20100;
    static final int WRONG_CODE = 20101;
    static final int OLD_VERSION = 10003;
    static final int BAD_REQUEST = 500;

    private static SchoolServer instance;

    private final HttpServer http;
    private final ExecutorService pool;
    private final String baseUrl;
    final Random random = new SecureRandom();

    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<Long, String> challenges = new HashMap<>();
    private final Map<Long, String> initPasswords = new HashMap<>();
    private JsonObject data;
    private final Services services;

    private SchoolServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "school-server");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(pool);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        services = new Services(this);
        load();
        http.start();
    }

    // ------------------------------------------------------------------------------------------
    // API for tests and the start command

    /** Starts the server once per class loader on a free loopback port and points the app at it. */
    public static synchronized SchoolServer start() {
        if (instance == null) {
            try {
                instance = new SchoolServer(0);
            } catch (IOException e) {
                throw new IllegalStateException("school server could not start", e);
            }
        }
        System.setProperty(URL_PROPERTY, instance.baseUrl);
        return instance;
    }

    public static synchronized SchoolServer get() {
        return instance;
    }

    /** Runs the server on its own: port from the first argument, or a free one. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        SchoolServer server;
        synchronized (SchoolServer.class) {
            instance = new SchoolServer(port);
            server = instance;
        }
        System.setProperty(URL_PROPERTY, server.baseUrl);
        System.out.println("School server stand-in at " + server.baseUrl);
        System.out.println("Family: phone " + PHONE + ", user id " + USER_ID + ", password " + PASSWORD);
        Thread.currentThread().join();
    }

    /** Reloads the data file and forgets sessions, challenges, SMS codes and the request log. */
    public synchronized void reset() {
        sessions.clear();
        challenges.clear();
        initPasswords.clear();
        smsCodes.clear();
        requests.clear();
        load();
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** The last registration code sent to this phone (as the SMS would bring it), or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The paths received so far, in order. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The live state (the data file plus everything the app changed). */
    public synchronized JsonObject data() {
        return data;
    }

    public synchronized JsonObject family() {
        return data.getAsJsonObject("family");
    }

    public synchronized String phone() {
        return family().get("phone").getAsString();
    }

    public synchronized long userId() {
        return family().get("userId").getAsLong();
    }

    /** The family's current password (register-complete and changepass replace it). */
    public synchronized String password() {
        return family().get("password").getAsString();
    }

    public synchronized void stop() {
        http.stop(0);
        pool.shutdownNow();
        if (instance == this) {
            instance = null;
        }
    }

    // ------------------------------------------------------------------------------------------
    // Data

    private static JsonObject readData() {
        try (InputStream in = SchoolServer.class.getResourceAsStream(DATA_RESOURCE)) {
            if (in == null) {
                throw new IllegalStateException("missing class path resource " + DATA_RESOURCE);
            }
            return JsonParser.parseString(new String(readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized void load() {
        String text = readData().toString().replace("{base}", baseUrl);
        JsonObject d = JsonParser.parseString(text).getAsJsonObject();
        Dates.resolve(d);
        data = d;
    }

    // ------------------------------------------------------------------------------------------
    // HTTP

    /** One received request. */
    static final class Call {
        final String method;
        final String path;
        final String name;
        final Map<String, String> query;
        final byte[] body;
        final HttpExchange exchange;

        Call(HttpExchange exchange, byte[] body) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getRawPath();
            this.body = body;
            String p = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
            this.name = p.substring(p.lastIndexOf('/') + 1);
            this.query = new LinkedHashMap<>();
            String q = exchange.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int eq = pair.indexOf('=');
                    String k = eq < 0 ? pair : pair.substring(0, eq);
                    String v = eq < 0 ? "" : pair.substring(eq + 1);
                    try {
                        query.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                    } catch (Exception e) {
                        query.put(k, v);
                    }
                }
            }
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The body as a JSON object, or null when it is none. */
        JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                return e.isJsonObject() ? e.getAsJsonObject() : null;
            } catch (Exception e) {
                return null;
            }
        }
    }

    /** One reply: always HTTP 200 unless a file is missing. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(JsonElement e) {
            return new Reply(200, "application/json; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
        }

        static Reply aes(JsonObject o, byte[] key) {
            return new Reply(200, "application/json-aes", Crypto.encryptReply(o, key));
        }

        static Reply error(int code, String message) {
            return error(code, message, null, null);
        }

        /** The error envelope; url and version (of the app to install) only when given. */
        static Reply error(int code, String message, String url, String version) {
            JsonObject err = new JsonObject();
            err.addProperty("code", code);
            err.addProperty("message", message);
            if (url != null) {
                err.addProperty("url", url);
                err.addProperty("version", version);
            }
            JsonObject o = new JsonObject();
            o.add("error", err);
            return json(o);
        }

        static Reply text(String s) {
            return new Reply(200, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** An error the server answers with its HTTP 200 envelope. */
    static final class Fail extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;
        String url;
        String version;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            byte[] body = readAll(exchange.getRequestBody());
            Call call = new Call(exchange, body);
            requests.add(call.path);
            synchronized (this) {
                reply = route(call);
            }
        } catch (Fail f) {
            reply = Reply.error(f.code, f.getMessage(), f.url, f.version);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(BAD_REQUEST, "Erro interno do servidor: " + e);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
        exchange.close();
    }

    private Reply route(Call c) throws Fail {
        if (c.path.contains("/files/")) {
            return services.file(c.name);
        }
        switch (c.name) {
            // authentication and registration
            case "login-request":
                return loginRequest(c);
            case "login":
                return login(c);
            case "changepass":
                return changePass(c);
            case "register":
                return register(c);
            case "register-continue":
                return registerContinue(c);
            case "register-complete":
                return registerComplete(c);
            case "register-device":
                return registerDevice(c);
            case "log-error":
                return logError(c);
            case "rexistrar-erro":
                return services.rexistrarErro(c);
            case "get-serverinfo":
                return services.serverInfo();
            default:
                return services.route(c);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ------------------------------------------------------------------------------------------
    // Sessions

    /** The caller of a session call. */
    static final class Session {
        final long userId;
        final JsonObject family;
        final String language;

        Session(long userId, JsonObject family, String language) {
            this.userId = userId;
            this.family = family;
            this.language = language;
        }

        boolean es() {
            return "es".equals(language);
        }

        /** The message in the caller's language (Galician unless it asked for Spanish). */
        String say(String gl, String es) {
            return es() ? es : gl;
        }
    }

    /** A decrypted session call: who sent it, its body and the key to answer with. */
    static final class Sealed {
        final Session session;
        final JsonObject body;
        final byte[] key;

        Sealed(Session session, JsonObject body, byte[] key) {
            this.session = session;
            this.body = body;
            this.key = key;
        }
    }

    private String newToken(int length) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    private String newChallenge(long userId) {
        String challenge = newToken(20);
        challenges.put(userId, challenge);
        return challenge;
    }

    private String newSession(long userId) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        String id = Crypto.hex(b);
        sessions.put(id, userId);
        return id;
    }

    private JsonObject familyOf(long userId) {
        JsonObject f = data.getAsJsonObject("family");
        return f.get("userId").getAsLong() == userId ? f : null;
    }

    private static String lang(JsonObject body) {
        String l = body == null ? null : Json.optString(body, "language");
        return l == null ? "gl" : l;
    }

    /**
     * An encrypted session call (header session-id, body and reply under
     * SHA1(password + challenge)).
     */
    Sealed openSealed(Call c) throws Fail {
        Long userId = sessions.get(c.header("session-id"));
        JsonObject family = userId == null ? null : familyOf(userId);
        if (family == null) {
            throw new Fail(SESSION_EXPIRED, "A sesión caducou. Volva iniciar sesión.");
        }
        String challenge = challenges.get(userId);
        if (challenge != null) {
            byte[] key = Crypto.key(family.get("password").getAsString() + challenge);
            JsonObject body = Crypto.decryptJson(c.body, key);
            if (body != null) {
                return new Sealed(new Session(userId, family, lang(body)), body, key);
            }
        }
        throw new Fail(SESSION_EXPIRED, "A sesión caducou. Volva iniciar sesión.");
    }

    /** A plain session call (header Authorization carrying the session id, plain JSON body). */
    Session openPlain(Call c, JsonObject body) throws Fail {
        String id = c.header("Authorization");
        Long userId = id == null ? null : sessions.get(id.trim());
        JsonObject family = userId == null ? null : familyOf(userId);
        if (family == null) {
            throw new Fail(SESSION_EXPIRED, "A sesión caducou. Volva iniciar sesión.");
        }
        return new Session(userId, family, lang(body));
    }

    void endSession(Call c) {
        sessions.remove(c.header("session-id"));
    }

    // ------------------------------------------------------------------------------------------
    // Login and registration

    private Reply loginRequest(Call c) throws Fail {
        JsonObject body = c.json();
        JsonObject content = Json.payload(body, "login-request");
        Long userId = Json.optLong(content, "userId");
        if (userId == null) {
            userId = Json.optLong(content, "userID");
        }
        Session s = new Session(0, null, lang(body));
        checkVersion(content, s);
        if (userId == null || familyOf(userId) == null) {
            throw new Fail(UNKNOWN_USER, s.say("O usuario non está rexistrado.", "El usuario no está registrado."));
        }
        JsonObject result = new JsonObject();
        result.addProperty("challenge", newChallenge(userId));
        JsonObject reply = new JsonObject();
        reply.add("result", result);
        return Reply.json(reply);
    }

    /**
     * An app older than the data's app.minimumVersion (the version it sends with register and
     * login-request) is refused with the store address and the version to install.
     */
    private void checkVersion(JsonObject content, Session s) throws Fail {
        JsonObject app = data.getAsJsonObject("app");
        String minimum = app == null ? null : Json.optString(app, "minimumVersion");
        String version = Json.optString(content, "version");
        if (minimum == null || version == null || compareVersions(version, minimum) >= 0) {
            return;
        }
        Fail f = new Fail(OLD_VERSION, s.say("Esta versión da aplicación xa non funciona. Instale a nova versión.",
                "Esta versión de la aplicación ya no funciona. Instale la nueva versión."));
        f.url = Json.getString(app, "storeUrl", "");
        f.version = minimum;
        throw f;
    }

    /** Compares dotted version numbers part by part (missing or non-numeric parts count as 0). */
    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(versionPart(x, i), versionPart(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int versionPart(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].replaceAll("[^0-9]", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private long headerUser(Call c, String language) throws Fail {
        String h = c.header("user-id");
        try {
            long id = Long.parseLong(h.trim());
            if (familyOf(id) != null) {
                return id;
            }
        } catch (Exception e) {
            // unknown below
        }
        Session s = new Session(0, null, language);
        throw new Fail(UNKNOWN_USER, s.say("O usuario non está rexistrado.", "El usuario no está registrado."));
    }

    /** The body under SHA1(password + current challenge), or null when it does not decrypt. */
    private JsonObject underPassword(Call c, long userId, String password) {
        String challenge = challenges.get(userId);
        if (challenge == null || password == null) {
            return null;
        }
        return Crypto.decryptJson(c.body, Crypto.key(password + challenge));
    }

    private static Fail wrongPassword() {
        return new Fail(WRONG_PASSWORD, "Contrasinal incorrecto / Contraseña incorrecta");
    }

    private Reply login(Call c) throws Fail {
        long userId = headerUser(c, "gl");
        JsonObject family = familyOf(userId);
        JsonObject body = underPassword(c, userId, family.get("password").getAsString());
        if (body == null) {
            throw wrongPassword();
        }
        JsonObject result = new JsonObject();
        result.addProperty("session-id", newSession(userId));
        result.addProperty("doi", Json.optString(family, "doi"));
        result.addProperty("password-change", Json.getBool(family, "passwordChange", false));
        result.addProperty("persoa-id", Json.optLong(family, "persoaId"));
        JsonObject reply = new JsonObject();
        reply.add("result", result);
        return Reply.json(reply);
    }

    private Reply changePass(Call c) throws Fail {
        long userId = headerUser(c, "gl");
        JsonObject family = familyOf(userId);
        JsonObject body = underPassword(c, userId, family.get("password").getAsString());
        if (body == null) {
            throw wrongPassword();
        }
        Session s = new Session(userId, family, lang(body));
        JsonObject content = Json.payload(body, "changepass");
        String current = Json.optString(content, "password");
        String next = Json.optString(content, "newPassword");
        if (current != null && !current.equals(family.get("password").getAsString())) {
            throw wrongPassword();
        }
        if (next == null || next.trim().isEmpty()) {
            throw new Fail(BAD_REQUEST, s.say("Falta o novo contrasinal.", "Falta la nueva contraseña."));
        }
        family.addProperty("password", next);
        family.addProperty("passwordChange", false);
        JsonObject result = new JsonObject();
        result.addProperty("challenge", newChallenge(userId));
        JsonObject reply = new JsonObject();
        reply.add("result", result);
        return Reply.json(reply);
    }

    private Reply register(Call c) throws Fail {
        JsonObject body = c.json();
        Session s = new Session(0, null, lang(body));
        checkVersion(Json.payload(body, "register"), s);
        String phone = Json.optString(Json.payload(body, "register"), "phone");
        JsonObject family = data.getAsJsonObject("family");
        if (phone == null || !phone.trim().equals(family.get("phone").getAsString())) {
            throw new Fail(PHONE_NOT_FOUND, s.say("O número de teléfono non figura como responsable de ningún alumno.",
                    "El número de teléfono no figura como responsable de ningún alumno."));
        }
        phone = phone.trim();
        // Nine digits: the app's code screen takes exactly nine (RegisterCodeFragment).
        String code = String.format("%09d", random.nextInt(1000000000));
        smsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "OK");
        return Reply.json(reply);
    }

    private Reply registerContinue(Call c) throws Fail {
        JsonObject body = c.json();
        Session s = new Session(0, null, lang(body));
        JsonObject content = Json.payload(body, "register-continue");
        String phone = Json.optString(content, "phone");
        String token = Json.optString(content, "token");
        String code = phone == null ? null : smsCodes.get(phone.trim());
        if (code == null || token == null) {
            throw new Fail(WRONG_CODE, s.say("O código non é correcto.", "El código no es correcto."));
        }
        phone = phone.trim();
        String expected = Crypto.hex(Crypto.sha1((phone + code).getBytes(StandardCharsets.UTF_8)));
        if (!expected.equalsIgnoreCase(token.trim())) {
            throw new Fail(WRONG_CODE, s.say("O código non é correcto.", "El código no es correcto."));
        }
        JsonObject family = data.getAsJsonObject("family");
        long userId = family.get("userId").getAsLong();
        String initPassword = newToken(12);
        initPasswords.put(userId, initPassword);
        JsonObject reply = new JsonObject();
        reply.addProperty("user-id", userId);
        reply.addProperty("init-password", initPassword);
        reply.addProperty("challenge", newChallenge(userId));
        return Reply.aes(reply, Crypto.registerKey(phone, code));
    }

    private Reply registerComplete(Call c) throws Fail {
        long userId = headerUser(c, "gl");
        JsonObject family = familyOf(userId);
        String initPassword = initPasswords.get(userId);
        JsonObject body = underPassword(c, userId, initPassword);
        if (body == null) {
            throw wrongPassword();
        }
        Session s = new Session(userId, family, lang(body));
        JsonObject content = Json.payload(body, "register-complete");
        String sentInit = Json.optString(content, "init-password");
        String password = Json.optString(content, "password");
        if (sentInit != null && !sentInit.equals(initPassword)) {
            throw wrongPassword();
        }
        if (password == null || password.isEmpty()) {
            throw new Fail(BAD_REQUEST, s.say("Falta o contrasinal.", "Falta la contraseña."));
        }
        family.addProperty("password", password);
        family.addProperty("passwordChange", false);
        initPasswords.remove(userId);
        String name = Json.getString(family, "name", "");
        JsonObject result = new JsonObject();
        result.addProperty("challenge", newChallenge(userId));
        result.addProperty("session-id", newSession(userId));
        result.addProperty("username", name);
        result.addProperty("doi", Json.optString(family, "doi"));
        JsonObject reply = new JsonObject();
        reply.add("result", result);
        return Reply.json(reply);
    }

    private Reply registerDevice(Call c) throws Fail {
        long userId = headerUser(c, "gl");
        JsonObject family = familyOf(userId);
        // Keyed from user id + DOI as the app knows them ("null" before a login gave the DOI).
        String[] dois = {Json.getString(family, "doi", "null"), "null"};
        for (String doi : dois) {
            byte[] key = Crypto.key("" + userId + doi);
            JsonObject body = Crypto.decryptJson(c.body, key);
            if (body != null) {
                JsonObject content = Json.payload(body, "register-device");
                JsonObject device = new JsonObject();
                device.addProperty("userId", userId);
                device.addProperty("deviceId", Json.optString(content, "deviceId"));
                device.addProperty("platform", Json.optString(content, "platform"));
                device.addProperty("pushToken", Json.optString(content, "pushToken"));
                device.addProperty("codigoApp", Json.optLong(content, "codigoApp"));
                device.addProperty("registered", Dates.now("yyyy-MM-dd HH:mm"));
                JsonArray devices = Json.array(data, "devices");
                String deviceId = Json.optString(device, "deviceId");
                for (int i = devices.size() - 1; i >= 0; i--) {
                    String id = Json.optString(devices.get(i).getAsJsonObject(), "deviceId");
                    if (id != null && id.equals(deviceId)) {
                        devices.remove(i);
                    }
                }
                devices.add(device);
                JsonObject reply = new JsonObject();
                reply.addProperty("status", "OK");
                return Reply.aes(reply, key);
            }
        }
        throw new Fail(BAD_REQUEST, "Non se puido ler a petición.");
    }

    private Reply logError(Call c) throws Fail {
        byte[] key = Crypto.key(LOG_KEY_MESSAGE);
        JsonObject body = Crypto.decryptJson(c.body, key);
        if (body == null) {
            throw new Fail(BAD_REQUEST, "Non se puido ler a petición.");
        }
        JsonObject entry = Json.payload(body, "log-error").deepCopy();
        entry.addProperty("channel", "devices/log-error");
        entry.addProperty("received", Dates.now("yyyy-MM-dd HH:mm"));
        Json.array(data, "loggedErrors").add(entry);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "OK");
        return Reply.aes(reply, key);
    }
}
