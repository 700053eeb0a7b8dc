// Stand-in for the game's server, duel part (see GameServer): the players, their duel requests
// and matches, their awaiting-match lists and their history against each opponent, all built from
// what the players post. It answers PvpApi's requests and keeps the Firestore documents the
// program reads in step: userAppConfigs/{uid} (userInfo as posted), userAppGames/{uid}/matches/{id}
// (the opponent of each match; the players add their own score and game content) and
// userStates/{uid} (awaitingMatchRequests over, received, sent).
package standin.server;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class PvpService {
    /** The access token a player posts when it unlinks its Facebook account. */
    static final String FACEBOOK_DISCONNECTED = "FB_USER_DISCONNECTED";

    private final FirebaseFirestore firestore;
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, Match> matches = new HashMap<>();
    /** Players who asked for a random opponent and found none yet, first come first. */
    private final Set<String> waiting = new LinkedHashSet<>();

    PvpService(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    private static final class Player {
        final String uid;
        /** userInfo fields as posted (nickname, languageIso, category). */
        final Map<String, Object> info = new LinkedHashMap<>();
        /** Push registration as posted (pushToken, os, deviceId). */
        final Map<String, String> device = new LinkedHashMap<>();
        long xp;
        String facebookToken;
        long facebookLinkedAt;
        /** Awaiting-match lists: matchId to entry (matchId, opponentId, at, reminderSent). */
        final Map<String, Map<String, Object>> over = new LinkedHashMap<>();
        final Map<String, Map<String, Object>> received = new LinkedHashMap<>();
        final Map<String, Map<String, Object>> sent = new LinkedHashMap<>();
        /** Opponents played, last played last: {matches won, matches lost}. */
        final LinkedHashMap<String, int[]> history = new LinkedHashMap<>();

        Player(String uid) {
            this.uid = uid;
        }

        String nickname() {
            Object nickname = info.get("nickname");
            return nickname instanceof String && !((String) nickname).isEmpty() ? (String) nickname : null;
        }
    }

    private static final class Match {
        final String id;
        final String challenger;
        final String contender;
        boolean partCompleted;
        boolean completed;

        Match(String id, String challenger, String contender) {
            this.id = id;
            this.challenger = challenger;
            this.contender = contender;
        }
    }

    /** One request of PUT /userAppRequest/{uid}/{category}/{action}; null when unknown. */
    synchronized GameServer.Reply request(String uid, String category, String action, Map<String, String> params) {
        Player player = player(uid);
        switch (category + "/" + action) {
            case "initialDataMigration/ReqSetUserInfo":
                return setUserInfo(player, params);
            case "initialDataMigration/ReqUserMigration":
                try {
                    player.xp = Long.parseLong(params.get("xp"));
                } catch (NumberFormatException e) {
                    return answer(false, "xp must be a whole number");
                }
                return answer(true, "Experience stored");
            case "initialDataMigration/ReqSetPushToken":
                player.device.putAll(params);
                return answer(true, "Push token stored");
            case "playingAction/ReqVsAsyncMatch":
                return randomMatch(player);
            case "playingAction/ReqVsAsyncFriend":
                return friendMatch(player, params.get("opponentId"));
            case "playingAction/ReqPartCompleted":
                return partCompleted(player, matches.get(params.get("matchId")));
            case "playingAction/ReqMatchCompleted":
                return matchCompleted(player, matches.get(params.get("matchId")));
            case "playingAction/ReqSendReminder":
                return sendReminder(player, params.get("matchId"));
            case "playingAction/ReqAsyncUserHistory":
                return history(player);
            case "facebookMigration/ReqUpdateFbFriends":
                return facebookFriends(player, params.get("accessToken"));
            default:
                return null;
        }
    }

    /**
     * GET /userStates/{uid}[/awaitingMatchRequests/{item}]: the player's awaiting-match lists,
     * item naming one of over, received, sent, or "*" for all.
     */
    synchronized GameServer.Reply states(String uid, String item) {
        Map<String, Object> all = awaitingMatchRequests(player(uid));
        Map<String, Object> result = new LinkedHashMap<>();
        if (item.equals("*")) {
            result.putAll(all);
        } else if (all.containsKey(item)) {
            result.put(item, all.get(item));
        } else {
            return GameServer.Reply.refused(404, "No list " + item);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("success", true);
        body.put("result", result);
        return GameServer.Reply.ok(body);
    }

    private GameServer.Reply setUserInfo(Player player, Map<String, String> params) {
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getKey().equals("accessToken")) {
                linkFacebook(player, param.getValue());
            } else {
                player.info.put(param.getKey(), param.getValue());
            }
        }
        Map<String, Object> config = new HashMap<>();
        config.put("userInfo", player.info);
        firestore.collection("userAppConfigs").document(player.uid).set(config);
        return answer(true, "User info stored");
    }

    private void linkFacebook(Player player, String token) {
        if (token == null || token.equals(FACEBOOK_DISCONNECTED)) {
            player.facebookToken = null;
        } else {
            if (player.facebookToken == null) player.facebookLinkedAt = System.currentTimeMillis();
            player.facebookToken = token;
        }
    }

    /** Pairs the player with the first other player waiting for a random opponent, or makes it wait. */
    private GameServer.Reply randomMatch(Player player) {
        if (player.nickname() == null) return answer(false, "Choose a nickname before playing a duel");
        for (String uid : waiting) {
            if (!uid.equals(player.uid)) {
                waiting.remove(uid);
                waiting.remove(player.uid);
                return newMatch(player, players.get(uid));
            }
        }
        waiting.add(player.uid);
        return answer(false, "No opponent available yet: you will be matched with the next player who looks for one");
    }

    private GameServer.Reply friendMatch(Player player, String opponentId) {
        if (player.nickname() == null) return answer(false, "Choose a nickname before playing a duel");
        Player opponent = opponentId == null ? null : players.get(opponentId);
        if (opponent == null || opponent == player || opponent.nickname() == null) {
            return answer(false, "Unknown opponent " + opponentId);
        }
        return newMatch(player, opponent);
    }

    /** The challenger plays first; each player's match document names the other as opponent. */
    private GameServer.Reply newMatch(Player challenger, Player contender) {
        Match match = new Match(UUID.randomUUID().toString().replace("-", ""), challenger.uid, contender.uid);
        matches.put(match.id, match);
        writeMatchDocument(challenger, contender, match.id);
        writeMatchDocument(contender, challenger, match.id);
        Map<String, Object> body = answerBody(true, "Match created");
        body.put("matchId", match.id);
        body.put("opponentId", contender.uid);
        return GameServer.Reply.ok(body);
    }

    private void writeMatchDocument(Player owner, Player opponent, String matchId) {
        Map<String, Object> entry = new HashMap<>();
        entry.put("opponentId", opponent.uid);
        entry.put("userInfo", userInfo(opponent));
        entry.put("xp", opponent.xp);
        Map<String, Object> document = new HashMap<>();
        document.put("opponent", entry);
        matchDocument(owner.uid, matchId).set(document);
    }

    /** The challenger has played: the match waits for the contender. */
    private GameServer.Reply partCompleted(Player player, Match match) {
        if (match == null || !match.challenger.equals(player.uid) || match.partCompleted) {
            return answer(false, "No match of yours waits for your part");
        }
        match.partCompleted = true;
        long now = System.currentTimeMillis();
        player.sent.put(match.id, entry(match.id, match.contender, now, false));
        Player contender = players.get(match.contender);
        contender.received.put(match.id, entry(match.id, player.uid, now, null));
        writeStates(player);
        writeStates(contender);
        return answer(true, "Part completed");
    }

    /**
     * From the contender, once it has played: the match is over and waits for the challenger to
     * see it. From the challenger, once it has seen the result: the match leaves its lists.
     */
    private GameServer.Reply matchCompleted(Player player, Match match) {
        if (match != null && match.contender.equals(player.uid) && match.partCompleted && !match.completed) {
            match.completed = true;
            Player challenger = players.get(match.challenger);
            player.received.remove(match.id);
            challenger.sent.remove(match.id);
            challenger.over.put(match.id, entry(match.id, player.uid, System.currentTimeMillis(), null));
            recordResult(match, challenger, player);
            writeStates(player);
            writeStates(challenger);
            return answer(true, "Match completed");
        }
        if (match != null && match.challenger.equals(player.uid) && player.over.remove(match.id) != null) {
            writeStates(player);
            return answer(true, "Match result seen");
        }
        return answer(false, "No match of yours to complete");
    }

    /** Each player's score is the one it stored in its match document; a tie counts for neither. */
    private void recordResult(Match match, Player challenger, Player contender) {
        Long challengerScore = score(challenger.uid, match.id);
        Long contenderScore = score(contender.uid, match.id);
        int outcome = challengerScore == null || contenderScore == null ? 0 : Long.compare(challengerScore, contenderScore);
        count(challenger, contender.uid, outcome);
        count(contender, challenger.uid, -outcome);
    }

    private Long score(String uid, String matchId) {
        DocumentSnapshot document = matchDocument(uid, matchId).get().getResult();
        return document.exists() ? document.getLong("score") : null;
    }

    private static void count(Player player, String opponentId, int outcome) {
        int[] counts = player.history.remove(opponentId);
        if (counts == null) counts = new int[2];
        if (outcome > 0) counts[0]++;
        if (outcome < 0) counts[1]++;
        player.history.put(opponentId, counts);
    }

    private GameServer.Reply sendReminder(Player player, String matchId) {
        Map<String, Object> entry = matchId == null ? null : player.sent.get(matchId);
        if (entry == null) return answer(false, "No match of yours waits for this opponent");
        entry.put("reminderSent", true);
        writeStates(player);
        return answer(true, "Reminder sent");
    }

    /** The opponents the player has finished matches with, last played first. */
    private GameServer.Reply history(Player player) {
        List<Map<String, Object>> opponents = new ArrayList<>();
        for (Map.Entry<String, int[]> played : player.history.entrySet()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("wonMatchesCount", played.getValue()[0]);
            item.put("loosedMatchesCount", played.getValue()[1]);
            item.put("opponentId", played.getKey());
            item.put("userInfo", userInfo(players.get(played.getKey())));
            opponents.add(0, item);
        }
        Map<String, Object> body = answerBody(true, "History");
        body.put("opponentHistory", opponents);
        return GameServer.Reply.ok(body);
    }

    /**
     * The Facebook stand-in keeps no friend lists, so every other player whose account is linked
     * to Facebook counts as a friend; at is when that player linked it.
     */
    private GameServer.Reply facebookFriends(Player player, String accessToken) {
        if (accessToken != null) linkFacebook(player, accessToken);
        Map<String, Object> friends = new LinkedHashMap<>();
        if (player.facebookToken != null) {
            for (Player other : players.values()) {
                if (other == player || other.facebookToken == null) continue;
                Map<String, Object> friend = new LinkedHashMap<>();
                friend.put("userId", other.uid);
                friend.put("at", String.valueOf(other.facebookLinkedAt));
                friend.put("userInfo", userInfo(other));
                friends.put(other.uid, friend);
            }
        }
        Map<String, Object> body = answerBody(true, "Friends");
        body.put("friends", friends);
        return GameServer.Reply.ok(body);
    }

    private Player player(String uid) {
        Player player = players.get(uid);
        if (player == null) {
            player = new Player(uid);
            players.put(uid, player);
        }
        return player;
    }

    private static Map<String, Object> entry(String matchId, String opponentId, long at, Boolean reminderSent) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("matchId", matchId);
        entry.put("opponentId", opponentId);
        entry.put("at", at);
        if (reminderSent != null) entry.put("reminderSent", reminderSent);
        return entry;
    }

    private static Map<String, Object> userInfo(Player player) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("nickname", player == null ? null : player.nickname());
        info.put("pictureUrl", null);
        return info;
    }

    /** The lists as read: each entry with its opponent's current userInfo. */
    private Map<String, Object> awaitingMatchRequests(Player player) {
        Map<String, Object> lists = new LinkedHashMap<>();
        lists.put("over", withUserInfo(player.over));
        lists.put("received", withUserInfo(player.received));
        lists.put("sent", withUserInfo(player.sent));
        return lists;
    }

    private Map<String, Object> withUserInfo(Map<String, Map<String, Object>> list) {
        Map<String, Object> entries = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, Object>> entry : list.entrySet()) {
            Map<String, Object> shown = new LinkedHashMap<>(entry.getValue());
            shown.put("userInfo", userInfo(players.get(shown.get("opponentId"))));
            entries.put(entry.getKey(), shown);
        }
        return entries;
    }

    private void writeStates(Player player) {
        Map<String, Object> document = new HashMap<>();
        document.put("awaitingMatchRequests", awaitingMatchRequests(player));
        firestore.collection("userStates").document(player.uid).set(document);
    }

    private com.google.firebase.firestore.DocumentReference matchDocument(String uid, String matchId) {
        return firestore.collection("userAppGames").document(uid).collection("matches").document(matchId);
    }

    private static GameServer.Reply answer(boolean success, String message) {
        return GameServer.Reply.ok(answerBody(success, message));
    }

    private static Map<String, Object> answerBody(boolean success, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("success", success);
        body.put("message", message);
        return body;
    }
}
