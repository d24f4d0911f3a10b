// Stand-in for the app's loyalty REST server, for local runs and tests: the programme's public data (stations,
// partners, parameters, dictionaries, attributes, regions, password policies, web components, files) and the
// Google Maps directions / distance matrix endpoints, computed from the coordinates sent, and a plain static map.
package com.talronor.clm.stubserver;

import com.talronor.clm.stubserver.StubServer.Auth;
import com.talronor.clm.stubserver.StubServer.Req;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CatalogApi {
    private CatalogApi() {}

    static void register(StubServer srv) {
        Store s = srv.store;
        srv.route("GET", "/b2c/programs", Auth.NONE, r -> s.seedList("programs"));
        srv.route("GET", "/b2c/locations", Auth.NONE, r -> locations(s, !"false".equalsIgnoreCase(r.q("includeAttributes"))));
        srv.route("GET", "/b2c/locations-ext", Auth.NONE, r -> locations(s, true));
        srv.route("GET", "/b2c/locations/{id}", Auth.NONE, r -> {
            for (Map<String, Object> l : s.seedList("locations"))
                if (r.var(0).equals(Json.str(l, "id")) || r.var(0).equals(Json.str(l, "code"))) return location(s, l, true);
            throw StubServer.notFound("LOCATION_NOT_FOUND", "Station " + r.var(0));
        });
        srv.route("GET", "/b2c/partners", Auth.NONE, r -> s.seedList("partners"));
        srv.route("GET", "/b2c/partners/{code}", Auth.OPTIONAL, r -> found(s.seedFind("partners", "code", r.var(0)), "PARTNER_NOT_FOUND", "Partner"));
        srv.route("GET", "/b2c/partner-attributes", Auth.NONE, r -> s.seedList("partnerAttributes"));
        srv.route("GET", "/b2c/parameters", Auth.NONE, r -> parameters(s, r.q("parameterCodes")));
        srv.route("GET", "/b2c/parameters/{code}", Auth.NONE, r -> found(s.seedFind("parameters", "name", r.var(0)), "PARAMETER_NOT_FOUND", "Parameter " + r.var(0)));
        srv.route("GET", "/b2c/dictionaries/{code}", Auth.NONE, r -> dictionary(s, r.var(0)));
        srv.route("GET", "/b2c/user-dictionaries/{code}", Auth.NONE, r -> dictionary(s, r.var(0)));
        srv.route("GET", "/b2c/attributes", Auth.NONE, r -> s.seedList("attributes"));
        srv.route("GET", "/b2c/country-regions", Auth.NONE, r -> s.seedList("countryRegions"));
        srv.route("GET", "/b2c/password-policies", Auth.NONE, r -> s.seedList("passwordPolicies"));
        srv.route("GET", "/b2c/password-policies/{id}", Auth.NONE, r -> found(s.seedFind("passwordPolicies", "id", r.var(0)), "PASSWORD_POLICY_NOT_FOUND", "Password policy"));
        srv.route("GET", "/b2c/web-components", Auth.NONE, r -> webComponents(s, r.q("codes")));
        srv.route("GET", "/b2c/files/{id}", Auth.NONE, r -> Store.image(r, r.var(0), null));
        srv.route("POST", "/services/mobile/image", Auth.OPTIONAL, r -> {
            String id = Json.text(r.json(), "id");
            if (id == null) throw StubServer.invalid("id", "The image id is required");
            return Json.obj("id", id, "fileContent", Base64.getEncoder().encodeToString(Store.png(240, 160, id, null)));
        });
        srv.route("GET", "/maps/api/directions/json", Auth.NONE, r -> directions(s, r));
        srv.route("GET", "/maps/api/distancematrix/json", Auth.NONE, r -> distanceMatrix(s, r));
        srv.route("GET", "/maps/api/staticmap", Auth.NONE, r -> staticMap(r));
    }

    private static Object found(Map<String, Object> m, String code, String what) {
        if (m == null) throw StubServer.notFound(code, what);
        return m;
    }

    // ------------------------------------------------------------------ stations

    private static List<Object> locations(Store s, boolean attributes) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> l : s.seedList("locations")) out.add(location(s, l, attributes));
        return out;
    }

    /** A station: the flat address fields and the service flags follow from its address and attributes. */
    private static Map<String, Object> location(Store s, Map<String, Object> l, boolean withAttributes) {
        Map<String, Object> v = new LinkedHashMap<>(l);
        Map<String, Object> a = new LinkedHashMap<>(Json.map(l, "address"));
        for (String k : new String[]{"name", "street", "house", "apartmentNumber", "postalCode", "city", "country", "addressLine1",
                "addressLine2", "addressLine3", "countryName", "region", "email", "phone", "mobile", "fax", "additionalInfo"})
            if (a.get(k) == null) a.put(k, "");
        v.put("address", a);
        v.put("latitude", Json.dbl(a, "latitude", 0));
        v.put("longitude", Json.dbl(a, "longitude", 0));
        v.put("city", Json.str(a, "city"));
        v.put("country", Json.str(a, "country"));
        v.put("zipCode", Json.str(a, "postalCode"));
        v.put("addressLine1", Json.firstNonNull(Json.str(a, "addressLine1"), (Json.str(a, "street") + " " + Json.str(a, "house")).trim()));
        v.put("typeName", s.dictValue("LOCATION_TYPES", Json.str(l, "type"), Json.str(l, "type")));
        v.put("statusName", s.dictValue("LOCATION_STATUSES", Json.str(l, "status"), Json.str(l, "status")));
        Map<String, Object> partner = s.seedFind("partners", "code", Json.str(l, "partnerCode"));
        v.put("partnerName", partner == null ? "" : Json.str(partner, "name"));
        String[][] flags = {{"open24h", "OPEN_24H"}, {"carwash", "CARWASH"}, {"shop", "SHOP"}, {"bakeryBistro", "BAKERY_BISTRO"},
                {"truckParking", "TRUCK_PARKING"}, {"ultimate", "ULTIMATE"}};
        for (String[] f : flags) {
            boolean on = false;
            for (Map<String, Object> at : Json.maps(l, "attributes")) on |= f[1].equals(Json.str(at, "code")) && "Y".equals(Json.str(at, "value"));
            v.put(f[0], on);
        }
        if (!withAttributes) v.remove("attributes");
        return v;
    }

    // ------------------------------------------------------------------ parameters, dictionaries, web components

    private static List<Object> parameters(Store s, String codes) {
        List<Object> out = new ArrayList<>();
        if (codes == null) { out.addAll(s.seedList("parameters")); return out; }
        for (String code : codes.split("\\s*,\\s*")) {
            Map<String, Object> p = s.seedFind("parameters", "name", code);
            if (p != null) out.add(p);
        }
        return out;
    }

    private static List<Object> dictionary(Store s, String code) {
        List<Map<String, Object>> entries = s.dictionary(code);
        if (entries == null) throw StubServer.notFound("DICTIONARY_NOT_FOUND", "Dictionary " + code);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> e : entries) {
            Map<String, Object> v = Json.obj("id", Json.str(e, "code") + "-" + code, "code", Json.str(e, "code"), "domain", code,
                    "value", Json.str(e, "value"), "sflId", Json.or(Json.str(e, "sflId"), ""));
            if (e.get("imageId") != null) v.put("imageId", Json.lng(e.get("imageId")));
            out.add(v);
        }
        return out;
    }

    private static List<Object> webComponents(Store s, String codes) {
        if (codes == null) throw StubServer.invalid("codes", "Name the web components wanted");
        List<Object> out = new ArrayList<>();
        for (String code : codes.split("\\s*,\\s*")) {
            Map<String, Object> w = s.seedFind("webComponents", "code", code);
            if (w != null) out.add(w);
        }
        return out;
    }

    // ------------------------------------------------------------------ Google Maps web endpoints

    private static final double EARTH_RADIUS_M = 6_371_008.8;

    static double[] latLng(String text) {
        if (text == null) return null;
        String[] p = text.trim().split("\\s*,\\s*");
        if (p.length != 2) return null;
        try {
            double lat = Double.parseDouble(p[0]), lng = Double.parseDouble(p[1]);
            return Math.abs(lat) <= 90 && Math.abs(lng) <= 180 ? new double[]{lat, lng} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres (haversine). */
    static double distance(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** Google's encoded polyline format: deltas of 1e-5 degrees, zig-zag signed, 5-bit chunks + 63. */
    static String polyline(double[]... points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            encode(lat - lastLat, out);
            encode(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encode(long value, StringBuilder out) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }

    private static Map<String, Object> metres(double m, boolean imperial) {
        long value = Math.round(m);
        String text = imperial ? (m < 160.9 ? Math.round(m * 3.28084) + " ft" : String.format(java.util.Locale.ROOT, "%.1f mi", m / 1609.344))
                : (m < 1000 ? value + " m" : String.format(java.util.Locale.ROOT, "%.1f km", m / 1000));
        return Json.obj("text", text, "value", value);
    }

    private static Map<String, Object> seconds(Store s, double metres) {
        double kmh = Json.dbl(Json.map(s.seed, "maps"), "averageSpeedKmh", 50);
        long secs = Math.round(metres / (kmh / 3.6));
        long mins = Math.max(1, Math.round(secs / 60.0));
        String text = mins < 60 ? mins + (mins == 1 ? " min" : " mins") : (mins / 60) + (mins / 60 == 1 ? " hour " : " hours ") + (mins % 60) + " mins";
        return Json.obj("text", text, "value", secs);
    }

    /** The address of a station within 300 m of the point, or the point itself as "lat,lng". */
    private static String address(Store s, double[] p) {
        for (Map<String, Object> l : s.seedList("locations")) {
            Map<String, Object> a = Json.map(l, "address");
            if (distance(p, new double[]{Json.dbl(a, "latitude", 0), Json.dbl(a, "longitude", 0)}) < 300)
                return Json.str(a, "street") + " " + Json.or(Json.str(a, "house"), "") + ", " + Json.str(a, "postalCode") + " " + Json.str(a, "city");
        }
        return p[0] + "," + p[1];
    }

    private static List<Object> one(Object o) { List<Object> l = new ArrayList<>(); l.add(o); return l; }

    private static Map<String, Object> latLngObj(double[] p) { return Json.obj("lat", p[0], "lng", p[1]); }

    private static Object directions(Store s, Req r) {
        if (!r.query.containsKey("key")) return Json.obj("status", "REQUEST_DENIED", "error_message", "The request needs an API key", "routes", new ArrayList<>());
        double[] from = latLng(r.q("origin")), to = latLng(r.q("destination"));
        if (from == null || to == null) return Json.obj("status", "INVALID_REQUEST", "routes", new ArrayList<>());
        double d = distance(from, to);
        String line = polyline(from, to);
        Map<String, Object> step = Json.obj("distance", metres(d, false), "duration", seconds(s, d), "start_location", latLngObj(from),
                "end_location", latLngObj(to), "polyline", Json.obj("points", line), "travel_mode", "DRIVING");
        Map<String, Object> leg = Json.obj("distance", metres(d, false), "duration", seconds(s, d), "start_address", address(s, from),
                "end_address", address(s, to), "start_location", latLngObj(from), "end_location", latLngObj(to), "steps", one(step));
        Map<String, Object> route = Json.obj("summary", "Straight line", "overview_polyline", Json.obj("points", line),
                "legs", one(leg),
                "bounds", Json.obj("northeast", Json.obj("lat", Math.max(from[0], to[0]), "lng", Math.max(from[1], to[1])),
                        "southwest", Json.obj("lat", Math.min(from[0], to[0]), "lng", Math.min(from[1], to[1]))));
        return Json.obj("geocoded_waypoints", new ArrayList<>(), "routes", one(route), "status", "OK");
    }

    /** A plain map tile of the size asked for (times the scale), coloured by its centre; no map is drawn. */
    private static Object staticMap(Req r) {
        if (!r.query.containsKey("key")) throw StubServer.invalid("key", "The request needs an API key");
        String[] size = String.valueOf(r.q("size")).split("x");
        if (size.length != 2 || !size[0].matches("\\d+") || !size[1].matches("\\d+")) throw StubServer.invalid("size", "The size is WIDTHxHEIGHT");
        Long scale = Json.lng(r.q("scale"));
        int k = scale == null ? 1 : scale.intValue();
        return StubServer.Resp.bytes(Store.png(Math.max(1, Integer.parseInt(size[0]) * k), Math.max(1, Integer.parseInt(size[1]) * k), r.q("center"), null), "image/png");
    }

    private static Object distanceMatrix(Store s, Req r) {
        if (!r.query.containsKey("key")) return Json.obj("status", "REQUEST_DENIED", "error_message", "The request needs an API key",
                "origin_addresses", new ArrayList<>(), "destination_addresses", new ArrayList<>(), "rows", new ArrayList<>());
        String origins = r.q("origins"), destinations = r.q("destinations");
        if (origins == null || destinations == null) return Json.obj("status", "INVALID_REQUEST", "origin_addresses", new ArrayList<>(),
                "destination_addresses", new ArrayList<>(), "rows", new ArrayList<>());
        boolean imperial = "imperial".equalsIgnoreCase(r.q("units"));
        List<Object> originNames = new ArrayList<>(), destinationNames = new ArrayList<>(), rows = new ArrayList<>();
        String[] os = origins.split("\\|"), ds = destinations.split("\\|");
        for (String d : ds) { double[] p = latLng(d); destinationNames.add(p == null ? d : address(s, p)); }
        for (String o : os) {
            double[] from = latLng(o);
            originNames.add(from == null ? o : address(s, from));
            List<Object> elements = new ArrayList<>();
            for (String d : ds) {
                double[] to = latLng(d);
                if (from == null || to == null) { elements.add(Json.obj("status", "NOT_FOUND")); continue; }
                double m = distance(from, to);
                elements.add(Json.obj("distance", metres(m, imperial), "duration", seconds(s, m), "status", "OK"));
            }
            rows.add(Json.obj("elements", elements));
        }
        return Json.obj("destination_addresses", destinationNames, "origin_addresses", originNames, "rows", rows, "status", "OK");
    }
}
