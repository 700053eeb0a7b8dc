// Stand-in for the game's server, in-app purchase part (see GameServer): the service that
// GardenorApiClient checks in to and sends purchase receipts to. A check-in gives a token valid
// for an hour; a receipt sent with a live token is valid when its purchase data holds a
// productId and a purchaseToken and its signature verifies (SHA1withRSA, as Play signs purchase
// data) with the public key of the Play billing stand-in that made the purchase
// (com.android.vending.billing.InAppBillingService.getPublicKey()). A valid receipt is answered
// with result.status, the purchase's purchaseState (0 purchased; 0 when the data has none); any
// other receipt with an error.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

final class InAppService {
    static final long TOKEN_TTL_S = TimeUnit.HOURS.toSeconds(1);

    /** Check-in tokens and when each expires (ms). */
    private final Map<String, Long> tokens = new HashMap<>();

    InAppService() {
    }

    /**
     * Whether signature (base64) is the billing stand-in's signature of data. The stand-in is
     * looked up by name, as this server is built apart from it; without it nothing verifies.
     */
    static boolean verify(String data, String signature) {
        try {
            String key = (String) Class.forName("com.android.vending.billing.InAppBillingService")
                    .getMethod("getPublicKey").invoke(null);
            PublicKey publicKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(key)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(publicKey);
            verifier.update(data.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.getDecoder().decode(signature));
        } catch (ReflectiveOperationException | GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    /** POST account/checkIn {applicationKey, deviceId}: a fresh token and its ttl in seconds. */
    synchronized GameServer.Reply checkIn(JsonObject body) {
        if (text(body, "applicationKey") == null) return error(400, "Bad Request", "applicationKey is missing");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(TOKEN_TTL_S));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("token", token);
        answer.put("ttl", TOKEN_TTL_S);
        return GameServer.Reply.ok(answer);
    }

    /** POST iap/validate {id, receipt}, receipt being the JSON text {data, signature}. */
    synchronized GameServer.Reply validate(String authorization, JsonObject body) {
        Long expires = authorization == null ? null : tokens.get(authorization);
        if (expires == null || expires < System.currentTimeMillis()) {
            return error(401, "Unauthorized", "Check in first: no live token");
        }
        String receiptText = text(body, "receipt");
        if (receiptText == null) return error(400, "Bad Request", "receipt is missing");
        JsonObject receipt = JsonParser.parseString(receiptText).getAsJsonObject();
        String data = text(receipt, "data");
        String signature = text(receipt, "signature");
        JsonObject purchase;
        try {
            purchase = data == null ? null : JsonParser.parseString(data).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            purchase = null;
        }
        if (purchase == null || text(purchase, "productId") == null || text(purchase, "purchaseToken") == null
                || signature == null || !verify(data, signature)) {
            return error(400, "Bad Request", "Invalid receipt");
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("status", purchase.has("purchaseState") ? purchase.get("purchaseState").getAsInt() : 0);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("statusCode", 200);
        answer.put("result", result);
        return GameServer.Reply.ok(answer);
    }

    /** The fields of ApiBaseResponse: statusCode, error, message. */
    private static GameServer.Reply error(int status, String error, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("statusCode", status);
        answer.put("error", error);
        answer.put("message", message);
        return new GameServer.Reply(status, answer);
    }

    /** A non-empty string member, or null. */
    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        if (value == null || !value.isJsonPrimitive()) return null;
        String text = value.getAsString();
        return text.isEmpty() ? null : text;
    }
}
