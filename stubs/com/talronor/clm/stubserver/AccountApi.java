// Stand-in for the app's loyalty REST server, for local runs and tests: enrolment and its verifications,
// login and tokens, passwords, one-time passwords, the member's profile, avatar, cards and invitation codes.
package com.talronor.clm.stubserver;

import com.talronor.clm.stubserver.Store.Member;
import com.talronor.clm.stubserver.Store.Session;
import com.talronor.clm.stubserver.StubServer.ApiException;
import com.talronor.clm.stubserver.StubServer.Auth;
import com.talronor.clm.stubserver.StubServer.Req;
import com.talronor.clm.stubserver.StubServer.Resp;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

final class AccountApi {
    private AccountApi() {}

    private static final long DAY = 86_400_000L;

    static void register(StubServer srv) {
        Store s = srv.store;
        // enrolment and its checks
        for (String p : new String[]{"/b2c/enrollment", "/b2c/enrollment-android"})
            srv.route("POST", p, Auth.NONE, r -> enroll(s, r, false));
        srv.route("POST", "/b2c/social-enrollment", Auth.NONE, r -> socialEnrollment(s, r));
        for (String p : new String[]{"/b2c/enrollment/email-verification", "/b2c/enrollment/email-verification-android"})
            srv.route("POST", p, Auth.NONE, r -> { checkEmailFree(s, Json.text(r.json(), "email"), "email"); return null; });
        srv.route("POST", "/b2c/enrollment/login-verification-android", Auth.NONE, r -> { checkLoginFree(s, Json.text(r.json(), "login")); return null; });
        srv.route("POST", "/b2c/enrollment/identifier-verification", Auth.NONE, r -> { freePoolCard(s, identifierOf(r.json())); return null; });
        srv.route("POST", "/b2c/enrollment/mgm-identifier-verification", Auth.NONE, r -> { promoter(s, identifierOf(r.json())); return null; });
        srv.route("POST", "/b2c/enrollment/customer-activation", Auth.NONE, r -> activateByToken(s, Json.text(r.json(), "token")));
        srv.route("POST", "/b2c/enrollment/resend-activation-email", Auth.NONE, r -> resendActivation(s, Json.text(r.json(), "email")));
        // login and tokens
        for (String p : new String[]{"/b2c/login", "/b2c/login-android"})
            srv.route("POST", p, Auth.NONE, r -> login(s, r));
        srv.route("POST", "/b2c/login/otp/tokens", Auth.MEMBER_MFA_PENDING, r -> { s.sendOtp(r.member, "LOGIN"); return null; });
        srv.route("POST", "/b2c/login-with-social", Auth.NONE, r -> socialLogin(s, r));
        srv.route("POST", "/b2c/refresh-token", Auth.NONE, r -> refresh(s, r));
        srv.route("POST", "/b2c/revoke_token", Auth.NONE, r -> {
            Session session = s.sessionByRefresh(r.form().get("refresh_token"));
            if (session != null) session.revoked = true;
            return null;
        });
        // passwords
        srv.route("POST", "/b2c/password-reset", Auth.NONE, r -> resetPassword(s, r.json()));
        srv.route("POST", "/b2c/change-password", Auth.NONE, r -> changePasswordWithToken(s, r));
        srv.route("POST", "/b2c/me/password-change", Auth.MEMBER, r -> changePassword(s, r));
        srv.route("POST", "/b2c/me/password-change/otp/tokens", Auth.MEMBER, r -> { s.sendOtp(r.member, "PASSWORD"); return null; });
        srv.route("POST", "/b2c/me/otp/tokens", Auth.MEMBER, r -> { s.sendOtp(r.member, "PROFILE"); return null; });
        // profile
        srv.route("GET", "/b2c/me", Auth.MEMBER, r -> Store.withDevice(new Resp(200, details(s, r.member)), Store.device(r)));
        srv.route("PATCH", "/b2c/me", Auth.MEMBER, r -> editProfile(s, r));
        srv.route("DELETE", "/b2c/me", Auth.MEMBER, r -> { removeMember(s, r.member); return null; });
        srv.route("PATCH", "/b2c/me/mobile-device", Auth.MEMBER, r -> { r.member.pushToken = r.member.mobileId = Json.str(r.json(), "mobileId"); return null; });
        srv.route("POST", "/b2c/me/avatar", Auth.MEMBER, r -> uploadAvatar(r));
        srv.route("GET", "/b2c/me/avatar", Auth.MEMBER, r -> {
            if (r.member.avatar == null) throw StubServer.notFound("AVATAR_NOT_FOUND", "Avatar");
            return Resp.bytes(r.member.avatar, r.member.avatarType);
        });
        srv.route("DELETE", "/b2c/me/avatar", Auth.MEMBER, r -> { r.member.avatar = null; return null; });
        // cards
        srv.route("GET", "/b2c/me/identifiers", Auth.MEMBER, r -> cards(r.member));
        srv.route("GET", "/b2c/me/identifiers/{no}/visual", Auth.MEMBER, r -> Store.image(r, r.var(0), ownCard(r.member, r.var(0)).get("barcode").toString()));
        srv.route("DELETE", "/b2c/me/identifiers/{id}", Auth.MEMBER, r -> removeCard(s, r.member, r.var(0)));
        srv.route("POST", "/b2c/me/link-identifier", Auth.MEMBER, r -> linkCard(s, r.member, identifierOf(r.json())));
        srv.route("POST", "/b2c/me/order-identifier", Auth.MEMBER, r -> orderCard(s, r.member, r.json()));
        // member get member, push notifications
        srv.route("POST", "/b2c/me/generate-mgm-invitation-code", Auth.MEMBER, r -> invitation(s, r.member));
        srv.route("POST", "/services/mobile/customer/activateNotifications", Auth.MEMBER, r -> {
            String token = r.q("token");
            if (token == null) throw StubServer.invalid("token", "The push token is required");
            r.member.pushToken = token;
            return Json.obj("token", token, "channel", r.header("clm_client_channel"), "registered", true);
        });
        srv.route("POST", "/services/mobile/customer/clickAction", Auth.MEMBER, r -> {
            Map<String, Object> action = r.json();
            if (Json.text(action, "action") == null) throw StubServer.invalid("action", "The action is required");
            action.put("date", Json.now());
            r.member.clicks.add(action);
            return Json.obj("id", Json.str(action, "id"), "recorded", true);
        });
    }

    // ------------------------------------------------------------------ enrolment

    private static Object enroll(Store s, Req r, boolean social) {
        Map<String, Object> b = r.json();
        Map<String, Object> address = Json.map(b, "address");
        String login = Json.text(b, "login");
        String email = Json.firstNonNull(Json.text(address, "email"), Json.text(b, "email"), login != null && login.contains("@") ? login : null);
        if (login == null) login = email;
        String password = Json.text(b, "password");
        String socialToken = Json.firstNonNull(Json.text(b, "socialToken"), Json.text(b, "token"));
        String socialChannel = Json.firstNonNull(Json.text(b, "socialChannel"), Json.text(b, "ssoChannel"));

        ApiException v = new ApiException(400, "VALIDATION_ERROR", "The enrolment data is not valid");
        if (email == null) v.violation("address.email", "REQUIRED", "The e-mail address is required");
        else if (!validEmail(s, email)) v.violation("address.email", "PATTERN", "The e-mail address is not valid");
        if (social && socialToken == null) v.violation("socialToken", "REQUIRED", "The social token is required");
        if (!social || password != null) checkPassword(s, password, "password", v);
        checkAge(s, b.get("birthDate"), v);
        if (v.violations != null) throw v;
        checkEmailFree(s, email, "address.email");
        checkLoginFree(s, login);
        if (social && socialMember(s, socialChannel, socialToken) != null)
            throw new ApiException(409, "CUSTOMER_ALREADY_EXIST", "This social account is already enrolled");
        String identifierNo = Json.text(b, "identifierNo");
        if (identifierNo != null) freePoolCard(s, identifierNo);
        String promoterCode = Json.firstNonNull(Json.text(b, "invitationCode"), Json.text(b, "promoterCode"), Json.text(b, "mgmCode"), Json.text(b, "promoterIdentifierNo"));
        Member promoter = promoterCode == null ? null : promoter(s, promoterCode);

        Member m = new Member();
        m.id = s.nextId();
        m.accountId = s.nextId();
        m.login = login;
        m.email = email;
        m.password = password;
        m.enrolmentDate = m.lastModify = Json.now();
        m.enrolmentChannel = Json.firstNonNull(Json.text(b, "channel"), "O");
        m.promoter = promoter == null ? null : Long.toString(promoter.id);
        m.socialChannel = socialChannel;
        m.socialToken = socialToken;
        for (Map.Entry<String, Object> e : b.entrySet())
            if (!Arrays.asList("login", "password", "captchaToken", "socialToken", "token", "socialChannel", "identifierNo",
                    "invitationCode", "promoterCode", "mgmCode", "promoterIdentifierNo", "customerAttributes").contains(e.getKey()))
                m.profile.put(e.getKey(), e.getValue());
        Object birth = b.get("birthDate");
        if (birth instanceof Number) m.profile.put("birthDate", ((Number) birth).longValue() == 0 ? null : Json.day(((Number) birth).longValue()));
        m.address().put("email", email);
        List<Object> attributes = new ArrayList<>(Json.list(b, "customerAttributes"));
        attributes.addAll(Json.list(b, "attributes"));
        m.profile.put("attributes", attributes);
        s.members.put(m.id, m);
        s.addCard(m, s.cardNumber(), Json.firstNonNull(s.param("MOBILE_VIRTUAL_CARD_TYPE_CODE"), "MVC"), "A", true);
        if (identifierNo != null) linkCard(s, m, identifierNo);
        if (social) activate(s, m);
        else sendVerification(s, m);
        String device = Store.device(r);
        return Store.withDevice(new Resp(201, Json.obj("customerId", m.id, "mainIdentifier", m.mainIdentifier())), device);
    }

    private static Object socialEnrollment(Store s, Req r) {
        Map<String, Object> b = r.json();
        boolean full = b.containsKey("password") || b.containsKey("address") || b.containsKey("firstName") || b.containsKey("login");
        if (full) return enroll(s, r, true);
        String token = Json.text(b, "token"), channel = Json.text(b, "socialChannel");
        if (token == null) throw StubServer.invalid("token", "The social token is required");
        if (socialMember(s, channel, token) != null)
            throw new ApiException(409, "CUSTOMER_ALREADY_EXIST", "This social account is already enrolled");
        ApiException e = new ApiException(400, "INCOMPLETE_SOCIAL_DATA", "Complete the registration form to enrol");
        e.extra = Json.obj("errorSocialRegistrationForm", Json.obj("firstName", "", "lastName", "", "socialChannel", channel,
                "token", token, "address", Json.obj("email", "")));
        throw e;
    }

    private static Member socialMember(Store s, String channel, String token) {
        for (Member m : s.members.values())
            if (token != null && token.equals(m.socialToken) && (channel == null || m.socialChannel == null || channel.equalsIgnoreCase(m.socialChannel)))
                return m;
        return null;
    }

    private static boolean validEmail(Store s, String email) {
        String pattern = Json.firstNonNull(s.param("EMAIL_PATTERN"), "^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
        return Pattern.compile(pattern).matcher(email).matches();
    }

    static void checkEmailFree(Store s, String email, String path) {
        if (email == null) throw StubServer.invalid(path, "The e-mail address is required");
        if (!validEmail(s, email)) throw StubServer.invalid(path, "The e-mail address is not valid");
        for (Member m : s.members.values())
            if (email.equalsIgnoreCase(m.email)) throw new ApiException(409, "CUSTOMER_ALREADY_EXIST", "A customer with this e-mail address already exists");
    }

    static void checkLoginFree(Store s, String login) {
        if (login == null) throw StubServer.invalid("login", "The login is required");
        if (s.findMember(login) != null) throw new ApiException(409, "CUSTOMER_LOGIN_IS_NOT_UNIQUE", "This login is already taken");
    }

    /** Checks the password against every active password policy of the seed; adds violations to v. */
    static void checkPassword(Store s, String password, String path, ApiException v) {
        if (password == null) { v.violation(path, "REQUIRED", "The password is required"); return; }
        for (Map<String, Object> policy : s.seedList("passwordPolicies")) {
            String rule = Json.str(policy, "rule");
            if (rule != null && "Active".equalsIgnoreCase(Json.str(policy, "status")) && !Pattern.compile(rule).matcher(password).matches())
                v.violation(path, "PASSWORD_POLICY", Json.str(policy, "message"));
        }
    }

    private static void checkAge(Store s, Object birth, ApiException v) {
        Long millis = birth instanceof Number ? (Long) ((Number) birth).longValue() : Json.parseTime(Json.str(birth), false);
        long minAge = s.paramLong("CUSTOMER_MIN_AGE", 0);
        if (millis == null || millis == 0 || minAge <= 0) return;
        LocalDate born = java.time.Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate();
        if (born.plusYears(minAge).isAfter(LocalDate.now(ZoneOffset.UTC)))
            v.violation("birthDate", "MIN_AGE", "The customer must be at least " + minAge + " years old");
    }

    private static String identifierOf(Map<String, Object> b) {
        String no = Json.firstNonNull(Json.text(b, "identifierNo"), Json.text(b, "identifier"), Json.text(b, "invitationCode"), Json.text(b, "code"));
        if (no == null) throw StubServer.invalid("identifierNo", "The identifier number is required");
        return no;
    }

    /** A plastic card that exists and is not yet held by anyone. */
    private static void freePoolCard(Store s, String identifierNo) {
        Long holder = s.cardPool.get(identifierNo);
        if (holder == null) throw new ApiException(404, "IDENTIFIER_NOT_FOUND", "No card with number " + identifierNo)
                .violation("identifierNo", "IDENTIFIER_NOT_FOUND", "No card with number " + identifierNo);
        if (holder != 0) throw new ApiException(409, "IDENTIFIER_ALREADY_USED_BY_CUSTOMER", "The card is already used by a customer");
    }

    /** The member who invited: found by invitation code or by one of their card numbers. */
    private static Member promoter(Store s, String code) {
        for (Member m : s.members.values()) if (code.equalsIgnoreCase(m.invitationCode)) return m;
        Member m = s.memberByIdentifier(code);
        if (m == null) throw new ApiException(404, "IDENTIFIER_NOT_FOUND", "No member with invitation code or card " + code)
                .violation("identifierNo", "IDENTIFIER_NOT_FOUND", "No member with invitation code or card " + code);
        return m;
    }

    private static void sendVerification(Store s, Member m) {
        m.verifyToken = Store.token();
        m.verifyExpiry = System.currentTimeMillis() + DAY;
        s.mail(m, "VERIFY", m.verifyToken);
    }

    /** The account opens: welcome points, coupons and message; an inviting member earns a bonus too. */
    private static void activate(Store s, Member m) {
        m.active = true;
        m.emailConfirmed = true;
        Map<String, Object> p = s.program();
        long bonus = Json.lng(p, "enrolmentBonusPoints", 0);
        if (bonus > 0) s.postTransaction(m, "PC", bonus, Json.obj("comments", "Welcome bonus", "reasonCode", "ENROLMENT"));
        for (Object template : Json.list(p, "welcomeCoupons")) s.issueCoupon(m, Json.str(template), "ENROLMENT");
        s.messageFromTemplate(m, "ENROLMENT", null);
        Member promoter = m.promoter == null ? null : s.members.get(Long.parseLong(m.promoter));
        long mgm = Json.lng(p, "mgmBonusPoints", 0);
        if (promoter != null && mgm > 0) {
            s.postTransaction(promoter, "PC", mgm, Json.obj("comments", "Invitation bonus", "reasonCode", "MGM"));
            s.postTransaction(m, "PC", mgm, Json.obj("comments", "Invitation bonus", "reasonCode", "MGM"));
            s.messageFromTemplate(promoter, "MGM", Json.obj("friend", Json.str(m.profile, "firstName"), "points", mgm));
        }
    }

    private static Object activateByToken(Store s, String token) {
        if (token == null) throw StubServer.invalid("token", "The token is required");
        for (Member m : s.members.values()) {
            if (m.usedTokens.contains(token)) throw new ApiException(400, "TOKEN_ALREADY_USED", "This link was already used");
            if (!token.equals(m.verifyToken)) continue;
            if (m.verifyExpiry < System.currentTimeMillis()) throw new ApiException(400, "TOKEN_EXPIRED", "This link has expired");
            m.verifyToken = null;
            m.usedTokens.add(token);
            if (m.active) m.emailConfirmed = true;   // an e-mail address changed later is confirmed
            else activate(s, m);
            return null;
        }
        throw new ApiException(400, "CUSTOMER_URL_TOKEN_INVALID", "The activation link is not valid");
    }

    private static Object resendActivation(Store s, String email) {
        if (email == null) throw StubServer.invalid("email", "The e-mail address is required");
        for (Member m : s.members.values()) {
            if (!email.equalsIgnoreCase(m.email)) continue;
            if (m.active && m.emailConfirmed) throw new ApiException(409, "CUSTOMER_IS_ACTIVE", "The account is already active");
            sendVerification(s, m);
            return null;
        }
        throw new ApiException(404, "CUSTOMER_NOT_FOUND_BY_EMAIL", "No customer with this e-mail address");
    }

    // ------------------------------------------------------------------ login and tokens

    private static Object login(Store s, Req r) {
        Map<String, String> f = r.form();
        String programCode = f.get("program_code");
        if (programCode != null && !programCode.isEmpty() && s.seedFind("programs", "code", programCode) == null)
            throw new ApiException(400, "PROGRAM_NOT_FOUND", "Unknown programme " + programCode);
        Member m = s.findMember(f.get("username"));
        String password = f.get("password");
        if (m == null || m.password == null || !m.password.equals(password))
            throw new ApiException(400, "CUSTOMER_WRONG_LOGIN_OR_PASSWORD", "Wrong login or password");
        if (!m.active) throw new ApiException(400, "CUSTOMER_INVALID_STATUS", "The account is not activated yet");
        return open(s, r, m);
    }

    private static Object socialLogin(Store s, Req r) {
        Map<String, String> f = r.form();
        String token = f.get("token");
        if (token == null || token.isEmpty()) throw StubServer.invalid("token", "The social token is required");
        Member m = socialMember(s, f.get("sso_channel"), token);
        if (m == null) throw new ApiException(404, "CUSTOMER_NOT_FOUND", "No customer is enrolled with this social account");
        return open(s, r, m);
    }

    /** A new session; a member who needs a second factor on an unknown device gets it pending and an OTP. */
    private static Resp open(Store s, Req r, Member m) {
        String device = Store.device(r);
        boolean mfa = m.otpRequired && !m.trustedDevices.contains(device);
        Session session = s.openSession(m, device, mfa);
        if (mfa) s.sendOtp(m, "LOGIN");
        return Store.withDevice(new Resp(200, s.tokenBody(session)), device);
    }

    private static Object refresh(Store s, Req r) {
        Session session = s.sessionByRefresh(r.form().get("refresh_token"));
        if (session == null) throw new ApiException(401, "UNAUTHORIZED", "Invalid or revoked refresh token");
        Member m = session.member;
        String device = r.cookie(Store.DEVICE_COOKIE) != null ? Store.device(r) : session.device;
        if (session.mfaPending) {
            String otp = r.header("X-CLM-OTP-Token");
            if (otp == null || otp.isEmpty()) throw new ApiException(403, "OTP_REQUIRED", "The login waits for its one-time password");
            if (!otp.equals(m.otpCode) || !"LOGIN".equals(m.otpPurpose) || m.otpExpiry < System.currentTimeMillis())
                throw new ApiException(400, "OTP_INVALID", "The one-time password is wrong or has expired");
            m.otpCode = null;
            session.mfaPending = false;
            m.trustedDevices.add(device);
        }
        s.renew(session);
        return Store.withDevice(new Resp(200, s.tokenBody(session)), device);
    }

    // ------------------------------------------------------------------ passwords

    private static Object resetPassword(Store s, Map<String, Object> b) {
        String login = Json.text(b, "login"), email = Json.text(b, "email");
        if (login == null && email == null) throw StubServer.invalid("email", "The login or the e-mail address is required");
        Member m = null;
        if (login != null) {
            m = s.findMember(login);
            if (m == null || (email != null && !email.equalsIgnoreCase(m.email)))
                throw new ApiException(404, "CUSTOMER_NOT_FOUND_BY_LOGIN", "No customer with this login");
        } else {
            for (Member c : s.members.values()) if (email.equalsIgnoreCase(c.email)) m = c;
            if (m == null) throw new ApiException(404, "CUSTOMER_NOT_FOUND_BY_EMAIL", "No customer with this e-mail address");
        }
        m.resetToken = Store.token();
        m.resetExpiry = System.currentTimeMillis() + DAY / 24;
        s.mail(m, "RESET", m.resetToken);
        return null;
    }

    private static Object changePasswordWithToken(Store s, Req r) {
        Map<String, Object> b = r.json();
        String token = Json.text(b, "token"), password = Json.str(b, "password");
        for (Member m : s.members.values()) {
            if (token != null && m.usedTokens.contains(token)) throw new ApiException(400, "TOKEN_ALREADY_USED", "This link was already used");
            if (token == null || !token.equals(m.resetToken)) continue;
            if (m.resetExpiry < System.currentTimeMillis()) throw new ApiException(400, "TOKEN_EXPIRED", "This link has expired");
            if (password == null || !password.equals(Json.str(b, "passwordConfirmation")))
                throw new ApiException(400, "PASSWORDS_DO_NOT_MATCH", "The passwords do not match")
                        .violation("passwordConfirmation", "PASSWORDS_DO_NOT_MATCH", "The passwords do not match");
            ApiException v = new ApiException(400, "VALIDATION_ERROR", "The password does not follow the password policy");
            checkPassword(s, password, "password", v);
            if (v.violations != null) throw v;
            m.password = password;
            m.resetToken = null;
            m.usedTokens.add(token);
            s.revokeAll(m);
            return Store.withDevice(new Resp(204, null), Store.device(r));
        }
        throw new ApiException(400, "CUSTOMER_URL_TOKEN_INVALID", "The password link is not valid");
    }

    private static Object changePassword(Store s, Req r) {
        Map<String, Object> b = r.json();
        Member m = r.member;
        String old = Json.firstNonNull(Json.str(b, "oldPassword"), Json.str(b, "currentPassword"));
        String fresh = Json.firstNonNull(Json.str(b, "newPassword"), Json.str(b, "password"));
        if (old == null || !old.equals(m.password))
            throw new ApiException(400, "CUSTOMER_WRONG_OLD_PASSWORD", "The current password is wrong")
                    .violation("oldPassword", "WRONG_PASSWORD", "The current password is wrong");
        ApiException v = new ApiException(400, "VALIDATION_ERROR", "The new password does not follow the password policy");
        checkPassword(s, fresh, "newPassword", v);
        if (v.violations != null) throw v;
        s.requireOtp(r, m, "PASSWORD");
        m.password = fresh;
        for (Session other : s.sessions) if (other.member == m && other != r.session) other.revoked = true;
        return null;
    }

    // ------------------------------------------------------------------ profile

    private static String strOrEmpty(Map<String, Object> m, String k) { String v = Json.str(m, k); return v == null ? "" : v; }

    /** The customer as GET /b2c/me answers: CustomerDetails with the bp fields. */
    static Map<String, Object> details(Store s, Member m) {
        Map<String, Object> p = m.profile, a = m.address();
        Map<String, Object> address = Json.obj("active", true);
        for (String k : new String[]{"email", "name", "country", "street", "house", "apartmentNumber", "postalCode", "city",
                "region", "phone", "mobile", "fax", "additionalInfo"}) address.put(k, strOrEmpty(a, k));
        address.put("email", m.email);
        Map<String, Object> given = Json.map(p, "permissions"), permissions = new LinkedHashMap<>();
        for (String k : new String[]{"email", "facebook", "info", "post", "sms", "phone", "push"}) permissions.put(k, Json.bool(given, k, false));
        for (String k : new String[]{"adverts", "publOnline", "geoLocation", "thirdPartyAdverts", "analytics"})
            if (given != null && given.get(k) instanceof Boolean) permissions.put(k, given.get(k));
        List<Object> attributes = new ArrayList<>();
        for (Map<String, Object> at : Json.maps(p, "attributes")) {
            Map<String, Object> def = s.seedFind("attributes", "code", Json.str(at, "code"));
            Map<String, Object> out = def == null ? Json.obj("code", Json.str(at, "code"), "name", Json.str(at, "code")) : new LinkedHashMap<>(def);
            out.put("value", strOrEmpty(at, "value"));
            attributes.add(out);
        }
        Map<String, Object> virtual = null;
        for (Map<String, Object> c : m.cards) if (Json.bool(c, "main", false)) virtual = c;
        String channel = m.socialChannel == null ? "" : m.socialChannel.toUpperCase();
        return Json.obj("type", "C", "firstName", strOrEmpty(p, "firstName"), "lastName", strOrEmpty(p, "lastName"), "title", strOrEmpty(p, "title"),
                "address", address, "gender", strOrEmpty(p, "gender"), "birthDate", strOrEmpty(p, "birthDate"),
                "childEnrolmentEnabled", false, "emailConfirmed", m.emailConfirmed, "enrolmentChannel", m.enrolmentChannel,
                "enrolmentDate", m.enrolmentDate, "language", Json.firstNonNull(Json.str(p, "language"), "es"), "lastModify", m.lastModify,
                "loanEnabled", false, "login", m.login, "mainIdentifier", m.mainIdentifier(),
                "mainPointsBalance", (long) Math.floor(m.balance(s.mainPointType())), "pointExpirationDisabled", false,
                "preferredChannel", Json.firstNonNull(Json.str(p, "preferredChannel"), "E"), "redemptionEnabled", true,
                "status", "A", "statusName", "Active", "permissions", permissions, "attributes", attributes,
                "facebookLoginEnabled", channel.contains("FACEBOOK"), "googleLoginEnabled", channel.contains("GOOGLE"),
                "salutName", s.dictValue("TITLES", Json.str(p, "title"), s.dictValue("GENDERS", Json.str(p, "gender"), "")),
                "accountId", m.accountId, "documentNo", strOrEmpty(p, "documentNo"), "documentType", strOrEmpty(p, "documentType"),
                "virtualCardNo", virtual == null ? "" : Json.str(virtual, "identifierNo"),
                "termAndConditionAcceptance", Json.bool(p, "termAndConditionAcceptance", true));
    }

    private static Object editProfile(Store s, Req r) {
        Member m = r.member;
        Map<String, Object> b = r.json();
        String login = Json.text(b, "login");
        if (login != null && !login.equalsIgnoreCase(m.login) && s.findMember(login) != null)
            throw new ApiException(409, "CUSTOMER_LOGIN_IS_NOT_UNIQUE", "This login is already taken");
        Map<String, Object> address = Json.map(b, "address");
        String email = Json.text(address, "email");
        boolean emailChanged = email != null && !email.equalsIgnoreCase(m.email);
        if (emailChanged) {
            if (!validEmail(s, email)) throw StubServer.invalid("address.email", "The e-mail address is not valid");
            if (s.findMember(email) != null) throw new ApiException(409, "CUSTOMER_EMAIL_IS_NOT_UNIQUE", "This e-mail address is already used");
        }
        ApiException v = new ApiException(400, "VALIDATION_ERROR", "The customer data is not valid");
        checkAge(s, b.get("birthDate"), v);
        if (v.violations != null) throw v;
        s.requireOtp(r, m, "PROFILE");

        for (String k : new String[]{"firstName", "lastName", "birthDate", "gender", "title", "documentNo", "documentType",
                "preferredChannel", "language", "termAndConditionAcceptance", "pointExpirationDisabled"})
            if (b.get(k) != null) m.profile.put(k, b.get(k));
        if (address != null) for (Map.Entry<String, Object> e : address.entrySet()) if (e.getValue() != null) m.address().put(e.getKey(), e.getValue());
        Map<String, Object> permissions = Json.map(b, "permissions");
        if (permissions != null) {
            Map<String, Object> current = Json.map(m.profile, "permissions");
            if (current == null) m.profile.put("permissions", current = new LinkedHashMap<>());
            for (Map.Entry<String, Object> e : permissions.entrySet()) if (e.getValue() != null) current.put(e.getKey(), e.getValue());
        }
        for (Map<String, Object> at : Json.maps(b, "attributes")) {
            List<Object> attributes = new ArrayList<>(Json.list(m.profile, "attributes"));
            attributes.removeIf(o -> Json.str(Json.map(o), "code").equals(Json.str(at, "code")));
            attributes.add(Json.obj("code", Json.str(at, "code"), "value", Json.str(at, "value")));
            m.profile.put("attributes", attributes);
        }
        if (login != null) m.login = login;
        if (emailChanged) {
            if (login == null && m.login.equalsIgnoreCase(m.email)) m.login = email;
            m.email = email;
            m.emailConfirmed = false;
            sendVerification(s, m);
        }
        m.lastModify = Json.now();
        return null;
    }

    private static void removeMember(Store s, Member m) {
        s.revokeAll(m);
        s.members.remove(m.id);
        for (Map.Entry<String, Long> e : s.cardPool.entrySet()) if (e.getValue() == m.id) e.setValue(0L);
    }

    /** Stores the image part of a multipart upload (part "file", or the first part). */
    private static Object uploadAvatar(Req r) {
        String type = r.contentType();
        int at = type.indexOf("boundary=");
        if (!type.startsWith("multipart/") || at < 0) throw StubServer.invalid("file", "A multipart upload is expected");
        String boundary = type.substring(at + 9).replace("\"", "").split(";")[0].trim();
        byte[] body = r.body, delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] chosen = null;
        String chosenType = null;
        for (int start = indexOf(body, delimiter, 0); start >= 0; ) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) break;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.ISO_8859_1);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
            String partType = "application/octet-stream";
            for (String line : headers.split("\r\n")) if (line.toLowerCase().startsWith("content-type:")) partType = line.substring(13).trim();
            if (chosen == null || headers.contains("name=\"file\"")) { chosen = content; chosenType = partType; }
            start = next;
        }
        if (chosen == null || chosen.length == 0) throw StubServer.invalid("file", "The upload holds no file");
        if (chosen.length > 5 * 1024 * 1024) throw StubServer.invalid("file", "The file is larger than 5 MB");
        if (!chosenType.startsWith("image/") && !chosenType.equals("application/octet-stream"))
            throw StubServer.invalid("file", "Only images are accepted");
        r.member.avatar = chosen;
        r.member.avatarType = chosenType.startsWith("image/") ? chosenType : "image/jpeg";
        return null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ cards

    private static List<Object> cards(Member m) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : m.cards) {
            Map<String, Object> v = new LinkedHashMap<>(c);
            v.remove("main");
            v.remove("deliveryAddress");
            out.add(v);
        }
        return out;
    }

    private static Map<String, Object> ownCard(Member m, String idOrNumber) {
        for (Map<String, Object> c : m.cards)
            if (idOrNumber.equals(Json.str(c, "id")) || idOrNumber.equals(Json.str(c, "identifierNo"))) return c;
        throw new ApiException(404, "IDENTIFIER_NOT_FOUND", "The customer has no card " + idOrNumber);
    }

    private static Object linkCard(Store s, Member m, String identifierNo) {
        for (Map<String, Object> c : m.cards)
            if (identifierNo.equals(Json.str(c, "identifierNo")))
                throw new ApiException(409, "IDENTIFIER_ALREADY_USED_BY_ACCOUNT", "The card is already linked to this account");
        freePoolCard(s, identifierNo);
        Map<String, Object> pooled = s.seedFind("identifiers", "identifierNo", identifierNo);
        s.addCard(m, identifierNo, Json.firstNonNull(Json.str(pooled, "identifierTypeCode"), "PC"), "A", false);
        s.cardPool.put(identifierNo, m.id);
        return null;
    }

    private static Object orderCard(Store s, Member m, Map<String, Object> b) {
        Map<String, Object> address = Json.map(b, "address");
        ApiException v = new ApiException(400, "VALIDATION_ERROR", "The card order is not valid");
        for (String k : new String[]{"street", "postalCode", "city", "country"})
            if (Json.text(address, k) == null) v.violation("address." + k, "REQUIRED", "The " + k + " is required");
        checkCode(s, "IDENTIFIER_ORDER_TYPES", Json.text(b, "orderType"), "orderType", v);
        checkCode(s, "IDENTIFIER_ORDER_REASONS", Json.text(b, "orderReason"), "orderReason", v);
        if (v.violations != null) throw v;
        for (Map<String, Object> c : m.cards)
            if ("O".equals(Json.str(c, "status"))) throw new ApiException(409, "IDENTIFIER_ORDER_IN_PROGRESS", "A card is already ordered");
        Map<String, Object> card = s.addCard(m, s.cardNumber(), Json.firstNonNull(Json.str(s.program(), "physicalCardType"), "PC"), "O", false);
        card.put("deliveryAddress", address);
        s.messageFromTemplate(m, "CARD_ORDERED", Json.obj("identifierNo", Json.str(card, "identifierNo"), "city", Json.str(address, "city")));
        return null;
    }

    private static void checkCode(Store s, String dictionary, String code, String path, ApiException v) {
        List<Map<String, Object>> d = s.dictionary(dictionary);
        if (code == null || d == null) return;
        for (Map<String, Object> e : d) if (code.equals(Json.str(e, "code"))) return;
        v.violation(path, "UNKNOWN_CODE", "Unknown " + path + " " + code);
    }

    private static Object removeCard(Store s, Member m, String id) {
        Map<String, Object> card = ownCard(m, id);
        if (Json.bool(card, "main", false))
            throw new ApiException(409, "IDENTIFIER_MAIN_NOT_REMOVABLE", "The main card of the account cannot be removed");
        m.cards.remove(card);
        String no = Json.str(card, "identifierNo");
        if (s.cardPool.containsKey(no)) s.cardPool.put(no, 0L);
        return null;
    }

    // ------------------------------------------------------------------ member get member

    private static Object invitation(Store s, Member m) {
        if (m.invitationCode == null) {
            String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
            do {
                StringBuilder b = new StringBuilder();
                for (char c : Store.digits(8).toCharArray()) b.append(alphabet.charAt((c - '0') * 3 + (int) (Math.random() * 3)));
                m.invitationCode = b.toString();
            } while (invitationTaken(s, m));
        }
        String message = Json.firstNonNull(Json.str(s.program(), "invitationMessage"), "{code}")
                .replace("{code}", m.invitationCode).replace("{firstName}", strOrEmpty(m.profile, "firstName"));
        return Json.obj("invitationCode", m.invitationCode, "invitationMessage", message);
    }

    private static boolean invitationTaken(Store s, Member self) {
        for (Iterator<Member> it = s.members.values().iterator(); it.hasNext(); ) {
            Member o = it.next();
            if (o != self && self.invitationCode.equals(o.invitationCode)) return true;
        }
        return false;
    }
}
