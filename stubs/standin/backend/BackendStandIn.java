/*
 * Stand-in for the app's backend (the server behind NetworkModule's https://inbox.example/ and
 * RegistrationExecutionImpl's https://smsinbox.api.example/), which can't be had here. It is a small
 * in-memory HTTP server on 127.0.0.1 that serves both path sets on one port and does the work of
 * every endpoint the app calls: device registration and config, getMe, push token, user response,
 * build type, error, SIM-change and upgrade reports, phone registration with an OTP it texts, OTP
 * check, public key and status of numbers, message relay with delivery/read statuses, and
 * deregistration.
 *
 * What it would text (SMS) and push (FCM data maps) is kept for a run to read and hand to the app:
 * GET /standin/outbox?number=..., GET /standin/pushes?token=... (or outbox(..), pushes(..)).
 * POST /standin/push (token + data fields) pushes a registration command, POST /standin/mo
 * (from, to, body) hands it an SMS sent to its long code, GET /standin/reports?apiKey=... lists
 * the reports a device sent.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendStandIn {

    /** The config every device gets: the long code and text of the MO SMS, the sender and text of the OTP SMS. */
    private static final String MO_DESTINATION = "5550100100";
    private static final String MO_MESSAGE = "gssa V1 {{apiKey}}|{{simSlot}}|{{timeStamp}}";
    private static final String MT_MASK = "VM-MESSGS";
    private static final String MT_FORMAT = "<#> Messages app auto-registration OTP is {otp}. Seq no. {seq_no} tuWq6FhuocQ";
    private static final String VERIFIED = "verified";
    private static final String DE_REGISTERED = "DE_REGISTERED";

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final Map<String, Pending> pendings = new LinkedHashMap<>();
    private final Map<String, Phone> phones = new LinkedHashMap<>();
    private final Map<String, Message> messages = new LinkedHashMap<>();
    private final Map<String, List<Map<String, Object>>> inboxes = new LinkedHashMap<>();
    private final List<Map<String, Object>> outbox = new ArrayList<>();
    private final Map<String, List<Map<String, String>>> pushes = new LinkedHashMap<>();
    private String initAction = "GP_ALLMT";

    private static class Device {
        String apiKey;
        String pushToken;
        final Map<String, String> fields = new LinkedHashMap<>();
        final List<Map<String, String>> reports = new ArrayList<>();
    }

    private static class Pending {
        String apiKey;
        String otp;
    }

    private static class Phone {
        String number;
        String apiKey;
        String simSlot;
        String imsi;
        String publicKey;
        String status;
    }

    private static class Message {
        String id;
        String from;
        String to;
        long deliveredTimestamp;
        long readTimestamp;
        boolean failed;
    }

    /** A refused request: the HTTP code and the status text of the body. */
    private static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String status) {
            super(status);
            this.code = code;
        }
    }

    private BackendStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static BackendStandIn start(int port) throws IOException {
        return new BackendStandIn(port);
    }

    public static void main(String[] args) throws IOException {
        BackendStandIn backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Backend stand-in listening on " + backend.baseUrl());
    }

    /** The address to use for both of the app's base URLs, ending with "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Forgets everything registered, sent, texted and pushed, as a fresh server would know nothing. */
    public synchronized void reset() {
        devices.clear();
        pendings.clear();
        phones.clear();
        messages.clear();
        inboxes.clear();
        outbox.clear();
        pushes.clear();
        initAction = "GP_ALLMT";
    }

    /** The init action the config hands out (e.g. "GP_ALLMT", "MOMT", "ALLMO"). */
    public synchronized void setInitAction(String initAction) {
        this.initAction = initAction;
    }

    /** The SMS texted to a number (all of them for null), oldest first: to, from, body, timestamp. */
    public synchronized List<Map<String, Object>> outbox(String number) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> sms : outbox) {
            if (number == null || sms.get("to").equals(normalize(number))) {
                list.add(new LinkedHashMap<>(sms));
            }
        }
        return list;
    }

    /** The data maps pushed to a token, oldest first. */
    public synchronized List<Map<String, String>> pushes(String token) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> data : pushes.containsKey(token) ? pushes.get(token) : new ArrayList<Map<String, String>>()) {
            list.add(new LinkedHashMap<>(data));
        }
        return list;
    }

    /** Pushes a registration command (eventType "gp_mt_reg", "get_me", "refresh_config"...) to a token. */
    public synchronized void pushCommand(String token, Map<String, String> data) {
        Map<String, String> command = new LinkedHashMap<>(data);
        if (!command.containsKey("timeout")) {
            command.put("timeout", "0");
        }
        push(token, command);
    }

    /** The reports (error, user response, SIM change) a device sent, oldest first. */
    public synchronized List<Map<String, String>> reports(String apiKey) {
        Device device = devices.get(apiKey);
        return device == null ? new ArrayList<Map<String, String>>() : new ArrayList<>(device.reports);
    }

    /**
     * An SMS the phone network hands over. One sent to the long code in the config's MO format
     * registers the sender's number as verified for that device and slot. Returns whether it did.
     */
    public synchronized boolean receiveSms(String from, String to, String body) {
        if (to == null || body == null || !digits(to).equals(digits(MO_DESTINATION))) {
            return false;
        }
        String regex = "\\Q" + MO_MESSAGE.replace("{{apiKey}}", "\\E(?<apiKey>[^|\\s]+)\\Q")
                .replace("{{simSlot}}", "\\E(?<simSlot>\\d+)\\Q").replace("{{timeStamp}}", "\\E\\d+\\Q") + "\\E";
        Matcher matcher = Pattern.compile(regex).matcher(body.trim());
        Device device = matcher.matches() ? devices.get(matcher.group("apiKey")) : null;
        String number = normalize(from);
        if (device == null || !number.startsWith("+")) {
            return false;
        }
        String simSlot = matcher.group("simSlot");
        placePhone(number, device.apiKey, simSlot, device.fields.get("0".equals(simSlot) ? "sim1IMSI" : "sim2IMSI"),
                device.fields.get("publicKey"));
        return true;
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        Object reply;
        try {
            List<String> path = new ArrayList<>();
            for (String segment : exchange.getRequestURI().getRawPath().split("/")) {
                if (!segment.isEmpty()) {
                    path.add(decode(segment.replace("+", "%2B")));
                }
            }
            Map<String, List<String>> form = parseForm(exchange.getRequestURI().getRawQuery());
            form.putAll(parseForm(readBody(exchange.getRequestBody())));
            String key = exchange.getRequestHeaders().getFirst("key");
            synchronized (this) {
                reply = route(exchange.getRequestMethod(), path, form, key);
            }
        } catch (Refusal refusal) {
            code = refusal.code;
            reply = status(refusal.getMessage());
        } catch (RuntimeException e) {
            code = 500;
            reply = status("error: " + e);
        }
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(String method, List<String> path, Map<String, List<String>> form, String key) {
        int size = path.size();
        String prefix = size >= 3 ? path.get(0) + "/" + path.get(1) + "/" + path.get(2) : "";
        if (size == 4 && prefix.equals("inbox/v1/register")) {
            return register(method + " " + path.get(3), form);
        }
        if (size == 6 && prefix.equals("inbox/v1/phone") && path.get(5).equals("deregister") && method.equals("POST")) {
            return deregister(caller(path.get(3), path.get(4), key));
        }
        if ((size == 5 || size == 6) && path.get(0).equals("inbox") && path.get(1).equals("phone")) {
            Phone caller = caller(path.get(2), path.get(3), key);
            String action = method + " " + path.get(4) + (size == 6 ? "/" : "");
            switch (action) {
                case "GET messages":
                    return inbox(caller.number);
                case "POST messages":
                    return send(caller, resolve(path.get(2), first(form, "dest"), null), first(form, "message"));
                case "POST messages/":
                    return messageStatus(caller, path.get(5), first(form, "status"), first(form, "ts"));
                case "GET status/":
                    return phoneDetails(resolve(path.get(2), path.get(5), null));
            }
        }
        if (size == 2 && path.get(0).equals("standin")) {
            return standIn(method + " " + path.get(1), form);
        }
        throw new Refusal(404, "not_found");
    }

    private Object register(String action, Map<String, List<String>> form) {
        if (action.equals("POST device")) {
            return registerDevice(form);
        }
        if (action.equals("POST phone")) {
            return registerPhone(device(first(form, "apiKey")), normalize(first(form, "phoneNumber")), first(form, "sequenceNumber"));
        }
        if (action.equals("POST verify")) {
            return verify(form);
        }
        if (action.equals("POST upgrade")) {
            return upgrade(form);
        }
        Device device = device(first(form, "apiKey"));
        switch (action) {
            case "GET config":
                return config();
            case "GET me":
                return me(device);
            case "POST pushToken":
                device.pushToken = first(form, "pushToken");
                return status("success");
            case "POST updateBuildType":
                device.fields.put("googlePlayBuild", first(form, "googlePlayBuild"));
                return status("success");
            case "POST userResponse":
            case "POST error":
                report(device, action, form);
                return status("success");
            case "POST simChange":
                report(device, action, form);
                return simChange(device, first(form, "simPosition"), first(form, "currentImsi"));
        }
        throw new Refusal(404, "not_found");
    }

    private Object registerDevice(Map<String, List<String>> form) {
        String apiKey = first(form, "apiKey");
        if (apiKey == null || apiKey.isEmpty()) {
            throw new Refusal(400, "missing_api_key");
        }
        Device device = devices.get(apiKey);
        if (device == null) {
            device = new Device();
            device.apiKey = apiKey;
            devices.put(apiKey, device);
        }
        for (String name : form.keySet()) {
            device.fields.put(name, first(form, name));
        }
        return config();
    }

    private Map<String, Object> config() {
        Map<String, Object> mtTemplates = new LinkedHashMap<>();
        mtTemplates.put("mask", MT_MASK);
        mtTemplates.put("format", MT_FORMAT);
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("mo-dest", MO_DESTINATION);
        config.put("onInit", initAction);
        config.put("mo-msg", MO_MESSAGE);
        config.put("mt-templates", mtTemplates);
        return config;
    }

    /** The numbers of a device that have a slot (verified or deregistered), as RegistrationRequest. */
    private List<Map<String, Object>> me(Device device) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Phone phone : phones.values()) {
            if (phone.apiKey.equals(device.apiKey)) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("phoneno", phone.number);
                entry.put("key", phone.apiKey);
                entry.put("publicKey", phone.publicKey);
                entry.put("status", phone.status);
                entry.put("token", device.pushToken);
                entry.put("accountId", device.fields.get("accountId"));
                entry.put("simSlot", phone.simSlot);
                entry.put("imsi", phone.imsi);
                list.add(entry);
            }
        }
        return list;
    }

    /** Generates an OTP for the number and texts it in the config's MT format from its mask. */
    private Object registerPhone(Device device, String number, String sequenceNumber) {
        if (!number.startsWith("+") || number.length() < 8 || sequenceNumber == null) {
            throw new Refusal(400, "invalid_number");
        }
        Pending pending = new Pending();
        pending.apiKey = device.apiKey;
        pending.otp = String.format("%06d", random.nextInt(1000000));
        pendings.put(number, pending);

        Map<String, Object> sms = new LinkedHashMap<>();
        sms.put("to", number);
        sms.put("from", MT_MASK);
        sms.put("body", MT_FORMAT.replace("{otp}", pending.otp).replace("{seq_no}", sequenceNumber));
        sms.put("timestamp", System.currentTimeMillis());
        outbox.add(sms);
        return status("success");
    }

    /** A wrong OTP, or a number not registered by this device, is answered with a non-success status. */
    private Object verify(Map<String, List<String>> form) {
        Device device = device(first(form, "apiKey"));
        String number = normalize(first(form, "phoneNumber"));
        Pending pending = pendings.get(number);
        if (pending == null || !pending.apiKey.equals(device.apiKey)) {
            return status("not_registered");
        }
        if (!pending.otp.equals(first(form, "otp"))) {
            return status("invalid_otp");
        }
        pendings.remove(number);
        placePhone(number, device.apiKey, first(form, "simPos"), first(form, "imsi"), first(form, "publicKey"));
        return status("success");
    }

    /** A slot holds one number: another number of the same device and slot is forgotten. */
    private void placePhone(String number, String apiKey, String simSlot, String imsi, String publicKey) {
        for (Iterator<Phone> it = phones.values().iterator(); it.hasNext(); ) {
            Phone other = it.next();
            if (other.apiKey.equals(apiKey) && simSlot != null && simSlot.equals(other.simSlot) && !other.number.equals(number)) {
                inboxes.remove(other.number);
                it.remove();
            }
        }
        Phone phone = new Phone();
        phone.number = number;
        phone.apiKey = apiKey;
        phone.simSlot = simSlot;
        phone.imsi = imsi;
        phone.publicKey = publicKey;
        phone.status = VERIFIED;
        phones.put(number, phone);
    }

    /** A slot whose SIM is gone or holds another IMSI than the one its number was verified with loses that number. */
    private Object simChange(Device device, String simSlot, String currentImsi) {
        device.fields.put("0".equals(simSlot) ? "sim1IMSI" : "sim2IMSI", currentImsi == null ? "" : currentImsi);
        for (Phone phone : phones.values()) {
            if (phone.apiKey.equals(device.apiKey) && simSlot != null && simSlot.equals(phone.simSlot) && VERIFIED.equals(phone.status)
                    && phone.imsi != null && !phone.imsi.isEmpty() && !phone.imsi.equals(currentImsi)) {
                deregister(phone);
            }
        }
        return status("success");
    }

    /** The app was upgraded: the devices of the keys it names take its version, build type and IMSIs. */
    private Object upgrade(Map<String, List<String>> form) {
        List<String> imsis = form.containsKey("imsis") ? form.get("imsis") : new ArrayList<String>();
        boolean known = false;
        for (String apiKey : new String[]{first(form, "apiKeyOne"), first(form, "apiKeyTwo")}) {
            Device device = devices.get(apiKey);
            if (device != null) {
                known = true;
                device.fields.put("version", first(form, "version"));
                device.fields.put("googlePlayBuild", first(form, "googlePlayBuild"));
                device.fields.put("sim1IMSI", imsis.size() > 0 ? imsis.get(0) : "");
                device.fields.put("sim2IMSI", imsis.size() > 1 ? imsis.get(1) : "");
            }
        }
        if (!known) {
            throw new Refusal(401, "unauthorized");
        }
        return status("success");
    }

    private Object deregister(Phone phone) {
        phone.status = DE_REGISTERED;
        phone.publicKey = null;
        inboxes.remove(phone.number);
        return status("success");
    }

    private Object phoneDetails(String number) {
        Phone phone = phones.get(number);
        if (phone == null || DE_REGISTERED.equals(phone.status)) {
            throw new Refusal(404, "not_registered");
        }
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("publicKey", phone.publicKey);
        details.put("status", phone.status);
        return details;
    }

    /**
     * Stores a message for a verified number and pushes it a notice. The message field is the
     * app's JSON {"id": ..., "msg": ...}: its id becomes the message id, its msg the content.
     */
    private Object send(Phone sender, String dest, String text) {
        Phone recipient = phones.get(dest);
        if (recipient == null || !VERIFIED.equals(recipient.status)) {
            throw new Refusal(404, "not_registered");
        }
        if (text == null) {
            throw new Refusal(400, "missing_message");
        }
        Message message = new Message();
        String content = text;
        try {
            JsonObject json = new JsonParser().parse(text).getAsJsonObject();
            message.id = json.get("id").getAsString();
            content = json.get("msg").getAsString();
        } catch (RuntimeException notJson) {
            message.id = UUID.randomUUID().toString();
        }
        message.from = sender.number;
        message.to = recipient.number;
        messages.put(message.id, message);
        long timestamp = System.currentTimeMillis();
        deliver(recipient.number, sender.number, "msg", content, message.id, timestamp);

        Map<String, Object> response = new LinkedHashMap<>();
        response.put("messageTimestamp", timestamp);
        return response;
    }

    /**
     * The recipient reports dlvr, read or fail (each passed on once to the sender's inbox); the
     * sender acknowledges those with dack (dlvr, fail) or rack (read). A reported entry leaves the
     * reporter's inbox.
     */
    private Object messageStatus(Phone caller, String messageId, String status, String ts) {
        Message message = messages.get(messageId);
        if (message == null || !(caller.number.equals(message.to) || caller.number.equals(message.from))) {
            throw new Refusal(404, "no_such_message");
        }
        long timestamp = ts != null && ts.matches("\\d+") && Long.parseLong(ts) > 0 ? Long.parseLong(ts) : System.currentTimeMillis();
        String type = status == null ? "" : status.toLowerCase();
        boolean recipient = caller.number.equals(message.to);
        boolean news = false;
        switch (recipient ? type : "from sender " + type) {
            case "dlvr":
                news = message.deliveredTimestamp == 0;
                message.deliveredTimestamp = news ? timestamp : message.deliveredTimestamp;
                break;
            case "read":
                news = message.readTimestamp == 0;
                message.deliveredTimestamp = message.deliveredTimestamp == 0 ? timestamp : message.deliveredTimestamp;
                message.readTimestamp = news ? timestamp : message.readTimestamp;
                break;
            case "fail":
                news = !message.failed;
                message.failed = true;
                break;
            case "from sender dack":
                drop(caller.number, messageId, "dlvr", "fail");
                break;
            case "from sender rack":
                drop(caller.number, messageId, "read");
                break;
            default:
                throw new Refusal(400, "invalid_status");
        }
        if (recipient) {
            drop(caller.number, messageId, "msg");
            if (news) {
                deliver(message.from, message.to, type, null, messageId, timestamp);
            }
        }
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("deliveredTimestamp", message.deliveredTimestamp);
        response.put("readTimestamp", message.readTimestamp);
        return response;
    }

    /** Puts an InboxMessage in a number's inbox and pushes the number's device a notice of it. */
    private void deliver(String to, String from, String type, String content, String messageId, long timestamp) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("fromPhoneNumber", from);
        entry.put("messageType", type);
        entry.put("messageContent", content);
        entry.put("messageId", messageId);
        entry.put("timestamp", timestamp);
        inbox(to).add(entry);

        Phone phone = phones.get(to);
        Device device = phone == null ? null : devices.get(phone.apiKey);
        if (device != null && device.pushToken != null && !device.pushToken.isEmpty()) {
            JsonObject sms = new JsonObject();
            sms.addProperty("to", to);
            sms.addProperty("from", from);
            sms.addProperty("type", type);
            sms.addProperty("id", messageId);
            Map<String, String> data = new LinkedHashMap<>();
            data.put("sms", sms.toString());
            push(device.pushToken, data);
        }
    }

    private List<Map<String, Object>> inbox(String number) {
        if (!inboxes.containsKey(number)) {
            inboxes.put(number, new ArrayList<Map<String, Object>>());
        }
        return inboxes.get(number);
    }

    private void drop(String number, String messageId, String... types) {
        for (Iterator<Map<String, Object>> it = inbox(number).iterator(); it.hasNext(); ) {
            Map<String, Object> entry = it.next();
            for (String type : types) {
                if (messageId.equals(entry.get("messageId")) && type.equals(entry.get("messageType"))) {
                    it.remove();
                    break;
                }
            }
        }
    }

    private void push(String token, Map<String, String> data) {
        if (!pushes.containsKey(token)) {
            pushes.put(token, new ArrayList<Map<String, String>>());
        }
        pushes.get(token).add(data);
    }

    private void report(Device device, String action, Map<String, List<String>> form) {
        Map<String, String> report = new LinkedHashMap<>();
        report.put("report", action.substring(action.indexOf(' ') + 1));
        for (String name : form.keySet()) {
            report.put(name, first(form, name));
        }
        device.reports.add(report);
    }

    private Object standIn(String action, Map<String, List<String>> form) {
        switch (action) {
            case "GET outbox":
                return outbox(first(form, "number"));
            case "GET pushes":
                return pushes(first(form, "token"));
            case "GET reports":
                return reports(first(form, "apiKey"));
            case "POST push":
                Map<String, String> data = new LinkedHashMap<>();
                for (String name : form.keySet()) {
                    data.put(name, first(form, name));
                }
                pushCommand(data.remove("token"), data);
                return status("success");
            case "POST mo":
                if (!receiveSms(first(form, "from"), first(form, "to"), first(form, "body"))) {
                    throw new Refusal(400, "not_registered");
                }
                return status("success");
        }
        throw new Refusal(404, "not_found");
    }

    private Device device(String apiKey) {
        Device device = apiKey == null ? null : devices.get(apiKey);
        if (device == null) {
            throw new Refusal(401, "unauthorized");
        }
        return device;
    }

    /** The number a per-phone path names; the "key" header must be the API key it was registered with. */
    private Phone caller(String countryCode, String number, String key) {
        Phone phone = phones.get(resolve(countryCode, number, key));
        if (phone == null || DE_REGISTERED.equals(phone.status)) {
            throw new Refusal(404, "not_registered");
        }
        if (key == null || !key.equals(phone.apiKey)) {
            throw new Refusal(401, "unauthorized");
        }
        return phone;
    }

    /**
     * A full number ("+91 98765 43210") is taken as is; a national one gets the numeric country
     * code ("+91"). With a region code ("IN") it is the known number (of that key, if one is
     * given) that ends with it.
     */
    private String resolve(String countryCode, String number, String key) {
        String normalized = normalize(number);
        if (normalized.startsWith("+") || normalized.isEmpty()) {
            return normalized;
        }
        String code = normalize(countryCode);
        if (!code.isEmpty()) {
            return (code.startsWith("+") ? code : "+" + code) + normalized;
        }
        for (Phone phone : phones.values()) {
            if (phone.number.endsWith(normalized) && (key == null || key.equals(phone.apiKey))) {
                return phone.number;
            }
        }
        return normalized;
    }

    /** Digits only, with a leading "+" kept. */
    private static String normalize(String number) {
        if (number == null) {
            return "";
        }
        String trimmed = number.trim();
        return (trimmed.startsWith("+") ? "+" : "") + digits(trimmed);
    }

    private static String digits(String text) {
        return text.replaceAll("[^0-9]", "");
    }

    private static Map<String, Object> status(String status) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", status);
        return body;
    }

    private static String first(Map<String, List<String>> form, String name) {
        List<String> values = form.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private static Map<String, List<String>> parseForm(String encoded) {
        Map<String, List<String>> form = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return form;
        }
        for (String pair : encoded.split("&")) {
            int equals = pair.indexOf('=');
            String name = decode(equals < 0 ? pair : pair.substring(0, equals));
            if (!form.containsKey(name)) {
                form.put(name, new ArrayList<String>());
            }
            form.get(name).add(equals < 0 ? "" : decode(pair.substring(equals + 1)));
        }
        return form;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int read; (read = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, read);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
