// Stand-in for the app's backend (see BackendServer): passport login / refresh-token, user-info, PDS
// drive tokens, subscriptions and purchase confirmation, over users.json, tokens.json, pds_tokens.json
// and purchases.json.
package stubs.backend;

import static stubs.backend.Call.blank;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.ZoneOffset;
import java.util.Base64;

final class Accounts {
    private static final SecureRandom RANDOM = new SecureRandom();
    private final Store store;
    /** Bytes a user's private drive holds (the drive store sets this). */
    java.util.function.LongUnaryOperator driveBytes;

    Accounts(Store store) {
        this.store = store;
    }

    static String newToken() {
        byte[] b = new byte[24];
        RANDOM.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    /** Body: identifier (account id), credential (Google id token), appid, account_type. */
    Object login(Call c) {
        JSONObject b = c.json();
        String id = b.getString("identifier"), cred = b.getString("credential");
        String type = blank(b.getString("account_type")) ? "google" : b.getString("account_type");
        if (blank(id) || blank(cred) || blank(b.getString("appid"))) {
            throw new BackendServer.ApiError(BackendServer.ARGS, "identifier, credential and appid are required");
        }
        // The id token's signature can't be checked offline; its subject and expiry still are.
        JSONObject claims = jwtClaims(cred);
        if (claims != null && ((claims.containsKey("sub") && !id.equals(claims.getString("sub")))
                || (claims.getLongValue("exp") > 0 && claims.getLongValue("exp") * 1000 < System.currentTimeMillis()))) {
            throw new BackendServer.ApiError(BackendServer.FORBIDDEN, "credential is expired or not for this account");
        }
        JSONObject user = store.each("users")
                .filter(u -> id.equals(u.getString("identifier")) && type.equals(u.getString("account_type")))
                .findFirst().orElse(null);
        boolean first = user == null;
        if (first) {
            user = new JSONObject(true).fluentPut("sid", store.nextId("sid")).fluentPut("identifier", id)
                    .fluentPut("account_type", type).fluentPut("user_name", id).fluentPut("head_portrait", "")
                    .fluentPut("deadline", -1L).fluentPut("created", System.currentTimeMillis());
            store.list("users").add(user);
        }
        if (claims != null) {
            String name = blank(claims.getString("name")) ? claims.getString("email") : claims.getString("name");
            if (!blank(name)) {
                user.put("user_name", name);
            }
            if (!blank(claims.getString("picture"))) {
                user.put("head_portrait", claims.getString("picture"));
            }
        }
        JSONObject view = new JSONObject(true).fluentPut("first_login_flag", first)
                .fluentPut("head_portrait", user.getString("head_portrait")).fluentPut("sid", user.getLongValue("sid"))
                .fluentPut("user_name", user.getString("user_name"));
        return new JSONObject(true).fluentPut("token", issue(user.getLongValue("sid"))).fluentPut("user", view);
    }

    /** Body: refresh, appid. The old pair is revoked and a new one issued. */
    Object refresh(Call c) {
        String refresh = c.json().getString("refresh");
        JSONObject t = store.each("tokens").filter(x -> x.getString("refresh").equals(refresh)).findFirst().orElse(null);
        if (t == null) {
            throw new BackendServer.ApiError(BackendServer.REFRESH_INVALID, "unknown refresh token");
        }
        store.list("tokens").remove(t);
        if (t.getLongValue("refresh_expires") < System.currentTimeMillis()) {
            throw new BackendServer.ApiError(BackendServer.REFRESH_EXPIRED, "refresh token expired");
        }
        return new JSONObject().fluentPut("token", issue(t.getLongValue("sid")));
    }

    private JSONObject issue(long sid) {
        long now = System.currentTimeMillis();
        JSONObject s = store.settings();
        store.list("tokens").removeIf(o -> ((JSONObject) o).getLongValue("refresh_expires") < now);
        JSONObject t = new JSONObject(true).fluentPut("token", newToken()).fluentPut("refresh", newToken())
                .fluentPut("sid", sid).fluentPut("expires", now + s.getLongValue("token_ttl_seconds") * 1000)
                .fluentPut("refresh_expires", now + s.getLongValue("refresh_ttl_seconds") * 1000);
        store.list("tokens").add(t);
        return new JSONObject(true).fluentPut("token", t.getString("token")).fluentPut("refresh", t.getString("refresh"))
                .fluentPut("expire", t.getLongValue("expires") / 1000);
    }

    /** The user behind the request's Bearer token, or an access-token error. */
    JSONObject user(Call c) {
        String bearer = c.bearer();
        JSONObject t = bearer == null ? null
                : store.each("tokens").filter(x -> bearer.equals(x.getString("token"))).findFirst().orElse(null);
        if (t == null) {
            throw new BackendServer.ApiError(BackendServer.TOKEN_INVALID, "missing or unknown access token");
        }
        if (t.getLongValue("expires") < System.currentTimeMillis()) {
            throw new BackendServer.ApiError(BackendServer.TOKEN_EXPIRED, "access token expired");
        }
        return store.each("users").filter(u -> u.getLongValue("sid") == t.getLongValue("sid")).findFirst()
                .orElseThrow(() -> new BackendServer.ApiError(BackendServer.TOKEN_INVALID, "no such user"));
    }

    JSONObject userOrNull(Call c) {
        try {
            return user(c);
        } catch (BackendServer.ApiError e) {
            return null;
        }
    }

    static boolean isVip(JSONObject user) {
        return user != null && user.getLongValue("deadline") * 1000 > System.currentTimeMillis();
    }

    long capacity(JSONObject user) {
        JSONObject product = isVip(user) ? product(user.getString("product_id")) : null;
        return product != null ? product.getLongValue("capacity") : store.settings().getLongValue("free_capacity");
    }

    /** Bytes the user keeps in the private drive: uploads and the files re-saved there. */
    long used(long sid) {
        return driveBytes.applyAsLong(sid);
    }

    Object userInfo(Call c) {
        JSONObject u = user(c);
        JSONObject property = new JSONObject(true).fluentPut("capacity", capacity(u))
                .fluentPut("used", used(u.getLongValue("sid"))).fluentPut("deadline", u.getLongValue("deadline"))
                .fluentPut("product_id", u.getString("product_id"));
        return new JSONObject().fluentPut("user", new JSONObject(true).fluentPut("sid", u.getLongValue("sid"))
                .fluentPut("user_name", u.getString("user_name")).fluentPut("head_portrait", u.getString("head_portrait"))
                .fluentPut("vip", isVip(u) ? 1 : 0).fluentPut("property", property));
    }

    /** kind=private needs a signed-in user and names that user's drive; kind=public is the shared drive. */
    Object pdsAuthorize(Call c) {
        String kind = c.q("kind");
        Long sid = "private".equals(kind) ? user(c).getLong("sid") : null;
        if (sid == null && !"public".equals(kind)) {
            throw new BackendServer.ApiError(BackendServer.ARGS, "kind must be private or public");
        }
        long expires = System.currentTimeMillis() + store.settings().getLongValue("token_ttl_seconds") * 1000;
        JSONObject t = new JSONObject(true).fluentPut("access_token", newToken()).fluentPut("refresh_token", newToken())
                .fluentPut("default_drive_id", sid == null ? "public" : "private-" + sid)
                .fluentPut("domain_id", store.settings().getString("pds_domain_id"))
                .fluentPut("expire_time", (int) (expires / 1000));
        store.list("pds_tokens").add(new JSONObject(true).fluentPut("sid", sid).fluentPut("expires", expires).fluentPut("grant", t));
        return t;
    }

    Object subscriptions(Call c) {
        return new JSONObject().fluentPut("list", store.settings().getJSONArray("products"));
    }

    /** Body: the Play purchase (orderId, purchaseToken, productId, ...). Only a paid receipt extends VIP. */
    Object confirmPurchase(Call c) {
        JSONObject u = user(c), b = c.json();
        JSONObject product = product(b.getString("productId"));
        if (product == null || blank(b.getString("purchaseToken"))) {
            throw new BackendServer.ApiError(BackendServer.ARGS, "unknown productId or missing purchaseToken");
        }
        JSONObject record = new JSONObject(true).fluentPut("sid", u.getLongValue("sid")).fluentPut("received", System.currentTimeMillis());
        record.putAll(b);
        store.list("purchases").add(record);
        boolean paid = billingSaysPaid(b);
        record.put("status", paid ? "confirmed" : "unpaid");
        if (!paid) {
            throw new BackendServer.ApiError(BackendServer.FORBIDDEN, "purchase not confirmed: billing reports it unpaid");
        }
        Period period = Period.parse(product.getJSONArray("subscriptions").getJSONObject(0).getString("period"));
        long from = Math.max(System.currentTimeMillis() / 1000, u.getLongValue("deadline"));
        long until = LocalDateTime.ofEpochSecond(from, 0, ZoneOffset.UTC).plus(period).toEpochSecond(ZoneOffset.UTC);
        u.fluentPut("deadline", until).put("product_id", product.getString("product_id"));
        return new JSONObject(true).fluentPut("product_id", product.getString("product_id")).fluentPut("deadline", until).fluentPut("vip", 1);
    }

    /** Stand-in for Google Play's receipt check, which can't be reached here: every receipt reads as unpaid. */
    private static boolean billingSaysPaid(JSONObject purchase) {
        return false;
    }

    private JSONObject product(String productId) {
        JSONArray products = store.settings().getJSONArray("products");
        return productId == null || products == null ? null : products.stream().map(o -> (JSONObject) o)
                .filter(p -> productId.equals(p.getString("product_id"))).findFirst().orElse(null);
    }

    private static JSONObject jwtClaims(String credential) {
        String[] parts = credential.split("\\.");
        try {
            return parts.length == 3 ? JSON.parseObject(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
