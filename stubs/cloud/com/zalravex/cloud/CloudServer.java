// Stand-in for the vendor's cloud (a server that can't be had): an HTTP+JSON server on the JDK's
// com.sun.net.httpserver, its state in memory, seeded from a JSON file, storing what the app sends.
package com.zalravex.cloud;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * ./run and the tests start it. Every /api call but region and auth needs "Authorization: Bearer TOKEN" of a user.
 * JSON goes through Moshi's Object adapter: objects are maps, arrays lists, and every number a Double.
 */
public final class CloudServer {
    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);
    private final Map<String, Object> state;
    private final HttpServer http;

    private CloudServer(Map<String, Object> state) throws IOException {
        this.state = state;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    @SuppressWarnings("unchecked")
    /** Starts the server on a free loopback port. */
    public static CloudServer start(String seedJson) throws IOException {
        return new CloudServer((Map<String, Object>) JSON.fromJson(seedJson));
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The live state; read and change it only while holding this server's lock. */
    public Map<String, Object> state() {
        return state;
    }

    public synchronized String dump() {
        return JSON.toJson(state);
    }

    static final class Reply extends RuntimeException {
        final int code;
        final Object body;

        Reply(int code, Object body) {
            super(null, null, false, false);
            this.code = code;
            this.body = body;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int code;
        Object body;
        try {
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Object request = text.isBlank() ? null : JSON.fromJson(text);
            synchronized (this) {
                body = route(ex, request);
            }
            code = 200;
        } catch (Reply r) {
            code = r.code;
            body = r.body;
        } catch (RuntimeException | IOException e) {
            code = 400;
            body = Map.of("error", String.valueOf(e.getMessage()));
        }
        byte[] out = JSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object route(HttpExchange ex, Object request) {
        String method = ex.getRequestMethod();
        String[] p = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        if (p.length < 2 || !p[0].equals("api")) throw new Reply(404, Map.of("error", "not found"));
        String what = p[1];
        if (what.equals("region")) return Map.of("region", state.get("region"));
        if (what.equals("auth")) return auth(p.length > 2 ? p[2] : "", map(request));
        if (what.equals("demo")) return outdoor(p, 3, query);
        Map<String, Object> user = user(ex.getRequestHeaders().getFirst("Authorization"));
        switch (what) {
            case "user":
                if (method.equals("PATCH")) user.putAll(map(request));
                return publicUser(user);
            case "devices":
                return devices(method, p, user, request);
            case "locations":
                return list(user, "locations");
            default:
                return outdoor(p, 2, query);
        }
    }

    private Object auth(String action, Map<String, Object> request) {
        String email = String.valueOf(request.get("email"));
        Map<String, Object> user = find(list(state, "users"), "email", email);
        if (action.equals("exists")) return Map.of("exists", user != null);
        if (action.equals("register") && user == null) {
            user = new LinkedHashMap<>(Map.of("email", email, "token", UUID.randomUUID().toString(), "tempUnit", "Celsius"));
            user.put("devices", new ArrayList<>());
            user.put("locations", new ArrayList<>());
            list(state, "users").add(user);
        }
        if (user == null) throw new Reply(404, Map.of("error", "no account for " + email));
        return Map.of("token", user.get("token"), "email", email);
    }

    private Map<String, Object> user(String authorization) {
        String token = authorization == null ? "" : authorization.replaceFirst("^Bearer ", "");
        Map<String, Object> user = find(list(state, "users"), "token", token);
        if (user == null || token.isEmpty()) throw new Reply(401, Map.of("error", "unauthorized"));
        return user;
    }

    private static Map<String, Object> publicUser(Map<String, Object> user) {
        Map<String, Object> out = new LinkedHashMap<>(user);
        out.remove("token");
        out.remove("devices");
        out.remove("locations");
        return out;
    }

    private Object devices(String method, String[] p, Map<String, Object> user, Object request) {
        Map<String, Object> device = p.length > 2 ? find(list(user, "devices"), "uid", p[2]) : null;
        if (device == null) throw new Reply(404, Map.of("error", "no device " + String.join("/", p)));
        if (p.length == 4 && p[3].equals("notifications")) {
            if (method.equals("PUT")) device.put("notifications", request);
            Object config = device.get("notifications");
            return config == null ? Map.of() : config;
        }
        if (method.equals("PATCH")) device.putAll(map(request));
        else poll(device);
        return device;
    }

    /** A device seeded with "onlineAfterPolls": n comes online at the n-th read. */
    private static void poll(Map<String, Object> device) {
        Object left = device.get("onlineAfterPolls");
        if (left instanceof Number) {
            long n = ((Number) left).longValue() - 1;
            device.put("onlineAfterPolls", n);
            if (n <= 0) {
                device.remove("onlineAfterPolls");
                device.put("online", true);
            }
        }
    }

    /** Outdoor air: the nearest station to a point, a station's readings, and the place search. */
    private Object outdoor(String[] p, int at, Map<String, String> query) {
        String what = p.length > at ? p[at] : "";
        List<Object> stations = list(state, "stations");
        switch (what) {
            case "nearest": {
                double lat = Double.parseDouble(query.get("lat"));
                double lon = Double.parseDouble(query.get("lon"));
                Map<String, Object> best = null;
                double bestDistance = Double.MAX_VALUE;
                for (Object o : stations) {
                    Map<String, Object> s = map(o);
                    double dLat = number(s.get("lat")) - lat;
                    double dLon = (number(s.get("lon")) - lon) * Math.cos(Math.toRadians(lat));
                    double d = dLat * dLat + dLon * dLon;
                    if (d < bestDistance) {
                        bestDistance = d;
                        best = s;
                    }
                }
                if (best == null) throw new Reply(404, Map.of("error", "no station"));
                Map<String, Object> out = new LinkedHashMap<>(best);
                out.remove("history");
                return out;
            }
            case "history": {
                Map<String, Object> station = find(stations, "stationId", Double.valueOf(query.get("stationId")));
                if (station == null) throw new Reply(404, Map.of("error", "no station " + query.get("stationId")));
                return history(station, query.containsKey("since") ? Long.parseLong(query.get("since")) : Long.MIN_VALUE);
            }
            case "places": {
                String q = query.getOrDefault("q", "").toLowerCase();
                List<Object> out = new ArrayList<>();
                for (Object o : list(state, "places")) {
                    if (String.valueOf(map(o).get("name")).toLowerCase().contains(q)) out.add(o);
                }
                return out;
            }
            default:
                throw new Reply(404, Map.of("error", "not found"));
        }
    }

    /**
     * The station's hourly readings from a time on (seconds since 1970), in the BreezoMeter form:
     * seeded as "history": {"from", "pollutants": [names], "hourly": [[values in that order], ...]}.
     */
    private static List<Object> history(Map<String, Object> station, long since) {
        Map<String, Object> history = map(station.get("history"));
        List<Object> names = list(history, "pollutants");
        List<Object> hourly = list(history, "hourly");
        Instant from = Instant.parse(String.valueOf(history.get("from")));
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < hourly.size(); i++) {
            Instant at = from.plusSeconds(3600L * i);
            if (at.getEpochSecond() < since) continue;
            Map<String, Object> pollutants = new LinkedHashMap<>();
            List<?> values = (List<?>) hourly.get(i);
            for (int k = 0; k < names.size(); k++) pollutants.put(String.valueOf(names.get(k)), Map.of("concentration", values.get(k)));
            Map<String, Object> reading = new LinkedHashMap<>();
            reading.put("stationId", station.get("stationId"));
            reading.put("datetime", at.toString());
            reading.put("country_name", station.get("country"));
            reading.put("lat", station.get("lat"));
            reading.put("lon", station.get("lon"));
            reading.put("pollutants", pollutants);
            out.add(reading);
        }
        return out;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null) return out;
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) out.put(kv.substring(0, eq), URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        if (o == null) return new LinkedHashMap<>();
        if (!(o instanceof Map)) throw new IllegalArgumentException("expected an object");
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Map<String, Object> parent, String key) {
        Object l = parent.get(key);
        if (l == null) {
            l = new ArrayList<>();
            parent.put(key, l);
        }
        return (List<Object>) l;
    }

    static Map<String, Object> find(List<Object> items, String key, Object value) {
        for (Object o : items) {
            Map<String, Object> m = map(o);
            if (value.equals(m.get(key))) return m;
        }
        return null;
    }

    private static double number(Object o) {
        return ((Number) o).doubleValue();
    }
}
