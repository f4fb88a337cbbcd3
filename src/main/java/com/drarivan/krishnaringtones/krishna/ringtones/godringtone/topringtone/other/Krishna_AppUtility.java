/*
 * Collects helpers for an Android ringtone app: toasts and dialogs, duration and time formatting,
 * settings stored through Krishna_AppSharedPref, file and stream helpers, permission checks, and
 * the list of 32 bundled raw ringtones. Apart from getRingToneList and the private
 * calculateRTDuration it calls, every method is static and keeps no state of its own. The ringtone
 * list is cached in the singleton's field, and its durations are filled in later by a background
 * thread that writes into the same items. Several pairs of methods share a preference key
 * ("RATE_APP_INDEX_KEY", "FAV_LIST", "LANG_KEY", the timer keys), and getTimerIntervalList and
 * getTimerValueBy must keep their entries in the same order.
 */
package com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.other;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.R;
import com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.activity.songs;
import com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.model.Krishna_IslamicSongsItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Used mostly through static calls; an instance is needed only to reach the cached ringtone list,
 * obtained through getInstance because the constructor is private.
 */
public class Krishna_AppUtility {

    /**
     * Created lazily on the first getInstance call and then reused, so the cached ringtone list
     * lives as long as this static reference.
     */
    private static Krishna_AppUtility instance;
    /**
     * Cache of ringtone items built by getRingToneList; it stays null until that method first
     * runs, and the same list object is returned on every later call.
     */
    private ArrayList<Krishna_IslamicSongsItem> arrSongsList;

    /**
     * Builds the instance on the first call and returns that same object on each later call.
     */
    public static Krishna_AppUtility getInstance() {

        if (instance == null) {
            instance = new Krishna_AppUtility();
        }

        return instance;

    }

    private Krishna_AppUtility() {
    }

    public static void showToastMsg(Context context, String message) {

        // LENGTH_SHORT keeps the message on screen briefly; the caller's context must be one that
        // can show a toast.
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();

    }

    public static void showMessageDialog(Activity activity, String title,
                                         String message) {
        // The holo light theme is passed explicitly, so this dialog looks different from the
        // SweetAlert dialogs used by the other message helpers.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity,
                AlertDialog.THEME_HOLO_LIGHT);

        builder.setTitle(title);
        builder.setMessage(message);

        // The listener does nothing on purpose: an AlertDialog button closes the dialog by itself,
        // so "Ok" only dismisses it.
        builder.setNeutralButton("Ok", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.show();

    }

    public static void showSuccessMessages(final Activity mContext, String title, String message) {


        // On confirm, the dialog marks "valide" as true in the "MyPref" preferences and then opens
        // the app's store page; cancel only closes the dialog.
        new SweetAlertDialog(mContext, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(title)
                .setContentText(message)
                .setConfirmButton("ok", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {

                        final Intent intent = new Intent(Intent.ACTION_VIEW);
                        SharedPreferences.Editor editor = mContext.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
                        // An Intent holds a single data URI, so the https store link set on the
                        // next line replaces this market link, and the https link is what gets
                        // opened.
                        intent.setData(Uri.parse("market://details?id=" + mContext.getString(R.string.app_link)));
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + mContext.getString(R.string.app_link)));
                        editor.putBoolean("valide", true);
                        // commit writes synchronously, so the flag is already stored before the
                        // store activity starts.
                        editor.commit();
                        mContext.startActivity(intent);

                    }
                }).setCancelButton("cancel", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.cancel();
            }
        })
                .show();

    }

    public static void showSuccessMessage(Activity activity, String title,
                                          String message) {

        // Fire-and-forget: the dialog's own confirm button closes it, and no listener is attached.
        new SweetAlertDialog(activity, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(title)
                .setContentText(message)
                .show();
    }

    public static void showErrorMessage(Activity activity, String title,
                                        String message) {

        // Same as showSuccessMessage but with the error icon type.
        new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                .setTitleText(title)
                .setContentText(message)
                .show();
    }

    public static void hideKeybaordWindow(Activity activity) {
        // Check if a view has focus:
        View view = activity.getCurrentFocus();
        // The window token comes from the focused view; when nothing has focus the method returns
        // without doing anything.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The argument is in seconds. For example, 3725 gives "01:02:05" and 125 gives "02:05". Hours
     * wrap at 24, so 86465 gives "01:05". Zero gives "00:00"; only negative input throws.
     */
    public static String getDurationBreakdown(long secs) {

        String result;
        if (secs < 0) {
            throw new IllegalArgumentException(
                    "Duration must be greater than zero!");
        }

        // TimeUnit.SECONDS.toSeconds is the identity, so seconds is simply secs % 60, while
        // minutes drops whole hours, e.g. 3725 gives 62 % 60 = 2.
        long minutes = (TimeUnit.SECONDS.toMinutes(secs) % 60);
        long seconds = (TimeUnit.SECONDS.toSeconds(secs) % 60);

        // The hour part is shown only when the wrapped hour count is non-zero, which is why a
        // whole number of days drops the hours.
        if (TimeUnit.SECONDS.toHours(secs) % 24 > 0) {
            result = String.format("%02d:%02d:%02d", TimeUnit.SECONDS
                            .toHours(secs) % 24,
                    minutes,
                    seconds);

        } else {

            result = String.format(
                    "%02d:%02d",
                    minutes,
                    seconds);
        }

        return result;

    }


    /**
     * Same arithmetic as getDurationBreakdown, in words and without zero padding: 3725 gives "1
     * hours 2 mins 5 secs", 125 gives "2 mins 5 secs", and 0 gives "0 mins 0 secs"; negative input
     * throws.
     */
    public static String getDurationBreakdownInText(long secs) {

        String result;
        if (secs < 0) {
            throw new IllegalArgumentException(
                    "Duration must be greater than zero!");
        }

        long minutes = (TimeUnit.SECONDS.toMinutes(secs) % 60);
        long seconds = (TimeUnit.SECONDS.toSeconds(secs) % 60);

        // Hours wrap at 24 here as well, so 86465 gives "1 mins 5 secs".
        if (TimeUnit.SECONDS.toHours(secs) % 24 > 0) {
            result = String.format("%d hours %d mins %d secs", TimeUnit.SECONDS
                            .toHours(secs) % 24,
                    minutes,
                    seconds);

        } else {

            result = String.format(
                    "%d mins %d secs",
                    minutes,
                    seconds);
        }

        return result;

    }

    public static String getSavedLanguageOption(Context context) {

        // An empty stored value is mapped to null, so a caller sees either a real language key or
        // null.
        String key = new Krishna_AppSharedPref(context).getValue_string("LANG_KEY");
        return key.length() <= 0 ? null : key;

    }


    public static void saveLanguageOption(Context context, String key) {

        new Krishna_AppSharedPref(context).setValue_string("LANG_KEY", key);
    }

    /**
     * Stores the position under "SOUND_INDEX_KEY"; getSoundItemIndex reads the same key back.
     */
    public static void saveSoundItemIndex(Context context, int position) {

        new Krishna_AppSharedPref(context).setValue_int("SOUND_INDEX_KEY", position);
    }

    public static int getSoundItemIndex(Context context) {

        return new Krishna_AppSharedPref(context).getValue_int("SOUND_INDEX_KEY");
    }


    public static void openPlayStore(Context context, String url) {

        // If no installed app can handle the URL, the exception is swallowed and nothing happens.
        try {
            Intent marketMain = new Intent(Intent.ACTION_VIEW, Uri
                    .parse(url));
            context.startActivity(marketMain);
        } catch (ActivityNotFoundException anfe) {

        }
    }

    /**
     * Behaves the same as openPlayStore: a generic ACTION_VIEW for any URL, with a missing handler
     * silently ignored.
     */
    public static void openWebLink(Context context, String url) {

        try {


            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse(url));
            context.startActivity(webIntent);
        } catch (ActivityNotFoundException anfe) {

        }
    }

    /**
     * The ringToneType argument is not read; only the recipient address is placed in the mail
     * intent.
     */
    public static void composeMailBy(Context context, String mail,
                                     int ringToneType) {

        try {


            String[] recipient = {mail};
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // EXTRA_EMAIL expects an array of addresses, which is why the single address is
            // wrapped in one.
            intent.putExtra(Intent.EXTRA_EMAIL, recipient);

            // A chooser titled "Send mail" lets the user pick which app sends the text/plain
            // message.
            context.startActivity(Intent.createChooser(intent, "Send mail"));
        } catch (ActivityNotFoundException anfe) {

        }
    }

    /**
     * Stores the start time as a string; saveTimerStartTimeInMillis keeps the numeric form under a
     * separate key, and each form is read only by its own getter.
     */
    public static void saveTimerStartTime(Context mContext, String startTime) {

        new Krishna_AppSharedPref(mContext).setValue_string("SAVE_TIMER_START_TIME", startTime);
    }

    public static String getTimerStartTime(Context context) {

        return new Krishna_AppSharedPref(context).getValue_string("SAVE_TIMER_START_TIME");

    }


    public static void setFirstTimeLaunch(Context mContext, boolean isFirstTime) {
        new Krishna_AppSharedPref(mContext).setValue_bool("IS_FIRST_TIME_LAUNCH", isFirstTime);
    }

    public static boolean isFirstTimeLaunch(Context mContext) {

        // Defaults to true, so the app counts as on its first launch until setFirstTimeLaunch
        // stores false.
        return new Krishna_AppSharedPref(mContext).getValue_bool("IS_FIRST_TIME_LAUNCH", true);
    }

    /**
     * Each call advances a counter kept under "RATE_APP_INDEX_KEY". The value 99 is a stop mark
     * written by setRateAppOptionDone, so after that the method always returns false.
     */
    public static boolean isRateAppOption(Context mContext) {

        Krishna_AppSharedPref appSharedPref = new Krishna_AppSharedPref(mContext);
        int determiner = appSharedPref.getValue_int("RATE_APP_INDEX_KEY");

        if (determiner == 99)
            return false;
        else {

            // Any stored value from 10 up (other than 99) returns true and restarts the count at
            // 1. From 1, the next nine calls store 2 through 10 and return false, and the tenth
            // call returns true, so the prompt comes every tenth call.
            if (determiner >= 10) {

                determiner = 0;
                appSharedPref.setValue_int("RATE_APP_INDEX_KEY", ++determiner);

                return true;
            } else {

                appSharedPref.setValue_int("RATE_APP_INDEX_KEY", ++determiner);
                return false;
            }


        }


    }


    /**
     * Writes the 99 stop mark that isRateAppOption tests for, which turns the rate prompt off for
     * good.
     */
    public static void setRateAppOptionDone(Context mContext) {

        new Krishna_AppSharedPref(mContext).setValue_int("RATE_APP_INDEX_KEY", 99);
    }


    public static void saveTimerStartTimeInMillis(Context context, long startTimeInMillis) {

        new Krishna_AppSharedPref(context).setValue_long("SAVE_TIMER_START_TIME_IN_MILLIS", startTimeInMillis);
    }

    public static long getTimerStartTimeInMillis(Context context) {
        // Returns 0 when no start time has been saved.
        return new Krishna_AppSharedPref(context).getValue_long("SAVE_TIMER_START_TIME_IN_MILLIS", 0);
    }

    public static Uri getLocalBitmapUri(Context context, Bitmap bmp) {
        Uri bmpUri = null;
        try {
            // The name includes the current time in milliseconds, so each share writes a new file
            // instead of overwriting an earlier one in the app's external Pictures folder.
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 70 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 70, out);
            out.close();
            bmpUri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    public static Spanned getHtmlTxt(String htmlTxt) {

        // Uses the single-argument Html.fromHtml, with no flags argument.
        return Html.fromHtml(htmlTxt);
    }

    public static String getCommaSepStr(ArrayList<String> strArrList) {

        // Joins with a bare comma and no spaces: ["a","b"] gives "a,b", and an empty list gives
        // "".
        return TextUtils.join(",", strArrList);
    }

    /**
     * Method to write console logger.
     */
    public static void writeConsoleLog(String message) {

        System.out.println(message);
    }

    /**
     * Create a new directory based on path argument given.
     */
    public static void createDirectory(String path) {

        // mkdirs also creates any missing parent folders; its boolean result is ignored, so a
        // failure is silent.
        if (!(new File(path)).exists()) {

            new File(path).mkdirs();
        }
    }

    /**
     * Remove the file, or the directory with everything under it, at the specified path.
     */
    public static boolean removeFile(String path) {
        File file = new File(path);
        // Directories go through the recursive delete, because File.delete only removes a
        // directory that is already empty.
        if (file.isDirectory()) {
            return deleteNoneEmptyDir(file);
        }
        boolean result = file.delete();
        return result;
    }

    /**
     * Remove directory specified with path.
     */
    public static boolean removeDirectory(String path) {
        File dir = new File(path);
        // Also works on a plain file, since deleteNoneEmptyDir falls through to a plain delete
        // when the path is not a directory.
        return deleteNoneEmptyDir(dir);
    }

    /**
     * recursively delete files under the directory.
     */
    public static boolean deleteNoneEmptyDir(File dir) {

        // Deletes depth first, so children go before their parent, and stops at the first failure,
        // leaving whatever has not been reached yet.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteNoneEmptyDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // When dir is a plain file, this single delete is all that happens.
        return dir.delete();
    }

    /**
     * Check the specified directory or file exists or not.
     */
    public static boolean isFileOrDirExist(String path) {
        // Covers both files and directories, since File.exists checks either kind.
        File fl = new File(path);
        if (fl.exists()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Read the content from the text file. Null when it can't be read.
     */
    public static String readTextFile(String path) {

        File fl = new File(path);
        StringBuilder text = new StringBuilder();

        try {
            BufferedReader br = new BufferedReader(new FileReader(fl));
            String line;

            // readLine strips line endings, so every line gets a '\n' back: "\r\n" endings become
            // "\n", the result always ends with a newline when the file has text, and an empty
            // file gives "".
            while ((line = br.readLine()) != null) {
                text.append(line);
                text.append('\n');
            }

            br.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return text.toString();
    }

    /**
     * Reports the compass feature. It is false if the lookup throws.
     */
    public static boolean isCompassSensorSupported(Context mContext) {
        boolean isSupported = false;
        try {
            // Any exception from the package manager leaves the preset false in place.
            isSupported = mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS);
        } catch (Exception ex) {

        }
        return isSupported;
    }

    public static String getResStringBy(Context mContext, int resId) {

        return mContext.getResources().getString(resId);
    }
    /**
     * Returns the cached list when it holds items. Otherwise it builds one item per bundled raw
     * sound, each with the display name from a string resource, duration "0" and the raw entry
     * name. It then starts a background pass that fills in the real durations.
     */
    public ArrayList<Krishna_IslamicSongsItem> getRingToneList(Context context){

        if(arrSongsList != null && arrSongsList.size() > 0 ){

            return arrSongsList;
        }else {
            // The existing list object is kept when it is empty and not null, so anyone already
            // holding it sees the new items.
            if(arrSongsList == null){
                arrSongsList = new ArrayList<>();
            }
            ArrayList<Krishna_IslamicSongsItem> arrLocal = new ArrayList<>();
            String fileName = "";

            ArrayList<songs> arrLocalSongs = new ArrayList<songs>();
            arrLocalSongs.add(new songs(R.string.Sound_1, R.raw.krishna_ringtone1));
            arrLocalSongs.add(new songs(R.string.Sound_2, R.raw.krishna_ringtone2));
            arrLocalSongs.add(new songs(R.string.Sound_3, R.raw.krishna_ringtone3));
            arrLocalSongs.add(new songs(R.string.Sound_4, R.raw.krishna_ringtone4));
            arrLocalSongs.add(new songs(R.string.Sound_5, R.raw.krishna_ringtone5));
            arrLocalSongs.add(new songs(R.string.Sound_6, R.raw.krishna_ringtone6));
            arrLocalSongs.add(new songs(R.string.Sound_7, R.raw.krishna_ringtone7));
            arrLocalSongs.add(new songs(R.string.Sound_8, R.raw.krishna_ringtone8));
            arrLocalSongs.add(new songs(R.string.Sound_9, R.raw.krishna_ringtone9));
            arrLocalSongs.add(new songs(R.string.Sound_10, R.raw.krishna_ringtone10));
            arrLocalSongs.add(new songs(R.string.Sound_11, R.raw.krishna_ringtone11));
            arrLocalSongs.add(new songs(R.string.Sound_12, R.raw.krishna_ringtone12));
            arrLocalSongs.add(new songs(R.string.Sound_13, R.raw.krishna_ringtone13));
            arrLocalSongs.add(new songs(R.string.Sound_14, R.raw.krishna_ringtone14));
            arrLocalSongs.add(new songs(R.string.Sound_15, R.raw.krishna_ringtone15));
            arrLocalSongs.add(new songs(R.string.Sound_16, R.raw.krishna_ringtone16));
            arrLocalSongs.add(new songs(R.string.Sound_17, R.raw.krishna_ringtone17));
            arrLocalSongs.add(new songs(R.string.Sound_18, R.raw.krishna_ringtone18));
            arrLocalSongs.add(new songs(R.string.Sound_19, R.raw.krishna_ringtone19));
            arrLocalSongs.add(new songs(R.string.Sound_20, R.raw.krishna_ringtone20));
            arrLocalSongs.add(new songs(R.string.Sound_21, R.raw.krishna_ringtone21));
            arrLocalSongs.add(new songs(R.string.Sound_22, R.raw.krishna_ringtone22));
            arrLocalSongs.add(new songs(R.string.Sound_23, R.raw.krishna_ringtone23));
            arrLocalSongs.add(new songs(R.string.Sound_24, R.raw.krishna_ringtone24));
            arrLocalSongs.add(new songs(R.string.Sound_25, R.raw.krishna_ringtone25));
            arrLocalSongs.add(new songs(R.string.Sound_26, R.raw.krishna_ringtone26));
            arrLocalSongs.add(new songs(R.string.Sound_27, R.raw.krishna_ringtone27));
            arrLocalSongs.add(new songs(R.string.Sound_28, R.raw.krishna_ringtone28));
            arrLocalSongs.add(new songs(R.string.Sound_29, R.raw.krishna_ringtone29));
            arrLocalSongs.add(new songs(R.string.Sound_30, R.raw.krishna_ringtone30));
            arrLocalSongs.add(new songs(R.string.Sound_31, R.raw.krishna_ringtone31));
            arrLocalSongs.add(new songs(R.string.Sound_32, R.raw.krishna_ringtone32));

            for (int i = 0; i < arrLocalSongs.size(); i++) {

                // getResourceName returns "package:raw/name"; the part after "/" is the bare raw
                // resource name, which readAudioDuration later uses to build the resource URI.
                fileName = context.getResources().getResourceName(arrLocalSongs.get(i).getFileraw()).split("/")[1];
                // Every item starts with duration "0"; calculateRTDuration later replaces it with
                // the length read from the file.
                arrLocal.add(new Krishna_IslamicSongsItem(context.getString(arrLocalSongs.get(i).getTextname()),  "0", fileName));
            }

            arrSongsList.addAll(arrLocal);

            System.out.println("Total songs count " + arrSongsList.size());
            // Returns before the durations are read, so callers may see "0" on items the
            // background thread has not reached yet.
            calculateRTDuration(context, arrSongsList);
            return arrSongsList;
        }

    }



    public static String readAudioDuration(Context context, String fileRawName){
        String duration = "0";
        Uri uri = Uri.parse("android.resource://" + getPackageName(context) + "/raw/" + fileRawName);
        uri.getPath();
        if(uri != null){


            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(context, uri);
            // METADATA_KEY_DURATION gives the length in milliseconds as a string, and that string
            // is returned as-is instead of the "0" preset.
            String durationStr = retriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

            duration = durationStr;
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return duration;
    }

    /**
     * Runs on a new thread so that reading metadata for every file does not block the caller. Each
     * item's mDuration is overwritten in place in the shared list.
     */
    private void calculateRTDuration(final Context context, final ArrayList<Krishna_IslamicSongsItem> arrList){

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The size is read once, at the start of the thread's run.
                int len = arrList.size();
                for(int i= 0; i < len; i++){
                    Krishna_IslamicSongsItem data = arrList.get(i);
                    data.mDuration = readAudioDuration(context, data.getFileName());
                }
            }
        });
        thread.start();
    }


    /**
     * Get the album art URI for the specified album id.
     */

    public static Uri getAlbumArtUri(long albumId) {

        return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
    }

    public static final String makeShortTimeString(final Context context,
                                                   long secs) {
        long hours, minutes, seconds;

        // For 3725 seconds: hours = 1, the remainder 125 gives minutes = 2 and seconds = 5.
        hours = secs / 3600;
        secs %= 3600;
        minutes = secs / 60;
        seconds = secs % 60;

        // The short format resource is used when there are no whole hours. All three values are
        // always passed, so each format string picks the ones it shows.
        final String durationformat = context.getResources().getString(
                hours == 0 ? R.string.durationformatshort
                        : R.string.durationformatlong);

        /*
         * Provide multiple arguments so the format can be changed easily by
         * modifying the xml.
         */
        String s = String.format(durationformat, hours, minutes, seconds);
        if (s == null) {
            s = "0.0";
        }

        return s;

    }

    public static boolean checkSystemWritePermission(final Activity context) {
        // Returns the current write-settings state straight away. When it is false, the dialog
        // only offers to open the system screen, so the caller has to check again once the user
        // comes back.
        boolean retVal = Settings.System.canWrite(context);
        if (!retVal) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setTitle(R.string.set_ringtone);
            alertDialog.setMessage(context.getString(R.string.write_setting_text));
            alertDialog.setPositiveButton(R.string.alert_ok_button, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    // The package: URI opens the write-settings page for this app itself instead
                    // of the general list.
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    context.startActivity(intent);
                    dialog.dismiss();
                }
            });
            alertDialog.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // The dialog can't be dismissed by tapping outside it or pressing back, so the user
            // has to pick one of the two buttons.
            alertDialog.setCancelable(false);
            alertDialog.show();
        }
        return retVal;
    }

    public static int getDimensionInPixel(Context context, int dimenInDp) {

        // Multiplies by the display density and truncates toward zero, e.g. 10 dp at density 2.75
        // gives 27.5, which becomes 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimenInDp, context.getResources().getDisplayMetrics());
    }
    /**
     * Returns true only when both storage permissions are already granted. With isFromActivity
     * false it only checks; otherwise it asks for the missing ones, and the answer arrives later
     * in the activity's permission callback with request code 45.
     */
    public static boolean checkAndRequestPermissions(Activity activity, boolean isFromActivity) {

        int readPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);

        int writePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> permissionsToCheck = new ArrayList<>();

        if (readPermission != PackageManager.PERMISSION_GRANTED) {
            //we need access to the read external storage
            permissionsToCheck.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            // we need access to the write external storage
            permissionsToCheck.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (permissionsToCheck.isEmpty()) {

            return true;
        } else {

            if (!isFromActivity)
                return false;

            // The request runs asynchronously, so this call still returns false even if the user
            // grants the permissions right after.
            ActivityCompat.requestPermissions(activity,
                    permissionsToCheck.toArray(new String[permissionsToCheck.size()]),
                    45);
        }

        return false;
    }


    /**
     * Same pattern for contacts: true when already granted; otherwise it starts a request with
     * code 47 and returns false.
     */
    public static boolean checkAndRequestContactsPermissions(Activity activity) {

        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_CONTACTS},
                    47);
        } else {
            return true;
        }

        return false;
    }


    public static int getProgressPercentage(long currentDuration, long totalDuration) {
        Double percentage = (double) 0;

        // Both values are cut down to whole seconds first, e.g. 65,500 of 200,000 ms gives 65 /
        // 200 = 32.5, which becomes 32.
        long currentSeconds = (int) (currentDuration / 1000);
        long totalSeconds = (int) (totalDuration / 1000);

        // calculating percentage
        percentage = (((double) currentSeconds) / totalSeconds) * 100;

        // return percentage
        return percentage.intValue();
    }


    /**
     * Maps a 0–100 progress value back to milliseconds in whole-second steps: 50 of 200,500 ms
     * gives 200 s, then 100 s, then 100000.
     */
    public static int progressToTimer(int progress, int totalDuration) {
        int currentDuration = 0;
        totalDuration = totalDuration / 1000;
        currentDuration = (int) ((((double) progress) / 100) * totalDuration);

        // return current duration in milliseconds
        return currentDuration * 1000;
    }
    public static String getPackageName(Context context){

        return context.getPackageName();
    }

    public static ArrayList<String> getFavItemList(Context context) {

        return new Krishna_AppSharedPref(context).getValue_list("FAV_LIST");
    }

    /**
     * Toggles the entry: it is removed if present and added if absent, then the whole list is
     * written back. Because of that, a name appears at most once.
     */
    public static void saveFavItem(Context context, String fileName){
        ArrayList<String> arrFavList = new Krishna_AppSharedPref(context).getValue_list("FAV_LIST");
        if(arrFavList.contains(fileName)){
            arrFavList.remove(fileName);
        }else {
            arrFavList.add(fileName);
        }
        new Krishna_AppSharedPref(context).setValue_list("FAV_LIST", arrFavList);
    }

    public static boolean isFavItem(Context context, String fileName){

        ArrayList<String> arrFavList = new Krishna_AppSharedPref(context).getValue_list("FAV_LIST");
        if(arrFavList.contains(fileName)){
            return true;
        }
        return false;
    }

    /**
     * The labels follow the same order as the indices in getTimerValueBy, so index 6 "1 hour" maps
     * to 3600 seconds.
     */
    public static ArrayList<String> getTimerIntervalList(){
        ArrayList<String> arrTimeInterval = new ArrayList<>();
        arrTimeInterval.add("2 mins");
        arrTimeInterval.add("10 mins");
        arrTimeInterval.add("15 mins");
        arrTimeInterval.add("20 mins");
        arrTimeInterval.add("30 mins");
        arrTimeInterval.add("45 mins");
        arrTimeInterval.add("1 hour");
        arrTimeInterval.add("2 hours");
        arrTimeInterval.add("3 hours");
        arrTimeInterval.add("4 hours");
        arrTimeInterval.add("5 hours");
        return arrTimeInterval;
    }


    public static void copyFile(InputStream in, OutputStream out) throws IOException {

        // Copies in 1 MiB chunks until read returns -1. Both streams stay with the caller, since
        // neither is flushed nor closed here.
        final int bufferSize = 1024 * 1024;
        byte[] buffer = new byte[bufferSize];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Returns seconds for an index from getTimerIntervalList, e.g. 3 gives 1200. Any index outside
     * 0–10 gives 10 seconds.
     */
    public static int getTimerValueBy(int idx){
        switch (idx){
            case 0:
                return 2 * 60;
            case 1:
                return 10 * 60;
            case 2:
                return 15 * 60;
            case 3:
                return 20 * 60;
            case 4:
                return 30 * 60;
            case 5:
                return 45 * 60;
            case 6:
                return 1 * 3600;
            case 7:
                return 2 * 3600;
            case 8:
                return 3 * 3600;
            case 9:
                return 4 * 3600;
            case 10:
                return 5 * 3600;
            default:
                return 10;
        }
    }
}
