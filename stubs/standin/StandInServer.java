/*
 * Stand-in for the servers the app names and that can't be reached from here: the game server
 * (remote.php, rank.php), the payment REST API and pay page, the settings file, the app's own message
 * file, the stats server and com.evtetia's ad server (req.php, view.php, click.php). It runs on
 * 127.0.0.1 with the JDK's HTTP server, serves each by its path and computes each answer from the
 * request. Payments stay unpaid unless a test marks a pay code paid.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {
    /** The settings file served at /settings.json, with the control keys ControlJsonLoader reads. */
    public static final File SETTINGS_FILE = new File("stubs/standin/settings.json");
    /** The app's own message served at /push_google.txt, a flat dialog config. */
    public static final File MESSAGE_FILE = new File("stubs/standin/push_google.txt");

    private final HttpServer server;
    private final Map<String, Map<String, String>> usersByDevice = new LinkedHashMap<>();
    private final Map<String, Payment> payments = new HashMap<>();
    private final Map<String, Integer> gifts = new HashMap<>();
    private String settings;
    private int nextUid = 1;
    private int nextPayCode = 1;
    public int stats;
    public int adViews;
    public int adClicks;
    public int statusReports;

    private static class Payment {
        String sku;
        String deviceId;
        boolean paid;
        boolean verified;
    }

    public StandInServer() throws IOException {
        settings = new String(Files.readAllBytes(SETTINGS_FILE.toPath()), StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** A test's own call: the payment behind this pay code has been made. */
    public synchronized void markPaid(String payCode) {
        // A pay code with no entry here makes this throw NullPointerException.
        payments.get(payCode).paid = true;
    }

    /** The pay code the last pay-request handed out. */
    public synchronized String lastPayCode() {
        // Before any pay-request this gives "P0", a code that was never handed out.
        return "P" + (nextPayCode - 1);
    }

    /** A test's own call: the next get_rank reply for this device carries a gift of coins. */
    public synchronized void giveGift(String deviceId, int coins) {
        gifts.put(deviceId, coins);
    }

    /** Replaces the settings file's text for the next fetches. */
    public synchronized void setSettings(String json) {
        settings = json;
    }

    public synchronized Map<String, String> user(String deviceId) {
        return usersByDevice.get(deviceId);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = parseForm(ex.getRequestURI().getRawQuery());
        // Body fields are put after the query's, so a key sent in both takes the body's value.
        p.putAll(parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
        String reply;
        String type = "application/json; charset=utf-8";
        try {
            if (path.endsWith("/remote.php")) {
                reply = game(p).toString();
            } else if (path.endsWith("/rank.php")) {
                reply = rankPage();
                type = "text/html; charset=utf-8";
            } else if (path.endsWith("/pay-request")) {
                reply = payRequest(p).toString();
            } else if (path.endsWith("/verify-payment")) {
                reply = verifyPayment(p).toString();
            } else if (path.contains("/pay_v2/")) {
                reply = "<html><body><p>" + path.substring(path.lastIndexOf('/') + 1) + "</p>"
                        + "<a href=\"" + baseUrl() + "/cart/app/exit_page\">exit</a></body></html>";
                type = "text/html; charset=utf-8";
            } else if (path.endsWith("/settings.json")) {
                reply = settings;
            } else if (path.endsWith("/push_google.txt")) {
                reply = new String(Files.readAllBytes(MESSAGE_FILE.toPath()), StandardCharsets.UTF_8);
            } else if (path.endsWith("/stat.php")) {
                stats++;
                reply = "{\"success\":1}";
            } else if (path.endsWith("/req.php")) {
                reply = adRequest().toString();
            } else if (path.endsWith("/view.php")) {
                adViews++;
                reply = "{}";
            } else if (path.endsWith("/click.php")) {
                adClicks++;
                reply = "{}";
            } else if (path.endsWith(".html")) {
                reply = "<html><body><p>" + path + "</p></body></html>";
                type = "text/html; charset=utf-8";
            } else {
                send(ex, 404, "text/plain", "not found");
                return;
            }
        } catch (JSONException e) {
            send(ex, 500, "text/plain", e.toString());
            return;
        }
        send(ex, 200, type, reply);
    }

    private JSONObject game(Map<String, String> p) throws JSONException {
        String tag = p.get("tag");
        String device = p.get("device_id");
        Map<String, String> user = usersByDevice.get(device);
        JSONObject reply = new JSONObject().put("tag", tag);
        if ("status".equals(tag)) {
            statusReports++;
            return reply.put("success", 1);
        }
        if ("login".equals(tag)) {
            user = null;
            for (Map.Entry<String, Map<String, String>> e : usersByDevice.entrySet()) {
                // Login moves the account with this uid to the requesting device, so the old
                // device has no user afterwards.
                if (e.getValue().get("uid").equals(p.get("user_uid"))) {
                    user = e.getValue();
                    usersByDevice.remove(e.getKey());
                    usersByDevice.put(device, user);
                    break;
                }
            }
            if (user == null) {
                return error(reply, "user not found");
            }
            return reply.put("success", 1).put("uid", user.get("uid")).put("user", userJson(user, true));
        }
        if ("register".equals(tag) || "update".equals(tag)) {
            String name = p.get("name") == null ? "" : p.get("name").trim();
            if (name.length() < 3 || name.length() > 12) {
                return error(reply, "bad name");
            }
            if ("update".equals(tag) && (user == null || user.get("name").isEmpty())) {
                return error(reply, "user not found");
            }
            user = user == null ? newUser(device) : user;
            copy(p, user, "name", "state", "gold", "gold_ad", "diamond", "level");
            return reply.put("success", 1).put("uid", user.get("uid")).put("user", userJson(user, true));
        }
        if ("get_rank".equals(tag)) {
            // Recover when this device's named account has a higher level than the app reports;
            // the stored user is then kept and sent whole.
            boolean recover = user != null && !user.get("name").isEmpty()
                    && toInt(p.get("level")) < toInt(user.get("level"));
            user = user == null ? newUser(device) : user;
            if (!recover) {
                copy(p, user, "gold", "gold_ad", "diamond", "level", "free_coin_list");
            }
            JSONObject u = userJson(user, recover);
            Integer gift = gifts.remove(device);
            u.put("gift", gift == null ? 0 : gift);
            return reply.put("success", 1).put("recover", recover ? 1 : 0)
                    .put("uid", user.get("uid")).put("user", u);
        }
        return error(reply, "unknown tag");
    }

    private Map<String, String> newUser(String device) {
        Map<String, String> user = new HashMap<>();
        user.put("uid", "u" + nextUid++);
        user.put("name", "");
        user.put("state", "");
        user.put("gold", "0");
        user.put("gold_ad", "0");
        user.put("diamond", "0");
        user.put("level", "1");
        user.put("free_coin_list", "");
        user.put("created_at", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        usersByDevice.put(device, user);
        return user;
    }

    private JSONObject userJson(Map<String, String> user, boolean whole) throws JSONException {
        JSONObject u = new JSONObject().put("rank", "" + rank(user)).put("enable", "yes").put("massage", "");
        if (whole) {
            for (String key : new String[]{"name", "state", "gold", "gold_ad", "diamond", "level",
                    "created_at", "free_coin_list"}) {
                u.put(key, user.get(key));
            }
        }
        return u;
    }

    /** 1 + the number of users with more coins. */
    private int rank(Map<String, String> user) {
        int rank = 1;
        for (Map<String, String> other : usersByDevice.values()) {
            if (toInt(other.get("gold")) > toInt(user.get("gold"))) {
                rank++;
            }
        }
        return rank;
    }

    private String rankPage() {
        List<Map<String, String>> users = new ArrayList<>(usersByDevice.values());
        users.sort((a, b) -> toInt(b.get("gold")) - toInt(a.get("gold")));
        StringBuilder html = new StringBuilder("<html><body><table>");
        for (Map<String, String> u : users) {
            html.append("<tr><td>").append(rank(u)).append("</td><td>").append(u.get("name"))
                    .append("</td><td>").append(u.get("gold")).append("</td></tr>");
        }
        return html.append("</table></body></html>").toString();
    }

    private JSONObject payRequest(Map<String, String> p) throws JSONException {
        for (Map.Entry<String, Payment> e : payments.entrySet()) {
            Payment pay = e.getValue();
            // A paid but unverified payment for the same sku and device gets its old code back as
            // BEFORE_PAID, not a new code.
            if (pay.paid && !pay.verified && pay.sku.equals(p.get("sku")) && pay.deviceId.equals(p.get("device_id"))) {
                return new JSONObject().put("status", "BEFORE_PAID").put("error", false).put("pay_code", e.getKey());
            }
        }
        Payment pay = new Payment();
        pay.sku = p.get("sku");
        pay.deviceId = p.get("device_id");
        String code = "P" + nextPayCode++;
        payments.put(code, pay);
        return new JSONObject().put("status", "READY_TO_PAY").put("error", false).put("pay_code", code);
    }

    private JSONObject verifyPayment(Map<String, String> p) throws JSONException {
        Payment pay = payments.get(p.get("pay_code"));
        if (pay == null || !pay.sku.equals(p.get("sku"))) {
            return new JSONObject().put("status", "BAD_PARAMETERS").put("error", true);
        }
        if (!pay.paid || pay.verified) {
            return new JSONObject().put("status", "INVALID_TRANSACTION").put("error", true);
        }
        pay.verified = true;
        return new JSONObject().put("status", "SUCCESSFUL_PAYMENT").put("error", false);
    }

    private JSONObject adRequest() throws JSONException {
        JSONObject ad = new JSONObject().put("id", "1").put("key", "k1")
                .put("url", baseUrl() + "/v1/ad.html").put("wh", new JSONArray().put(600).put(800))
                .put("click", new JSONArray().put("").put(baseUrl() + "/v1/target.html"));
        return new JSONObject().put("ad", new JSONArray().put(ad));
    }

    private static JSONObject error(JSONObject reply, String msg) throws JSONException {
        return reply.put("success", 0).put("error", 1).put("error_msg", msg);
    }

    private static void copy(Map<String, String> from, Map<String, String> to, String... keys) {
        for (String key : keys) {
            if (from.get(key) != null) {
                to.put(key, from.get(key));
            }
        }
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static Map<String, String> parseForm(String form) throws UnsupportedEncodingException {
        Map<String, String> p = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return p;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return p;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
