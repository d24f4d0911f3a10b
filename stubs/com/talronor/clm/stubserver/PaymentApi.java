// Stand-in for the app's loyalty REST server, for local runs and tests: payment methods (card enrolment through a
// small payment-gateway page, list, default, remove) and mobile fuel payments (authorise, 3-D Secure page, status,
// abort; the end of fuelling books the sale and its points).
package com.talronor.clm.stubserver;

import com.talronor.clm.stubserver.Store.Member;
import com.talronor.clm.stubserver.StubServer.ApiException;
import com.talronor.clm.stubserver.StubServer.Auth;
import com.talronor.clm.stubserver.StubServer.Req;
import com.talronor.clm.stubserver.StubServer.Resp;

import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves card enrolment and fuel payments from memory: an enrolment waits in the member's
 * pendingCards until the gateway page for its mopId is fetched, and a plain GET of that page,
 * needing no token, turns it into an active card, with a random PAN when none was sent. A GET of
 * the payment page likewise moves a PENDING payment to AUTHORIZED with no cardholder check, unlike
 * 3-D Secure, where the card issuer authenticates the cardholder. A payment ends only when finish
 * is called, which books the sale through Store.postTransaction.
 */
final class PaymentApi {
    private PaymentApi() {}

    static void register(StubServer srv) {
        Store s = srv.store;
        srv.route("POST", "/b2c/me/payment-methods/initialization", Auth.MEMBER, r -> {
            String brand = Json.text(r.json(), "brand");
            if (brand == null || !Json.list(payment(s), "brands").contains(brand)) throw StubServer.invalid("brand", "Unknown card brand " + brand);
            return Json.obj("brand", brand, "brandCreated", r.member.paymentBrands.add(brand));
        });
        srv.route("POST", "/b2c/me/payment-methods", Auth.MEMBER, r -> enrollCard(s, r.member, r.json()));
        srv.route("GET", "/b2c/me/payment-methods", Auth.MEMBER, r -> {
            List<Object> cards = new ArrayList<>(), pending = new ArrayList<>();
            for (Map<String, Object> c : r.member.paymentCards) cards.add(cardView(c));
            for (Map<String, Object> p : r.member.pendingCards)
                pending.add(Json.obj("mopId", p.get("mopId"), "mobileTrnId", p.get("mobileTrnId"), "status", p.get("status"), "ccvPayUrl", p.get("ccvPayUrl")));
            return Json.obj("enrolledCards", cards, "pendingCardEnrollments", pending);
        });
        srv.route("GET", "/b2c/me/payment-methods/{mopId}", Auth.MEMBER, r -> cardView(card(r.member, r.varLong(0))));
        srv.route("PATCH", "/b2c/me/payment-methods/{mopId}", Auth.MEMBER, r -> {
            Map<String, Object> card = card(r.member, r.varLong(0));
            if (Json.bool(r.json(), "defaultFlag", false)) for (Map<String, Object> c : r.member.paymentCards) c.put("defaultFlag", c == card);
            return null;
        });
        srv.route("DELETE", "/b2c/me/payment-methods/{mopId}", Auth.MEMBER, r -> removeCard(r, card(r.member, r.varLong(0))));
        srv.route("POST", "/b2c/me/payment-methods/{mopId}/authorize", Auth.MEMBER, r -> authorize(s, r, card(r.member, r.varLong(0))));
        srv.route("DELETE", "/b2c/me/payment-methods/{mopId}/transactions/{transactionId}", Auth.MEMBER, r -> {
            Map<String, Object> t = mobileTransaction(r.member, r.varLong(1));
            if (Json.lng(t, "mopId", -1) != r.varLong(0)) throw StubServer.notFound("MOBILE_TRANSACTION_NOT_FOUND", "Payment " + r.var(1) + " of this card");
            String status = Json.str(t, "status");
            if (!"PENDING".equals(status) && !"AUTHORIZED".equals(status))
                throw new ApiException(409, "MOBILE_TRANSACTION_NOT_ABORTABLE", "The payment is already " + status);
            setStatus(t, "ABORTED");
            return null;
        });
        srv.route("GET", "/b2c/me/mobile-transactions/in-progress", Auth.MEMBER, r -> {
            Map<String, Object> t = inProgress(r.member);
            return Json.obj("mobileTransactionId", t == null ? 0L : t.get("mobileTransactionId"));
        });
        srv.route("GET", "/b2c/me/mobile-transactions", Auth.MEMBER, r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : r.member.mobileTransactions) out.add(view(t));
            return out;
        });
        srv.route("GET", "/b2c/me/mobile-transactions/{transactionId}", Auth.MEMBER, r -> view(mobileTransaction(r.member, r.varLong(0))));
        // the pages the app opens in its web view: the gateway takes the card, or confirms the payment (3-D Secure)
        srv.route("GET", "/payment-gateway/cards/{mopId}", Auth.NONE, r -> cardPage(s, r.varLong(0)));
        srv.route("GET", "/payment-gateway/payments/{transactionId}", Auth.NONE, r -> paymentPage(s, r.varLong(0)));
    }

    private static Map<String, Object> payment(Store s) {
        Map<String, Object> p = Json.map(s.seed, "payment");
        return p == null ? new LinkedHashMap<>() : p;
    }

    // ------------------------------------------------------------------ cards

    private static Object enrollCard(Store s, Member m, Map<String, Object> b) {
        String type = Json.text(b, "type"), pan = Json.text(b, "pan");
        ApiException v = new ApiException(400, "VALIDATION_ERROR", "The card data is not valid");
        if (type == null || !Json.list(payment(s), "cardTypes").contains(type)) v.violation("type", "UNKNOWN", "Unknown card type " + type);
        if (Json.text(b, "uuidEnc") == null) v.violation("uuidEnc", "REQUIRED", "uuidEnc is required");
        if (Json.text(b, "uuidApp") == null) v.violation("uuidApp", "REQUIRED", "uuidApp is required");
        if (pan != null && !"fleet".equals(type) && !luhn(pan.replaceAll("\\s", ""))) v.violation("pan", "PAN_ONLY", "The card number is not valid");
        if (v.violations != null) throw v;
        long mopId = s.nextId(), trnId = s.nextId();
        String payUrl = s.server.baseUrl() + "payment-gateway/cards/" + mopId;
        m.pendingCards.removeIf(p -> "PENDING".equals(Json.str(p, "status")));
        m.pendingCards.add(Json.obj("mopId", mopId, "mobileTrnId", trnId, "status", "PENDING", "ccvPayUrl", payUrl, "type", type,
                "pan", pan == null ? null : pan.replaceAll("\\s", ""), "uuidApp", Json.text(b, "uuidApp"), "uuidEnc", Json.text(b, "uuidEnc"),
                "returnUrl", Json.or(Json.text(b, "returnUrl"), "")));
        m.mobileTransactions.add(0, mobile(trnId, "E", "PENDING", payUrl, "", mopId));
        if ("fleet".equals(type)) cardPage(s, mopId);
        return Json.obj("payUrl", payUrl, "mobileTransactionId", trnId, "mopId", mopId);
    }

    static boolean luhn(String digits) {
        if (!digits.matches("\\d{12,19}")) return false;
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) { d *= 2; if (d > 9) d -= 9; }
            sum += d;
        }
        return sum % 10 == 0;
    }

    private static String brandOf(String pan, Member m) {
        if (pan != null && pan.startsWith("4")) return "visa";
        if (pan != null && pan.matches("^(5[1-5]|2[2-7]).*")) return "mastercard";
        if (pan != null && pan.matches("^3[47].*")) return "amex";
        return m.paymentBrands.isEmpty() ? "CARD" : m.paymentBrands.iterator().next();
    }

    /** The gateway page for a card enrolment: the card becomes usable and the browser returns to the app. */
    private static Resp cardPage(Store s, long mopId) {
        for (Member m : s.members.values())
            for (Iterator<Map<String, Object>> it = m.pendingCards.iterator(); it.hasNext(); ) {
                Map<String, Object> p = it.next();
                if (Json.lng(p, "mopId", -1) != mopId) continue;
                it.remove();
                String pan = Json.firstNonNull(Json.str(p, "pan"), "4" + Store.digits(15));
                String type = Json.str(p, "type");
                Map<String, Object> card = Json.obj("mopId", mopId, "maskedPAN", "**** **** **** " + pan.substring(pan.length() - 4),
                        "authenticationType", Json.list(payment(s), "threeDSecureTypes").contains(type) ? 1 : 0,
                        "expiryDate", ZonedDateTime.now(ZoneOffset.UTC).plusYears(3).format(java.time.format.DateTimeFormatter.ofPattern("MM/yy")),
                        "brand", "fleet".equals(type) ? "fleet" : brandOf(pan, m), "defaultFlag", m.paymentCards.isEmpty(), "removable", true, "available", true,
                        "status", "A", "type", type, "uuidApp", p.get("uuidApp"), "uuidEnc", p.get("uuidEnc"));
                m.paymentCards.add(card);
                setStatus(mobileTransaction(m, Json.lng(p, "mobileTrnId", 0)), "FINISHED");
                return page("Card added", Json.str(p, "returnUrl"), "status=OK&mopId=" + mopId);
            }
        throw StubServer.notFound("CARD_ENROLMENT_NOT_FOUND", "Card enrolment " + mopId);
    }

    private static Resp page(String title, String returnUrl, String query) {
        String target = returnUrl == null ? "" : returnUrl;
        String html = "<!DOCTYPE html><html><head><title>" + title + "</title>"
                + (target.isEmpty() ? "" : "<meta http-equiv=\"refresh\" content=\"0;url=" + target + "\">")
                + "</head><body><p>" + title + "</p>" + (target.isEmpty() ? "" : "<a href=\"" + target + "\">Back to the app</a>") + "</body></html>";
        Resp r = Resp.bytes(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        if (!target.isEmpty()) { r.status = 302; r.header("Location", target); }
        return r;
    }

    private static Map<String, Object> card(Member m, long mopId) {
        for (Map<String, Object> c : m.paymentCards) if (Json.lng(c, "mopId", -1) == mopId) return c;
        throw StubServer.notFound("PAYMENT_METHOD_NOT_FOUND", "Payment method " + mopId);
    }

    private static Map<String, Object> cardView(Map<String, Object> c) {
        Map<String, Object> v = new LinkedHashMap<>(c);
        v.remove("uuidApp");
        v.remove("uuidEnc");
        return v;
    }

    private static Object removeCard(Req r, Map<String, Object> card) {
        if (!Json.str(card, "uuidEnc").equals(r.q("uuidEnc")) || !Json.str(card, "uuidApp").equals(r.q("uuidApp")))
            throw StubServer.invalid("uuidEnc", "The card was enrolled with another uuidEnc / uuidApp");
        Map<String, Object> busy = inProgress(r.member);
        if (busy != null && Json.lng(busy, "mopId", -1) == Json.lng(card, "mopId", -2))
            throw new ApiException(409, "MOBILE_TRANSACTION_IN_PROGRESS", "A payment with this card is in progress");
        r.member.paymentCards.remove(card);
        if (Json.bool(card, "defaultFlag", false) && !r.member.paymentCards.isEmpty()) r.member.paymentCards.get(0).put("defaultFlag", true);
        return null;
    }

    // ------------------------------------------------------------------ mobile payments

    private static Map<String, Object> mobile(long id, String type, String status, String ccvPayUrl, String ccvIntentUrl, long mopId) {
        long now = System.currentTimeMillis();
        return Json.obj("mobileTransactionId", id, "status", status, "statusName", status, "paymentStatus", status, "paymentStatusName", status,
                "token", Store.token(), "mobileTransactionToken", Store.token(), "reference", "MT" + id, "type", type,
                "typeName", "E".equals(type) ? "Card enrolment" : "Fuel payment", "processDate", Json.iso(now), "dateLong", now,
                "ccvPayUrl", ccvPayUrl, "ccvIntentUrl", ccvIntentUrl, "failReason", "", "loyaltyTransactionId", 0L,
                "pumpNumber", 0, "mopId", mopId, "mopBrand", "", "mopMaskedPAN", "", "mopExpiryDate", "");
    }

    private static void setStatus(Map<String, Object> t, String status) {
        t.put("status", status);
        t.put("statusName", status);
        t.put("paymentStatus", status);
        t.put("paymentStatusName", status);
        t.put("processDate", Json.now());
    }

    private static Map<String, Object> view(Map<String, Object> t) {
        Map<String, Object> v = new LinkedHashMap<>(t);
        for (String internal : new String[]{"selectedCoupons", "unifiedProductCode", "returnUrl", "siteCode"}) v.remove(internal);
        return v;
    }

    private static Map<String, Object> mobileTransaction(Member m, long id) {
        for (Map<String, Object> t : m.mobileTransactions) if (Json.lng(t, "mobileTransactionId", -1) == id) return t;
        throw StubServer.notFound("MOBILE_TRANSACTION_NOT_FOUND", "Mobile transaction " + id);
    }

    private static Map<String, Object> inProgress(Member m) {
        for (Map<String, Object> t : m.mobileTransactions)
            if ("P".equals(Json.str(t, "type")) && ("PENDING".equals(Json.str(t, "status")) || "AUTHORIZED".equals(Json.str(t, "status")))) return t;
        return null;
    }

    private static Object authorize(Store s, Req r, Map<String, Object> card) {
        Member m = r.member;
        Map<String, Object> b = r.json();
        Map<String, Object> site = s.seedFind("locations", "code", Json.text(b, "siteCode"));
        if (site == null) site = s.seedFind("locations", "id", Json.text(b, "siteCode"));
        if (site == null) throw StubServer.notFound("LOCATION_NOT_FOUND", "Station " + Json.text(b, "siteCode"));
        boolean paymentAtSite = false;
        for (Map<String, Object> a : Json.maps(site, "attributes")) paymentAtSite |= "MOBILE_PAYMENT".equals(Json.str(a, "code")) && "Y".equals(Json.str(a, "value"));
        if (!paymentAtSite) throw new ApiException(400, "LOCATION_PAYMENT_NOT_AVAILABLE", "Mobile payment is not offered at " + Json.str(site, "name"));
        ApiException v = new ApiException(400, "VALIDATION_ERROR", "The payment request is not valid");
        long pump = Json.lng(b, "pumpNumber", 0);
        if (pump < 1 || pump > s.paramLong("LOCATION_MAX_PUMPS_COUNT", 12)) v.violation("pumpNumber", "RANGE", "No pump " + pump + " at this station");
        String product = Json.text(b, "unifiedProductCode");
        Map<String, Object> prices = Json.map(payment(s), "fuelPrices");
        if (product == null || prices == null || !prices.containsKey(product))
            v.violation("unifiedProductCode", "UNKNOWN", "Unknown fuel product " + product);
        if (!Json.str(card, "uuidApp").equals(Json.text(b, "uuidApp"))) v.violation("uuidApp", "MISMATCH", "The card was enrolled on another device");
        List<Object> coupons = Json.list(b, "selectedCoupons");
        for (Object c : coupons) {
            Map<String, Object> coupon = s.findCoupon(m, Json.str(c));
            if (coupon == null || !"I".equals(Json.str(Store.couponView(coupon), "status")))
                v.violation("selectedCoupons", "COUPON_NOT_USABLE", "Coupon " + c + " cannot be used");
        }
        if (v.violations != null) throw v;
        if (inProgress(m) != null) throw new ApiException(409, "MOBILE_TRANSACTION_IN_PROGRESS", "Another payment is in progress");
        long id = s.nextId();
        boolean secure = Json.lng(card, "authenticationType", 0) == 1;
        String intent = secure ? s.server.baseUrl() + "payment-gateway/payments/" + id : "";
        Map<String, Object> t = mobile(id, "P", secure ? "PENDING" : "AUTHORIZED", intent, "", Json.lng(card, "mopId", 0));
        t.put("pumpNumber", pump);
        t.put("mopBrand", card.get("brand"));
        t.put("mopMaskedPAN", card.get("maskedPAN"));
        t.put("mopExpiryDate", card.get("expiryDate"));
        t.put("siteCode", Json.str(site, "code"));
        t.put("unifiedProductCode", product);
        t.put("selectedCoupons", new ArrayList<>(coupons));
        t.put("returnUrl", Json.or(Json.text(b, "returnUrl"), ""));
        m.mobileTransactions.add(0, t);
        return Json.obj("mobileTransactionId", id, "urlIntent", null);
    }

    /** The 3-D Secure page of a payment: the bank confirms and the payment is authorised. */
    private static Resp paymentPage(Store s, long id) {
        for (Member m : s.members.values())
            for (Map<String, Object> t : m.mobileTransactions) {
                if (Json.lng(t, "mobileTransactionId", -1) != id) continue;
                if (!"PENDING".equals(Json.str(t, "status"))) throw new ApiException(409, "MOBILE_TRANSACTION_NOT_PENDING", "The payment is " + Json.str(t, "status"));
                setStatus(t, "AUTHORIZED");
                return page("Payment authorised", Json.str(t, "returnUrl"), "status=AUTHORIZED&mobileTransactionId=" + id);
            }
        throw StubServer.notFound("MOBILE_TRANSACTION_NOT_FOUND", "Mobile transaction " + id);
    }

    /** End of fuelling: the coupons chosen lower the price, the card pays the rest, the sale earns points. */
    static long finish(Store s, long id, double amount) {
        for (Member m : s.members.values())
            for (Map<String, Object> t : m.mobileTransactions) {
                if (Json.lng(t, "mobileTransactionId", -1) != id) continue;
                if (!"AUTHORIZED".equals(Json.str(t, "status"))) throw new IllegalStateException("payment " + id + " is " + Json.str(t, "status"));
                double max = Json.dbl(payment(s), "maxAmount", 150);
                if (amount <= 0 || amount > max) throw new IllegalArgumentException("the amount must be above 0 and at most " + max);
                String product = Json.str(t, "unifiedProductCode");
                double price = Json.dbl(Json.map(payment(s), "fuelPrices"), product, 1);
                double discount = 0;
                List<Object> used = new ArrayList<>();
                for (Object code : Json.list(t, "selectedCoupons")) {
                    Map<String, Object> c = s.findCoupon(m, Json.str(code));
                    if (c == null || !"I".equals(Json.str(Store.couponView(c), "status"))) continue;
                    double value = Json.dbl(c, "value", 0);
                    double off = "P".equals(Json.str(c, "valueType")) ? amount * value / 100 : value;
                    discount += Math.min(off, amount - discount);
                    c.put("status", "U");
                    c.put("usageDate", Json.now());
                    used.add(Json.obj("couponId", c.get("id"), "couponNumber", c.get("couponNumber"), "typeName", c.get("typeName"),
                            "typeClassCode", c.get("valueType"), "expiryDate", c.get("expiryDate"), "value", value, "useResult", "OK",
                            "status", "U", "statusName", "Used", "type", c.get("type")));
                }
                double paid = Math.round((amount - discount) * 100) / 100.0;
                long points = (long) Math.floor(paid * Json.dbl(s.program(), "pointsPerCurrencyUnit", 1));
                Map<String, Object> extra = s.atLocation(s.seedFind("locations", "code", Json.str(t, "siteCode")));
                extra.put("totalValue", paid);
                extra.put("discountValue", Math.round(discount));
                extra.put("usedCoupons", used);
                extra.put("products", new ArrayList<>(Collections.singletonList(Json.obj("name", s.dictValue("FUEL_PRODUCTS", product, product),
                        "code", product, "domain", "FUEL", "quantity", Math.round(amount / price * 100) / 100.0, "value", amount, "points", points))));
                extra.put("paymentMethods", new ArrayList<>(Collections.singletonList(Json.obj("typeCode", "MOP", "typeName", t.get("mopBrand"),
                        "no", t.get("mopMaskedPAN"), "value", paid))));
                extra.put("comments", "Pump " + Json.str(t, "pumpNumber"));
                Map<String, Object> sale = s.postTransaction(m, "ER", points, extra);
                t.put("loyaltyTransactionId", sale.get("transactionId"));
                setStatus(t, "FINISHED");
                return Json.lng(sale.get("transactionId"));
            }
        throw new IllegalArgumentException("no mobile transaction " + id);
    }
}
