// Stand-in for the game's HTTP server: the duel API that PvpApi (com.lorrolio.sdk.data.manager)
// calls and the in-app service that GardenorApiClient (com.lorrolio.sdk.data.api) calls, served on
// this machine by okhttp's MockWebServer. Its address is the setting config/app.httpRequestUrl,
// read through the Firestore stand-in, the place the program reads it from. State is kept in
// memory for as long as the server runs (PvpService, InAppService); duel state is also written to
// the Firestore documents the program reads (userAppConfigs, userAppGames, userStates).
// Under old/<host>/ it also serves the older version's hosts (OldServices) and Twitter
// (TwitterService, host api.twitter.com).
// Nothing in the program starts it: the start command and the tests call start() and shutdown().
package standin.server;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class GameServer {
    static final Gson GSON = new Gson();
    private static MockWebServer server;

    private GameServer() {
    }

    /**
     * Starts the server, empty, at the address of config/app.httpRequestUrl; a second call while
     * it runs does nothing. Returns that address.
     */
    public static synchronized HttpUrl start() throws IOException {
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        String setting = firestore.collection("config").document("app").get().getResult().getString("httpRequestUrl");
        if (setting == null) throw new IllegalStateException("config/app.httpRequestUrl is not set");
        HttpUrl url = HttpUrl.get(setting);
        if (server == null) {
            MockWebServer started = new MockWebServer();
            started.setDispatcher(new Routes(new PvpService(firestore), new InAppService(), new OldServices(), new TwitterService()));
            started.start(InetAddress.getByName(url.host()), url.port());
            server = started;
        }
        return url;
    }

    /** Stops the server and drops its state; does nothing when it is not running. */
    public static synchronized void shutdown() throws IOException {
        if (server == null) return;
        try {
            server.shutdown();
        } finally {
            server = null;
        }
    }

    /** An answer: HTTP status and JSON body (or, for a page, its HTML). */
    static final class Reply {
        final int status;
        final Object body;
        /** The HTML of a page, sent as it is; null for a JSON answer. */
        final String html;

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
            this.html = null;
        }

        private Reply(String html) {
            this.status = 200;
            this.body = null;
            this.html = html;
        }

        static Reply ok(Object body) {
            return new Reply(200, body);
        }

        /** A web page. */
        static Reply page(String html) {
            return new Reply(html);
        }

        /** A refusal with the fields of an API answer (success, message). */
        static Reply refused(int status, String message) {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("success", false);
            body.put("message", message);
            return new Reply(status, body);
        }
    }

    /** Sends each request to the service its path names. */
    private static final class Routes extends Dispatcher {
        private final PvpService pvp;
        private final InAppService inApp;
        private final OldServices old;
        private final TwitterService twitter;

        Routes(PvpService pvp, InAppService inApp, OldServices old, TwitterService twitter) {
            this.pvp = pvp;
            this.inApp = inApp;
            this.old = old;
            this.twitter = twitter;
        }

        @Override
        public MockResponse dispatch(RecordedRequest request) {
            Reply reply;
            try {
                List<String> path = request.getRequestUrl().pathSegments();
                if (path.size() > 2 && path.get(0).equals("old")) {
                    String rest = String.join("/", path.subList(2, path.size()));
                    Map<String, String> params = params(request);
                    MockResponse answer = path.get(1).equals("api.twitter.com")
                            ? twitter.serve(rest, request.getHeader("Authorization"), params) : null;
                    if (answer != null) return answer;
                    reply = old.serve(path.get(1), rest, params);
                    if (reply == null) reply = Reply.refused(404, "No such endpoint: " + path.get(1) + "/" + rest);
                } else {
                    reply = route(request);
                }
            } catch (JsonParseException | IllegalStateException e) {
                reply = Reply.refused(400, "Malformed request: " + e.getMessage());
            }
            if (reply.html != null) {
                return new MockResponse().setResponseCode(reply.status)
                        .setHeader("Content-Type", "text/html; charset=utf-8").setBody(reply.html);
            }
            return new MockResponse().setResponseCode(reply.status)
                    .setHeader("Content-Type", "application/json; charset=utf-8")
                    .setBody(GSON.toJson(reply.body));
        }

        private Reply route(RecordedRequest request) {
            HttpUrl url = request.getRequestUrl();
            List<String> path = url.pathSegments();
            String method = request.getMethod();
            String authorization = request.getHeader("Authorization");
            String encodedPath = url.encodedPath();
            // The in-app service's paths may follow a prefix of the client's base URL.
            if ("POST".equals(method) && encodedPath.endsWith("/account/checkIn")) {
                return inApp.checkIn(body(request));
            }
            if ("POST".equals(method) && encodedPath.endsWith("/iap/validate")) {
                return inApp.validate(authorization, body(request));
            }
            if ("PUT".equals(method) && path.size() == 4 && path.get(0).equals("userAppRequest")) {
                String uid = path.get(1);
                if (!uid.equals(caller(authorization))) return Reply.refused(401, "The token does not belong to " + uid);
                Map<String, String> params = new LinkedHashMap<>();
                for (String name : url.queryParameterNames()) params.put(name, url.queryParameter(name));
                Reply reply = pvp.request(uid, path.get(2), path.get(3), params);
                return reply != null ? reply : Reply.refused(404, "Unknown request " + path.get(2) + "/" + path.get(3));
            }
            if ("GET".equals(method) && path.get(0).equals("userStates")
                    && (path.size() == 2 || (path.size() == 4 && path.get(2).equals("awaitingMatchRequests")))) {
                String uid = path.get(1);
                if (!uid.equals(caller(authorization))) return Reply.refused(401, "The token does not belong to " + uid);
                return pvp.states(uid, path.size() == 4 ? path.get(3) : "*");
            }
            return Reply.refused(404, "No such endpoint: " + method + " " + encodedPath);
        }

        /** The query's parameters and, for a form, the body's. */
        private static Map<String, String> params(RecordedRequest request) {
            Map<String, String> params = new LinkedHashMap<>();
            HttpUrl url = request.getRequestUrl();
            for (String name : url.queryParameterNames()) params.put(name, url.queryParameter(name));
            String type = request.getHeader("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                HttpUrl form = HttpUrl.get("http://form/?" + request.getBody().readUtf8());
                for (String name : form.queryParameterNames()) params.put(name, form.queryParameter(name));
            }
            return params;
        }

        private static JsonObject body(RecordedRequest request) {
            return JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        }
    }

    /**
     * The uid of a Firebase ID token (a JWT: header.payload.signature, each base64url), read from
     * its "sub" claim; null when the header holds no such token.
     */
    static String caller(String token) {
        if (token == null) return null;
        String[] parts = token.split("\\.", -1);
        if (parts.length != 3) return null;
        try {
            JsonObject claims = JsonParser.parseString(
                    new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            return claims.has("sub") ? claims.get("sub").getAsString() : null;
        } catch (IllegalArgumentException | IllegalStateException | JsonParseException e) {
            return null;
        }
    }
}
