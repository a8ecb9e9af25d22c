/*
 * A stand-in for the school's server, for tests and local runs: the endpoints the app calls, served
 * on 127.0.0.1 by the JDK's own HTTP server, working on data seeded from stubs/server/seed.json.
 * Tests start it in-process (StubServer.start(seedJson, 0)); `main` starts it from the command line.
 * Access tokens go in the "Authorization: Bearer <token>" header; the app's base URL is url().
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static stubserver.SchoolData.*;

public final class StubServer {

    public static final String SEED_FILE = "stubs/server/seed.json";
    private static final String AVATARS_DIR = "stubs/server/school-avatars";
    private static final String CLIENT_ID = "Android";

    /** An answer with an HTTP status other than 200, or a failed request (its message goes in the body). */
    static final class Http extends RuntimeException {
        final int code;

        Http(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final class Reply {
        final int code;
        final String type, location;
        final byte[] body;

        Reply(int code, String type, byte[] body, String location) {
            this.code = code;
            this.type = type;
            this.body = body;
            this.location = location;
        }
    }

    private static final class Grant {
        final String subject; // a parent's id, or a file's name
        final long expires;

        Grant(String subject, long expires) {
            this.subject = subject;
            this.expires = expires;
        }
    }

    private final Gson gson = new Gson();
    private final SchoolData data;
    private final Payments payments;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Grant> accessTokens = new HashMap<>(), refreshTokens = new HashMap<>(), files = new HashMap<>();
    private final List<JsonObject> changeRequests = new ArrayList<>(), resetRequests = new ArrayList<>();
    private long accessSeconds = 3600, refreshSeconds = 604800;

    private StubServer(String seedJson, int port) throws IOException {
        data = new SchoolData(seedJson);
        payments = new Payments(data);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    // ---- API for tests and main ----

    public static StubServer start(String seedJson, int port) throws IOException {
        return new StubServer(seedJson, port);
    }

    /** The seed file's text (run from the project directory). */
    public static String defaultSeed() throws IOException {
        return new String(Files.readAllBytes(Paths.get(SEED_FILE)), StandardCharsets.UTF_8);
    }

    /** The base URL for the app's server setting, e.g. "http://127.0.0.1:41234/". */
    public String url() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Expires every access token issued so far, and the refresh tokens too when asked. */
    public synchronized void expireTokens(boolean refreshTokensToo) {
        accessTokens.clear();
        if (refreshTokensToo) refreshTokens.clear();
    }

    public synchronized void setCardProcessor(CardProcessor processor) {
        payments.processor = processor;
    }

    /** The school sends a message to a student's parents; returns its id. */
    public synchronized String addSchoolMessage(String studentId, String title, String message) {
        return s(data.addSchoolMessage(studentId, title, message, "School office"), "id");
    }

    /** Consent given or declined at the school (e.g. on paper) for an enrolment. */
    public synchronized void setConsent(String enrolmentId, String consentState) {
        data.setConsent(find(data.enrolments, "id", enrolmentId), consentState);
    }

    /** What a full sync would give this parent now. */
    public synchronized JsonObject snapshot(String email) {
        return data.full(data.parentByEmail(email), data.tick());
    }

    public synchronized List<JsonObject> changeRequests() {
        return new ArrayList<>(changeRequests);
    }

    public synchronized List<JsonObject> resetRequests() {
        return new ArrayList<>(resetRequests);
    }

    /** Starts the server: args [port (0 = any free one)] [seed file]. */
    public static void main(String[] args) throws IOException {
        String seed = new String(Files.readAllBytes(Paths.get(args.length > 1 ? args[1] : SEED_FILE)), StandardCharsets.UTF_8);
        StubServer server = start(seed, args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("School server stand-in listening on " + server.url());
    }

    // ---- HTTP ----

    private void handle(HttpExchange x) throws IOException {
        Reply reply;
        try {
            String path = x.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, List<String>> form = new HashMap<>();
            parseForm(x.getRequestURI().getRawQuery(), form);
            byte[] body = readAll(x.getRequestBody());
            String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(body, StandardCharsets.UTF_8);
            if (type.contains("form-urlencoded")) parseForm(text, form);
            JsonObject json = type.contains("json") && !text.trim().isEmpty() ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
            Object out;
            synchronized (this) {
                out = route(x, x.getRequestMethod() + " " + path, form, json);
            }
            reply = out instanceof Reply ? (Reply) out
                    : new Reply(200, "application/json; charset=utf-8", gson.toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8), null);
        } catch (Http e) {
            reply = error(e.code, e.getMessage());
        } catch (RuntimeException e) {
            reply = error(e instanceof IllegalStateException || e instanceof com.google.gson.JsonParseException ? 400 : 500, String.valueOf(e));
        }
        if (reply.location != null) x.getResponseHeaders().set("Location", reply.location);
        if (reply.type != null) x.getResponseHeaders().set("Content-Type", reply.type);
        x.sendResponseHeaders(reply.code, reply.body == null ? -1 : reply.body.length);
        if (reply.body != null) try (OutputStream os = x.getResponseBody()) {
            os.write(reply.body);
        }
        x.close();
    }

    private Reply error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Message", message);
        return new Reply(code, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8), null);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, List<String>> form) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            String key = URLDecoder.decode(kv[0], "UTF-8");
            if (!form.containsKey(key)) form.put(key, new ArrayList<>());
            form.get(key).add(kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    private static String f(Map<String, List<String>> form, String key) {
        List<String> v = form.get(key);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    private static JsonPrimitive number(long n) {
        return new JsonPrimitive(n);
    }

    private Object route(HttpExchange x, String call, Map<String, List<String>> form, JsonObject json) throws IOException {
        switch (call) {
            case "POST token":
                return token(form);
            case "POST api/v1/AccountMobile/RegisterParent":
                return register(form);
            case "POST api/v1/RequestPasswordResetForMobile": {
                JsonObject parent = data.parentByEmail(f(form, "email"));
                if (parent == null) throw new Http(400, "No account with that email");
                JsonObject r = new JsonObject();
                r.addProperty("email", s(parent, "email"));
                r.addProperty("resetToken", guid());
                resetRequests.add(r);
                return number(1);
            }
            case "GET grouped-app-file-storage/terms/terms.txt":
                return new Reply(200, "text/plain; charset=utf-8", String.valueOf(s(data.root, "terms")).getBytes(StandardCharsets.UTF_8), null);
        }
        if (call.startsWith("GET files/")) {
            Grant g = files.get(call.split("/")[1]);
            if (g == null || g.expires < System.currentTimeMillis()) throw new Http(404, "No such file");
            String content = s(obj(data.root, "files"), g.subject);
            byte[] bytes = content.startsWith("base64:") ? Base64.getDecoder().decode(content.substring(7)) : content.getBytes(StandardCharsets.UTF_8);
            return new Reply(200, "application/octet-stream", bytes, null);
        }
        if (call.startsWith("GET school-avatars/")) {
            String name = call.substring("GET school-avatars/".length());
            Path file = Paths.get(AVATARS_DIR, name);
            if (find(data.schools, "schoolAvatarFileName", name) == null || !Files.isRegularFile(file))
                throw new Http(404, "No such avatar");
            return new Reply(200, "image/png", Files.readAllBytes(file), null);
        }
        if (call.startsWith("POST 3ds/"))
            return new Reply(302, null, null, payments.completeChallenge(call.substring("POST 3ds/".length())));

        JsonObject parent = authorise(x);
        switch (call) {
            case "GET api/v4/parentMobile": {
                long since;
                try {
                    since = Long.parseLong(x.getRequestHeaders().getFirst("ifModifiedSince").trim());
                } catch (RuntimeException e) {
                    since = 0;
                }
                JsonObject sync = data.sync(parent, since);
                return sync != null ? sync : new Reply(304, null, null, null);
            }
            case "POST api/v1/AccountMobile/ChangePassword":
                if (!s(parent, "_password").equals(f(form, "oldPassword"))) throw new Http(400, "The current password is wrong");
                if (f(form, "newPassword") == null || f(form, "newPassword").isEmpty()) throw new Http(400, "No new password");
                parent.addProperty("_password", f(form, "newPassword"));
                return number(1);
            case "PUT api/v1/activities/giveConsentMobile":
            case "PUT api/v1/activities/declineConsentMobile":
                data.setConsent(data.ownEnrolment(parent, f(form, "studentInActivityInformationId"), f(form, "activityId"), null),
                        call.contains("give") ? "Consented" : "Declined");
                return number(1);
            case "POST api/v1/PostSingularMessageToTeacherMobile": {
                JsonObject e = data.ownEnrolment(parent, null, f(form, "activityId"), f(form, "studentId"));
                String name = s(parent, "fullNameGenerated");
                JsonObject m = data.addActivityMessage(e, f(form, "message"), name, (int) num(parent, "userDetailsId"));
                JsonObject out = new JsonObject();
                for (String k : new String[]{"id", "message", "dateSent", "dateSentAsLong", "hasBeenRead"}) out.add(k, m.get(k));
                out.addProperty("dateSentAsString", s(m, "dateSent"));
                out.addProperty("sentByFullName", name);
                out.addProperty("sentByUserDetailsFirstName", name.split(" ", 2)[0]);
                out.addProperty("sentByUserDetailsLastName", name.contains(" ") ? name.split(" ", 2)[1] : "");
                return out;
            }
            case "POST api/v1/LinkParentToStudentMobile":
                return data.link(parent, f(form, "code"));
            case "PUT api/v1/UpdateMessageToHasBeenReadByParentMobile":
                return number(data.markActivityRead(data.ownEnrolment(parent, null, f(form, "activityId"), f(form, "studentId")),
                        (int) num(parent, "userDetailsId")));
            case "PUT api/v2/UpdateSchoolMessageToHasBeenReadByParentMobile":
                return number(data.markSchoolRead(s(data.ownStudent(parent, f(form, "studentId")), "id")));
            case "POST api/v2/requestChangesToStudentDataMobile": {
                List<String> ids = form.containsKey("studentId") ? form.get("studentId") : new ArrayList<>();
                if (ids.isEmpty() || f(form, "detailChangesRequired") == null) throw new Http(400, "Nothing to change");
                JsonObject r = new JsonObject();
                r.addProperty("parentId", s(parent, "id"));
                r.add("studentIds", gson.toJsonTree(ids));
                for (String id : ids) data.ownStudent(parent, id);
                r.addProperty("detailChangesRequired", f(form, "detailChangesRequired"));
                r.addProperty("time", data.tick());
                changeRequests.add(r);
                return number(ids.size());
            }
            case "POST api/v1/getTempURLForMessageAttachment": {
                JsonObject m = find(data.schoolMessages, "id", f(form, "id"));
                if (m == null) throw new Http(404, "No such message");
                data.ownStudent(parent, s(m, "studentId"));
                String name = s(m, "attachmentFileName");
                if (name == null || !obj(data.root, "files").has(name)) throw new Http(404, "The message has no attachment");
                String token = guid();
                files.put(token, new Grant(name, System.currentTimeMillis() + 300_000));
                JsonObject out = new JsonObject();
                out.addProperty("url", url() + "files/" + token + "/" + URLEncoder.encode(name, "UTF-8").replace("+", "%20"));
                return out;
            }
            case "POST api/v1/getPaymentDetailsMobile":
                return payments.details(parent, json);
            case "POST api/v3/payWithNewCardMobile":
                return payments.payWithNewCard(parent, json, url());
            case "POST api/v3/payWithStoredCardMobile":
                return payments.payWithStoredCard(parent, json, url());
            case "GET api/v2/getStoredCardsMobile":
                return payments.storedCards(parent);
            case "POST api/v2/removeStoredCardMobile":
                return number(payments.removeCard(parent, s(json, "recurringDetailReference")));
            case "GET api/v1/GetPaymentRecordDetailsMobile":
                return payments.recordLines(parent, f(form, "id"));
            default:
                throw new Http(404, "No such endpoint: " + call);
        }
    }

    /** The parent whose unexpired access token the request carries, or 401. */
    private JsonObject authorise(HttpExchange x) {
        String header = x.getRequestHeaders().getFirst("Authorization");
        String token = header == null ? "" : header.replaceFirst("(?i)^bearer\\s+", "").trim();
        Grant g = accessTokens.get(token);
        if (g == null || g.expires <= System.currentTimeMillis()) throw new Http(401, "Authorization has been denied for this request.");
        return find(data.parents, "id", g.subject);
    }

    private JsonObject token(Map<String, List<String>> form) {
        if (!CLIENT_ID.equals(f(form, "client_id"))) throw oauth("invalid_client", "Unknown client");
        JsonObject parent;
        if ("password".equals(f(form, "grant_type"))) {
            parent = data.parentByEmail(f(form, "username"));
            if (parent == null || !s(parent, "_password").equals(f(form, "password")))
                throw oauth("invalid_grant", "The user name or password is incorrect.");
            String player = f(form, "playerId");
            if (player != null && !player.isEmpty()) arr(parent, "_playerIds").add(player);
        } else if ("refresh_token".equals(f(form, "grant_type"))) {
            Grant g = refreshTokens.remove(String.valueOf(f(form, "refresh_token")));
            if (g == null || g.expires <= System.currentTimeMillis()) throw oauth("invalid_grant", "The refresh token is invalid.");
            parent = find(data.parents, "id", g.subject);
        } else throw oauth("unsupported_grant_type", "Unknown grant type");
        long now = System.currentTimeMillis();
        String access = guid().replace("-", ""), refresh = guid().replace("-", "");
        accessTokens.put(access, new Grant(s(parent, "id"), now + accessSeconds * 1000));
        refreshTokens.put(refresh, new Grant(s(parent, "id"), now + refreshSeconds * 1000));
        JsonObject out = new JsonObject();
        out.addProperty("access_token", access);
        out.addProperty("expires_in", accessSeconds);
        out.addProperty("refresh_token", refresh);
        return out;
    }

    private RuntimeException oauth(String error, String description) {
        return new Http(400, error + ": " + description);
    }

    private JsonPrimitive register(Map<String, List<String>> form) {
        String name = f(form, "name"), email = f(form, "email"), password = f(form, "password");
        if (name == null || name.trim().isEmpty() || email == null || !email.contains("@") || password == null || password.isEmpty())
            throw new Http(400, "Name, email and password are needed");
        if (!password.equals(f(form, "confirmPassword"))) throw new Http(400, "The passwords do not match");
        if (data.parentByEmail(email) != null) throw new Http(400, "That email is already registered");
        long userDetailsId = 0;
        for (JsonObject p : objs(data.parents)) userDetailsId = Math.max(userDetailsId, num(p, "userDetailsId"));
        JsonObject p = new JsonObject();
        p.addProperty("id", guid());
        p.addProperty("fullNameGenerated", name.trim());
        p.addProperty("email", email.trim());
        p.addProperty("userDetailsId", userDetailsId + 1);
        p.addProperty("reimbursementTotalAmount", 0);
        p.addProperty("accountIsInCreditForAmount", 0);
        p.addProperty("_password", password);
        data.parents.add(p);
        return number(userDetailsId + 1);
    }
}
