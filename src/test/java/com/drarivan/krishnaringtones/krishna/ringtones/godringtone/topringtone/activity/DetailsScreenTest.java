/*
 * Drives the ringtone details screen end to end, starting from the main screen's launcher activity
 * with fake tones, a fake media store and a fake contacts provider. Each test opens the screen
 * through a list row's menu button and then checks playback, favourites, sharing, or setting the
 * phone, notification, alarm or a contact's tone. Those checks look at system settings, media
 * store rows and their bytes, toasts and dialogs. One test lowers the screen's sdkVersion, and
 * briefly SDK_INT, to follow the file-based path used before Android 10.
 */
package com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.R;
import com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.TestDevice;
import com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.TestMediaStore;
import com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.other.Krishna_AppUtility;
import com.jackandphantom.circularprogressbar.CircleProgressbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailsScreenTest {

    /** The device's contacts: one contact, 7, named Asha; updates are kept. */
    public static class TestContacts extends ContentProvider {
        static ContentValues updated;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // MatrixCursor.addRow needs exactly one value per column, so the app's projection must
            // ask for three columns, whose values are "7", "Asha" and "1" in that order.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"7", "Asha", "1"});
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            // Only contact 7, the one this provider returns, may be updated.
            assertEquals(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7"), uri);
            updated = values;
            // Returns 1, reporting one updated row.
            return 1;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private Context app;
    private ActivityController<Krishna_MainActivity> main;
    private TestMediaStore mediaStore;

    @Before
    public void startAsLauncher() {
        app = RuntimeEnvironment.getApplication();
        // The tones are faked before the activity starts, so the list reads two-second durations.
        TestDevice.holdTones(app);
        mediaStore = TestMediaStore.register();
        // The contacts fake is registered under the contacts authority, so the app's contact
        // queries and updates come here.
        Robolectric.setupContentProvider(TestContacts.class, ContactsContract.AUTHORITY);
        TestContacts.updated = null;
        // The activity is launched with the package's launcher intent, as a user would start it,
        // and setup runs it through resume.
        main = Robolectric.buildActivity(Krishna_MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
    }

    /** Opens the details screen from a row's menu button, once the rows show their durations. */
    private Krishna_RTDtlsActivity open(int position) throws Exception {
        // A row showing "0:02" means the durations from holdTones have loaded, so the row is ready
        // before its menu is tapped.
        TestDevice.waitFor(() -> MainScreenTest.text(MainScreenTest.row(main.get(), position), R.id.tvTime).equals("0:02"));
        MainScreenTest.row(main.get(), position).findViewById(R.id.btnMenu).performClick();
        // The intent the menu started is used as is to build the details activity.
        Intent details = shadowOf(main.get()).getNextStartedActivity();
        return Robolectric.buildActivity(Krishna_RTDtlsActivity.class, details).setup().get();
    }

    private static String text(Activity activity, int id) {
        return MainScreenTest.text(activity.getWindow().getDecorView(), id);
    }

    private String setting(String name) {
        // The tone settings hold the content URI of a media store row, which the tests parse with
        // Uri.parse.
        return Settings.System.getString(app.getContentResolver(), name);
    }

    private void allowSystemWrite(boolean allowed) {
        // Sets the write-settings app-op for this uid and package to allowed or errored, to
        // control whether the app may change system settings.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(),
                app.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    private static int shownIcon(ImageView view) {
        // Gives the resource id the shown drawable was created from, so icons can be compared by
        // id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Taps the option and checks the default it set: the row's flag, the ringtone's bytes, the toast. */
    private void assertOptionSetsDefault(Krishna_RTDtlsActivity screen, int option, String flag, String setting,
                                         int rawTone, String toast) throws Exception {
        screen.findViewById(option).performClick();
        // The setting holds the URI the media store fake returned, so the row and its file can be
        // found from it.
        Uri tone = Uri.parse(setting(setting));
        assertTrue(mediaStore.row(tone).getAsBoolean(flag));
        // The copied file must hold exactly the raw tone's bytes.
        assertArrayEquals(TestDevice.rawBytes(app, rawTone), mediaStore.bytes(tone));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void previewPlaysPausesAndFollowsProgress() throws Exception {
        // Row position 3 is krishna_ringtone4, so positions are one less than the tone number.
        Krishna_RTDtlsActivity screen = open(3);
        assertEquals(MainScreenTest.soundName(app, 4), text(screen, R.id.tvName));
        assertEquals("0:02", text(screen, R.id.tvTime));
        ImageView playPause = screen.findViewById(R.id.btnPlayPause);
        playPause.performClick();
        // The player is a private field of the screen, read by reflection to check its source.
        MediaPlayer player = ReflectionHelpers.getField(screen, "rtPlayer");
        assertEquals(TestDevice.rawUri(app, "krishna_ringtone4"), shadowOf(player).getSourceUri());
        assertEquals(R.drawable.pause_ic_big, shownIcon(playPause));
        CircleProgressbar progress = screen.findViewById(R.id.btnAudioProgress);
        // Simulated playback moves in 100 ms steps until the circle reads 50, partway through the
        // two-second tone.
        TestDevice.playUntil(() -> progress.getProgress() == 50);
        playPause.performClick();
        assertEquals(R.drawable.play_ic_big, shownIcon(playPause));
        playPause.performClick();
        assertEquals(R.drawable.pause_ic_big, shownIcon(playPause));
        // When the two-second tone ends, the icon goes back to play.
        TestDevice.playUntil(() -> shownIcon(playPause) == R.drawable.play_ic_big);
        // Progress is back at 0 once playback finishes.
        assertEquals(0, progress.getProgress(), 0);
    }

    @Test
    public void favouriteToggleShowsOnTheMainFavouritesTab() throws Exception {
        Krishna_AppUtility.saveFavItem(app, "krishna_ringtone4");
        Krishna_AppUtility.saveFavItem(app, "krishna_ringtone5");
        // btnOption2 on the main screen shows the favourites tab, where row 0 is
        // krishna_ringtone4.
        main.get().findViewById(R.id.btnOption2).performClick();
        Krishna_RTDtlsActivity screen = open(0);
        View star = screen.findViewById(R.id.btnFav);
        assertTrue(star.isSelected());
        star.performClick();
        assertFalse(star.isSelected());
        // Unstarring removes the tone from the stored favourites, not just from the star's state.
        assertFalse(Krishna_AppUtility.isFavItem(app, "krishna_ringtone4"));
        screen.findViewById(R.id.btnBack).performClick();
        assertTrue(screen.isFinishing());

        // Pausing and resuming the main screen makes it reload the favourites, so only
        // krishna_ringtone5 is left.
        main.pause().resume();
        RecyclerView list = main.get().findViewById(R.id.rvList);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(MainScreenTest.soundName(app, 5), MainScreenTest.text(MainScreenTest.row(main.get(), 0), R.id.tvName));
    }

    @Test
    public void shareSendsTheRingtoneThroughTheFileProvider() throws Exception {
        // The Android/data folder on external storage is created first; the shared copy is
        // expected inside it.
        new File(Environment.getExternalStorageDirectory(), "Android/data").mkdirs();
        Krishna_RTDtlsActivity screen = open(3);
        screen.findViewById(R.id.btnShare).performClick();
        File shared = new File(Environment.getExternalStorageDirectory(), "Android/data/krishna_ringtone4.mp3");
        assertArrayEquals(TestDevice.rawBytes(app, R.raw.krishna_ringtone4), Files.readAllBytes(shared.toPath()));
        // The started activity is a chooser, and the actual send intent is inside it under
        // EXTRA_INTENT.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI's authority is the package name, so the file goes through the app's
        // FileProvider under that name.
        assertEquals(app.getPackageName(), stream.getAuthority());
    }

    @Test
    public void setAsRingtoneNeedsSystemWriteAndCopiesTheOpenedTone() throws Exception {
        Krishna_AppUtility.saveFavItem(app, "krishna_ringtone5");
        main.get().findViewById(R.id.btnOption2).performClick();
        // The favourites tab holds only krishna_ringtone5, so row 0 opens that tone.
        Krishna_RTDtlsActivity screen = open(0);

        allowSystemWrite(false);
        screen.findViewById(R.id.btnOption1).performClick();
        // With write access denied, a dialog appears, and its positive button leads to the
        // system-write settings page.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Queued main-thread work is run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent manage = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, manage.getAction());
        // The settings page is opened for this app through a package: URI.
        assertEquals("package:" + app.getPackageName(), manage.getDataString());
        assertNull(setting(Settings.System.RINGTONE));
        // Nothing is set and no media row is inserted while write access is denied.
        assertTrue(mediaStore.rows.isEmpty());

        allowSystemWrite(true);
        // Once write access is allowed, the same button sets the tone and flags its row as a
        // ringtone.
        assertOptionSetsDefault(screen, R.id.btnOption1, MediaStore.Audio.AudioColumns.IS_RINGTONE,
                Settings.System.RINGTONE, R.raw.krishna_ringtone5, "Ringtone Tone Set Successfully ");
    }

    @Test
    public void setAsContactRingtoneAsksForContactsThenPicks() throws Exception {
        Krishna_RTDtlsActivity screen = open(3);
        screen.findViewById(R.id.btnOption2).performClick();
        // Without contacts access, the first tap only asks for READ_CONTACTS, with request code
        // 47.
        assertEquals(47, shadowOf(screen).getLastRequestedPermission().requestCode);
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The result 0 is PackageManager.PERMISSION_GRANTED, so the screen goes on and starts the
        // contact picker, request 2115.
        screen.onRequestPermissionsResult(47, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{0});
        assertEquals(2115, shadowOf(screen).getNextStartedActivityForResult().requestCode);

        // With the permission now held, a tap goes straight to the picker.
        screen.findViewById(R.id.btnOption2).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(2115, picker.requestCode);
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        // Returning contact 7 makes the app copy the tone into a media row and write its URI to
        // that contact through TestContacts.update.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        Uri tone = Uri.parse(TestContacts.updated.getAsString(ContactsContract.RawContacts.CUSTOM_RINGTONE));
        assertArrayEquals(TestDevice.rawBytes(app, R.raw.krishna_ringtone4), mediaStore.bytes(tone));
        assertEquals("Ringtone Tone Set Successfully ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setAsNotificationSound() throws Exception {
        assertOptionSetsDefault(open(3), R.id.btnOption3, MediaStore.Audio.AudioColumns.IS_NOTIFICATION,
                Settings.System.NOTIFICATION_SOUND, R.raw.krishna_ringtone4, "Notification Set Successfully.");
    }

    @Test
    public void setAsAlarmSound() throws Exception {
        assertOptionSetsDefault(open(3), R.id.btnOption4, MediaStore.Audio.AudioColumns.IS_ALARM,
                Settings.System.ALARM_ALERT, R.raw.krishna_ringtone4, "Alarm Tone Set Successfully.");
    }

    private File storedTone(String folder) {
        // The file-based path stores copies at external
        // storage/<package>/<folder>/krishna_ringtone4.mp3, one folder for each kind of tone.
        return new File(Environment.getExternalStorageDirectory(), app.getPackageName() + "/" + folder + "/krishna_ringtone4.mp3");
    }

    private String shownMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog must be a SweetAlertDialog; its content text is read by that library's
        // id.
        assertTrue(dialog instanceof SweetAlertDialog);
        return ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString();
    }

    @Test
    public void beforeAndroid10TheTonesGoThroughFiles() throws Exception {
        Krishna_RTDtlsActivity screen = open(3);
        // The screen's own sdkVersion field is lowered to Android 9, which sends the options down
        // the file-based path.
        screen.sdkVersion = Build.VERSION_CODES.P;
        byte[] tone = TestDevice.rawBytes(app, R.raw.krishna_ringtone4);

        screen.findViewById(R.id.btnOption1).performClick();
        File ringtone = storedTone("Ringtone");
        assertArrayEquals(tone, Files.readAllBytes(ringtone.toPath()));
        // The media row for the ringtone points at the stored file through its _data column.
        assertEquals(ringtone.getPath(), mediaStore.row(Uri.parse(setting(Settings.System.RINGTONE))).getAsString("_data"));
        assertEquals(app.getString(R.string.messageringtones), shownMessage());
        // Confirming the dialog sets "valide" in the MyPref preferences and opens a page whose id
        // query parameter is the app link.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(app.getSharedPreferences("MyPref", 0).getBoolean("valide", false));
        assertEquals(app.getString(R.string.app_link), shadowOf(screen).getNextStartedActivity().getData().getQueryParameter("id"));

        screen.findViewById(R.id.btnOption3).performClick();
        assertEquals(storedTone("SMSNOTIF").getPath(),
                mediaStore.row(Uri.parse(setting(Settings.System.NOTIFICATION_SOUND))).getAsString("_data"));
        assertEquals(app.getString(R.string.change_notification_msg), shownMessage());

        screen.findViewById(R.id.btnOption4).performClick();
        assertEquals(storedTone("Alarm").getPath(),
                mediaStore.row(Uri.parse(setting(Settings.System.ALARM_ALERT))).getAsString("_data"));
        assertEquals(app.getString(R.string.change_alarm_msg), shownMessage());

        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Contacts access is already granted, so this tap starts the picker at once.
        screen.findViewById(R.id.btnOption2).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is lowered to Android 9 only while the pick result is handled, and the finally
        // block restores the real level for later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                    new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        File contactTone = storedTone("RingtoneContact");
        assertArrayEquals(tone, Files.readAllBytes(contactTone.toPath()));
        // The contact's custom_ringtone value is the URI of the media row that points at the
        // copied file.
        Uri assigned = Uri.parse(TestContacts.updated.getAsString("custom_ringtone"));
        assertEquals(contactTone.getPath(), mediaStore.row(assigned).getAsString("_data"));
        // The success message is formatted with the chosen contact's name, Asha.
        assertEquals(app.getString(R.string.assign_rt_msg, "Asha"), shownMessage());
    }
}
