package com.lorrolio.seconds.app.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.lorrolio.seconds.app.LorroLioSecondsApp;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.helpers.DiacriticHelper;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers for app version, device id, hashing, input format checks, mapping saved locale
 * settings to a database name, and friend-name lookups.
 */
public class Utils 
{
	/*
	 * Name : getVersionName
	 * Description : return app version name
	 * Parameter :
	 * 		- context, context
	 * Return :
	 * 		 - String, version name
	 */
	public static String getVersionName(Context context)
	{
		String versionName = null;
        try 
        {
            // The package name comes from a ComponentName built on this class, so the version read
            // is that of the package containing Utils.
            ComponentName comp = new ComponentName(context, Utils.class);
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(comp.getPackageName(), 0);
            versionName = pinfo.versionName;
        } 
        catch (PackageManager.NameNotFoundException e) 
        {
            //should never happen
        }
        // Null when the package lookup throws NameNotFoundException.
        return versionName;
	}
	
	/*
	 * Name : getUniqueDeviceId
	 * Description : return android device id
	 * Parameter :
	 * 		- context, context
	 * Return :
	 * 		 - String, android device id
	 */
	public static String getUniqueDeviceId(Context context)
	{
	     // Settings.Secure.getString returns null when the setting has no value, so callers must
	     // allow null.
	     return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
	
	/*
	 * Name : CopyStream
	 * Description : copy stream
	 * Parameter :
	 * 		- is, input stream
	 * 		- os, ouput stream
	 * Return :
	 * 		_ void
	 */
   public static void CopyStream(InputStream is, OutputStream os)
   {
        try 
        {
            // Copies in chunks of up to 1024 bytes. read may fill less than the buffer, so only
            // count bytes are written. It returns -1 only at end of stream. Neither stream is
            // closed here, and any exception ends the copy and is rethrown unchecked.
            final int buffer_size=1024;
            byte[] bytes = new byte[buffer_size];       
            for(;;)
            {
              int count=is.read(bytes, 0, buffer_size);
              if(count==-1) break;
              os.write(bytes, 0, count);
            }
        }
        catch (Exception e) 
        {
        	throw new RuntimeException(e);
        }
    }
   
	/*
	 * Name : md5
	 * Description : generate md5 code from string
	 * Parameter :
	 * 		- string, entry string
	 * Return :
	 * 		_ String, md5 code
	 */
	public static String md5(String string) 
	{
        String md5 = "";
        try 
        {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input hashes differently
            // under another default charset.
            digest.update(string.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(Integer.toHexString(0x100 | (0xFF & messageDigest[i])).substring(1));
            return hexString.toString();

        } 
        catch (NoSuchAlgorithmException e) 
        {
        	
        }
        // Reached only when MD5 is unavailable, so the result is then the empty string.
        return md5;
	}
	
	/*
	 * Name : calcHmac
	 * Description : calc hmac code 
	 * Parameter :
	 * 		- src, src string
	 * Return :
	 * 		_ String, lower case hex hmac
	 */
	public static String calcHmac(String src) throws Exception
	{
		final String crypt = "HMAC_KEY_PLACEHOLDER";
		
		// HMAC-MD5 yields 16 bytes, so bytesToHex returns 32 characters. Key and input are encoded
		// with the default charset.
		Mac mac = Mac.getInstance("HmacMD5");
		SecretKeySpec sk = new SecretKeySpec(crypt.getBytes(), mac.getAlgorithm());
		mac.init(sk);
		byte[] result = mac.doFinal(src.getBytes());
		
		return bytesToHex(result);
	}
	
	/*
	 * Name : bytesToHex
	 * Description : call from calcHmac-method
	 * Parameter :
	 * 		- bytes...
	 * Return :
	 * 		_ String, lower case hex string
	 */
    public static String bytesToHex(byte[] bytes) 
    {
    	// Each byte becomes two characters, high nibble first. For example, 0x3F gives "3" then
    	// "F", which becomes "3f" after lowercasing. An empty array gives "".
    	char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        int v;
        for (int j = 0; j < bytes.length; j++) 
        {
        	v = bytes[j] & 0xFF;
        	hexChars[j * 2] = hexArray[v >>> 4];
        	hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars).toLowerCase();
    }
	    
    /*
	 * Name : upperCaseFirstLetter
	 * Description : upper case first letter
	 * Parameter :
	 * 		- str, string to set
	 * Return :
	 * 		_ String,...
	 */
	public static String upperCaseFirstLetter(String str)
	{
	    // Needs at least one character. An empty string throws at charAt(0). Example: "hELLO"
	    // becomes "Hello".
	    StringBuilder result = new StringBuilder(str.length());
	    result.append(Character.toUpperCase(str.charAt(0))).append(str.substring(1).toLowerCase());
	    return result.toString();
	}
	
	
	/*
	 * Name : checkEmailFormat
	 * Description : check email format
	 * Parameter :
	 * 		- email, email to check
	 * Return :
	 * 		_ boolean, ...
	 */
	public static boolean checkEmailFormat(String email)
	{
	    Pattern p = Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,4}$");
	    Matcher m = p.matcher(email.toUpperCase());
	    return m.matches();
	}
	
	/*
	 * Name : checkPseudo
	 * Description : check pseudo format (lenght)
	 * Parameter :
	 * 		- pseudo, pseudo to check (len)
	 * Return :
	 * 		_ boolean, ...
	 */
	public static boolean checkPseudo(String pseudo)
	{
		boolean ret = false;
		// Length (3 to 25 inclusive) is measured on the trimmed text, but the pattern runs on the
		// untrimmed text. So leading or trailing spaces still make the check fail.
		if (pseudo.trim().length() < 3 || pseudo.trim().length() > 25)
			return ret;
		else
		{
			// accept alpha numeric, dot, underscore and dash
		    Pattern p = Pattern.compile("^[a-zA-Z0-9._-]*$");
		    Matcher m = p.matcher(pseudo);
		    ret = m.matches();			
		}
		return ret;
	}
	
	/*
	 * Name : checkPseudoEdit
	 * Description : check pseudo format (lenght)
	 * Parameter :
	 * 		- pseudo, pseudo to check (len)
	 * Return :
	 * 		_ boolean, ...
	 */
	public static boolean checkPseudoEdit(String pseudo)
	{
		boolean ret = false;
		// Same rules as checkPseudo, with no upper length limit.
		if (pseudo.trim().length() < 3)
			return ret;
		else
		{
			// accept alpha numeric, dot, underscore and dash
		    Pattern p = Pattern.compile("^[a-zA-Z0-9._-]*$");
		    Matcher m = p.matcher(pseudo);
		    ret = m.matches();			
		}
		return ret;
	}
	
	/*
	 * Name : checkPwd
	 * Description : check password format (lenght)
	 * Parameter :
	 * 		- pwd, pwd to check
	 * Return :
	 * 		_ boolean, ...
	 */
	public static boolean checkPwd(String pwd)
	{
		// Only the trimmed length is checked (6 to 25 inclusive). Any characters are accepted.
		if (pwd.trim().length() < 6 || pwd.trim().length() > 25)
			return false;
		else
			return true;
	}
	
	/*
	 * Name : getStringDatabseLocalisation
	 * Description : return the database localisation name from the saved local and region
	 * Parameter :
	 * 		- context, context
	 * Return :
	 * 		_ String, localisation name
	 */
	public static String getStringDatabseLocalisation(Context context)
    {
    	// Language is lower-cased and region upper-cased. Missing preferences give "", which falls
    	// through to englishOther.
    	String local = LorroLioSecondsApp.prefs.getString("database_local", "").toLowerCase();
    	String region = LorroLioSecondsApp.prefs.getString("database_region", "").toUpperCase();

    	return Utils.getStringDatabseLocalisation(context, local, region);
    }
	
	/*
	 * Name : getStringDatabseLocalisation
	 * Description : return the database localisation name from a local and a region
	 * Parameter :
	 * 		- context, context
	 * 		- local, language code
	 * 		- region, region code
	 * Return :
	 * 		_ String, localisation name
	 */
	public static String getStringDatabseLocalisation(Context context, String local, String region)
    {
    	// Order matters: each language-plus-region test must precede the bare-language test, or it
    	// could never match. Comparisons ignore case. Any other language, or English with another
    	// region, gives englishOther.
    	if(local.equalsIgnoreCase("de") && region.equalsIgnoreCase("DE"))
    		return context.getString(R.string.deutschDE);
        else if(local.equalsIgnoreCase("de"))
    		return context.getString(R.string.deutschOther);
        else if(local.equalsIgnoreCase("fr") && region.equalsIgnoreCase("FR"))
    		return context.getString(R.string.francaisFR);
        else if(local.equalsIgnoreCase("fr"))
    		return context.getString(R.string.francaisOther);
        else if(local.equalsIgnoreCase("es") && region.equalsIgnoreCase("ES"))
    		return context.getString(R.string.espanolSP);
    	else if(local.equalsIgnoreCase("es") && region.equalsIgnoreCase("MX"))
    		return context.getString(R.string.espanolMX);
    	else if(local.equalsIgnoreCase("es"))
    		return context.getString(R.string.espanolOther);
     	else if(local.equalsIgnoreCase("pt") && region.equalsIgnoreCase("BR"))
    		return context.getString(R.string.portuguesBR);
    	else if(local.equalsIgnoreCase("pt"))
    		return context.getString(R.string.portuguesOther);
    	else if(local.equalsIgnoreCase("it") && region.equalsIgnoreCase("IT"))
    		return context.getString(R.string.italianoIT);
    	else if(local.equalsIgnoreCase("it"))
    		return context.getString(R.string.italianoOther);
    	else if(local.equalsIgnoreCase("en") && region.equalsIgnoreCase("AU"))
    		return context.getString(R.string.englishAU);
    	else if(local.equalsIgnoreCase("en") && region.equalsIgnoreCase("PH"))
    		return context.getString(R.string.englishPH);
    	else if(local.equalsIgnoreCase("en") && region.equalsIgnoreCase("GB"))
    		return context.getString(R.string.englishUK);
    	else if(local.equalsIgnoreCase("en") && region.equalsIgnoreCase("US"))
    		return context.getString(R.string.englishUS);
    	else
    		return context.getString(R.string.englishOther);
    }
	
	/*
	 * Name : getFBFriendsName
	 * Description : return fb friend name from his id
	 * Parameter :
	 * 		- fbId, facebook id of the friend
	 * Return :
	 * 		_ String, friend name or empty string
	 */
	public static String getFBFriendsName(String fbId)
	{
        try {
        	// The preference holds a JSON array of objects with "id" and "name". If it is missing,
        	// "" is not a valid array, so JSONException is thrown and "" is returned.
        	String jsonStr = LorroLioSecondsApp.prefs.getString("json_fb_friends_played_nfs", "");
        	JSONArray jsonArray = new JSONArray(jsonStr);
		     for(int i = 0; i < jsonArray.length();i++)
		     {
        	     JSONObject root = jsonArray.getJSONObject(i);    	    	 
        	     if(!root.isNull("id")){
        	    	 String id = root.getString("id");
        	    	 // The first entry whose id matches wins. A null fbId never matches, so the
        	    	 // result is "".
        	    	 if(id.equals(fbId))
        	    	 {
        	    		 if(!root.isNull("name"))
        	    			 return root.getString("name");
        	    		 else
        	    			 return "";
        	    	 }
        	     }
		     }        	     
        	} catch (JSONException e) {
        	e.printStackTrace();
        	}
		return "";
	}
	
    /*
	 * Name : isMatchName
	 * Description : return true if two strings (pseudo and fbName) are equal after removing all non-letter chars
	 * Parameter :
	 * 		- pseudo, username
	 * 		- fbName, facebook username
	 * 
	 * Return :
	 * 		- boolean, true or false
	 */	
	public static boolean isMatchName(String pseudo, String fbName)
	{
		// Accents are removed before everything outside A-Z and a-z is stripped, so accented
		// letters are folded rather than dropped. Example: "Jean-Luc" and "jean luc" both become
		// "jeanluc" and match.
		pseudo = DiacriticHelper.removeAccents(pseudo).replaceAll("[^A-Za-z]", "").trim().toLowerCase();
		fbName = DiacriticHelper.removeAccents(fbName).replaceAll("[^A-Za-z]", "").trim().toLowerCase();
		
		if(pseudo.equalsIgnoreCase(fbName))
			return true;
		else
			return false;
	}
}
