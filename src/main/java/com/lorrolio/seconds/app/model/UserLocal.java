package com.lorrolio.seconds.app.model;

import android.content.Context;

import com.lorrolio.seconds.app.LorroLioSecondsApp;
import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.database.CategoryDB;
import com.lorrolio.seconds.app.database.ChallengeDB;
import com.lorrolio.seconds.app.database.UserDB;
import com.lorrolio.seconds.app.database.UserLocalDB;
import com.lorrolio.seconds.app.utils.Utils;
import com.lorrolio.seconds.app.webservice.HttpRequestTask;
import com.lorrolio.seconds.app.webservice.UserRequest;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLocal extends User {

    private static final long serialVersionUID = 1487551130707786659L;

    public static final String FILENAME_SAVE_USER = "user";

    public static final int TYPE_USERNAME = 0 ;
    public static final int TYPE_EMAIL = 1 ;
    public static final int TYPE_ANONYMOUS = 2 ;
    public static final int TYPE_FACEBOOK = 3 ;
    public static final int TYPE_TWITTER = 4 ;
    public static final int TYPE_GOOGLE_PLUS = 5 ;

    private String email ;
    private String twitterId ;
    private String googleId ;
    private String json ;
    protected boolean isBlackListed ;
    public static final String SERVER_API_SECRET_KEY = "YOUR_SERVER_API_SECRET_KEY" ;

    public UserLocal() {}

    public UserLocal(String json) {
        super();
        updateValues(json);
    }

    /**
     * Create a user on the server
     * 
     * @param c the context
     * @param handler the http task handler
     * @param type type of user
     * @param username the username
     * @param password the password
     * @param email the email
     * @param facebookId the facebook id
     * @param twitterId the twitter id
     * @param googleId the google id
     * @param bestScore the best score
     * @param virtualGood virtual goodies
     */
    public static void create(Context c, HttpRequestTask.HttpTaskHandler handler, int type,
            String username, String password, String email,
            String facebookId, String twitterId, String googleId,
            int bestScore, String virtualGood) {
        try {
            UserRequest.createUser(c, handler,
                    type, username, hmacSha1Password(password), email, 
                    facebookId, twitterId, googleId, bestScore, virtualGood);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    public void updateValues(String json) {
        this.json = json;
        parse();
    }

    /**
     * Update an user on the server with the new values
     * 
     * @param c the context
     * @param handler the http task handler
     * @param username the username
     * @param password the password
     * @param email the email
     * @param facebookId the facebook id
     * @param twitterId the twitter id
     * @param googleId the google id
     * @param bestScore the best score
     * @param avatarId the avatar id
     */
    public void update(Context c, HttpRequestTask.HttpTaskHandler handler,
            String username, String password, String email,
            String facebookId, String twitterId, String googleId,
            int bestScore, int avatarId) {
        Map<String, String> parameters = new HashMap<String, String>(); 
        parameters.put("id", id);

        // Username
        if(username != null && username.trim().length() > 0 && !username.equals(this.username)) {
            parameters.put("u", username);
        }

        // Password
        if(password != null && password.trim().length() > 0) {
            try {
                parameters.put("p", hmacSha1Password(password));
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }

        // Email
        if(email != null && email.trim().length() > 0 && !email.equals(this.email)) {
            parameters.put("e", email);
        }

        // Facebook id
        if(facebookId != null && facebookId.trim().length() > 0 && !facebookId.equals(this.facebookId)) {
            parameters.put("f", facebookId);
        }

        // Twitter id 
        if(twitterId != null && twitterId.trim().length() > 0 && !twitterId.equals(this.twitterId)) {
            parameters.put("t", twitterId);
        }

        // Google+ id
        if(googleId != null && googleId.trim().length() > 0 && !googleId.equals(this.googleId)) {
            parameters.put("g", googleId);
        }

        // Best score
        if(bestScore > this.bestScore) {
            parameters.put("b", String.valueOf(bestScore));
        }

        // Avatar id 
        if(avatarId != this.avatarId) {
            parameters.put("av", String.valueOf(avatarId));
            LorroLioSecondsApp.editor.putBoolean("have_change_avatar", true).commit();
        }

        UserRequest.updateUser(c, handler, parameters);
    }

    /**
     * Update virtual goodies on the server
     * 
     * @param c the context
     * @param handler the http task handler
     */
    public void updatePacks(Context c, HttpRequestTask.HttpTaskHandler handler) {
        Map<String, String> parameters = new HashMap<String, String>(); 
        parameters.put("id", id);
        String virtualGood = User.getLocalVirtualGoods();
        parameters.put("vg", virtualGood);
        UserRequest.updateUser(c, handler, parameters);
    }

    /**
     * Connection
     * 
     * @param c the context
     * @param handler the http task handler
     * @param email the email 
     * @param password the password
     */
    public static void logIn(Context c, HttpRequestTask.HttpTaskHandler handler, String email, String password) {
        try {
            UserRequest.loginUser(c, handler, email,  hmacSha1Password(password));
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Save local the current user
     * 
     * @param c the context
     */
    public void saveLocal(Context c){
        // Save on the database of the game
        UserLocalDB.addOrUpdateUserLocal(c, this);

        // Save on a file from the local storage to save if user remove the database of the app
        FileOutputStream fos;
        try {
            fos = c.openFileOutput(FILENAME_SAVE_USER, Context.MODE_PRIVATE);
            fos.write(this.toJsonString().getBytes());
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Save in the preferences
        int oldBestScore = LorroLioSecondsApp.prefs.getInt("best_score", 0) ;
        if(bestScore > oldBestScore) {
            LorroLioSecondsApp.editor.putInt("best_score", bestScore).commit();
            ((ParentActivity)c).sendLongAppInfoCapptain("best_score", bestScore);
        }
    }

    /**
     * Get saved user from local
     * 
     * @return user saved
     */
    public static UserLocal restore(Context c) {
        UserLocal userLocal = UserLocalDB.getUserLocal(c);

        // If the user isn't in the database but we have the user file from the local storage, I read from this file
        if(userLocal == null) {
            if(c != null) {
                FileInputStream in;
                try {
                    StringBuilder builder = new StringBuilder();
                    in = c.openFileInput(FILENAME_SAVE_USER);
                    BufferedReader br = new BufferedReader(new InputStreamReader(in, "UTF8"));
                    try {
                        String str;
                        while((str = br.readLine()) != null) {
                            builder.append(str);
                        }
                    } finally {
                        br.close();
                    }

                    UserLocal user = new UserLocal();
                    user.updateValues(builder.toString());
                    return user;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }            
        }

        return userLocal;
    }

    /**
     * User disconnect from the application
     * 
     * @param c the context
     */
    public void disconnect(Context c) {
        UserLocalDB.deleteUserLocal(c, this);
        c.deleteFile(FILENAME_SAVE_USER);
        UserDB.deleteAllUser(c);
        ChallengeDB.deleteAllChallenge(c);
        LorroLioSecondsApp.editor.putString("array_id_request_random_challenge", "[]");

        // Reset purchases
        LorroLioSecondsApp.editor.putBoolean("premium_bought", false);
        LorroLioSecondsApp.editor.putBoolean("elite_bought", false);
        LorroLioSecondsApp.editor.putBoolean("joker_bought", false);
        LorroLioSecondsApp.editor.putBoolean("ads_disabled", false);
        LorroLioSecondsApp.editor.putString("avatars", "[]");
        LorroLioSecondsApp.editor.putString("themes", "[]");

        // Reset Facebook friends
        LorroLioSecondsApp.editor.putString("json_fb_friends_played_nfs", "[]");
        LorroLioSecondsApp.editor.putString("json_fb_friends_no_played_nfs", "[]");

        CategoryDB.resetBuyCategory(c);

        LorroLioSecondsApp.editor.commit();
    }

    /*
     * Parse user information from Json
     */
    private void parse() {
        try {
            JSONObject root = new JSONObject(json);

            // Id 
            if(!root.isNull("k")) {
                this.id = root.getString("k");
            }

            // Username
            if(!root.isNull("u")) {
                this.username = root.getString("u");
            }

            // Is anonymous
            if(!root.isNull("a")) {
                this.isAnonymous = root.getBoolean("a");
            }

            // Best score
            if(!root.isNull("b")) {
                this.bestScore = root.getInt("b");
            }

            // Avatar
            if(!root.isNull("av")) {
                this.avatarId = root.getInt("av");
            }

            // Email
            if(!root.isNull("e")) {
                this.email = root.getString("e");
            }

            // Facebook id
            if(!root.isNull("f")) {
                this.facebookId = root.getString("f");
            }

            // Twitter id 
            if(!root.isNull("t")) {
                this.twitterId = root.getString("t");
            }

            // Google+ id
            if(!root.isNull("g")) {
                this.googleId = root.getString("g");
            }

            if(!root.isNull("bl")) {
                this.isBlackListed = root.getBoolean("bl");
            }

            if(!root.isNull("vg")) {
                this.setVirtualGoodsJson(root.getString("vg"));
                parseVirtualGoodsJson();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*
     * Convert information local user to json writing to the local storage
     */
    private String toJsonString() {
        StringBuilder sb = new StringBuilder();

        sb.append("{");
        sb.append("\"k\":" + JSONObject.quote(String.valueOf(this.id)) + ",");
        sb.append("\"u\":" + JSONObject.quote(String.valueOf(this.username)) + ",");
        sb.append("\"a\":" + this.isAnonymous + ",");
        sb.append("\"b\":" + this.bestScore + ",");
        sb.append("\"av\":" + this.avatarId);
        if(this.email != null && this.email.trim().length() > 0) sb.append(",\"e\":" + JSONObject.quote(this.email));
        if(this.facebookId != null && this.facebookId.trim().length() > 0) sb.append(",\"f\":" + JSONObject.quote(this.facebookId));
        if(this.twitterId != null && this.twitterId.trim().length() > 0) sb.append(",\"t\":" + JSONObject.quote(this.twitterId));
        if(this.googleId != null && this.googleId.trim().length() > 0) sb.append(",\"g\":" + JSONObject.quote(this.googleId));
        if(this.isBlackListed) sb.append(",\"bl\":" + this.isBlackListed);
        sb.append("}");

        return sb.toString();
    }

    /**
     * Password encryption to send to the web service
     * 
     * @param value the password
     * @return password encrypted
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeyException
     */
    public static String hmacSha1Password(String value) throws NoSuchAlgorithmException, InvalidKeyException {
        if (value == null) {
            return null;
        }

        Mac mac = Mac.getInstance("HmacSHA1");
        SecretKeySpec sk = new SecretKeySpec(SERVER_API_SECRET_KEY.getBytes(), mac.getAlgorithm());
        mac.init(sk);
        byte[] result = mac.doFinal(value.getBytes());

        return Utils.bytesToHex(result);
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTwitterId() {
        return twitterId;
    }

    public void setTwitterId(String twitterId) {
        this.twitterId = twitterId;
    }

    public String getGoogleId() {
        return googleId;
    }

    public void setGoogleId(String googleId) {
        this.googleId = googleId;
    }

    public boolean isBlackListed() {
        return isBlackListed;
    }

    public void setBlackListed(boolean isBlackListed) {
        this.isBlackListed = isBlackListed;
    }
}
