// Stand-in for Twitter's sign-in (OAuth 1.0a) and status update, as twitter4j (the real library,
// which the older version's share buttons use) calls them; reached through twitter4j's own
// settings twitter4j.oauth.requestTokenURL, .authenticationURL, .authorizationURL, .accessTokenURL
// and twitter4j.restBaseURL pointed at GameServer (see GameServer). One local account,
// "LocalUser". A request token remembers its callback; the authorize page answers at once with a
// redirect to that callback carrying the token and a verifier; the access token is given for a
// request token and its verifier, once; a status update needs a given access token and is kept;
// the friends list (friends/list.json) of the local account, with a given access token, is empty.
// State is kept in memory.
package standin.server;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;

final class TwitterService {
    static final long USER_ID = 1;
    static final String SCREEN_NAME = "LocalUser";
    private static final Pattern OAUTH_PARAM = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    /** Request tokens: their callback, then their verifier once authorized. */
    private final Map<String, String[]> requestTokens = new HashMap<>();
    private final Map<String, String> accessTokens = new HashMap<>();
    private final List<Map<String, Object>> statuses = new ArrayList<>();

    /** The answer to path (after the host) with the OAuth header and the form or query, or null when no such path. */
    synchronized MockResponse serve(String path, String authorization, Map<String, String> params) {
        // twitter4j sends oauth_callback and oauth_verifier in the form, the others in the header
        Map<String, String> oauth = oauth(authorization);
        oauth.putAll(params);
        switch (path) {
            case "oauth/request_token": {
                String callback = oauth.get("oauth_callback");
                if (callback == null) return text(401, "oauth_callback is missing");
                String token = UUID.randomUUID().toString();
                requestTokens.put(token, new String[]{callback, null});
                return text(200, "oauth_token=" + token + "&oauth_token_secret=" + UUID.randomUUID() + "&oauth_callback_confirmed=true");
            }
            case "oauth/authenticate":
            case "oauth/authorize": {
                String[] request = requestTokens.get(params.get("oauth_token"));
                if (request == null) return text(401, "Unknown request token");
                request[1] = UUID.randomUUID().toString();
                String location = request[0] + (request[0].contains("?") ? "&" : "?")
                        + "oauth_token=" + encode(params.get("oauth_token")) + "&oauth_verifier=" + request[1];
                return new MockResponse().setResponseCode(302).setHeader("Location", location);
            }
            case "oauth/access_token": {
                String[] request = requestTokens.get(oauth.get("oauth_token"));
                if (request == null || request[1] == null || !request[1].equals(oauth.get("oauth_verifier"))) {
                    return text(401, "Invalid request token or verifier");
                }
                requestTokens.remove(oauth.get("oauth_token"));
                String token = USER_ID + "-" + UUID.randomUUID();
                accessTokens.put(token, SCREEN_NAME);
                return text(200, "oauth_token=" + token + "&oauth_token_secret=" + UUID.randomUUID()
                        + "&user_id=" + USER_ID + "&screen_name=" + SCREEN_NAME);
            }
            case "1.1/friends/list.json": {
                // The accounts the local account follows: the stand-in has no other account, so
                // none, on one page (cursor 0 ends the paging).
                if (!accessTokens.containsKey(oauth.get("oauth_token"))) return text(401, "Invalid or expired token");
                String user = params.get("user_id");
                if (user != null && !user.equals(String.valueOf(USER_ID))) return text(404, "No such user");
                Map<String, Object> page = new LinkedHashMap<>();
                page.put("users", new ArrayList<>());
                page.put("next_cursor", 0);
                page.put("next_cursor_str", "0");
                page.put("previous_cursor", 0);
                page.put("previous_cursor_str", "0");
                return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                        .setBody(GameServer.GSON.toJson(page));
            }
            case "1.1/statuses/update.json": {
                if (!accessTokens.containsKey(oauth.get("oauth_token"))) return text(401, "Invalid or expired token");
                String text = params.get("status");
                if (text == null) return text(403, "Missing status");
                Map<String, Object> user = new LinkedHashMap<>();
                user.put("id", USER_ID);
                user.put("screen_name", SCREEN_NAME);
                user.put("name", "Local User");
                Map<String, Object> status = new LinkedHashMap<>();
                status.put("id", statuses.size() + 1);
                status.put("text", text);
                status.put("created_at", new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).format(new Date()));
                status.put("user", user);
                statuses.add(status);
                return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                        .setBody(GameServer.GSON.toJson(status));
            }
            default:
                return null;
        }
    }

    /** The parameters of an Authorization header (OAuth k="v", ...), decoded. */
    private static Map<String, String> oauth(String authorization) {
        Map<String, String> params = new HashMap<>();
        if (authorization == null) return params;
        Matcher matcher = OAUTH_PARAM.matcher(authorization);
        while (matcher.find()) {
            try {
                params.put(matcher.group(1), URLDecoder.decode(matcher.group(2), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return params;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static MockResponse text(int status, String body) {
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "text/plain").setBody(body);
    }
}
