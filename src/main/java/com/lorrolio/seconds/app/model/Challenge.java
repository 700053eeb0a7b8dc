/*
 * Holds one challenge between the local player and an opponent, built or refreshed from a compact
 * JSON object by parse. When the database returns a stored copy with the same id, parse reuses it,
 * so incoming fields overwrite stored ones and absent keys keep their old values. Each date string
 * is kept alongside a Date parsed from its first 19 characters, and the two comparators order
 * challenges by those Dates. getSectionIdentifier derives a list section from status and results,
 * and getGameSerie turns the serie JSON into GameItem objects once. Static helpers check region,
 * language and version against app preferences and keep a JSON list of pending random-challenge
 * request ids in shared preferences.
 */
package com.lorrolio.seconds.app.model;

import android.content.Context;

import com.lorrolio.seconds.app.LorroLioSecondsApp;
import com.lorrolio.seconds.app.database.ChallengeDB;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Equality uses only the id, while the natural ordering uses seen state and creation date, so two
 * challenges can compare as 0 without being equal.
 */
public class Challenge implements Serializable, Comparable<Challenge> {

    private static final long serialVersionUID = -9063238900015450086L;
    /**
     * Status codes read from the st key; the same values are returned as section identifiers by
     * getSectionIdentifier, which adds READY_TO_PLAY and WAITING_OPPONENT by looking at results.
     */
    public static final int CHALLENGE_CREATED = 0;
    public static final int CHALLENGE_READY_TO_PLAY = 1;
    public static final int CHALLENGE_WAITING_OPPONENT = 2;
    public static final int CHALLENGE_FINISHED = 3;
    public static final int CHALLENGE_ARCHIVED = 4;
    public static final int CHALLENGE_UNKNOWN = 5;

    private String id;
    private String language;
    private String region;
    private String serie;
    /**
     * Raw server date strings; the m_ Date fields hold their parsed form. setCreationDate and
     * setUpdatedDate update both, while the setM_ setters change only the Date.
     */
    private String updatedDate;
    /**
     * JSON strings whose s member gives the scores; a null or whitespace-only string counts as no
     * result in getSectionIdentifier.
     */
    private String localResult;
    private String opponentResults;
    private String creationDate;
    private String footPrint;
    private User opponent;
    private Date m_creationDate;
    private Date m_updatedDate;
    private int status;
    private int version;
    private int localScore;
    private int opponentScore;
    /**
     * Local flags that parse never sets; alreadySee drives the first ordering step of
     * ChallengeAscendantComparator.
     */
    private boolean isDeleteState;
    private boolean alreadySee;
    private boolean submited;
    //Temp list of GameItem to avoid useless double json schema serie parsing
    private ArrayList<GameItem> listGameItem;

    /**
     * The serie cache starts null so the first getGameSerie call parses serie.
     */
    public Challenge() {

        this.isDeleteState = false;
        this.alreadySee = false;
        this.submited = false;
        this.listGameItem = null;
    }

    /**
     * Two challenges are equal when their ids match; version, status and results are ignored. The
     * receiver's id must be non-null.
     */
    @Override
    public boolean equals(Object obj) {

        boolean equals = false;

        if (obj != null) {

            if (obj == this) {
                equals = true;
            } else if (obj instanceof Challenge) {
                Challenge challenge = (Challenge) obj;
                if (id.equals(challenge.getId())) {
                    equals = true;
                }
            }
        }

        return equals;
    }

    /**
     * Reads short keys: k id, v version, d serie, lr and or result JSON, r region, o opponent, l
     * language, st status, cd and ud dates, rf footprint. A key is applied only when present and
     * non-null. The k lookup runs before the other keys, because it decides whether the stored
     * copy or a new object receives them.
     */
    public static Challenge parse(Context context, JSONObject object) throws JSONException {

        Challenge challenge = null;

        if (!object.isNull("k")) {

            challenge = ChallengeDB.getChallenge(context, object.getString("k"));

            if (challenge == null) {
                challenge = new Challenge();
                challenge.setId(object.getString("k"));
            }
        }

        if (!object.isNull("v")) {

            // v arrives as a string and goes through Integer.valueOf, so a non-numeric value
            // throws NumberFormatException out of parse.
            challenge.setVersion(Integer.valueOf(object.getString("v")));
        }

        if (!object.isNull("d")) {

            challenge.setSerie(object.getString("d"));
        }

        if (!object.isNull("lr")) {

            // The raw string is stored as is and then parsed again only to read its s member. For
            // example, lr {"s":12} sets localScore to 12, and without s the previous score stays.
            challenge.setLocalResult(object.getString("lr"));

            JSONObject jsonLocalResult = new JSONObject(object.getString("lr"));
            if (!jsonLocalResult.isNull("s"))
                challenge.setLocalScore(jsonLocalResult.getInt("s"));
        }

        if (!object.isNull("r")) {

            challenge.setRegion(object.getString("r"));
        }

        if (!object.isNull("r")) {

            challenge.setRegion(object.getString("r"));
        }

        if (!object.isNull("or")) {

            challenge.setOpponentResults(object.getString("or"));

            // Same two steps as for lr: keep the raw string, then take s as the opponent score
            // when present.
            JSONObject jsonOpponentResult = new JSONObject(object.getString("or"));
            if (!jsonOpponentResult.isNull("s"))
                challenge.setOpponentScore(jsonOpponentResult.getInt("s"));
        }

        if (!object.isNull("o")) {

            // The nested o object is passed to User.parse with the same context.
            challenge.setOpponent(User.parse(context, object.getJSONObject("o")));
        }

        if (!object.isNull("l")) {

            challenge.setLanguage(object.getString("l"));
        }

        if (!object.isNull("st")) {

            challenge.setStatus(object.getInt("st"));
        }

        // Only the first 19 characters are parsed, the length of the yyyy-MM-dd HH:mm:ss pattern,
        // so any trailing fraction or zone suffix is dropped. A shorter string throws
        // StringIndexOutOfBoundsException; a parse failure is only logged and keeps the previous
        // Date.
        if (!object.isNull("cd")) {

            // The field is set directly rather than through setCreationDate. If parsing below
            // fails, creationDate already holds the new string while m_creationDate keeps the old
            // Date.
            challenge.creationDate = object.getString("cd");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Parsed in the device's default zone, so the same string maps to different instants
            // on devices set to different zones.
            sdf.setTimeZone(TimeZone.getDefault());

            try {

                challenge.setM_creationDate(sdf.parse(challenge.getCreationDate().substring(0, 19)));

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (!object.isNull("ud")) {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdf.setTimeZone(TimeZone.getDefault());

            try {

                // Only keep the received update date if it is more recent than the stored one
                if (challenge.getUpdatedDate() == null || sdf.parse(challenge.getUpdatedDate().substring(0, 19)).before(sdf.parse(object.getString("ud").substring(0, 19)))) {
                    // Replaced only when the stored string is null or strictly older; an equal or
                    // newer stored date is kept. A ParseException from either side of the
                    // comparison skips the update.
                    challenge.updatedDate = object.getString("ud");
                    challenge.setM_updatedDate(sdf.parse(challenge.getUpdatedDate().substring(0, 19)));
                }
            } catch (ParseException e) {

                e.printStackTrace();
            }
        }

        if (!object.isNull("rf")) {

            challenge.setFootPrint(object.getString("rf"));
        }

        return challenge;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Lower-cased on every read; the stored value keeps its received case.
     */
    public String getLanguage() {
        return language.toLowerCase();
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLocalResult() {
        return localResult;
    }

    public void setLocalResult(String localResult) {
        this.localResult = localResult;
    }

    public int getLocalScore() {
        return localScore;
    }

    public void setLocalScore(int localScore) {
        this.localScore = localScore;
    }

    public String getOpponentResults() {
        return opponentResults;
    }

    public void setOpponentResults(String opponentResults) {
        this.opponentResults = opponentResults;
    }

    public int getOpponentScore() {
        return opponentScore;
    }

    public void setOpponentScore(int opponentScore) {
        this.opponentScore = opponentScore;
    }

    /**
     * Lower-cased on every read, like getLanguage.
     */
    public String getRegion() {
        return region.toLowerCase();
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSubmited() {
        return submited;
    }

    public void setSubmited(boolean submited) {
        this.submited = submited;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public User getOpponent() {
        return opponent;
    }

    public void setOpponent(User opponent) {
        this.opponent = opponent;
    }

    public String getCreationDate() {
        return creationDate;
    }

    /**
     * Parses the first 19 characters as yyyy-MM-dd HH:mm:ss in the default zone. On ParseException
     * the previous Date stays while the string is replaced.
     */
    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getDefault());
        try {
            this.m_creationDate = sdf.parse(creationDate.substring(0, 19));
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * CREATED, FINISHED and ARCHIVED are returned unchanged. READY_TO_PLAY, WAITING_OPPONENT and
     * UNKNOWN are recomputed from the results: no local result means ready to play, a local result
     * without an opponent result means waiting, and both mean finished. For example, status 2 with
     * localResult {"s":8} and a blank opponentResults returns 2, and once or arrives it returns 3.
     * Any other status value returns UNKNOWN.
     */
    public int getSectionIdentifier() {

        switch (status) {
            case Challenge.CHALLENGE_CREATED:

                return Challenge.CHALLENGE_CREATED;
            case Challenge.CHALLENGE_FINISHED:

                return Challenge.CHALLENGE_FINISHED;

            case Challenge.CHALLENGE_ARCHIVED:

                return Challenge.CHALLENGE_ARCHIVED;
            case Challenge.CHALLENGE_UNKNOWN:

                if (localResult == null || (localResult != null && localResult.trim().length() == 0))
                    return Challenge.CHALLENGE_READY_TO_PLAY;
                else if (opponentResults == null || opponentResults.trim().length() == 0)
                    return Challenge.CHALLENGE_WAITING_OPPONENT;
                else
                    return Challenge.CHALLENGE_FINISHED;

            case Challenge.CHALLENGE_WAITING_OPPONENT:
            case Challenge.CHALLENGE_READY_TO_PLAY:

                if (localResult == null || (localResult != null && localResult.trim().length() == 0)) {

                    return Challenge.CHALLENGE_READY_TO_PLAY;
                } else if (opponentResults == null || (opponentResults != null && opponentResults.trim().length() == 0)) {

                    return Challenge.CHALLENGE_WAITING_OPPONENT;
                } else {

                    return Challenge.CHALLENGE_FINISHED;
                }
            default:

                return Challenge.CHALLENGE_UNKNOWN;
        }

    }

    /**
     * Parses serie once and caches the list, so later calls return the same list even if setSerie
     * changed serie afterwards. A NumberFormatException drops only that element. A JSONException
     * from the array or from any element ends the loop, keeping the items added so far, which may
     * be none.
     */
    public ArrayList<GameItem> getGameSerie() {

        if (listGameItem == null) {

            listGameItem = new ArrayList<GameItem>();

            JSONArray arrayGameSerie;

            try {

                arrayGameSerie = new JSONArray(this.serie);

                for (int i = 0; i < arrayGameSerie.length(); i++) {

                    try {

                        // The application instance is used as the context for the category lookup
                        // inside GameItem.parse.
                        listGameItem.add(GameItem.parse(LorroLioSecondsApp.getInstance(), arrayGameSerie.getJSONObject(i)));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

            } catch (JSONException e) {

                e.printStackTrace();
            }
        }

        return listGameItem;
    }

    public Date getM_creationDate() {
        return m_creationDate;
    }

    public void setM_creationDate(Date m_creationDate) {
        this.m_creationDate = m_creationDate;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    /**
     * Unlike parse, this replaces the update date even when the new one is older.
     */
    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getDefault());
        try {
            this.m_updatedDate = sdf.parse(updatedDate.substring(0, 19));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public Date getM_updatedDate() {
        return m_updatedDate;
    }

    public void setM_updatedDate(Date m_updatedDate) {
        this.m_updatedDate = m_updatedDate;
    }

    public boolean isDeleteState() {
        return isDeleteState;
    }

    public void setDeleteState(boolean isDeleteState) {
        this.isDeleteState = isDeleteState;
    }

    public boolean isAlreadySee() {
        return alreadySee;
    }

    public void setAlreadySee(boolean alreadySee) {
        this.alreadySee = alreadySee;
    }

    public String getFootPrint() {
        return footPrint;
    }

    public void setFootPrint(String footPrint) {
        this.footPrint = footPrint;
    }

    /**
     * Check if a challenge country and langue correspond to the local one
     *
     * @param challenge
     * @return true in case of success, false in other cases
     */
    public static boolean isCorrectChallengeLocalistation(Challenge challenge) {

        // Both preference values are compared case-insensitively with the challenge's region and
        // language, and both must match.
        String region = LorroLioSecondsApp.prefs.getString("database_region", "").toLowerCase();
        String langue = LorroLioSecondsApp.prefs.getString("database_local", "").toLowerCase();

        return region.equalsIgnoreCase(challenge.getRegion()) && langue.equalsIgnoreCase(challenge.getLanguage());
    }

    /**
     * Check if a challenge version is compatible or not to the actual version
     * of the app
     *
     * @param challenge
     * @return true : the version coherent to the current version of the app
     * false : incoherent version
     */

    public static boolean isCorrectChallengeVersion(Challenge challenge) {

        // Accepts any version of 5 or lower, so a challenge whose v key was never received keeps
        // version 0 and passes.
        boolean res = false;

        try {
            if (Integer.valueOf(challenge.getVersion()) <= 5)
                res = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return res;
    }

    /**
     * A new ChallengeAscendantComparator is created on each call.
     */
    @Override
    public int compareTo(Challenge anotherChallenge) {

        return new ChallengeAscendantComparator().compare(this, anotherChallenge);
    }

    /**
     * Sorts challenges not yet seen first, then by most recent creation date
     */
    public static class ChallengeAscendantComparator implements Comparator<Challenge> {

        @Override
        public int compare(Challenge lhs, Challenge rhs) {

            // Within the same seen state, a null creation date on either side makes the pair
            // compare as 0. For example, with two unseen challenges created an hour apart, the
            // later one returns -1 against the earlier.
            int res = 1;

            if (lhs.alreadySee && !rhs.alreadySee) {
                res = 1;
            } else if (!lhs.alreadySee && rhs.alreadySee) {
                res = -1;
            } else {

                if (lhs.m_creationDate != null && rhs.m_creationDate != null) {

                    if (lhs.m_creationDate.after(rhs.m_creationDate))
                        res = -1;
                    else if (lhs.m_creationDate.before(rhs.m_creationDate))
                        res = 1;
                    else
                        res = 0;
                } else {

                    res = 0;
                }
            }

            return res;
        }

    }

    /**
     * Sorts challenges by oldest creation date first
     */
    public static class ChallengeDescendantComparator implements Comparator<Challenge> {

        @Override
        public int compare(Challenge lhs, Challenge rhs) {

            // If either date is null, the result stays 0, so under a stable sort such challenges
            // keep their relative order.
            int res = 0;

            if(lhs.m_creationDate != null && rhs.m_creationDate != null) {

                if (lhs.m_creationDate.after(rhs.m_creationDate))
                    res = 1;
                else if (lhs.m_creationDate.before(rhs.m_creationDate))
                    res = -1;
            }

            return res;
        }
    }

    /**
     * Add the request of a random challenge in the shared preferences
     *
     * @param challengeIDs
     */
    public static void addIdRequestRandomChallenge(String challengeIDs) {

        // The list is stored as a JSON array string under array_id_request_random_challenge, with
        // [] as the default when it is absent. The value is appended without a duplicate check. A
        // stored value that is not valid JSON makes the call do nothing.
        String listChallengeIDs = LorroLioSecondsApp.prefs.getString("array_id_request_random_challenge", "[]");

        try {

            JSONArray jsonArray = new JSONArray(listChallengeIDs);

            jsonArray.put(challengeIDs);

            LorroLioSecondsApp.editor.putString("array_id_request_random_challenge", jsonArray.toString()).commit();

        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    /**
     * Delete the request of a random challenge in the shared preferences
     *
     * @param challengeIDs
     */
    public static void deleteIdRequestRandomChallenge(String challengeIDs) {

        // The argument may hold several ids joined by underscores, and each stored entry matching
        // any part, ignoring case, is dropped. The remaining entries keep their order: stored
        // ["a","b","c"] with a_c leaves ["b"]. A null argument does nothing.
        if (challengeIDs != null) {

            String listChallengeIDs = LorroLioSecondsApp.prefs.getString("array_id_request_random_challenge", "[]");

            try {

                JSONArray jsonArray = new JSONArray(listChallengeIDs);
                JSONArray jsonArrayResult = new JSONArray();
                String[] splitChallengeids = challengeIDs.split("_");
                boolean isRequireDelete = false;

                for (int i = 0; i < jsonArray.length(); i++) {

                    for (int j = 0; j < splitChallengeids.length; j++) {

                        if (splitChallengeids[j].equalsIgnoreCase(jsonArray.getString(i))) {

                            isRequireDelete = true;
                        }
                    }

                    if (!isRequireDelete)
                        jsonArrayResult.put(jsonArray.getString(i));

                    // Reset for each stored entry so one match does not drop the entries after it.
                    isRequireDelete = false;
                }

                LorroLioSecondsApp.editor.putString("array_id_request_random_challenge", jsonArrayResult.toString()).commit();

            } catch (JSONException e) {

                e.printStackTrace();
            }
        }
    }

    /**
     * Get the number of request of random challenge in the shared preferences
     */
    public static int nbRequestRandomChallenge() {

        // Counts entries, duplicates included, and returns 0 when the stored value is not valid
        // JSON.
        int nbRequest = 0;
        String listChallengeIDs = LorroLioSecondsApp.prefs.getString("array_id_request_random_challenge", "[]");

        try {

            JSONArray jsonArray = new JSONArray(listChallengeIDs);

            nbRequest = jsonArray.length();

        } catch (JSONException e) {

            e.printStackTrace();
        }

        return nbRequest;
    }
}
