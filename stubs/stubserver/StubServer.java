package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * A stand-in for the two services the app talks to and that are not rebuilt here: the backend
 * that keeps the retailers' codes and commands the customers' devices (lock, unlock, location,
 * software removal...), and Google's push service (FCM). It is a plain HTTP server on 127.0.0.1
 * so that the app's own code runs against something: it keeps its state in memory, seeded from a
 * small JSON file (system property "stubserver.seed", default stubs/stubserver/seed.json), and
 * answers each endpoint from that state with the keys of the app's model classes. Where a real
 * device would answer later (activation, app lock, location), the stand-in answers at once.
 */
public class StubServer {

    private static final String QR_DIR = "assets/user/retailer_qrcode_ixneno/";
    private static final String ADV_DIR = "assets/retailer/advertise_ixneno/";
    private static final String PROFILE_DIR = "assets/user/profiles_example/";
    private static final String QR_CODE = "assets/qr_code.png";

    private static final String[] APP_KEYS = {"code_name", "assigned_to", "imei_no", "created_date", "used_date", "expire_date"};
    private static final String[] PROFILE_KEYS = {"name", "d_name", "companyname", "email", "phone", "address", "state", "retailer_qrcode"};
    private static final String[] FIN_KEYS = {"code_id", "fullName", "imei_no", "email", "assigned_to", "is_lock", "is_qrfl_installed",
            "code_name", "fl_version", "applock_status", "qrfl_fcm", "used_date", "profile_pic"};
    private static final String[] FIN_OLD_KEYS = {"code_id", "fullName", "imei_no", "email", "assigned_to", "is_lock", "is_fl_installed",
            "code_name", "fl_version", "applock_status", "used_date", "profile_pic"};
    private static final String[] CUST_KEYS = {"email", "assigned_to", "phone_model", "code_name", "os", "imei_no", "created_date", "time",
            "code_id", "is_qrfl_installed", "is_lock", "profile_pic", "used_date"};
    private static final String[] LOCK_KEYS = {"code_name", "assigned_to", "imei_no", "email", "fullName", "phone_model", "os", "created_date",
            "time", "is_lock", "is_fl_installed", "is_qrfl_installed", "fl_version", "applock_status", "activate_status", "activate_response",
            "retailer_remark", "product_price", "down_payment", "loan_amt", "month", "interest_rate", "total_emi_amt", "emi_amt",
            "profile_pic", "signature", "lat_reatiler_requested", "long_reatiler_requested", "time_reatiler_requested"};
    private static final String[] DUE_KEYS = {"code_id", "imei_no", "email", "assigned_to", "is_lock", "is_qrfl_installed", "code_name", "fl_version"};
    private static final String[] EMI_KEYS = {"emi_id", "emi_no", "amt", "emi_date", "payment_date", "emi_status"};

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<JsonObject> pushes = new ArrayList<>();
    private JsonObject seed;
    private JsonArray retailers, codes, adverts;

    /** A file part of a multipart request. */
    private static class Part {
        final String name, filename;
        final byte[] data;

        Part(String name, String filename, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.data = data;
        }
    }

    private StubServer(HttpServer http) {
        this.http = http;
    }

    /** Starts the server on 127.0.0.1 (port 0 = any free port), with the state of the seed file. */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer server = new StubServer(http);
        server.reset();
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Puts the state back to the seed: retailers, codes, adverts, files and pushes. */
    public synchronized void reset() {
        String path = System.getProperty("stubserver.seed", "stubs/stubserver/seed.json");
        try {
            seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + path, e);
        }
        retailers = seed.getAsJsonArray("retailers").deepCopy();
        codes = seed.getAsJsonArray("codes").deepCopy();
        adverts = seed.getAsJsonArray("adverts").deepCopy();
        pushes.clear();
        files.clear();
        // Every picture the seed names is served as a small solid image.
        files.put(QR_CODE, png(QR_CODE));
        for (JsonObject r : objects(retailers)) {
            if (!s(r, "retailer_qrcode").isEmpty()) files.put(QR_DIR + s(r, "retailer_qrcode"), png(s(r, "retailer_qrcode")));
        }
        for (JsonObject c : objects(codes)) {
            for (String key : new String[]{"profile_pic", "signature"}) {
                if (!s(c, key).isEmpty()) files.put(PROFILE_DIR + s(c, key), png(s(c, key)));
            }
        }
        for (JsonObject a : objects(adverts)) files.put(s(a, "adv_img"), png(s(a, "adv_img")));
    }

    public void stop() {
        http.stop(0);
    }

    /** The bodies posted to /fcm/send, oldest first. */
    public synchronized List<JsonObject> pushes() {
        return new ArrayList<>(pushes);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.url());
    }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            byte[] body = readAll(ex.getRequestBody());
            if (ex.getRequestMethod().equals("GET")) {
                byte[] file = files.get(path);
                if (file == null) {
                    send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = URLConnection.guessContentTypeFromName(path);
                    send(ex, 200, type == null ? "application/octet-stream" : type, file);
                }
            } else if (path.equals("fcm/send")) {
                // No Authorization header is read here, while FCM's legacy send endpoint refuses a
                // request without a valid server key.
                JsonObject push = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                pushes.add(push);
                JsonObject out = new JsonObject();
                // Any non-empty "to" counts as one success in this stub, and only the success and
                // failure counts come back; FCM's legacy endpoint checks the registration token,
                // reports errors such as NotRegistered, and also returns multicast_id and a
                // per-message results array.
                boolean sent = !s(push, "to").isEmpty();
                out.addProperty("success", sent ? 1 : 0);
                out.addProperty("failure", sent ? 0 : 1);
                sendJson(ex, 200, out);
            } else if (path.startsWith("api/")) {
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                boolean multipart = type != null && type.startsWith("multipart/");
                Map<String, String> p = new HashMap<>();
                List<Part> parts = new ArrayList<>();
                if (multipart) parseMultipart(type, body, p, parts);
                else parseForm(new String(body, StandardCharsets.UTF_8), p);
                JsonObject out = api(path.substring(4), p, parts, multipart);
                if (out == null) sendJson(ex, 404, fail("Unknown endpoint " + path));
                else sendJson(ex, 200, out);
            } else {
                sendJson(ex, 404, fail("Unknown endpoint " + path));
            }
        } catch (RuntimeException e) {
            sendJson(ex, 400, fail("Bad request: " + e));
        } finally {
            ex.close();
        }
    }

    private void sendJson(HttpExchange ex, int status, JsonObject o) throws IOException {
        send(ex, status, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String body, Map<String, String> p) {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                p.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Text parts go to p; parts with a non-empty file name go to parts. */
    private static void parseMultipart(String type, byte[] body, Map<String, String> p, List<Part> parts) {
        String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            int dataStart = indexOf(body, headEnd, start);
            if (next < 0 || dataStart < 0) break;
            String head = new String(body, start, dataStart - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, dataStart + 4, next - 2);
            String name = attribute(head, "name"), filename = attribute(head, "filename");
            if (filename == null) p.put(name, new String(data, StandardCharsets.UTF_8));
            else if (!filename.isEmpty()) parts.add(new Part(name, filename.replaceAll(".*[/\\\\]", ""), data));
            pos = next;
        }
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ---- the API: one answer per method of the app's PostService interfaces and RestJsonClient URLs ----

    private JsonObject api(String name, Map<String, String> p, List<Part> parts, boolean multipart) {
        JsonObject r, c, o;
        switch (name) {
            case "retailer_login":
                r = find(retailers, "username", p.get("username"));
                if (r == null || !s(r, "password").equals(p.get("password"))) return fail("Invalid username or password");
                o = pick(ok("Login successful"), r, "retailer_id", "mpin", "name", "available_pts");
                o.addProperty("retailer_username", s(r, "username"));
                return o;
            case "retailer_login_bypin":
                r = find(retailers, "retailer_id", p.get("retailer_id"));
                if (r == null) return fail("Retailer not found");
                r.addProperty("mpin", p.get("mpin"));
                return ok("MPIN set successfully");
            case "changePassword":
                r = find(retailers, "username", p.get("username"));
                if (r == null || !s(r, "password").equals(p.get("old_password"))) return fail("Old password is incorrect");
                r.addProperty("password", p.get("new_password"));
                return ok("Password changed successfully");
            case "generate_code":
                return generateCode(find(retailers, "username", p.get("username")), p.get("assigned_to"));
            case "getCouponsByAgent":
                r = find(retailers, "username", p.get("username"));
                if (r == null) return fail("Retailer not found");
                o = ok("Codes found");
                o.add("coupon_data", rows(codesOf(r, "kind", "coupon"), APP_KEYS));
                o.add("Antitheft_code", rows(codesOf(r, "kind", "antitheft"), APP_KEYS));
                return o;
            case "topup_history":
                r = find(retailers, "username", p.get("username"));
                if (r == null) return fail("Retailer not found");
                o = ok("Top-up history");
                o.add("topup_history", r.get("topup_history").deepCopy());
                o.add("Antitopup_history", r.get("Antitopup_history").deepCopy());
                return o;
            case "retailer_profile":
                r = find(retailers, "username", p.get("username"));
                if (r == null) return fail("Retailer not found");
                o = ok("Profile");
                o.add("details", pick(new JsonObject(), r, PROFILE_KEYS));
                return o;
            case "update_retailer_qrcode":
                if (multipart) {
                    if (!store(parts, QR_DIR)) return fail("Please select the QR code picture");
                    return ok("QR code picture uploaded");
                }
                r = find(retailers, "retailer_id", p.get("retailer_id"));
                if (r == null) return fail("Retailer not found");
                r.addProperty("retailer_qrcode", p.get("qrcode"));
                return ok("QR code updated successfully");
            case "check_version":
                o = seed.getAsJsonObject("version").deepCopy();
                o.addProperty("filename", url() + s(o, "filename"));
                return o;
            case "emiDueList":
                return emiDueList(p.get("retailer_id"));
            case "emi_due_alert":
                c = find(codes, "code_name", p.get("code"));
                if (c == null) return fail("Invalid code");
                c.addProperty("last_alert", today() + " " + nz(p.get("emi_amount")));
                return ok("EMI due alert sent to " + s(c, "assigned_to")
                        + (nz(p.get("emi_amount")).isEmpty() ? "" : " for amount " + p.get("emi_amount")));
            case "retailer_finance_userlist":
                return financeList(p.get("retailer_id"), "1", FIN_OLD_KEYS);
            case "retailer_finance_userlist_qrfl":
                return financeList(p.get("retailer_id"), "2", FIN_KEYS);
            case "retailer_finance_userlist_notify":
                o = financeList(p.get("retailer_id"), "2", FIN_KEYS);
                o.addProperty("server_key", s(seed, "server_key"));
                return o;
            case "getDetails":
            case "getDetails_qrfl":
                return details(p, name.equals("getDetails") ? "1" : "2");
        }
        // The rest act on one customer's device, named by its code_id.
        c = device(p);
        switch (name) {
            case "customer_details_update":
                if (c == null) return fail("No record found");
                c.addProperty("product_price", nz(p.get("product_price")));
                c.addProperty("down_payment", nz(p.get("down_payment")));
                c.addProperty("loan_amt", nz(p.get("remaining_amt")));
                c.addProperty("month", nz(p.get("emi_months")));
                c.addProperty("interest_rate", nz(p.get("interest_rate")));
                c.addProperty("total_emi_amt", nz(p.get("total_emi_amt")));
                c.addProperty("emi_amt", nz(p.get("per_month_emi")));
                setPictures(c, p);
                c.add("emis", emiPlan(c, p.get("emi_months"), p.get("per_month_emi")));
                return ok("Customer details saved successfully");
            case "addtofinancelist":
            case "addtofinancelist_qrfl":
                if (c == null) return fail("No record found");
                c.addProperty("finance", name.endsWith("_qrfl") ? "2" : "1");
                return ok("Device added to finance list");
            case "lock_unlock_mobile":
            case "lock_unlock_mobile_qrfl":
                if (c == null) return fail("No record found");
                boolean lock = "LOCK".equalsIgnoreCase(p.get("status"));
                c.addProperty("is_lock", lock ? "1" : "0");
                return ok(lock ? "Device locked successfully" : "Device unlocked successfully");
            case "getUserData":
                if (c == null) return fail("No record found");
                o = ok("Customer data");
                JsonArray data = new JsonArray();
                data.add(pick(new JsonObject(), c, LOCK_KEYS));
                o.add("customer_data", data);
                return o;
            case "getEmi_details":
                if (c == null || arr(c, "emis").size() == 0) return fail("No EMI found");
                o = ok("EMI list");
                JsonArray users = rows(objects(arr(c, "emis")), EMI_KEYS);
                for (JsonObject u : objects(users)) u.addProperty("code_id", s(c, "code_id"));
                o.add("users", users);
                return o;
            case "user_remark":
                if (c == null) return fail("No record found");
                c.addProperty("retailer_remark", nz(p.get("remark")));
                return ok("Remark updated successfully");
            case "retailer_remark":
                if (c == null) return fail("No record found");
                c.addProperty("retailer_remark", nz(p.get("remark")));
                c.addProperty("product_price", nz(p.get("product_price")));
                c.addProperty("month", nz(p.get("emi_months")));
                c.addProperty("interest_rate", nz(p.get("interest_rate")));
                return ok("Remark saved successfully");
            case "remove_from_fianacelist":
            case "remove_from_fianacelist_qrfl":
                if (c == null) return fail("No record found");
                // As the app decides: a device still running the software (locked or unlocked) stays.
                if (!s(c, installedKey(c)).equals("0")) return fail(s(c, "is_lock").equals("1")
                        ? "Please Unlock device then try to Delete" : "Please Remove Software from Customer Device then try to Delete");
                c.addProperty("finance", "");
                return ok("Device removed from finance list");
            case "update_customer_pic":
                if (c == null) return fail("No record found");
                setPictures(c, p);
                return ok("Picture updated successfully");
            case "uninstall_fl":
            case "uninstall_qrfl":
                if (c == null) return fail("No record found");
                c.addProperty(name.equals("uninstall_fl") ? "is_fl_installed" : "is_qrfl_installed", "0");
                c.addProperty("is_lock", "0");
                c.addProperty("uninstall_lat", nz(p.get("lat")));
                c.addProperty("uninstall_lng", nz(p.get("lng")));
                c.addProperty("uninstall_device_model", nz(p.get("device_model")));
                return ok("Software removal request sent to the customer device"
                        + (nz(p.get("lat")).isEmpty() ? "" : " (retailer at " + p.get("lat") + "," + p.get("lng") + ")"));
            case "get_location":
                if (c == null) return fail("No record found");
                if (s(c, "lat").isEmpty()) return fail("Location not available");
                c.addProperty("lat_reatiler_requested", s(c, "lat"));
                c.addProperty("long_reatiler_requested", s(c, "lng"));
                c.addProperty("time_reatiler_requested", now());
                return ok("Location updated: " + s(c, "lat") + "," + s(c, "lng"));
            case "activate":
                if (c == null) return fail("No record found");
                boolean on = "YES".equalsIgnoreCase(p.get("status"));
                c.addProperty("activate_status", on ? "1" : "0");
                c.addProperty("activate_response", on ? "1" : "0");
                return ok(on ? "Activation request sent" : "Deactivation request sent");
            case "app_lock":
                if (c == null) return fail("No record found");
                boolean apps = "YES".equalsIgnoreCase(p.get("status"));
                c.addProperty("applock_status", apps ? "1" : "0");
                return ok(apps ? "App lock request sent" : "App unlock request sent");
        }
        // These name the device by its code text, or carry files.
        switch (name) {
            case "get_device_status":
                c = find(codes, "code_name", p.get("code"));
                if (c == null) return fail("Invalid code");
                String state = !s(c, installedKey(c)).equals("1") ? "Software Removed" : s(c, "is_lock").equals("1") ? "Locked" : "Unlocked";
                return ok("Device status: " + state);
            case "getsimDetails":
                c = find(codes, "code_name", p.get("code"));
                if (c == null) return fail("Invalid code");
                o = ok("SIM details");
                JsonArray sims = new JsonArray();
                sims.add(pick(new JsonObject(), c, "sim_details"));
                o.add("data", sims);
                return o;
            case "update_customer_details":
                store(parts, PROFILE_DIR);
                return ok("Pictures uploaded successfully");
            case "upload_advertise":
                return uploadAdvertise(p.get("retailer_id"), parts);
            case "advertise_listing":
                JsonArray list = new JsonArray();
                for (JsonObject a : objects(adverts)) {
                    if (s(a, "retailer_id").equals(p.get("retailer_id"))) list.add(pick(new JsonObject(), a, "id", "adv_img"));
                }
                if (list.size() == 0) return fail("No advertisement found");
                o = ok("Advertisements");
                o.add("adv_data", list);
                return o;
            case "delete_advertise":
                for (int i = 0; i < adverts.size(); i++) {
                    JsonObject a = adverts.get(i).getAsJsonObject();
                    if (s(a, "retailer_id").equals(p.get("retailer_id")) && s(a, "id").equals(p.get("advertise_id"))) {
                        adverts.remove(i);
                        return ok("Advertisement deleted");
                    }
                }
                return fail("Advertisement not found");
        }
        return null;
    }

    private JsonObject generateCode(JsonObject r, String assignedTo) {
        if (r == null) return fail("Retailer not found");
        int points = Integer.parseInt(s(r, "available_pts").isEmpty() ? "0" : s(r, "available_pts"));
        if (points <= 0) return fail("Insufficient balance. Please top up to generate a code");
        int id = 0;
        for (JsonObject c : objects(codes)) id = Math.max(id, Integer.parseInt(s(c, "code_id")));
        String codeName;
        do {
            codeName = String.format("QR%06d", random.nextInt(1000000));
        } while (find(codes, "code_name", codeName) != null);
        JsonObject c = new JsonObject();
        c.addProperty("code_id", String.valueOf(id + 1));
        c.addProperty("code_name", codeName);
        c.addProperty("retailer_id", s(r, "retailer_id"));
        c.addProperty("kind", "coupon");
        c.addProperty("assigned_to", nz(assignedTo));
        c.addProperty("imei_no", "");
        c.addProperty("created_date", today());
        c.addProperty("used_date", "");
        c.addProperty("expire_date", date(Calendar.YEAR, 1));
        codes.add(c);
        r.addProperty("available_pts", String.valueOf(points - 1));
        JsonObject debit = new JsonObject();
        debit.addProperty("ut_type", "dr");
        debit.addProperty("ut_date", today());
        debit.addProperty("ut_amount", "1");
        r.getAsJsonArray("topup_history").add(debit);
        JsonObject o = ok("Code generated successfully");
        o.addProperty("coupon", codeName);
        return o;
    }

    private JsonObject financeList(String retailerId, String product, String[] keys) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : objects(codes)) {
            if (s(c, "retailer_id").equals(retailerId) && s(c, "finance").equals(product)) list.add(c);
        }
        if (list.isEmpty()) return fail("No customer found in finance list");
        JsonObject o = ok("Finance list");
        o.add("users", rows(list, keys));
        return o;
    }

    /** getDetails / getDetails_qrfl: a used code of this retailer for that product, by code or else by IMEI. */
    private JsonObject details(Map<String, String> p, String product) {
        JsonObject found = null;
        for (JsonObject c : objects(codes)) {
            boolean match = nz(p.get("code")).isEmpty() ? s(c, "imei_no").equals(nz(p.get("imei_no")))
                    : s(c, "code_name").equalsIgnoreCase(p.get("code"));
            if (match && s(c, "retailer_id").equals(p.get("retailer_id")) && s(c, "product").equals(product)
                    && !s(c, "imei_no").isEmpty()) found = c;
        }
        if (found == null) return fail("No Record Found");
        JsonObject row = pick(new JsonObject(), found, CUST_KEYS);
        row.addProperty("is_oldfl_installed", s(found, "is_fl_installed"));
        JsonObject o = ok("Customer found");
        if (product.equals("1")) {
            JsonArray data = new JsonArray();
            data.add(row);
            o.add("customer_data", data);
        } else {
            o.add("customer_data", row);
        }
        return o;
    }

    /** For each financed device of the retailer, its first unpaid EMI that is due by today. */
    private JsonObject emiDueList(String retailerId) {
        JsonArray list = new JsonArray();
        for (JsonObject c : objects(codes)) {
            if (!s(c, "retailer_id").equals(retailerId) || s(c, "finance").isEmpty()) continue;
            for (JsonObject emi : objects(arr(c, "emis"))) {
                if (!s(emi, "emi_status").equals("Paid") && s(emi, "emi_date").compareTo(today()) <= 0) {
                    JsonObject row = pick(new JsonObject(), c, DUE_KEYS);
                    row.addProperty("emi_amt", s(emi, "amt"));
                    row.addProperty("emi_date", s(emi, "emi_date"));
                    row.addProperty("today_date", today());
                    list.add(row);
                    break;
                }
            }
        }
        if (list.size() == 0) return fail("No EMI due");
        JsonObject o = ok("EMI due list");
        o.add("list", list);
        return o;
    }

    /** Monthly instalments from next month on; replaces the device's plan. */
    private JsonArray emiPlan(JsonObject c, String months, String amount) {
        JsonArray emis = new JsonArray();
        int n;
        try {
            n = Integer.parseInt(nz(months).trim());
        } catch (NumberFormatException e) {
            n = 0;
        }
        for (int i = 1; i <= n; i++) {
            JsonObject emi = new JsonObject();
            emi.addProperty("emi_id", s(c, "code_id") + "_" + i);
            emi.addProperty("emi_no", String.valueOf(i));
            emi.addProperty("amt", nz(amount));
            emi.addProperty("emi_date", date(Calendar.MONTH, i));
            emi.addProperty("payment_date", "");
            emi.addProperty("emi_status", "Unpaid");
            emis.add(emi);
        }
        return emis;
    }

    /** A file sent as advertise_img (the four advert slots) joins the retailer's adverts; any file is served back. */
    private JsonObject uploadAdvertise(String retailerId, List<Part> parts) {
        if (parts.isEmpty()) return fail("Please select an image");
        Part part = parts.get(0);
        if (part.name.equals("advertise_img")) {
            int count = 0, id = 0;
            for (JsonObject a : objects(adverts)) {
                if (s(a, "retailer_id").equals(retailerId)) count++;
                id = Math.max(id, Integer.parseInt(s(a, "id")));
            }
            if (count >= 4) return fail("Only 4 advertisements are allowed. Delete one first");
            JsonObject a = new JsonObject();
            a.addProperty("id", String.valueOf(id + 1));
            a.addProperty("retailer_id", nz(retailerId));
            a.addProperty("adv_img", ADV_DIR + part.filename);
            adverts.add(a);
        }
        store(parts, ADV_DIR);
        JsonObject o = ok("Advertisement uploaded successfully");
        o.addProperty("img_path", part.filename);
        return o;
    }

    private boolean store(List<Part> parts, String dir) {
        for (Part part : parts) files.put(dir + part.filename, part.data);
        return !parts.isEmpty();
    }

    private static void setPictures(JsonObject c, Map<String, String> p) {
        for (String key : new String[]{"profile_pic", "signature"}) {
            if (!nz(p.get(key)).isEmpty()) c.addProperty(key, p.get(key));
        }
    }

    // ---- state helpers ----

    private JsonObject device(Map<String, String> p) {
        JsonObject c = find(codes, "code_id", p.get("code_id"));
        if (c == null || (p.containsKey("retailer_id") && !s(c, "retailer_id").equals(p.get("retailer_id")))) return null;
        return c;
    }

    private static String installedKey(JsonObject c) {
        return s(c, "product").equals("1") ? "is_fl_installed" : "is_qrfl_installed";
    }

    private List<JsonObject> codesOf(JsonObject r, String key, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : objects(codes)) {
            if (s(c, "retailer_id").equals(s(r, "retailer_id")) && s(c, key).equals(value)) list.add(c);
        }
        return list;
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonObject o : objects(array)) {
            if (s(o, key).equals(value)) return o;
        }
        return null;
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) list.add(e.getAsJsonObject());
        return list;
    }

    private static JsonArray arr(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonArray rows(List<JsonObject> list, String[] keys) {
        JsonArray rows = new JsonArray();
        for (JsonObject o : list) rows.add(pick(new JsonObject(), o, keys));
        return rows;
    }

    /** Copies the keys as strings ("" when absent) from src into dst. */
    private static JsonObject pick(JsonObject dst, JsonObject src, String... keys) {
        for (String key : keys) dst.addProperty(key, s(src, key));
        return dst;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String nz(String v) {
        return v == null ? "" : v;
    }

    private static JsonObject ok(String message) {
        return answer("success", message);
    }

    private static JsonObject fail(String message) {
        return answer("failure", message);
    }

    private static JsonObject answer(String response, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("response", response);
        o.addProperty("message", message);
        return o;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String date(int field, int amount) {
        Calendar cal = Calendar.getInstance();
        cal.add(field, amount);
        return new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
    }

    /** A small solid PNG whose colour follows the name, so that pictures tell apart. */
    private static byte[] png(String name) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.6f, 0.8f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
