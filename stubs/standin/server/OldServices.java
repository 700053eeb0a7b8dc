// Stand-in for the older version's web services (see GameServer), reached through the setting
// old.services.url that com.lorrolio.seconds.app.utils.UrlFactory.local applies: a request to
// http(s)://<host>/<path> comes here as <setting><host>/<path>. Written from the callers
// (webservice/UserRequest, ChallengeRequest and their handlers, ErrorManager, model/UserLocal,
// User, Challenge, web/WebRequest, helpers/ParserHelper). State is kept in memory.
// - service.example/user/...: accounts (create by name, anonymous, Facebook, Twitter, Google+;
//   login, get, update, search, recover, logout, report). Names and mails are unique (case
//   ignored); passwords are the app's hashes, compared as sent.
// - quizbackend.example: challenges between two accounts (challenge/create, request/create pairs
//   two random requests of the same language, list, get, submit once per player, nudge, delete,
//   refuse), each seen from the asking player: "lr" its result, "or" the other's, "o" the other.
// - data-<lang>.appdata.example/data/...: the settings, the free-credits wall and the terms page
//   (cgu/index.html, HTML; English for a language without its own) of that language, from
//   old-data.json beside this file; log-<lang> and pushdata-<lang> only receive (kept).
// Success is {"r":...}; an error {"e":{"c":code,"d":domain,"m":message}} with ErrorManager's
// domains: e.common 1 a parameter is missing; e.us 11 name taken, 12 mail taken, 20 wrong name or
// password, 30 no such player, 31 no player found, 40 unknown mail; e.ch 10 no such challenge,
// 11 not a player of it, 20 already submitted, 30 no such opponent.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class OldServices {
    private static final Gson GSON = new Gson();

    private final JsonObject data;
    private final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    private final Map<String, Challenge> challenges = new LinkedHashMap<>();
    /** Random requests waiting for a partner: id, then u, l, v, r, d. */
    private final Map<String, Map<String, String>> requests = new LinkedHashMap<>();
    /** What was sent: recovery mails, reports, game logs. */
    private final List<String> outbox = new ArrayList<>();
    private int lastId;

    private static final class Challenge {
        String id, version, language, region, serie, footprint, created, updated;
        final String[] players = new String[2];
        final Map<String, String> results = new LinkedHashMap<>();
        final List<String> droppedBy = new ArrayList<>();
    }

    OldServices() {
        try (Reader reader = new InputStreamReader(OldServices.class.getResourceAsStream("old-data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The answer to a request for host/path with its parameters (query or form), or null when no such path. */
    synchronized GameServer.Reply serve(String host, String path, Map<String, String> p) {
        if (host.equals("service.example")) return body(user(path, p));
        if (host.equals("quizbackend.example")) return body(challenge(path, p));
        if (host.matches("(log|pushdata)-[a-z]+\\.appdata\\.example")) {
            outbox.add(host + "/" + path + " " + p);
            return GameServer.Reply.ok(new JsonObject());
        }
        if (host.matches("data-[a-z]+\\.appdata\\.example")) {
            String lang = host.substring(5, host.indexOf('.'));
            if (path.equals("data/settings/android/app.json") || path.equals("data/logs/settings.json")) {
                return GameServer.Reply.ok(data.get("settings"));
            }
            if (path.equals("data/incentive/android/3.3/list.android.json") && data.getAsJsonObject("wall").has(lang)) {
                return GameServer.Reply.ok(data.getAsJsonObject("wall").get(lang));
            }
            if (path.equals("data/cgu/index.html")) {
                JsonObject terms = data.getAsJsonObject("cgu");
                return GameServer.Reply.page(terms.get(terms.has(lang) ? lang : "en").getAsString());
            }
        }
        return null;
    }

    private static GameServer.Reply body(Object answer) {
        return answer == null ? null : GameServer.Reply.ok(answer);
    }

    private static Map<String, Object> ok(Object result) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("r", result);
        return body;
    }

    private static Map<String, Object> error(String domain, int code, String message) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("c", code);
        e.put("d", domain);
        e.put("m", message);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("e", e);
        return body;
    }

    private static Map<String, Object> missing(String name) {
        return error("e.common", 1, "Parameter " + name + " is missing");
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    // ------------------------------------------------------------------------------------ users

    private Object user(String path, Map<String, String> p) {
        switch (path) {
            case "user/create": return create(p);
            case "user/login": {
                if (blank(p.get("u")) || blank(p.get("p"))) return missing("u/p");
                Map<String, String> user = find("u", p.get("u"));
                if (user == null) user = find("e", p.get("u"));
                if (user == null || !p.get("p").equals(user.get("p"))) return error("e.us", 20, "Wrong name or password");
                if (p.containsKey("vg")) user.put("vg", p.get("vg"));
                return ok(view(user));
            }
            case "user/get": {
                Map<String, String> user = users.get(p.get("u"));
                return user == null ? error("e.us", 30, "No such player") : ok(view(user));
            }
            case "user/update": {
                Map<String, String> user = users.get(p.get("id"));
                if (user == null) return error("e.us", 30, "No such player");
                Object refused = taken(p, user);
                if (refused != null) return refused;
                for (String key : new String[]{"u", "p", "e", "f", "t", "g", "b", "av", "vg"}) {
                    if (p.containsKey(key)) user.put(key, p.get(key));
                }
                if (p.containsKey("u")) user.put("a", "false");
                return ok(view(user));
            }
            case "user/search": {
                String value = p.get("v");
                if (blank(value)) return missing("v");
                Map<String, String> user;
                switch (p.getOrDefault("t", "0")) {
                    case "1": user = find("f", value); break;
                    case "2": user = find("g", value); break;
                    case "3": user = find("t", value.startsWith("@") ? value.substring(1) : value); break;
                    default: user = find("u", value) != null ? find("u", value) : find("e", value);
                }
                return user == null ? error("e.us", 31, "No player found") : ok(view(user));
            }
            case "user/recover": {
                Map<String, String> user = blank(p.get("e")) ? null : find("e", p.get("e"));
                if (user == null) return error("e.us", 40, "Unknown mail");
                outbox.add("mail to " + user.get("e") + ": reset the password of " + user.get("u") + " with code " + UUID.randomUUID());
                return ok(true);
            }
            case "user/logout":
                return users.containsKey(p.get("u")) ? ok(true) : error("e.us", 30, "No such player");
            case "user/report":
                outbox.add("report of " + p.get("r") + " by " + p.get("u") + " in challenge " + p.get("c"));
                return ok(true);
            default:
                return null;
        }
    }

    /** user/create: "r" is the kind (0 name, 1 mail, 2 anonymous, 3 Facebook, 4 Twitter, 5 Google+). */
    private Object create(Map<String, String> p) {
        String kind = p.getOrDefault("r", "");
        String[] needed;
        switch (kind) {
            case "0": needed = new String[]{"u", "p", "e"}; break;
            case "1": needed = new String[]{"p", "e"}; break;
            case "2": needed = new String[0]; break;
            case "3": needed = new String[]{"u", "f"}; break;
            case "4": needed = new String[]{"u", "t"}; break;
            case "5": needed = new String[]{"u", "e", "g"}; break;
            default: return missing("r");
        }
        for (String name : needed) if (blank(p.get(name))) return missing(name);
        // An account of a service signs in again as the player it made.
        String service = kind.equals("3") ? "f" : kind.equals("4") ? "t" : kind.equals("5") ? "g" : null;
        if (service != null && find(service, p.get(service)) != null) return ok(view(find(service, p.get(service))));
        Object refused = taken(p, null);
        if (refused != null) return refused;
        Map<String, String> user = new LinkedHashMap<>();
        user.put("k", String.valueOf(++lastId));
        for (String key : new String[]{"u", "p", "e", "f", "t", "g", "b", "vg"}) {
            if (!blank(p.get(key))) user.put(key, p.get(key));
        }
        if (!user.containsKey("u")) user.put("u", "Player" + lastId);
        user.put("a", String.valueOf(kind.equals("2")));
        user.put("av", "0");
        users.put(user.get("k"), user);
        return ok(view(user));
    }

    /** The refusal when p gives a name or mail another player has. */
    private Object taken(Map<String, String> p, Map<String, String> self) {
        Map<String, String> other = blank(p.get("u")) ? null : find("u", p.get("u"));
        if (other != null && other != self) return error("e.us", 11, "Name taken");
        other = blank(p.get("e")) ? null : find("e", p.get("e"));
        if (other != null && other != self) return error("e.us", 12, "Mail taken");
        return null;
    }

    private Map<String, String> find(String field, String value) {
        for (Map<String, String> user : users.values()) {
            if (value != null && value.equalsIgnoreCase(user.get(field))) return user;
        }
        return null;
    }

    /** A player as the app parses it (no password). */
    private static Map<String, Object> view(Map<String, String> user) {
        Map<String, Object> view = new LinkedHashMap<>();
        for (Map.Entry<String, String> field : user.entrySet()) {
            switch (field.getKey()) {
                case "p": break;
                case "a": view.put("a", Boolean.parseBoolean(field.getValue())); break;
                case "b": case "av": view.put(field.getKey(), Integer.parseInt(field.getValue())); break;
                default: view.put(field.getKey(), field.getValue());
            }
        }
        return view;
    }

    // ------------------------------------------------------------------------------- challenges

    private Object challenge(String path, Map<String, String> p) {
        switch (path) {
            case "challenge/create": {
                for (String name : new String[]{"l", "d", "c", "o"}) if (blank(p.get(name))) return missing(name);
                if (!users.containsKey(p.get("c"))) return error("e.us", 30, "No such player");
                if (!users.containsKey(p.get("o")) || p.get("o").equals(p.get("c"))) return error("e.ch", 30, "No such opponent");
                return ok(view(start(p.get("c"), p.get("o"), p, null), p.get("c")));
            }
            case "request/create": {
                for (String name : new String[]{"l", "d", "u"}) if (blank(p.get(name))) return missing(name);
                if (!users.containsKey(p.get("u"))) return error("e.us", 30, "No such player");
                String id = "q" + (++lastId);
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("k", id);
                for (Map.Entry<String, Map<String, String>> waiting : requests.entrySet()) {
                    Map<String, String> other = waiting.getValue();
                    if (!other.get("u").equals(p.get("u")) && other.get("l").equals(p.get("l"))) {
                        requests.remove(waiting.getKey());
                        start(other.get("u"), p.get("u"), other, waiting.getKey() + "_" + id);
                        return ok(answer);
                    }
                }
                requests.put(id, new LinkedHashMap<>(p));
                return ok(answer);
            }
            case "challenge/list": {
                if (blank(p.get("u"))) return missing("u");
                List<Object> list = new ArrayList<>();
                for (Challenge challenge : challenges.values()) {
                    if (!playing(challenge, p.get("u"))) continue;
                    Map<String, Object> view = view(challenge, p.get("u"));
                    if (!p.containsKey("st") || p.get("st").equals(String.valueOf(view.get("st")))) list.add(view);
                }
                return ok(list);
            }
            case "challenge/get": {
                Challenge challenge = challenges.get(p.get("c"));
                if (challenge == null) return error("e.ch", 10, "No such challenge");
                if (!playing(challenge, p.get("u"))) return error("e.ch", 11, "Not a player of this challenge");
                return ok(view(challenge, p.get("u")));
            }
            case "challenge/submit": {
                Challenge challenge = challenges.get(p.get("c"));
                if (challenge == null) return error("e.ch", 10, "No such challenge");
                if (!playing(challenge, p.get("u"))) return error("e.ch", 11, "Not a player of this challenge");
                if (blank(p.get("r"))) return missing("r");
                if (challenge.results.containsKey(p.get("u"))) return error("e.ch", 20, "Already submitted");
                challenge.results.put(p.get("u"), p.get("r"));
                challenge.updated = now();
                Map<String, Object> view = view(challenge, p.get("u"));
                view.keySet().retainAll(java.util.Arrays.asList("k", "st", "or", "ud"));
                return ok(view);
            }
            case "challenge/nudge": {
                Challenge challenge = challenges.get(p.get("c"));
                if (challenge == null) return error("e.ch", 10, "No such challenge");
                challenge.updated = now();
                outbox.add("nudge in challenge " + challenge.id);
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("k", challenge.id);
                return ok(answer);
            }
            case "challenge/delete": {
                if (blank(p.get("u")) || blank(p.get("c"))) return missing("u/c");
                JsonArray ids = JsonParser.parseString(p.get("c")).getAsJsonArray();
                for (JsonElement id : ids) {
                    Challenge challenge = challenges.get(id.getAsString());
                    if (challenge != null && playing(challenge, p.get("u"))) challenge.droppedBy.add(p.get("u"));
                }
                return ok(GSON.fromJson(ids, List.class));
            }
            case "challenge/refuse": {
                Challenge challenge = challenges.get(p.get("c"));
                if (challenge == null) return error("e.ch", 10, "No such challenge");
                if (!playing(challenge, p.get("u"))) return error("e.ch", 11, "Not a player of this challenge");
                challenges.remove(challenge.id);
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("k", challenge.id);
                return ok(answer);
            }
            default:
                return null;
        }
    }

    private Challenge start(String challenger, String opponent, Map<String, String> p, String footprint) {
        Challenge challenge = new Challenge();
        challenge.id = "c" + (++lastId);
        challenge.version = p.getOrDefault("v", "5");
        challenge.language = p.get("l");
        challenge.region = p.get("r");
        challenge.serie = p.get("d");
        challenge.footprint = footprint;
        challenge.players[0] = challenger;
        challenge.players[1] = opponent;
        challenge.created = challenge.updated = now();
        challenges.put(challenge.id, challenge);
        return challenge;
    }

    private static boolean playing(Challenge challenge, String user) {
        return user != null && (user.equals(challenge.players[0]) || user.equals(challenge.players[1]))
                && !challenge.droppedBy.contains(user);
    }

    /** The challenge as player user sees it: 1 (to play or waiting), 3 once both have played. */
    private Map<String, Object> view(Challenge challenge, String user) {
        String other = user.equals(challenge.players[0]) ? challenge.players[1] : challenge.players[0];
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("k", challenge.id);
        view.put("v", challenge.version);
        view.put("l", challenge.language);
        view.put("r", challenge.region);
        view.put("d", challenge.serie);
        view.put("st", challenge.results.size() == 2 ? 3 : 1);
        view.put("lr", challenge.results.get(user));
        view.put("or", challenge.results.get(other));
        view.put("o", view(users.get(other)));
        view.put("cd", challenge.created);
        view.put("ud", challenge.updated);
        view.put("rf", challenge.footprint);
        return view;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
