/*
 * Reads and writes whole text files in the app's private internal storage. Each I/O failure
 * becomes a false or empty-string result instead of an exception. saveRelaxJson serialises
 * RelaxItem objects into a JSON array string and writes it through saveFile under a fixed file
 * name.
 */
package com.lorrolio.seconds.app.helpers;

import android.content.Context;

import com.lorrolio.seconds.app.model.RelaxItem;
import com.lorrolio.seconds.app.utils.Logger;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class FileHelper {

	/**
	 * Returns true only after both the write and the close succeed. getBytes encodes with the
	 * platform default charset, and MODE_PRIVATE replaces any existing content.
	 */
	public static boolean saveFile(Context context, String jsonString, String fileName) {
		boolean isSaved = false;
		try {
			FileOutputStream fOut = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			try {
				fOut.write(jsonString.getBytes());
			} finally {
				fOut.close();
			}
			isSaved = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return isSaved;
	}

	/**
	 * Get string representation of a file
	 * @param context
	 * @param fileName
	 * @return the string representation of the file
	 */
	public static String getFile(Context context, String fileName) {
		// A null context, a missing file and a read error all yield an empty string, so callers
		// cannot tell a missing file from an empty one.
		if (context != null) {
			try {
				StringBuilder stringBuffer = new StringBuilder();
				FileInputStream fin = context.openFileInput(fileName);
				try {
					int ch;
					while ((ch = fin.read()) != -1) {
						// Each byte becomes one char, so multi-byte characters are not decoded
						// here; getFileUTF8 decodes UTF-8 instead.
						stringBuffer.append((char) ch);
					}
				} finally {
					fin.close();
				}
				return stringBuffer.toString();
			} catch (FileNotFoundException e) {
				Logger.w("FILE_HELPER", e.toString());
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	/**
	 * Get string representation of a UTF8 file
	 * @param context
	 * @param fileName
	 * @return the string representation of the file
	 */
	public static String getFileUTF8(Context context, String fileName) {
		if (context != null) {
			try {
				StringBuilder stringBuffer = new StringBuilder();
				FileInputStream fin = context.openFileInput(fileName);
				try {
					BufferedReader br = new BufferedReader(new InputStreamReader(fin, "UTF8"));
					String line;
					// readLine strips line terminators, so lines are joined with no separator and
					// the result is not the exact file text.
					while ((line = br.readLine()) != null) {
						stringBuffer.append(line);
					}
				} finally {
					fin.close();
				}
				return stringBuffer.toString();
			} catch (FileNotFoundException e) {
				Logger.w("FILE_HELPER", e.toString());
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return "";
	}

    /**
     * Save relax game local file from a list of active category
     * @param context
     * @param listRelaxItem
     */
    public static void saveRelaxJson(Context context, ArrayList<RelaxItem> listRelaxItem) {
        StringBuilder dataRelaxCurrentFile = new StringBuilder();
        dataRelaxCurrentFile.append("[");
        int count = 0;
        for (RelaxItem relaxItem : listRelaxItem) {
            dataRelaxCurrentFile.append(relaxItem.toJsonString());
            // Adds a comma after every item except the last. With three items, commas follow
            // indices 0 and 1, giving [a,b,c]; an empty list yields [].
            if (count != listRelaxItem.size() - 1) dataRelaxCurrentFile.append(",");
            count++;
        }
        dataRelaxCurrentFile.append("]");
        FileHelper.saveFile(context, dataRelaxCurrentFile.toString(), "file_save_relax_game");
    }

}
