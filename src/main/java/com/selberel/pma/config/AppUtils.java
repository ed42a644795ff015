package com.selberel.pma.config;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.util.Log;

import com.selberel.pma.AppConfig;
import com.selberel.pma.view.ToastHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

/**
 * Small helpers shared by the screens and the DAOs.
 */
public class AppUtils {

    private AppUtils() {
    }

    public static void showToast(Context context, String msg) {
        ToastHelper.showToast(context, msg);
    }

    /** Verbose log, written only when the app's log switch is on. */
    public static void logVerbose(String tag, String msg) {
        if (AppConfig.logEnabled) {
            Log.v(tag, msg);
        }
    }

    /** Whether a picked picture's path ends in .jpg, .jpeg or .png, in any case. */
    public static boolean isImagePath(String path) {
        String lowerPath = path.toLowerCase(Locale.ENGLISH);
        return lowerPath.endsWith(".jpg") || lowerPath.endsWith(".jpeg") || lowerPath.endsWith(".png");
    }

    /** Text of the named column in the cursor's current row. */
    public static String getCursorString(Cursor cursor, String columnName) {
        return cursor.getString(cursor.getColumnIndex(columnName));
    }

    /** Seconds as HH:mm:ss, e.g. 3725 gives "01:02:05". */
    public static String formatDuration(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * The letters of a multiple-choice answer in alphabetical order, other characters dropped:
     * "CA B" gives "ABC".
     */
    public static String extractLetters(String answer) {
        StringBuilder letters = new StringBuilder();
        for (char c : answer.toCharArray()) {
            if (Character.isLetter(c)) {
                letters.append(c);
            }
        }
        char[] sorted = letters.toString().toCharArray();
        Arrays.sort(sorted);
        return new String(sorted);
    }

    /**
     * Writes the bitmap as dirPath/fileName (PNG for a .png name, else JPEG), creating the folder
     * first. Returns whether the file was written.
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, String fileName, String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        Bitmap.CompressFormat format = fileName.toLowerCase(Locale.US).endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        boolean written = false;
        try {
            FileOutputStream out = new FileOutputStream(new File(dir, fileName));
            try {
                written = bitmap.compress(format, 100, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Log.e("AppUtils", "cannot write " + fileName, e);
        }
        return written;
    }
}
