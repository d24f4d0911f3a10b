// Stand-in for the app's loyalty REST server, for local runs and tests: balances, point transactions,
// rewards, baskets and redemptions, orders, offers, coupons, surveys, badges, messages, points transfer, virtual pot.
package com.talronor.clm.stubserver;

import com.talronor.clm.stubserver.Store.Member;
import com.talronor.clm.stubserver.StubServer.ApiException;
import com.talronor.clm.stubserver.StubServer.Auth;
import com.talronor.clm.stubserver.StubServer.Req;
import com.talronor.clm.stubserver.StubServer.Resp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

final class LoyaltyApi {
    private LoyaltyApi() {}

    static void register(StubServer srv) {
        Store s = srv.store;
        srv.route("GET", "/b2c/me/account/balances", Auth.MEMBER, r -> balances(s, r.member));
        srv.route("GET", "/b2c/balance-groups", Auth.OPTIONAL, r -> s.seedList("balanceGroups"));
        // transactions and orders
        srv.route("GET", "/b2c/me/account/transactions", Auth.MEMBER, r -> transactionPage(r));
        srv.route("GET", "/b2c/me/transactions", Auth.MEMBER, r -> filter(r.member.transactions, r));
        srv.route("GET", "/b2c/me/transactions/{id}", Auth.MEMBER, r -> transaction(r.member, r.var(0)));
        srv.route("GET", "/b2c/me/transactions/{id}/receipt", Auth.MEMBER, r -> receipt(s, r.member, r.var(0)));
        srv.route("GET", "/b2c/me/orders", Auth.MEMBER, r -> r.member.orders);
        srv.route("GET", "/b2c/me/orders/{id}", Auth.MEMBER, r -> {
            for (Map<String, Object> o : r.member.orders) if (r.var(0).equals(Json.str(o, "orderId"))) return o;
            throw StubServer.notFound("ORDER_NOT_FOUND", "Order " + r.var(0));
        });
        // rewards catalogue
        srv.route("GET", "/b2c/me/rewards", Auth.MEMBER, r -> rewards(s, r));
        srv.route("GET", "/b2c/rewards", Auth.OPTIONAL, r -> rewards(s, r));
        srv.route("GET", "/b2c/rewards/{id}", Auth.OPTIONAL, r -> rewardView(s, reward(s, r.var(0))));
        srv.route("GET", "/b2c/rewards/{id}/comments", Auth.OPTIONAL, r -> comments(s, r.var(0)));
        srv.route("POST", "/b2c/me/rewards/{id}/reviews", Auth.MEMBER, r -> review(s, r));
        srv.route("GET", "/b2c/reward-categories", Auth.OPTIONAL, r -> s.seedList("rewardCategories"));
        // baskets
        srv.route("POST", "/b2c/me/redemptions-simulate", Auth.MEMBER, r -> redeem(s, r, true));
        srv.route("POST", "/b2c/me/redemptions", Auth.MEMBER, r -> redeem(s, r, "true".equalsIgnoreCase(r.q("simulate"))));
        srv.route("POST", "/b2c/me/redemptions/otp/tokens", Auth.MEMBER, r -> { s.sendOtp(r.member, "REDEMPTION"); return null; });
        // offers and coupons
        srv.route("GET", "/b2c/offers", Auth.NONE, r -> offers(s, null));
        srv.route("GET", "/b2c/me/offers", Auth.MEMBER, r -> offers(s, r.member));
        srv.route("GET", "/b2c/me/offers/{code}", Auth.MEMBER, r -> offerView(visibleOffer(s, r.member, r.var(0)), r.member));
        srv.route("GET", "/b2c/me/accepted-offers", Auth.MEMBER, r -> acceptedOffers(s, r.member));
        srv.route("POST", "/b2c/me/accepted-offers", Auth.MEMBER, r -> acceptOffer(s, r.member, Json.text(r.json(), "code")));
        srv.route("GET", "/b2c/me/coupons", Auth.MEMBER, r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : r.member.coupons) out.add(Store.couponView(c));
            return out;
        });
        srv.route("GET", "/b2c/me/coupons/{id}", Auth.MEMBER, r -> Store.couponView(coupon(s, r.member, r.var(0))));
        srv.route("GET", "/b2c/me/coupons/{id}/visual", Auth.MEMBER, r -> Store.image(r, r.var(0), Json.str(coupon(s, r.member, r.var(0)), "couponNumber")));
        // surveys, badges, messages
        srv.route("GET", "/b2c/me/surveys", Auth.MEMBER, r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> sv : s.seedList("surveys")) if (active(sv) && !Json.bool(surveyView(sv, r.member), "filledByUser", false)) out.add(surveyView(sv, r.member));
            return out;
        });
        srv.route("GET", "/b2c/me/surveys/{id}", Auth.MEMBER, r -> surveyView(survey(s, r.var(0)), r.member));
        srv.route("GET", "/b2c/me/filled-surveys", Auth.MEMBER, r -> r.member.filledSurveys);
        srv.route("POST", "/b2c/me/filled-surveys", Auth.MEMBER, r -> fillSurvey(s, r.member, r.json()));
        srv.route("GET", "/b2c/me/badges", Auth.MEMBER, r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> b : s.seedList("badges")) out.add(badgeView(s, b, r.member));
            return out;
        });
        srv.route("GET", "/b2c/me/badge-categories", Auth.MEMBER, r -> s.seedList("badgeCategories"));
        srv.route("GET", "/b2c/me/badges/{code}", Auth.MEMBER, r -> {
            Map<String, Object> b = s.seedFind("badges", "code", r.var(0));
            if (b == null) throw StubServer.notFound("BADGE_NOT_FOUND", "Badge " + r.var(0));
            return badgeView(s, b, r.member);
        });
        srv.route("GET", "/b2c/me/messages", Auth.MEMBER, r -> messages(r.member, r.q("statuses")));
        srv.route("GET", "/b2c/me/messages-count", Auth.MEMBER, r -> Json.obj("count", messages(r.member, r.q("status")).size()));
        srv.route("GET", "/b2c/me/messages/{id}", Auth.MEMBER, r -> message(r.member, r.var(0)));
        srv.route("POST", "/b2c/me/messages/{id}/acknowledge", Auth.MEMBER, r -> { message(r.member, r.var(0)).put("status", "A"); return null; });
        srv.route("POST", "/b2c/me/messages/{id}/delete", Auth.MEMBER, r -> { r.member.messages.remove(message(r.member, r.var(0))); return null; });
        // points transfer and virtual pot
        srv.route("POST", "/b2c/me/points-transfer", Auth.MEMBER, r -> transfer(s, r.member, r.json()));
        srv.route("POST", "/b2c/me/transactions/virtual-pot", Auth.MEMBER, r -> virtualPot(s, r.member, r.json()));
    }

    // ------------------------------------------------------------------ balances and transactions

    private static Map<String, Object> balances(Store s, Member m) {
        List<Object> list = new ArrayList<>();
        long total = 0;
        String today = Json.now();
        for (Map<String, Object> pt : s.seedList("pointTypes")) {
            String code = Json.str(pt, "code");
            double points = m.balance(code);
            Map<String, Object> group = null;
            for (Map<String, Object> g : s.seedList("balanceGroups")) if (Json.lng(g, "id", -1) == Json.lng(pt, "ptgId", -2)) group = g;
            total += (long) Math.floor(points);
            list.add(Json.obj("pointType", code, "pointTypeName", Json.str(pt, "name"), "points", points,
                    "mainBalance", Json.bool(pt, "main", false), "moneyBalance", Math.round(points * Json.dbl(pt, "moneyRatio", 0)),
                    "visibleOnMobileDiscountScreen", Json.bool(group, "visibleOnMobileDiscountScreen", true),
                    "visibleOnMobileRightMenu", Json.bool(group, "visibleOnMobileRightMenu", true),
                    "pointTypeGroupName", Json.or(Json.str(group, "pointTypeGroupName"), ""),
                    "pointTypeGroup", Json.or(Json.str(group, "pointTypeGroup"), ""),
                    "longNameMobile", Json.firstNonNull(Json.str(group, "longNameMobile"), Json.str(pt, "name")),
                    "balanceDate", today, "ptgId", Json.lng(pt, "ptgId", 0), "decimal", Json.bool(pt, "decimal", false),
                    "pointsExpiryAmount", 0.0, "pointsExpiryDate", "", "displayOrder", Json.lng(group, "displayOrder", 0),
                    "pointTypeStatus", "A"));
        }
        return Json.obj("pointBalances", list, "householdPointBalances", new ArrayList<>(),
                "totalPointBalance", total, "totalHouseholdPointBalance", 0);
    }

    /** Transactions filtered by dateFrom/dateTo (a day or an instant) and type (one code or several, comma-separated). */
    private static List<Map<String, Object>> filter(List<Map<String, Object>> all, Req r) {
        Long from = Json.parseTime(Json.firstNonNull(r.q("dateFrom"), r.q("startDate")), false);
        Long to = Json.parseTime(Json.firstNonNull(r.q("dateTo"), r.q("endDate")), true);
        String types = Json.firstNonNull(r.q("type"), r.q("types"));
        List<String> wanted = types == null ? null : Arrays.asList(types.split("\\s*,\\s*"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : all) {
            long at = Json.parseTime(Json.str(t, "date"), false);
            if ((from == null || at >= from) && (to == null || at <= to) && (wanted == null || wanted.contains(Json.str(t, "type")))) out.add(t);
        }
        return out;
    }

    private static Resp transactionPage(Req r) {
        List<Map<String, Object>> all = filter(r.member.transactions, r);
        Long first = Json.lng(r.q("firstResult")), max = Json.lng(r.q("maxResults"));
        int from = (int) Math.min(all.size(), Math.max(0, first == null ? 0 : first));
        int to = max == null ? all.size() : (int) Math.min(all.size(), from + Math.max(0, max));
        return new Resp(200, new ArrayList<>(all.subList(from, to))).header("X-Total-Count", Integer.toString(all.size()));
    }

    private static Map<String, Object> transaction(Member m, String id) {
        for (Map<String, Object> t : m.transactions) if (id.equals(Json.str(t, "transactionId"))) return t;
        throw StubServer.notFound("TRANSACTION_NOT_FOUND", "Transaction " + id);
    }

    private static Resp receipt(Store s, Member m, String id) {
        Map<String, Object> t = transaction(m, id);
        if ("false".equalsIgnoreCase(s.param("TRN_RECEIPT_AVAILABLE")))
            throw StubServer.notFound("RECEIPT_NOT_AVAILABLE", "Receipt");
        List<String> lines = new ArrayList<>(Arrays.asList(Json.str(s.program(), "partnerName") + " - receipt",
                "Transaction " + Json.str(t, "transactionNo") + "  " + Json.str(t, "date"),
                "Type: " + Json.str(t, "typeName"), "Station: " + Json.str(t, "locationName"), "Card: " + Json.str(t, "identifierNo")));
        for (Map<String, Object> p : Json.maps(t, "products"))
            lines.add(Json.str(p, "name") + "  x" + Json.str(p, "quantity") + "  " + Json.str(p, "value") + " " + Json.str(t, "currencySymbol"));
        lines.add("Total: " + Json.str(t, "totalValue") + " " + Json.str(t, "currencySymbol") + "   Points: " + Json.str(t, "points"));
        return Resp.bytes(Store.pdf(lines), "application/pdf").header("Content-Disposition", "attachment; filename=receipt-" + id + ".pdf");
    }

    // ------------------------------------------------------------------ rewards

    private static boolean active(Map<String, Object> o) {
        long now = System.currentTimeMillis();
        Long start = Json.parseTime(Json.str(o, "startDate"), false), end = Json.parseTime(Json.str(o, "endDate"), true);
        return !"I".equals(Json.str(o, "status")) && (start == null || start <= now) && (end == null || end >= now);
    }

    private static Map<String, Object> reward(Store s, String code) {
        Map<String, Object> r = s.seedFind("rewards", "code", code);
        if (r == null) throw StubServer.notFound("REWARD_NOT_FOUND", "Reward " + code);
        return r;
    }

    private static Map<String, Object> rewardView(Store s, Map<String, Object> r) {
        Map<String, Object> v = new LinkedHashMap<>(r);
        for (String internal : new String[]{"couponTemplate", "comments", "mobileDisplayed"}) v.remove(internal);
        String code = Json.str(r, "code");
        int count = 0, sum = 0;
        for (Member m : s.members.values()) if (m.votes.containsKey(code)) { count++; sum += m.votes.get(code); }
        v.put("votesCount", count);
        v.put("rankingValue", count == 0 ? 0.0 : (double) sum / count);
        Map<String, Object> category = s.seedFind("rewardCategories", "code", Json.str(r, "category"));
        v.put("categoryName", category == null ? "" : Json.str(category, "name"));
        v.put("statusName", s.dictValue("REWARD_STATUSES", Json.str(r, "status"), Json.str(r, "status")));
        v.put("typeName", s.dictValue("REWARD_TYPES", Json.str(r, "type"), Json.str(r, "type")));
        return v;
    }

    private static List<Object> rewards(Store s, Req r) {
        String status = r.q("status"), category = r.q("category");
        Long endFrom = Json.parseTime(r.q("endDateFrom"), false);
        boolean mobileOnly = "true".equalsIgnoreCase(r.q("mobileDisplayed"));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> rw : s.seedList("rewards")) {
            Long end = Json.parseTime(Json.str(rw, "endDate"), true), start = Json.parseTime(Json.str(rw, "startDate"), false);
            Map<String, Object> cat = s.seedFind("rewardCategories", "code", Json.str(rw, "category"));
            if (status != null && !status.equals(Json.str(rw, "status"))) continue;
            if (endFrom != null && end != null && end < endFrom) continue;
            if (start != null && start > System.currentTimeMillis()) continue;
            if (category != null && !category.equals(Json.str(rw, "category")) && !category.equals(Json.str(cat, "parentCategory"))) continue;
            if (mobileOnly && !Json.bool(rw, "mobileDisplayed", true)) continue;
            out.add(rewardView(s, rw));
        }
        return out;
    }

    private static List<Object> comments(Store s, String code) {
        List<Object> out = new ArrayList<>();
        int i = 0;
        for (Map<String, Object> c : Json.maps(reward(s, code), "comments"))
            out.add(Json.obj("id", code + "-" + (++i), "author", Json.str(c, "author"), "text", Json.str(c, "text")));
        return out;
    }

    private static Object review(Store s, Req r) {
        String code = Json.str(reward(s, r.var(0)), "code");
        Object vote = r.json().get("vote");
        Long value = Json.lng(vote instanceof Map ? Json.map(vote).get("vote") : vote);
        if (value == null || value < 1 || value > 5) throw StubServer.invalid("vote.vote", "The vote must be a number from 1 to 5");
        r.member.votes.put(code, value.intValue());
        return null;
    }

    // ------------------------------------------------------------------ baskets, redemptions, orders

    /** A price plan of an active reward, with its reward under the key "reward". */
    private static Map<String, Object> pricePlan(Store s, long id) {
        for (Map<String, Object> rw : s.seedList("rewards"))
            for (Map<String, Object> pp : Json.maps(rw, "pricePlans"))
                if (Json.lng(pp, "id", -1) == id) { Map<String, Object> p = new LinkedHashMap<>(pp); p.put("reward", rw); return p; }
        return null;
    }

    /** Prices the basket (simulation) or places the order: points leave the balance, coupons are issued, an order is kept. */
    private static Object redeem(Store s, Req r, boolean simulate) {
        Member m = r.member;
        Map<String, Object> b = r.json();
        List<Map<String, Object>> items = new ArrayList<>();
        for (String key : new String[]{"basketItems", "items", "rewards", "orderRewards"}) if (items.isEmpty()) items = Json.maps(b, key);
        if (items.isEmpty()) throw StubServer.invalid("basketItems", "The basket is empty");
        String main = s.mainPointType();
        Map<String, Double> cost = new LinkedHashMap<>();
        double money = 0;
        long quantity = 0;
        boolean needsAddress = false, needsCard = false;
        List<Map<String, Object>> lines = new ArrayList<>();
        ApiException v = new ApiException(400, "VALIDATION_ERROR", "The basket is not valid");
        for (int i = 0; i < items.size(); i++) {
            Map<String, Object> item = items.get(i);
            String at = "basketItems[" + i + "]";
            long planId = Json.lng(item, "rewardPricePlanId", Json.lng(item, "pricePlanId", -1));
            long qty = Json.lng(item, "quantity", 1);
            Map<String, Object> plan = pricePlan(s, planId);
            if (plan == null) { v.violation(at + ".rewardPricePlanId", "NOT_FOUND", "No price plan " + planId); continue; }
            Map<String, Object> reward = Json.map(plan, "reward");
            if (!active(reward) || !active(plan)) { v.violation(at, "REWARD_NOT_AVAILABLE", Json.str(reward, "name") + " is not available"); continue; }
            if (qty <= 0) { v.violation(at + ".quantity", "MIN", "The quantity must be at least 1"); continue; }
            long unit = Json.lng(plan, "points", 0);
            Long asked = Json.lng(item.containsKey("pointsAmount") ? item.get("pointsAmount") : item.get("points"));
            if ("D".equals(Json.str(plan, "paymentVariant")) && asked != null) {
                unit = asked / qty;
                if (unit < Json.lng(plan, "points", 0) || unit > Json.lng(plan, "maxPoints", Long.MAX_VALUE))
                    v.violation(at + ".pointsAmount", "POINTS_MAX", "The points are outside the range of the price plan");
            } else if (asked != null && asked != unit * qty) {
                v.violation(at + ".pointsAmount", "PRICE_CHANGED", "The price of " + Json.str(reward, "name") + " is now " + unit + " points");
            }
            String pointType = Json.firstNonNull(Json.str(plan, "pointType"), main);
            cost.merge(pointType, (double) unit * qty, Double::sum);
            money += Json.dbl(plan, "money", 0) * qty;
            quantity += qty;
            String delivery = Json.str(reward, "deliveryMethod");
            needsAddress |= "P".equals(delivery);
            needsCard |= "M".equals(delivery);
            lines.add(Json.obj("id", s.nextId(), "pricePlanCode", Json.str(plan, "code"), "name", Json.str(reward, "name"),
                    "pointType", pointType, "pointTypeName", Json.str(s.pointType(pointType), "name"), "points", unit,
                    "money", Json.dbl(plan, "money", 0), "quantity", qty, "status", "N", "statusName", "New",
                    "totalPoints", unit * qty, "totalMoney", Json.dbl(plan, "money", 0) * qty,
                    "rewardCode", Json.str(reward, "code"), "couponTemplate", Json.str(reward, "couponTemplate"), "deliveryMethod", delivery));
        }
        Map<String, Object> address = Json.map(b, "deliveryAddress");
        if (needsAddress) for (String k : new String[]{"street", "postalCode", "city", "country"})
            if (Json.text(address, k) == null) v.violation("deliveryAddress." + k, "REQUIRED", "The delivery " + k + " is required");
        String cardNo = Json.text(b, "customerCardNumber");
        if (needsCard) {
            Map<String, Object> card = null;
            for (Map<String, Object> c : m.cards) if (cardNo != null && cardNo.equals(Json.str(c, "identifierNo")) && "A".equals(Json.str(c, "status"))) card = c;
            if (card == null || !Json.str(card, "identifierSecretNo").equals(Json.text(b, "customerCardNumberSecret")))
                v.violation("customerCardNumber", "IDENTIFIER_NOT_FOUND", "An active card of the customer is needed for this reward");
        }
        if (v.violations != null) throw v;
        for (Map.Entry<String, Double> e : cost.entrySet())
            if (m.balance(e.getKey()) < e.getValue())
                throw new ApiException(400, "TRN_NOT_ENOUGH_POINTS", "Not enough points: the basket costs " + e.getValue().longValue()
                        + " " + e.getKey() + ", the balance is " + (long) m.balance(e.getKey()))
                        .violation("basketItems", "TRN_NOT_ENOUGH_POINTS", "Not enough points");
        List<Object> otherTypes = new ArrayList<>();
        for (Map.Entry<String, Double> e : cost.entrySet())
            if (!e.getKey().equals(main)) otherTypes.add(Json.obj("points", e.getValue().longValue(), "pointType", e.getKey()));
        long mainCost = cost.getOrDefault(main, 0.0).longValue();
        Map<String, Object> result = Json.obj("orderId", 0, "transactionId", 0, "moneyAmount", money, "moneyDiscount", 0.0,
                "points", mainCost, "pointTypes", otherTypes, "bonusPoints", 0, "bonusPointTypes", new ArrayList<>(),
                "issuedCoupons", new ArrayList<>());
        String device = Store.device(r);
        if (simulate) return Store.withDevice(new Resp(200, result), device);

        s.requireOtp(r, m, "REDEMPTION");
        long orderId = s.nextId();
        List<Object> issued = new ArrayList<>();
        for (Map<String, Object> line : lines) {
            String template = Json.str(line, "couponTemplate");
            if (template != null) for (long i = 0; i < Json.lng(line, "quantity", 1); i++) {
                Map<String, Object> c = s.issueCoupon(m, template, "ORDER-" + orderId);
                issued.add(Json.obj("id", c.get("id"), "couponNumber", c.get("couponNumber"), "typeName", c.get("typeName"),
                        "status", "I", "statusName", "Issued", "expiryDate", c.get("expiryDate"), "value", c.get("value"),
                        "type", c.get("type"), "useQuantity", 1, "unlimitedUse", false, "srcTrlCode", c.get("srcTrlCode")));
            }
        }
        Map<String, Double> spent = new LinkedHashMap<>();
        for (Map.Entry<String, Double> e : cost.entrySet()) spent.put(e.getKey(), -e.getValue());
        List<Object> products = new ArrayList<>();
        for (Map<String, Object> line : lines)
            products.add(Json.obj("name", Json.str(line, "name"), "code", Json.str(line, "rewardCode"), "quantity", Json.dbl(line, "quantity", 1),
                    "value", Json.dbl(line, "totalMoney", 0), "domain", "REWARD", "points", -Json.lng(line, "totalPoints", 0)));
        Map<String, Object> t = s.postTransaction(m, "BR", spent, Json.obj("orderId", orderId, "totalValue", money,
                "issuedCoupons", issued, "products", products));
        boolean electronic = !needsAddress;
        List<Object> pointTypes = new ArrayList<>();
        for (Map.Entry<String, Double> e : cost.entrySet()) pointTypes.add(Json.obj("pointTypeCode", e.getKey(), "points", e.getValue().longValue()));
        List<Object> rewards = new ArrayList<>();
        for (Map<String, Object> line : lines) {
            Map<String, Object> item = new LinkedHashMap<>(line);
            item.keySet().removeAll(Arrays.asList("rewardCode", "couponTemplate", "deliveryMethod"));
            if (electronic) { item.put("status", "C"); item.put("statusName", "Completed"); }
            rewards.add(item);
        }
        String delivery = Json.str(lines.get(0), "deliveryMethod");
        Map<String, Object> orderAddress = orderAddress(m, address);
        Map<String, Object> order = Json.obj("customerId", m.id, "orderId", orderId, "partnerCode", Json.str(s.program(), "partnerCode"),
                "partnerName", Json.str(s.program(), "partnerName"), "firstName", Json.str(m.profile, "firstName"),
                "lastName", Json.str(m.profile, "lastName"), "identifierNo", m.mainIdentifier(), "date", t.get("date"),
                "paymentMethod", money > 0 ? "PM" : "P", "deliveryMethod", delivery,
                "deliveryMethodName", s.dictValue("REWARD_DELIVERY_METHODS", delivery, delivery), "deliveryLocation", "",
                "deliveryAddress", orderAddress, "invoiceAddress", orderAddress,
                "status", electronic ? "C" : "N", "statusName", electronic ? "Completed" : "New", "comment", "",
                "totalPoints", mainCost, "totalMoney", money, "totalQuantity", quantity,
                "transactionId", t.get("transactionId"), "trnId", t.get("transactionId"),
                "totalPointTypes", pointTypes, "rewards", rewards);
        m.orders.add(0, order);
        s.messageFromTemplate(m, "REDEMPTION", Json.obj("orderId", orderId, "points", mainCost));
        result.put("orderId", orderId);
        result.put("transactionId", t.get("transactionId"));
        result.put("issuedCoupons", issued);
        return Store.withDevice(new Resp(200, result), device);
    }

    private static Map<String, Object> orderAddress(Member m, Map<String, Object> given) {
        Map<String, Object> a = new LinkedHashMap<>();
        String name = Json.firstNonNull((Json.or(Json.text(given, "firstName"), "") + " " + Json.or(Json.text(given, "lastName"), "")).trim(),
                (Json.or(Json.str(m.profile, "firstName"), "") + " " + Json.or(Json.str(m.profile, "lastName"), "")).trim());
        a.put("name", name == null ? "" : name);
        for (String k : new String[]{"street", "house", "apartmentNumber", "postalCode", "city", "country", "countryName", "region",
                "phone", "mobile", "additionalInfo"})
            a.put(k, Json.or(Json.text(given, k), ""));
        a.put("email", m.email);
        return a;
    }

    // ------------------------------------------------------------------ offers and coupons

    private static boolean visible(Map<String, Object> offer, Member m) {
        if (!active(offer)) return false;
        if (!Json.bool(offer, "ccOptInOnly", false)) return true;
        Map<String, Object> perms = m == null ? null : Json.map(m.profile, "permissions");
        return Json.bool(perms, "adverts", false) || Json.bool(perms, "email", false);
    }

    private static Map<String, Object> offerView(Map<String, Object> offer, Member m) {
        Map<String, Object> v = new LinkedHashMap<>(offer);
        v.remove("couponTemplate");
        v.put("accepted", m != null && m.acceptedOffers.containsKey(Json.str(offer, "code")));
        return v;
    }

    private static List<Object> offers(Store s, Member m) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> o : s.seedList("offers")) if (visible(o, m)) out.add(offerView(o, m));
        return out;
    }

    private static Map<String, Object> visibleOffer(Store s, Member m, String code) {
        Map<String, Object> o = s.seedFind("offers", "code", code);
        if (o == null || !visible(o, m)) throw StubServer.notFound("OFFER_NOT_FOUND", "Offer " + code);
        return o;
    }

    private static List<Object> acceptedOffers(Store s, Member m) {
        List<Object> out = new ArrayList<>();
        for (String code : m.acceptedOffers.keySet()) {
            Map<String, Object> o = s.seedFind("offers", "code", code);
            if (o != null) out.add(offerView(o, m));
        }
        return out;
    }

    private static Object acceptOffer(Store s, Member m, String code) {
        if (code == null) throw StubServer.invalid("code", "The offer code is required");
        Map<String, Object> o = visibleOffer(s, m, code);
        if (!Json.bool(o, "interactive", false)) throw new ApiException(400, "OFFER_NOT_INTERACTIVE", "This offer needs no acceptance");
        if (m.acceptedOffers.containsKey(code)) throw new ApiException(409, "OFFER_ALREADY_ACCEPTED", "The offer is already accepted");
        m.acceptedOffers.put(code, Json.now());
        String template = Json.str(o, "couponTemplate");
        if (template != null) s.issueCoupon(m, template, "OFFER-" + code);
        return new Resp(201, Json.obj("code", code, "accepted", true));
    }

    private static Map<String, Object> coupon(Store s, Member m, String id) {
        Map<String, Object> c = s.findCoupon(m, id);
        if (c == null) throw StubServer.notFound("COUPON_NOT_FOUND", "Coupon " + id);
        return c;
    }

    // ------------------------------------------------------------------ surveys

    private static Map<String, Object> survey(Store s, String code) {
        Map<String, Object> sv = s.seedFind("surveys", "code", code);
        if (sv == null) throw StubServer.notFound("SURVEY_NOT_FOUND", "Survey " + code);
        return sv;
    }

    private static Map<String, Object> surveyView(Map<String, Object> sv, Member m) {
        Map<String, Object> v = new LinkedHashMap<>(sv);
        v.remove("rewardPoints");
        boolean filled = false;
        for (Map<String, Object> f : m.filledSurveys) filled |= Json.str(sv, "code").equals(Json.str(Json.map(f, "survey"), "code"));
        v.put("filledByUser", filled);
        v.put("statusName", active(sv) ? "Active" : "Inactive");
        v.put("startDateLong", Json.parseTime(Json.str(sv, "startDate"), false));
        v.put("endDateLong", Json.parseTime(Json.str(sv, "endDate"), true));
        return v;
    }

    private static Object fillSurvey(Store s, Member m, Map<String, Object> b) {
        Map<String, Object> sv = survey(s, Json.text(b, "code"));
        if (!active(sv)) throw new ApiException(400, "SURVEY_NOT_ACTIVE", "The survey is closed");
        if (Json.bool(surveyView(sv, m), "filledByUser", false)) throw new ApiException(409, "SURVEY_ALREADY_FILLED", "The survey is already filled");
        Map<Long, String> answers = new LinkedHashMap<>();
        for (Map<String, Object> a : Json.maps(b, "answers")) answers.put(Json.lng(a, "questionId", -1), Json.or(Json.str(a, "answerValue"), ""));
        ApiException v = new ApiException(400, "VALIDATION_ERROR", "The answers are not valid");
        List<Long> known = new ArrayList<>();
        for (Map<String, Object> q : Json.maps(sv, "questions")) {
            long id = Json.lng(q, "questionId", 0);
            known.add(id);
            String answer = answers.get(id), at = "answers[" + id + "]";
            if (answer == null || answer.isEmpty()) {
                if (Json.bool(q, "required", false)) v.violation(at, "REQUIRED", "Question " + Json.str(q, "name") + " needs an answer");
                continue;
            }
            List<Map<String, Object>> choices = Json.maps(q, "answerChoices");
            if (!choices.isEmpty())
                for (String part : answer.split("\\s*,\\s*")) {
                    boolean ok = false;
                    for (Map<String, Object> c : choices) ok |= part.equals(Json.str(c, "code")) || part.equals(Json.str(c, "id"));
                    if (!ok) v.violation(at, "UNKNOWN_CHOICE", "Not a choice of question " + Json.str(q, "name") + ": " + part);
                }
            String regexp = Json.text(q, "validateRegexp");
            if (regexp != null && !Pattern.compile(regexp).matcher(answer).matches())
                v.violation(at, "PATTERN", "The answer to " + Json.str(q, "name") + " has the wrong format");
        }
        for (Long id : answers.keySet()) if (!known.contains(id)) v.violation("answers[" + id + "]", "UNKNOWN_QUESTION", "No question " + id);
        if (v.violations != null) throw v;
        List<Object> stored = new ArrayList<>();
        for (Map.Entry<Long, String> e : answers.entrySet()) stored.add(Json.obj("questionId", e.getKey(), "answerValue", e.getValue()));
        long reward = Json.lng(sv, "rewardPoints", 0);
        Map<String, Object> view = surveyView(sv, m);
        view.put("filledByUser", true);
        m.filledSurveys.add(0, Json.obj("answers", stored, "fillingDate", Json.now(), "survey", view,
                "marketingOfferCode", Json.or(Json.text(b, "marketingOfferCode"), "")));
        if (reward > 0) s.postTransaction(m, "PC", reward, Json.obj("comments", "Survey " + Json.str(sv, "name"), "reasonCode", "SURVEY"));
        return null;
    }

    // ------------------------------------------------------------------ badges

    /** How far the member got on a badge's counter. */
    private static long counter(Store s, Member m, String counter) {
        long n = 0;
        switch (counter == null ? "" : counter) {
            case "ENROLMENT": return 1;
            case "SURVEYS": return m.filledSurveys.size();
            case "OFFERS": return m.acceptedOffers.size();
            case "TRANSACTIONS": return m.transactions.size();
            case "REDEMPTIONS": for (Map<String, Object> t : m.transactions) if ("BR".equals(Json.str(t, "type"))) n++; return n;
            case "FUEL_PAYMENTS": for (Map<String, Object> t : m.transactions) if ("ER".equals(Json.str(t, "type"))) n++; return n;
            case "POINTS_EARNED": for (Map<String, Object> t : m.transactions) n += Math.max(0, Json.lng(t, "points", 0)); return n;
            default: return 0;
        }
    }

    private static Map<String, Object> badgeView(Store s, Map<String, Object> b, Member m) {
        long target = Math.max(1, Json.lng(b, "target", 1)), current = Math.min(target, counter(s, m, Json.str(b, "counter")));
        Map<String, Object> v = new LinkedHashMap<>(b);
        v.keySet().removeAll(Arrays.asList("counter", "target", "categoryCode", "displayTypeCode"));
        v.put("achieved", current >= target);
        v.put("category", s.seedFind("badgeCategories", "code", Json.str(b, "categoryCode")));
        v.put("tracker", Json.obj("maxValue", target, "currValue", current, "displayTypeCode", Json.firstNonNull(Json.str(b, "displayTypeCode"), "P")));
        return v;
    }

    // ------------------------------------------------------------------ messages

    private static List<Map<String, Object>> messages(Member m, String statuses) {
        List<String> wanted = statuses == null ? null : Arrays.asList(statuses.split("\\s*,\\s*"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> msg : m.messages) if (wanted == null || wanted.contains(Json.str(msg, "status"))) out.add(msg);
        return out;
    }

    private static Map<String, Object> message(Member m, String id) {
        for (Map<String, Object> msg : m.messages) if (id.equals(Json.str(msg, "id"))) return msg;
        throw StubServer.notFound("MESSAGE_NOT_FOUND", "Message " + id);
    }

    // ------------------------------------------------------------------ points transfer, virtual pot

    private static Object transfer(Store s, Member m, Map<String, Object> b) {
        Long points = Json.lng(b.get("points"));
        String target = Json.text(b, "targetIdentifierNo");
        if (points == null || points <= 0) throw StubServer.invalid("points", "The points must be a positive number");
        if (target == null) throw StubServer.invalid("targetIdentifierNo", "The card number of the receiver is required");
        Member to = s.memberByIdentifier(target);
        if (to == null || !to.active)
            throw new ApiException(404, "IDENTIFIER_NOT_FOUND", "No member holds card " + target)
                    .violation("targetIdentifierNo", "IDENTIFIER_NOT_FOUND", "No member holds card " + target);
        if (to == m) throw StubServer.invalid("targetIdentifierNo", "Points cannot be transferred to one's own card");
        String main = s.mainPointType();
        if (m.balance(main) < points)
            throw new ApiException(400, "TRN_NOT_ENOUGH_POINTS", "Not enough points: the balance is " + (long) m.balance(main))
                    .violation("points", "TRN_NOT_ENOUGH_POINTS", "The balance is " + (long) m.balance(main) + " points");
        Map<String, Object> out = s.postTransaction(m, "TP", -points, Json.obj("comments", "To card " + target));
        s.postTransaction(to, "TP", points, Json.obj("comments", "From card " + m.mainIdentifier()));
        s.messageFromTemplate(to, "TRANSFER_IN", Json.obj("points", points, "from", Json.firstNonNull(Json.str(m.profile, "firstName"), m.login)));
        return Json.obj("transactionId", out.get("transactionId"));
    }

    private static Object virtualPot(Store s, Member m, Map<String, Object> b) {
        Map<String, Object> location = s.seedFind("locations", "code", Json.text(b, "locationCode"));
        if (location == null) location = s.seedFind("locations", "id", Json.text(b, "locationCode"));
        if (location == null) throw StubServer.notFound("LOCATION_NOT_FOUND", "Station " + Json.text(b, "locationCode"));
        long pump = Json.lng(b, "pumpNo", 0);
        if (pump < 1 || pump > s.paramLong("LOCATION_MAX_PUMPS_COUNT", 12)) throw StubServer.invalid("pumpNo", "No pump " + pump + " at this station");
        List<Object> codes = Json.list(b, "coupons");
        if (codes.isEmpty()) throw StubServer.invalid("coupons", "Choose at least one coupon");
        if (codes.size() > s.paramLong("MOBILE_VIRTUALPOT_MAXIMUM_COUPONS_ALLOWED", Long.MAX_VALUE))
            throw new ApiException(400, "MOBILE_VIRTUALPOT_MAXIMUM_COUPONS_ALLOWED", "At most "
                    + s.param("MOBILE_VIRTUALPOT_MAXIMUM_COUPONS_ALLOWED") + " coupons can be sent at once");
        long today = 0, limit = s.paramLong("MOBILE_VIRTUALPOT_DAILY_LIMIT", Long.MAX_VALUE);
        for (Map<String, Object> t : m.transactions)
            if ("VP".equals(Json.str(t, "type")) && Json.str(t, "date").startsWith(Json.day(System.currentTimeMillis()))) today++;
        if (today >= limit) throw new ApiException(400, "MOBILE_VIRTUALPOT_DAILY_LIMIT_EXCEEDED", "The daily limit of virtual pot uses is reached");
        List<Map<String, Object>> coupons = new ArrayList<>();
        for (Object code : codes) {
            Map<String, Object> c = coupon(s, m, Json.str(code));
            if (!"I".equals(Json.str(Store.couponView(c), "status")))
                throw new ApiException(400, "MOBILE_VIRTUALPOT_BUSINESS_RULE_ERROR", "Coupon " + Json.str(c, "couponNumber") + " cannot be used");
            coupons.add(c);
        }
        List<Object> used = new ArrayList<>();
        for (Map<String, Object> c : coupons) {
            c.put("status", "U");
            c.put("usageDate", Json.now());
            used.add(Json.obj("couponId", c.get("id"), "couponNumber", c.get("couponNumber"), "typeName", c.get("typeName"),
                    "typeClassCode", c.get("valueType"), "expiryDate", c.get("expiryDate"), "value", c.get("value"),
                    "useResult", "OK", "status", "U", "statusName", "Used", "type", c.get("type")));
        }
        Map<String, Object> extra = s.atLocation(location);
        extra.put("usedCoupons", used);
        extra.put("comments", "Pump " + pump);
        return Json.obj("transactionId", s.postTransaction(m, "VP", 0, extra).get("transactionId"));
    }
}
