/*
 * Provides static helpers for radio button state, cached view lookup, file paths and deletion,
 * date stamps and comparison, bitmap scaling, and number and string formatting. The class has no
 * fields, so each method stands alone; findViewCached keeps its cache in the view's tag, and
 * buildCacheKey builds paths from the AppState singleton.
 */
package com.selberel.pma.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.SparseArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.selberel.pma.R;
import com.selberel.pma.config.AppState;
import com.selberel.pma.view.LoginRedirectTask;

import java.io.File;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CommonUtils {

    /**
     * Marks each child RadioButton with rad_on when its label matches the value's code for that
     * group, and with rad_off otherwise; every child must be a RadioButton. Codes map Y/N to 是/否,
     * 0/1 to 女/男 and P/C to 个人/公司; an unknown group id or value turns every button off. The value
     * is returned unchanged.
     */
    public static String setRadioButtonDrawable(RadioGroup group, String value) {
        for (int i = 0; i < group.getChildCount(); ++i) {
            RadioButton rb = (RadioButton) group.getChildAt(i);
            boolean match = false;
            String text = rb.getText().toString();

            switch (group.getId()) {
                case R.id.perinfo_pmp_radgroup:
                case R.id.permodify_pmp_radgroup:
                    if ("Y".equals(value)) {
                        match = "是".equals(text);
                    } else if ("N".equals(value)) {
                        match = "否".equals(text);
                    }
                    break;
                case R.id.perinfo_sex_radgroup:
                case R.id.permodify_sex_radgroup:
                    if ("0".equals(value)) {
                        match = "女".equals(text);
                    } else if ("1".equals(value)) {
                        match = "男".equals(text);
                    }
                    break;
                case R.id.myorder_details_pay_invoice_classify:
                case R.id.open_invoice_classify:
                    if ("P".equals(value)) {
                        match = "个人".equals(text);
                    } else if ("C".equals(value)) {
                        match = "公司".equals(text);
                    }
                    break;
                case R.id.open_invoice_yesandnot:
                    if ("Y".equals(value)) {
                        match = "是".equals(text);
                    } else if ("N".equals(value)) {
                        match = "否".equals(text);
                    }
            }

            if (match) {
                rb.setButtonDrawable(R.drawable.rad_on);
            } else {
                rb.setButtonDrawable(R.drawable.rad_off);
            }
        }

        return value;
    }

    public static <T extends View> T findViewCached(View cached, int id) {
        // The view's tag holds the lookup cache, so the tag must be unset or this SparseArray, or
        // the cast throws ClassCastException.
        SparseArray<View> viewSparseArray = (SparseArray<View>)cached.getTag();
        if (viewSparseArray == null) {
            viewSparseArray = new SparseArray<>();
            cached.setTag(viewSparseArray);
        }

        View result = viewSparseArray.get(id);
        if (result == null) {
            // A null result is stored, but it reads back as null, so a missing id is looked up
            // again on every call.
            result = cached.findViewById(id);
            viewSparseArray.put(id, result);
        }

        return (T)result;
    }

    public static void showLoginDialog(Context context, boolean removeActivity) {
        // removeActivity is passed through to LoginRedirectTask; the dialog tells the member they
        // are not logged in and offers login and cancel buttons.
        new LoginRedirectTask(removeActivity).create(context, "提示", "会员未登录！是否登录？", true, "登录", "取消", null).show();
    }

    public static File mkdirsIfAbsent(String path) {
        File dir = new File(path);
        if (!(dir.exists() && dir.isDirectory())) {
            // A path that already exists as a plain file makes mkdirs fail, so null is returned.
            if (!dir.mkdirs()) {
                return null;
            }
        }

        return dir;
    }

    public static String buildCacheKey(String fileUrl) {
        AppState as = AppState.getInstance();
        // The URL's hash becomes the file name, in decimal and possibly with a minus sign; for
        // example "a" hashes to 97.
        String base = String.valueOf(fileUrl.hashCode());
        return as.storageRoot + as.appImagesDir + base;
    }

    public static String parentPath(String path) {
        // For "/a/b/c.mp4" this gives "/a/b"; a path without a slash throws
        // StringIndexOutOfBoundsException.
        return path.substring(0, path.lastIndexOf("/"));
    }

    public static String fileNameOf(String filePath) {
        // With no slash, lastIndexOf gives -1 and the whole string is returned.
        return filePath.substring(filePath.lastIndexOf("/") + 1);
    }

    public static String timestampedName(String baseName) {
        // Prefixes the name with the current local time as fourteen digits, down to the second.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Calendar.getInstance().getTime()) + baseName;
    }

    public static String currentDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Calendar.getInstance().getTime());
    }

    public static int compareWithToday(String date) {
        int result = 0;

        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date today = Calendar.getInstance().getTime();
            Date compareDate = format.parse(date);
            // The parsed date is midnight, so today's own date already gives 1 once the day has
            // begun; dates from tomorrow on give -1, and an unparsable date gives 0.
            if (today.getTime() > compareDate.getTime()) {
                result = 1;
            } else if (today.getTime() <= compareDate.getTime()) {
                result = -1;
            }
        }
        catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String timestampNow() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Calendar.getInstance().getTime());
    }

    public static Bitmap scaleBitmapTo(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Each scale factor is target size over source size; scaling 200x100 to 100x100 gives 0.5
        // by 1.0.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newBm = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return newBm;
    }

    public static Bitmap scaleBitmapBy(Bitmap bitmap, float ratio) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The ratio divides both sides, so a ratio of 2 halves the width and the height.
        float scaleWidth = (float) (1.0 / ratio);
        float scaleHeight = (float) (1.0 / ratio);
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newBm = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return newBm;
    }

    public static boolean deleteFile(String fileName) {
        boolean result = false;
        if (fileName != null) {
            File file = new File(fileName);
            // True means the file existed when checked; the result of delete() does not change it.
            if (file.exists()) {
                file.delete();
                result = true;
            }
        }
        return result;
    }

    public static void deleteFileOrDir(String fileName) {
        File file = new File(fileName);
        deleteRecursively(file);
    }

    public static void deleteRecursively(File fileOrDir) {
        // Children are deleted first because a directory must be empty to be deleted; a path that
        // is neither a file nor a directory, such as a missing one, is left alone.
        if (fileOrDir.isFile()) {
            fileOrDir.delete();
        } else if (fileOrDir.isDirectory()) {
            File[] files = fileOrDir.listFiles();
            if (files == null || files.length == 0) {
                fileOrDir.delete();
            } else {
                for (int i = 0; i < files.length; ++i) {
                    deleteRecursively(files[i]);
                }
                fileOrDir.delete();
            }
        }

    }

    public static String nullToEmpty(String src) {
        // Both null and the literal text "null" become an empty string.
        if (src == null) {
            src = "";
        } else if (src != null && "null".equals(src)) {
            src = "";
        }

        return src;
    }

    /**
     * @param amount
     * @param len
     *            保留小数点多少位
     * @return
     */
    public static String formatDecimal(String amount,int len){
        // A null amount, a negative len or an unparsable amount all give "0.00", whatever len was.
        if(amount==null||len<0){
            return "0.00";
        }

        String patter = "#0";
        StringBuffer patterBuffer = new StringBuffer(patter);

        // len 2 builds "#0.00"; len 0 keeps "#0", so with HALF_UP "1.5" formats as "2".
        if(len > 0){
            patterBuffer.append(".");
            for(int i = 0;i < len; i++){
                patterBuffer.append("0");
            }
        }

        String result = "0.00";
        try{
            double amou = Double.parseDouble(amount);
            DecimalFormat decimalFormat = new DecimalFormat(patterBuffer.toString());
            decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
            result = decimalFormat.format(amou);
        }catch(Exception e){
            e.printStackTrace();
        }

        return result;
    }

    /**
     * <p>Description : 字符串截取</p>
     * @param str 待截取字符串
     * @param length 截取长度
     * @return 结果字符串
     */
    public static String truncate(String str, int length) {
        String result;
        // A null string or a non-positive length gives ""; otherwise "abcdef" with 3 gives "abc",
        // and shorter strings are returned as they are.
        if (str == null || length <= 0) {
            result = "";
        }
        else if (str.length() > length) {
            result = str.substring(0, length);
        }
        else {
            result = str;
        }

        return result;
    }
}
