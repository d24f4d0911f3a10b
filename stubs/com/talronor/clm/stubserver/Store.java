// Stand-in for the app's loyalty REST server, for local runs and tests: the in-memory data and the rules
// shared by every area (members, sessions, point transactions, coupons, cards, messages, files).
package com.talronor.clm.stubserver;

import com.talronor.clm.stubserver.StubServer.ApiException;
import com.talronor.clm.stubserver.StubServer.Auth;
import com.talronor.clm.stubserver.StubServer.Req;
import com.talronor.clm.stubserver.StubServer.Resp;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import javax.imageio.ImageIO;

/**
 * Keeps every member, session, coupon and transaction only in memory, loaded from seed.json at
 * start (the stubserver.seed system property first, then the class resource, then the source-tree
 * file) and lost when the process ends. All records take their ids from one counter that starts
 * above 1000. One-time passwords and reset or verify codes are sent nowhere: they are put in the
 * member's mailbox, and mailbox(kind, login) reads them back.
 */
final class Store {

    static final String DEVICE_COOKIE = "CLM_DEVICE";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** An enrolled customer and everything the server keeps for them. */
    static final class Member {
        long id, accountId;
        String login, email, password;
        boolean active, emailConfirmed, otpRequired;
        /** Customer fields as the app sends and reads them: firstName, address{}, permissions{}, attributes[] … */
        Map<String, Object> profile = new LinkedHashMap<>();
        String enrolmentDate, lastModify, enrolmentChannel = "O";
        final Map<String, Double> balances = new LinkedHashMap<>();
        final List<Map<String, Object>> transactions = new ArrayList<>(), coupons = new ArrayList<>(),
                messages = new ArrayList<>(), cards = new ArrayList<>(), orders = new ArrayList<>(),
                filledSurveys = new ArrayList<>(), paymentCards = new ArrayList<>(),
                pendingCards = new ArrayList<>(), mobileTransactions = new ArrayList<>(), clicks = new ArrayList<>();
        final Map<String, String> acceptedOffers = new LinkedHashMap<>();   // offer code -> acceptance date
        final Map<String, Integer> votes = new LinkedHashMap<>();            // reward code -> vote
        /** Codes the member received by e-mail or SMS: VERIFY, RESET, OTP. */
        final Map<String, String> mailbox = new LinkedHashMap<>();
        final Set<String> trustedDevices = new HashSet<>();
        String otpCode, otpPurpose;
        long otpExpiry, resetExpiry, verifyExpiry;
        String resetToken, verifyToken;
        final Set<String> usedTokens = new HashSet<>();
        byte[] avatar;
        String avatarType, invitationCode, promoter, pushToken, mobileId, socialChannel, socialToken;
        final Set<String> paymentBrands = new HashSet<>();

        double balance(String pointType) { return balances.getOrDefault(pointType, 0.0); }

        Map<String, Object> address() {
            Map<String, Object> a = Json.map(profile, "address");
            if (a == null) profile.put("address", a = new LinkedHashMap<>());
            return a;
        }

        Map<String, Object> mainCard() {
            for (Map<String, Object> c : cards) if (Json.bool(c, "main", false)) return c;
            return cards.isEmpty() ? null : cards.get(0);
        }

        String mainIdentifier() { Map<String, Object> c = mainCard(); return c == null ? "" : Json.str(c, "identifierNo"); }
    }

    /** A login: access and refresh token pair, on one device. */
    static final class Session {
        Member member;
        String access, refresh, device;
        long accessExpiry;
        boolean revoked, mfaPending;
    }

    final StubServer server;
    final Map<String, Object> seed;
    final Map<Long, Member> members = new LinkedHashMap<>();
    final List<Session> sessions = new ArrayList<>();
    /** Identifier numbers of plastic cards that exist and may be linked, with who holds them (0 = free). */
    final Map<String, Long> cardPool = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    Store(StubServer server) {
        this.server = server;
        this.seed = loadSeed();
        for (Map<String, Object> c : seedList("identifiers")) cardPool.put(Json.str(c, "identifierNo"), 0L);
    }

    private static Map<String, Object> loadSeed() {
        try {
            String text = null;
            String override = System.getProperty("stubserver.seed");
            if (override != null) text = new String(Files.readAllBytes(new File(override).toPath()), StandardCharsets.UTF_8);
            if (text == null) try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
                if (in != null) text = new String(readAll(in), StandardCharsets.UTF_8);
            }
            if (text == null) {
                File f = new File("stubs/com/talronor/clm/stubserver/seed.json");
                if (f.isFile()) text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            }
            if (text == null) throw new IllegalStateException("seed.json not found beside " + Store.class.getName());
            return Json.map(integral(Json.parse(text)));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
    }

    /** Moshi reads every JSON number as a Double; whole numbers become Longs so they are written back as 1, not 1.0. */
    @SuppressWarnings("unchecked")
    private static Object integral(Object o) {
        if (o instanceof Double && (Double) o == Math.rint((Double) o) && Math.abs((Double) o) < 1e15) return ((Double) o).longValue();
        if (o instanceof Map) for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) e.setValue(integral(e.getValue()));
        if (o instanceof List) ((List<Object>) o).replaceAll(Store::integral);
        return o;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ seed look-ups

    List<Map<String, Object>> seedList(String name) { return Json.maps(seed, name); }

    Map<String, Object> program() { Map<String, Object> p = Json.map(seed, "program"); return p == null ? new LinkedHashMap<>() : p; }

    Map<String, Object> seedFind(String list, String key, String value) {
        for (Map<String, Object> m : seedList(list)) if (value != null && value.equalsIgnoreCase(Json.str(m, key))) return m;
        return null;
    }

    String param(String code) { Map<String, Object> p = seedFind("parameters", "name", code); return p == null ? null : Json.str(p, "value"); }

    long paramLong(String code, long def) { Long v = Json.lng(param(code)); return v == null ? def : v; }

    List<Map<String, Object>> dictionary(String code) {
        Map<String, Object> d = Json.map(Json.map(seed, "dictionaries"), code);
        return d == null ? null : Json.maps(d, "entries");
    }

    String dictValue(String dictionary, String code, String def) {
        List<Map<String, Object>> d = dictionary(dictionary);
        if (d != null) for (Map<String, Object> e : d) if (code != null && code.equals(Json.str(e, "code"))) return Json.str(e, "value");
        return def;
    }

    Map<String, Object> pointType(String code) {
        Map<String, Object> pt = seedFind("pointTypes", "code", code);
        return pt != null ? pt : Json.obj("code", code, "name", code);
    }

    String mainPointType() {
        for (Map<String, Object> pt : seedList("pointTypes")) if (Json.bool(pt, "main", false)) return Json.str(pt, "code");
        return seedList("pointTypes").isEmpty() ? "POINTS" : Json.str(seedList("pointTypes").get(0), "code");
    }

    // ------------------------------------------------------------------ ids, codes, members

    long nextId() { return ids.incrementAndGet(); }

    static String token() { return Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong()); }

    static String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(RANDOM.nextInt(10));
        return b.toString();
    }

    /** A card number: the programme prefix, a serial, and a Luhn check digit. */
    String cardNumber() {
        String body = Json.firstNonNull(Json.str(program(), "cardPrefix"), "7076");
        String serial = Long.toString(nextId());
        while (body.length() + serial.length() < 12) serial = "0" + serial;
        body += serial;
        int sum = 0;
        for (int i = 0; i < body.length(); i++) {
            int d = body.charAt(body.length() - 1 - i) - '0';
            if (i % 2 == 0) { d *= 2; if (d > 9) d -= 9; }
            sum += d;
        }
        return body + (10 - sum % 10) % 10;
    }

    Member findMember(String loginOrEmail) {
        if (loginOrEmail == null) return null;
        for (Member m : members.values())
            if (loginOrEmail.equalsIgnoreCase(m.login) || loginOrEmail.equalsIgnoreCase(m.email)) return m;
        return null;
    }

    Member memberOrFail(String loginOrEmail) {
        Member m = findMember(loginOrEmail);
        if (m == null) throw new IllegalArgumentException("no member " + loginOrEmail);
        return m;
    }

    Member memberByIdentifier(String identifierNo) {
        if (identifierNo == null) return null;
        for (Member m : members.values())
            for (Map<String, Object> c : m.cards) if (identifierNo.equals(Json.str(c, "identifierNo"))) return m;
        return null;
    }

    /** Stores a code the member would receive by e-mail / SMS. */
    String mail(Member m, String kind, String code) { m.mailbox.put(kind, code); return code; }

    String mailbox(String kind, String loginOrEmail) {
        Member m = findMember(loginOrEmail);
        return m == null ? null : m.mailbox.get(kind);
    }

    // ------------------------------------------------------------------ sessions and tokens

    Session openSession(Member m, String device, boolean mfaPending) {
        Session s = new Session();
        s.member = m;
        s.device = device;
        s.mfaPending = mfaPending;
        renew(s);
        sessions.add(s);
        return s;
    }

    /** A new access token; the refresh token stays valid until sign-out (revocation) or the member is gone. */
    void renew(Session s) {
        s.access = token();
        if (s.refresh == null) s.refresh = token();
        s.accessExpiry = System.currentTimeMillis() + 1000L * Json.lng(program(), "accessTokenSeconds", 3600);
    }

    Session sessionByRefresh(String refresh) {
        for (Session s : sessions) if (!s.revoked && s.refresh.equals(refresh) && members.containsKey(s.member.id)) return s;
        return null;
    }

    void revokeAll(Member m) { for (Session s : sessions) if (s.member == m) s.revoked = true; }

    /** The token body the app reads into AuthorizationData; payload.otp is present while a second factor is awaited. */
    Map<String, Object> tokenBody(Session s) {
        Map<String, Object> payload = new LinkedHashMap<>();
        if (s.mfaPending)
            payload.put("otp", Json.obj("channel", "E", "expiryDate", Json.iso(s.member.otpExpiry)));
        return Json.obj("id", s.member.id, "access_token", s.access, "token_type", "Bearer", "refresh_token", s.refresh,
                "expires_in", (s.accessExpiry - System.currentTimeMillis()) / 1000, "payload", payload);
    }

    void authorize(Req r, Auth auth) {
        if (auth == Auth.NONE) return;
        String h = r.header("Authorization");
        String token = h == null ? "" : h.trim();
        if (token.regionMatches(true, 0, "Bearer ", 0, 7)) token = token.substring(7).trim();
        if (token.isEmpty()) {
            if (auth == Auth.OPTIONAL) return;
            throw new ApiException(401, "UNAUTHORIZED", "An access token is required");
        }
        Session found = null;
        for (Session s : sessions) if (s.access.equals(token)) found = s;
        if (found == null || found.revoked || !members.containsKey(found.member.id))
            throw new ApiException(401, "UNAUTHORIZED", "Invalid or revoked access token");
        if (found.accessExpiry < System.currentTimeMillis())
            throw new ApiException(401, "UNAUTHORIZED", "The access token has expired");
        if (found.mfaPending && auth != Auth.MEMBER_MFA_PENDING)
            throw new ApiException(401, "UNAUTHORIZED", "The login waits for its one-time password");
        r.session = found;
        r.member = found.member;
    }

    /** The device cookie sent back on logins and sensitive calls; the app returns it as Cookie. */
    static String device(Req r) { String d = r.cookie(DEVICE_COOKIE); return d != null ? d : token().substring(0, 24); }

    static Resp withDevice(Resp resp, String device) { return resp.header("Set-Cookie", DEVICE_COOKIE + "=" + device); }

    // ------------------------------------------------------------------ one-time passwords

    String sendOtp(Member m, String purpose) {
        m.otpCode = digits(6);
        m.otpPurpose = purpose;
        m.otpExpiry = System.currentTimeMillis() + 5 * 60_000L;
        return mail(m, "OTP", m.otpCode);
    }

    /**
     * For members that need a second factor: passes when X-CLM-OTP-Token carries the code last sent for this
     * purpose (the code is then used up); otherwise a code is sent and the call answers OTP_REQUIRED.
     */
    void requireOtp(Req r, Member m, String purpose) {
        if (!m.otpRequired) return;
        String given = r.header("X-CLM-OTP-Token");
        if (given != null && !given.isEmpty()) {
            if (given.equals(m.otpCode) && purpose.equals(m.otpPurpose) && m.otpExpiry >= System.currentTimeMillis()) {
                m.otpCode = null;
                return;
            }
            throw new ApiException(400, "OTP_INVALID", "The one-time password is wrong or has expired");
        }
        sendOtp(m, purpose);
        throw new ApiException(403, "OTP_REQUIRED", "A one-time password was sent; repeat the call with it");
    }

    // ------------------------------------------------------------------ point transactions

    String typeName(String type) { return dictValue("TRANSACTION_TYPES", type, type); }

    Map<String, Object> postTransaction(Member m, String type, long mainPoints, Map<String, Object> extra) {
        Map<String, Double> byType = new LinkedHashMap<>();
        if (mainPoints != 0) byType.put(mainPointType(), (double) mainPoints);
        return postTransaction(m, type, byType, extra);
    }

    /** Books a transaction: its points (by point type) change the member's balances. */
    Map<String, Object> postTransaction(Member m, String type, Map<String, Double> pointsByType, Map<String, Object> extra) {
        long id = nextId();
        String now = Json.now();
        Map<String, Object> card = m.mainCard();
        Map<String, Object> p = program();
        List<Object> balances = new ArrayList<>();
        for (Map.Entry<String, Double> e : pointsByType.entrySet()) {
            Map<String, Object> pt = pointType(e.getKey());
            m.balances.merge(e.getKey(), e.getValue(), Double::sum);
            balances.add(Json.obj("pointType", e.getKey(), "pointTypeName", Json.str(pt, "name"), "points", e.getValue(),
                    "balanceDate", now, "customerId", m.id, "status", "A", "statusName", "Active", "billingPartner", "",
                    "expirationDate", "", "decimal", Json.bool(pt, "decimal", false), "ptgId", Json.str(pt, "ptgId")));
        }
        Map<String, Object> t = Json.obj("transactionId", id, "accountId", m.accountId, "customerId", m.id,
                "type", type, "typeName", typeName(type), "date", now, "processDate", now,
                "points", Math.round(pointsByType.getOrDefault(mainPointType(), 0.0)),
                "status", "A", "statusName", "Accepted", "totalValue", 0.0, "channel", "M",
                "location", "", "locationName", "", "currencySymbol", Json.str(p, "currencySymbol"),
                "currencyCode", Json.str(p, "currencyCode"), "currencyName", Json.str(p, "currencyName"),
                "transactionNo", "T" + id, "trnNo", "T" + id,
                "identifierNo", card == null ? "" : Json.str(card, "identifierNo"), "identifierId", card == null ? 0 : card.get("id"),
                "partner", Json.str(p, "partnerCode"), "partnerName", Json.str(p, "partnerName"),
                "incentiveValue", 0.0, "discountValue", 0, "delayedPoints", 0, "comments", "", "reasonCode", "", "orderId", 0,
                "issuedCoupons", new ArrayList<>(), "usedCoupons", new ArrayList<>(), "products", new ArrayList<>(),
                "paymentMethods", new ArrayList<>(), "pointsBalances", balances,
                "triggeredRules", new ArrayList<>(), "counters", new ArrayList<>(), "attributes", new ArrayList<>());
        if (extra != null) t.putAll(extra);
        m.transactions.add(0, t);
        return t;
    }

    /** A point transaction of the station: location fields (the location is the station's id, as the app reads it) and its address. */
    Map<String, Object> atLocation(Map<String, Object> location) {
        Map<String, Object> a = Json.map(location, "address");
        return Json.obj("location", Json.str(location, "id"), "locationName", Json.str(location, "name"),
                "partner", Json.str(location, "partnerCode"), "partnerName", Json.str(location, "partnerName"),
                "locationAddress", Json.obj("zipCode", Json.str(a, "postalCode"), "street", Json.str(a, "street"),
                        "city", Json.str(a, "city"), "countryName", Json.str(a, "countryName"),
                        "latitude", Json.dbl(a, "latitude", 0), "longitude", Json.dbl(a, "longitude", 0)));
    }

    // ------------------------------------------------------------------ coupons, cards, messages

    /** Issues a coupon of a seeded template to the member; returns it. */
    Map<String, Object> issueCoupon(Member m, String template, String source) {
        Map<String, Object> t = seedFind("couponTemplates", "code", template);
        if (t == null) throw new IllegalStateException("seed has no coupon template " + template);
        long id = nextId();
        long days = Json.lng(t, "validDays", 0);
        Map<String, Object> c = Json.obj("id", id, "couponNumber", Json.str(t, "code") + "-" + digits(8),
                "identifierNo", Json.lng(m.mainIdentifier()), "expiryDate", days > 0 ? Json.iso(System.currentTimeMillis() + days * 86_400_000L) : "",
                "type", Json.str(t, "type"), "typeName", Json.str(t, "title"), "status", "I",
                "visualUrl", server.baseUrl() + "b2c/me/coupons/" + id + "/visual",
                "valueType", Json.str(t, "valueType"), "value", Json.dbl(t, "value", 0), "usageScope", Json.or(Json.str(t, "usageScope"), ""),
                "fileImageId", Json.or(Json.str(t, "fileImageId"), ""), "title", Json.str(t, "title"),
                "description", Json.or(Json.str(t, "description"), ""), "usageDate", "", "srcTrlCode", source == null ? "" : source);
        m.coupons.add(c);
        return c;
    }

    /** A coupon as the app reads it: a coupon past its expiry date is shown expired (E). */
    static Map<String, Object> couponView(Map<String, Object> c) {
        Map<String, Object> v = new LinkedHashMap<>(c);
        Long expiry = Json.parseTime(Json.str(c, "expiryDate"), false);
        if ("I".equals(Json.str(c, "status")) && expiry != null && expiry < System.currentTimeMillis()) v.put("status", "E");
        v.put("statusName", "I".equals(v.get("status")) ? "Issued" : "U".equals(v.get("status")) ? "Used" : "Expired");
        return v;
    }

    Map<String, Object> findCoupon(Member m, String idOrNumber) {
        for (Map<String, Object> c : m.coupons)
            if (idOrNumber.equals(Json.str(c, "id")) || idOrNumber.equals(Json.str(c, "couponNumber"))) return c;
        return null;
    }

    Map<String, Object> addCard(Member m, String number, String typeCode, String status, boolean main) {
        Map<String, Object> type = seedFind("identifierTypes", "code", typeCode);
        Map<String, Object> c = Json.obj("id", nextId(), "identifierNo", number, "identifierTypeCode", typeCode,
                "identifierTypeDescription", type == null ? typeCode : Json.str(type, "description"),
                "status", status, "statusName", dictValue("IDENTIFIER_STATUSES", status, status),
                "redemptionEnabled", "A".equals(status), "barcode", number, "identifierSecretNo", digits(4), "main", main);
        m.cards.add(c);
        return c;
    }

    long message(Member m, String subject, String body) {
        long id = nextId();
        long now = System.currentTimeMillis();
        m.messages.add(0, Json.obj("id", id, "status", "S", "subject", subject, "messageBody", body,
                "sendDate", Json.iso(now), "sendDateLong", now, "messageType", 1, "channel", "M"));
        return id;
    }

    /** A message from the programme's templates (seed program.messages), with {name} placeholders filled in. */
    void messageFromTemplate(Member m, String event, Map<String, Object> values) {
        Map<String, Object> t = Json.map(Json.map(program(), "messages"), event);
        if (t == null) return;
        String subject = Json.str(t, "subject"), body = Json.str(t, "body");
        Map<String, Object> all = new LinkedHashMap<>(m.profile);
        if (values != null) all.putAll(values);
        for (Map.Entry<String, Object> e : all.entrySet()) {
            String v = Json.str(e.getValue());
            if (v == null) continue;
            subject = subject.replace("{" + e.getKey() + "}", v);
            body = body.replace("{" + e.getKey() + "}", v);
        }
        message(m, subject, body);
    }

    // ------------------------------------------------------------------ files: images and receipts

    /** A PNG of the size asked for: a tinted tile, or bars drawn from the text (a barcode-like picture of it). */
    static byte[] png(int w, int h, String key, String barsOf) {
        w = Math.max(1, Math.min(w, 1200));
        h = Math.max(1, Math.min(h, 1200));
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        int hash = key == null ? 0 : key.hashCode();
        g.setColor(barsOf == null ? new Color(0x40 + (hash & 0x7f), 0x80 + ((hash >> 8) & 0x7f), 0x40 + ((hash >> 16) & 0x3f)) : Color.WHITE);
        g.fillRect(0, 0, w, h);
        if (barsOf != null && !barsOf.isEmpty()) {
            g.setColor(Color.BLACK);
            int modules = barsOf.length() * 9 + 2, x = 0;
            float unit = (float) w / modules;
            for (char ch : barsOf.toCharArray()) {
                for (int bit = 7; bit >= 0; bit--, x++) if (((ch >> bit) & 1) == 1) g.fillRect(Math.round((x + 1) * unit), 0, Math.max(1, Math.round(unit)), h);
                x++;
            }
        }
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static Resp image(Req r, String key, String barsOf) {
        Long w = Json.lng(r.q("maxWidth")), h = Json.lng(r.q("maxHeight"));
        return Resp.bytes(png(w == null ? 240 : w.intValue(), h == null ? 160 : h.intValue(), key, barsOf), "image/png");
    }

    /** A one-page PDF with the lines given (Helvetica, one line each). */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 50 800 Td 14 TL\n");
        for (String l : lines) text.append('(').append(l.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\")
                .replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        text.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) pdf.append(String.format("%010d 00000 n \n", o));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
