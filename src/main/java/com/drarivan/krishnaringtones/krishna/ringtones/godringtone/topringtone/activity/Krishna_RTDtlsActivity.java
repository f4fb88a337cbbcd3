/*
 * Shows one bundled ringtone, passed in the "item" extra, and lets the user preview it, mark it as
 * a favourite, share it, and install it as the default ringtone, a contact's ringtone, the
 * notification sound or the alarm sound. Preview state lives in rtPlayer and playState: play,
 * handlePlayPause, stop and onCompletion change them, and updateUI redraws the button from
 * playState. A Handler runnable polls the player every 100 ms to drive the circular progress bar.
 * The four option buttons first check system write permission. On Android Q and later, options 1,
 * 3 and 4 insert a MediaStore row under a relative path and stream the raw resource into it; on
 * earlier versions they call handleToneSetup, which writes a file on external storage and
 * registers it by its DATA path. Option 2 goes through the contacts picker, and onActivityResult
 * applies the tone to the picked contact, choosing between the same two storage paths by SDK
 * level.
 */
package com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.jackandphantom.circularprogressbar.CircleProgressbar;
import com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.AdAdmob;
import com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.R;
import com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.model.Krishna_IslamicSongsItem;
import com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.other.Krishna_AppUtility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each player the activity creates gets this activity as its completion listener, so a preview
 * that finishes resets the button and the progress bar through onCompletion.
 */
public class Krishna_RTDtlsActivity extends Krishna_ParentActivity implements MediaPlayer.OnCompletionListener {

    /**
     * Null when no preview is loaded; stop() releases the player and sets this back to null, and
     * handlePlayPause treats null as a request to start from scratch.
     */
    private MediaPlayer rtPlayer;
    private Krishna_IslamicSongsItem songsItem;
    private ImageView btnFav;
    private ImageView buttonPlayPause;
    private CircleProgressbar btnRTProgress;
    /**
     * 0 means stopped, 1 playing, and 2 paused or finished; updateUI shows the play icon for 0 and
     * 2 and the pause icon for 1.
     */
    private int playState;
    /**
     * Created during instantiation with no Looper argument, so it posts to the thread that builds
     * the activity, and the progress task may touch views.
     */
    private Handler mHandler = new Handler();
    private Runnable mUpdateTimeTask = new ProgressTimerTask();
    private final List<View> viewsToAnimates = new ArrayList();
    private int count = 0;
    private int count1 = 0;
    /**
     * Held as fields, together with outStream, so the Throwable catch in copyFileToExternalStorage
     * can reach both streams to close them.
     */
    InputStream inStream;
    FileOutputStream outStream;
    /**
     * Read once; the option callbacks compare it with Q to choose between MediaStore insertion and
     * the older file-path route.
     */
    int sdkVersion = Build.VERSION.SDK_INT;
    /**
     * Shared by the option 1, 3 and 4 callbacks; each assigns it before the copy that reads it.
     */
    AssetFileDescriptor assetFileDescriptor2;
    int itemPosition;

    /**
     * The raw tones in the order of the full list. itemPosition, the "po" extra, is the row's
     * position in the list it was opened from, which may be the filtered favourites, so the set-as
     * options copy the opened item's own raw resource instead of mainRing[itemPosition].
     */
    final int[] mainRing = new int[]{R.raw.krishna_ringtone1, R.raw.krishna_ringtone2, R.raw.krishna_ringtone3, R.raw.krishna_ringtone4,
            R.raw.krishna_ringtone5, R.raw.krishna_ringtone6, R.raw.krishna_ringtone7, R.raw.krishna_ringtone8, R.raw.krishna_ringtone9,
            R.raw.krishna_ringtone10, R.raw.krishna_ringtone11, R.raw.krishna_ringtone12, R.raw.krishna_ringtone13, R.raw.krishna_ringtone14,
            R.raw.krishna_ringtone15, R.raw.krishna_ringtone16, R.raw.krishna_ringtone17, R.raw.krishna_ringtone18, R.raw.krishna_ringtone19,
            R.raw.krishna_ringtone20, R.raw.krishna_ringtone21, R.raw.krishna_ringtone22, R.raw.krishna_ringtone23, R.raw.krishna_ringtone24,
            R.raw.krishna_ringtone25, R.raw.krishna_ringtone26, R.raw.krishna_ringtone27, R.raw.krishna_ringtone28, R.raw.krishna_ringtone29,
            R.raw.krishna_ringtone30, R.raw.krishna_ringtone31, R.raw.krishna_ringtone32};


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.krishnasound_activity_rt_details);
        // getExtras() must be non-null and must hold a serialized Krishna_IslamicSongsItem under
        // "item", because buildPageUI dereferences songsItem straight away.
        this.songsItem = (Krishna_IslamicSongsItem) getIntent().getExtras().getSerializable("item");
        // Falls back to index 0 when the extra is absent.
        itemPosition = getIntent().getIntExtra("po", 0);
        buildPageUI();
        setupButtonLayout();
        // Loads the banner into the banner_ad container; it is independent of the tone logic.
        AdAdmob.getInstance().loadAdmobBanner(this, (LinearLayout) findViewById(R.id.banner_ad));

        setupButtonLayout();

    }

    public void onDestroy() {
        super.onDestroy();
        // Releasing here keeps the audio from outliving the screen; a pending progress task then
        // finds rtPlayer null and does not post itself again.
        stop();
    }

    private void buildPageUI() {
        TextView tvTime = (TextView) findViewById(R.id.tvTime);
        ((TextView) findViewById(R.id.tvName)).setText(this.songsItem.getName());
        // The stored duration is in seconds and is turned into display text by
        // makeShortTimeString.
        tvTime.setText(Krishna_AppUtility.makeShortTimeString(getApplicationContext(), this.songsItem.getDurationInSec()));
        this.btnFav = (ImageView) findViewById(R.id.btnFav);
        // Favourites are keyed by getFileName, the same key handleFavAction saves under, so the
        // icon matches the stored state when the screen opens.
        if (Krishna_AppUtility.isFavItem(getCurrentContext(), this.songsItem.getFileName())) {
            this.btnFav.setSelected(true);
        } else {
            this.btnFav.setSelected(false);
        }
        this.buttonPlayPause = (ImageView) findViewById(R.id.btnPlayPause);
        this.btnRTProgress = (CircleProgressbar) findViewById(R.id.btnAudioProgress);
        // setClick is called for each id that onClick handles, including the back and share
        // buttons.
        setClick(R.id.btnPlayPause);
        setClick(R.id.btnBack);
        setClick(R.id.btnShare);
        setClick(R.id.btnFav);
        setClick(R.id.btnOption1);
        setClick(R.id.btnOption2);
        setClick(R.id.btnOption3);
        setClick(R.id.btnOption4);

    }

    /**
     * Dispatches on view id. Options 1, 3 and 4 share one pattern: a permission check, then an
     * interstitial, then the work inside callbackCall. Option 2 skips the ad.
     */
    public void onClick(View btn) {


        if (btn.getId() == R.id.btnBack) {
            closeActivity();
        } else if (btn.getId() == R.id.btnFav) {
            handleFavAction();
            Krishna_AppUtility.isFavItem(getCurrentContext(), this.songsItem.getFileName());
        } else if (btn.getId() == R.id.btnOption1) {
            // When write-settings permission is not yet held, the tap does nothing further.
            if (Krishna_AppUtility.checkSystemWritePermission(this)) {
                // The tone is written only when AdAdmob invokes callbackCall, so a callback that
                // never arrives means nothing changes.
                AdAdmob.getInstance().displayAdmobInterstitial(Krishna_RTDtlsActivity.this, new AdAdmob.AdmobCallback() {
                    public void callbackCall() {
                        // From Q on, files are written through MediaStore with RELATIVE_PATH
                        // instead of a raw file path; older versions use handleToneSetup(1).
                        if (sdkVersion >= Build.VERSION_CODES.Q) {

                            //ADD  The  File Name  and  Type

                            String fileName = songsItem.getName() + "_" + System.currentTimeMillis();
                            // The millisecond suffix gives each set a new display name, for
                            // example "Flute_" followed by the current millisecond count and
                            // ".mp3", so repeated sets add new rows rather than reusing one.
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName + ".mp3");
                            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                            values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true);
                            // The row lands in Ringtones/Shiv_Ringtone on shared storage, and
                            // IS_RINGTONE lists it in ringtone pickers.
                            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES + "/Shiv_Ringtone");

                            //CHOOSE  THE FILE FROM RAW Folder
                            Uri uri1 = Uri.parse("android.resource://" + getPackageName() + "/raw/" + songsItem.getSongResID(getCurrentContext()));

                            ContentResolver contentResolver = getContentResolver();
                            // The returned row URI is both the target of the byte copy and the
                            // value later set as the default.
                            Uri insert = contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
                            Log.e("okkkkkkurl", "URI" + insert);

                            try {
                                // If opening fails, the descriptor is left null. The copy below
                                // then fails, the failure is shown and the default is left as it
                                // was.
                                assetFileDescriptor2 = getContentResolver().openAssetFileDescriptor(uri1, "r");
                            } catch (Exception e) {
                                Log.e("okkkkkkk", "open Asset File Descriptor" + e.getMessage());
                                assetFileDescriptor2 = null;
                            }

                            try {
                                // try-with-resources closes both streams, and with the input the
                                // descriptor, even when the copy throws.
                                try (FileInputStream inputStream = assetFileDescriptor2.createInputStream();
                                     OutputStream fd2 = getContentResolver().openOutputStream(insert)) {
                                    try {
                                        // Copies in 1024-byte chunks and writes exactly the count
                                        // read. A 2500-byte tone goes as 1024, 1024 and 452 bytes,
                                        // and then read returns -1 and the loop ends.
                                        byte[] buff = new byte[1024];
                                        int read;

                                        while ((read = inputStream.read(buff)) != -1) {
                                            fd2.write(buff, 0, read);
                                        }
                                        fd2.close();
                                        fd2.flush();
                                        //FILE  COPY FROM RAW  to Custom  Directory
                                    } catch (IOException e) {
                                        Log.e("okkkkioe", "IOE" + e.getMessage());
                                        // Rethrowing lets the catch below show the failure toast
                                        // and return before the default is changed.
                                        throw e;
                                    }
                                } catch (Exception e) {
                                    Log.e("okkkkkkkex", "Ex " + e.getMessage());
                                    Toast.makeText(Krishna_RTDtlsActivity.this, "Feature is not working on your phone so allows plz!!", Toast.LENGTH_LONG).show();
                                    return;
                                }
                            } catch (Throwable th) {
                                // ignored; the default is still set below
                            }
                            try {
                                // Needs write-settings access; a failure here only shows the
                                // failure toast, and the MediaStore row that was just written
                                // stays in place.
                                RingtoneManager.setActualDefaultRingtoneUri(Krishna_RTDtlsActivity.this, RingtoneManager.TYPE_RINGTONE, insert);
                                Toast.makeText(Krishna_RTDtlsActivity.this, "Ringtone Tone Set Successfully ", Toast.LENGTH_LONG).show();

                            } catch (Exception ex) {
                                Toast.makeText(Krishna_RTDtlsActivity.this, "Feature is not working on your phone so allows plz!!", Toast.LENGTH_LONG).show();
                            }

                        } else
                            handleToneSetup(1);
                    }

                });

            }
        } else if (btn.getId() == R.id.btnOption2) {
            // Option 2 shows no interstitial and hands off to handleToneSetup(2) on every SDK
            // level; the split by SDK happens later, in onActivityResult.
            if (Krishna_AppUtility.checkSystemWritePermission(this)) {
                handleToneSetup(2);

            }
        } else if (btn.getId() == R.id.btnOption3) {
            if (Krishna_AppUtility.checkSystemWritePermission(this)) {
                AdAdmob.getInstance().displayAdmobInterstitial(Krishna_RTDtlsActivity.this, new AdAdmob.AdmobCallback() {
                    public void callbackCall() {
                        if (sdkVersion >= Build.VERSION_CODES.Q) {


                            //ADD  The  File Name  and  Type


                            String fileName = songsItem.getName() + "_" + System.currentTimeMillis();
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName + ".mp3");
                            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                            // Marked as a notification sound, but it is still stored under the
                            // Ringtones directory with the same subfolder.
                            values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, true);
                            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES + "/Shiv_Ringtone");


                            //CHOOSE  THE FILE FROM RAW Folder
                            Uri uri1 = Uri.parse("android.resource://" + getPackageName() + "/raw/" + songsItem.getSongResID(getCurrentContext()));

                            ContentResolver contentResolver = getContentResolver();
                            Uri insert = contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
                            Log.v("uri", "URI" + insert);

                            try {
                                // Only FileNotFoundException is caught here. A null descriptor
                                // makes the resource setup below throw, and the Throwable catch
                                // turns that into the failure toast.
                                assetFileDescriptor2 = getContentResolver().openAssetFileDescriptor(uri1, "r");
                            } catch (FileNotFoundException e) {
                                Log.v("filenot", "File Not Found Exception" + e.getMessage());

                                assetFileDescriptor2 = null;
                            }


                            try (FileInputStream inputStream = assetFileDescriptor2.createInputStream();
                                 OutputStream fd2 = getContentResolver().openOutputStream(insert)) {
                                try {
                                    byte[] buff = new byte[1024];
                                    int read;

                                    while ((read = inputStream.read(buff)) != -1) {
                                        fd2.write(buff, 0, read);
                                    }
                                    fd2.close();
                                    fd2.flush();
                                    //FILE  COPY FROM RAW  to Custom  Directory
                                } catch (IOException e) {
                                    Log.v("ioe", "IOE" + e.getMessage());
                                    throw e;
                                }
                            } catch (Throwable th) {
                                Toast.makeText(Krishna_RTDtlsActivity.this, "Feature is not working on your phone so plz allow!!", Toast.LENGTH_LONG).show();
                                return;
                            }
                            try {
                                // Same row URI as the copy target, registered this time as the
                                // default notification sound.
                                RingtoneManager.setActualDefaultRingtoneUri(Krishna_RTDtlsActivity.this, RingtoneManager.TYPE_NOTIFICATION, insert);
                                Toast.makeText(Krishna_RTDtlsActivity.this, "Notification Set Successfully.", Toast.LENGTH_LONG).show();

                            } catch (Exception ex) {
                                Toast.makeText(Krishna_RTDtlsActivity.this, "Feature is not working on your phone so plz allow!!", Toast.LENGTH_LONG).show();

                            }

                        } else handleToneSetup(3);
                    }

                });

            }
        } else if (btn.getId() == R.id.btnOption4) {
            if (Krishna_AppUtility.checkSystemWritePermission(this)) {
                AdAdmob.getInstance().displayAdmobInterstitial(Krishna_RTDtlsActivity.this, new AdAdmob.AdmobCallback() {
                    public void callbackCall() {
                        if (sdkVersion >= Build.VERSION_CODES.Q) {


                            //ADD  The  File Name  and  Type


                            String fileName = songsItem.getName() + "_" + System.currentTimeMillis();
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName + ".mp3");
                            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                            values.put(MediaStore.Audio.AudioColumns.IS_ALARM, true);
                            // Alarm tones go under the Alarms directory rather than Ringtones,
                            // each with IS_ALARM set.
                            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_ALARMS + "/Shiv_Ringtone");

                            //CHOOSE  THE FILE FROM RAW Folder
                            Uri uri1 = Uri.parse("android.resource://" + getPackageName() + "/raw/" + songsItem.getSongResID(getCurrentContext()));

                            ContentResolver contentResolver = getContentResolver();
                            Uri insert = contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
                            Log.v("uri", "Uri" + insert);

                            try {
                                assetFileDescriptor2 = contentResolver.openAssetFileDescriptor(uri1, "r");
                            } catch (FileNotFoundException e) {
                                Log.v("filenot", "File Not Found Exception" + e.getMessage());

                                assetFileDescriptor2 = null;
                            }
                            //OUTPUT STREAM  IS  CREATE
                            try (FileInputStream inputStream = assetFileDescriptor2.createInputStream();
                                 OutputStream fd2 = getContentResolver().openOutputStream(insert)) {
                                try {
                                    byte[] buff = new byte[1024];
                                    int read;

                                    while ((read = inputStream.read(buff)) != -1) {
                                        fd2.write(buff, 0, read);
                                    }
                                    fd2.close();
                                    fd2.flush();
                                    //FILE  COPY FROM RAW  to Custom  Directory
                                } catch (IOException e) {
                                    Log.v("d2", "open Asset File Descriptor 2" + e.getMessage());
                                    throw e;
                                }
                            } catch (Throwable th) {
                                Toast.makeText(Krishna_RTDtlsActivity.this, "Feature is not working on your phone plz allow !!", Toast.LENGTH_LONG).show();
                                return;
                            }
                            try {
                                RingtoneManager.setActualDefaultRingtoneUri(Krishna_RTDtlsActivity.this, RingtoneManager.TYPE_ALARM, insert);
                                // Besides RingtoneManager, writes the same URI string straight
                                // into Settings.System ALARM_ALERT.
                                Settings.System.putString(contentResolver, Settings.System.ALARM_ALERT, insert.toString());
                                Toast.makeText(Krishna_RTDtlsActivity.this, "Alarm Tone Set Successfully.", Toast.LENGTH_LONG).show();

                            } catch (Exception ex) {
                                Toast.makeText(Krishna_RTDtlsActivity.this, "Feature is not working on your phone plz allow !!", Toast.LENGTH_LONG).show();

                            }

                        } else
                            handleToneSetup(4);
                    }

                });

            }
        } else if (btn.getId() == R.id.btnPlayPause) {
            handlePlayPause();
        } else if (btn.getId() == R.id.btnShare) {
            handleShareRT();
        }

    }


    /**
     * Handles only the contact picker started by pickContactItem (request code 2115) with
     * RESULT_OK. Cancelled picks are ignored.
     */
    protected void onActivityResult(int pickContactRequestCode, int pickContactResult, Intent intent) {
        // Any other request code, or a cancelled pick, falls through without changes.
        if (pickContactRequestCode == 2115 && pickContactResult == RESULT_OK) {

            // From Q on, the tone is copied into a new MediaStore row as in option 1 and the
            // contact is pointed at that row; earlier versions use assignRingToneToContact.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Uri uri = intent.getData();
                // The last path segment of the picked contact URI, for example "42" from a URI
                // ending in /42; it is put in the update values as raw_contact_id.
                String contactId = uri.getLastPathSegment();


                // Uses the same naming and location scheme as option 1, so contact tones and
                // default ringtones share the Ringtones/Shiv_Ringtone folder.
                String fileName = songsItem.getName() + "_" + System.currentTimeMillis();
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName + ".mp3");
                values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true);
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES + "/Shiv_Ringtone");

                //CHOOSE  THE FILE FROM RAW Folder
                Uri uri1 = Uri.parse("android.resource://" + getPackageName() + "/raw/" + songsItem.getSongResID(getCurrentContext()));

                ContentResolver contentResolver = getContentResolver();
                Uri insert = contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);

                Log.e("okkkkkkurl", "URI" + insert);

                AssetFileDescriptor descriptor;
                try {
                    descriptor = getContentResolver().openAssetFileDescriptor(uri1, "r");
                } catch (Exception e) {
                    Log.e("okkkkkkk", "open Asset File Descriptor" + e.getMessage());
                    descriptor = null;
                }

                try {
                    try (FileInputStream inputStream = descriptor.createInputStream();
                         OutputStream fd2 = getContentResolver().openOutputStream(insert)) {
                        try {
                            byte[] buff = new byte[1024];
                            int read;

                            while ((read = inputStream.read(buff)) != -1) {
                                fd2.write(buff, 0, read);
                            }
                            fd2.close();
                            fd2.flush();
                            //FILE  COPY FROM RAW  to Custom  Directory
                        } catch (IOException e) {
                            Log.e("okkkkioe", "IOE" + e.getMessage());
                            throw e;
                        }
                    } catch (Exception e) {
                        Log.e("okkkkkkkex", "Ex " + e.getMessage());
                        Toast.makeText(this, "Feature is not working on your phone so allows plz!!", Toast.LENGTH_LONG).show();
                        return;
                    }
                } catch (Throwable th) {
                    // ignored; the contact is still updated below
                }


                try {
                    // Queries the picked contact. When moveToFirst finds no row, the update is
                    // skipped but the success toast still shows.
                    Cursor c = managedQuery(uri, new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER}, null, null, null);

                    if (c.moveToFirst()) {
                        c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));

                        // Builds the Contacts row URI from the queried _ID and writes
                        // CUSTOM_RINGTONE as the string form of the inserted MediaStore URI.
                        Uri myContactNewUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID)));

                        ContentValues myContactNewvalues = new ContentValues();
                        myContactNewvalues.put("raw_contact_id", contactId);
                        myContactNewvalues.put(ContactsContract.RawContacts.CUSTOM_RINGTONE, insert.toString());
                        contentResolver.update(myContactNewUri, myContactNewvalues, null, null);
                    }

                    Toast.makeText(this, "Ringtone Tone Set Successfully ", Toast.LENGTH_LONG).show();

                } catch (Exception ex) {
                    // Query or update failures are only logged, so the user sees no toast in that
                    // case.
                    Log.e("okkkk", "onActivityResult: " + ex);
                }

            } else
                assignRingToneToContact(intent.getData());
        }
    }


    private void setupButtonLayout() {
        findViewById(R.id.btnOption1);
        findViewById(R.id.btnOption2);
        findViewById(R.id.btnOption3);
        findViewById(R.id.btnOption4);
    }

    public void pickContactItem() {
        // The result comes back to onActivityResult under request code 2115.
        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 2115);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only results for request code 47 are handled here.
        if (requestCode == 47) {
            Map<String, Integer> perms = new HashMap<>();
            // Starts READ_CONTACTS at PERMISSION_GRANTED before the results are merged in. A
            // result set that does not list it still opens the picker.
            perms.put(Manifest.permission.READ_CONTACTS, PackageManager.PERMISSION_GRANTED);
            // An empty results array opens nothing.
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++) {
                    // Pairs each permissions[i] with grantResults[i], so the map reflects the
                    // actual answers for every permission listed.
                    perms.put(permissions[i], grantResults[i]);
                }
                if (perms.get(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    pickContactItem();
                }
            }
        }
    }

    /**
     * Always stops the previous player first, so at most one player exists. Any exception is
     * swallowed; playState then stays at the 0 that stop() set, and updateUI keeps the play icon.
     */
    private void play(Krishna_IslamicSongsItem songsItem) {
        try {
            stop();
            // The item provides its own playback URI; the raw-resource copies elsewhere use
            // getSongResID instead.
            Uri myUri = songsItem.getUriBy(getCurrentContext());
            this.rtPlayer = new MediaPlayer();
            this.rtPlayer.setOnCompletionListener(this);
            // The preview follows the media volume.
            this.rtPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            this.rtPlayer.setDataSource(getApplicationContext(), myUri);
            // prepare() is synchronous, so start() runs on a player that is ready.
            this.rtPlayer.prepare();
            this.rtPlayer.start();
            this.playState = 1;
            // Starts the 100 ms polling that fills the circular progress bar.
            updateProgressBar();
        } catch (Exception e) {
        }
        updateUI();
    }


    private void handlePlayPause() {
        if (this.rtPlayer == null) {
            // play() already updates the icon and the polling, hence the early return.
            play(this.songsItem);
            return;
        } else if (this.rtPlayer.isPlaying()) {
            this.rtPlayer.pause();
            this.playState = 2;
        } else {
            // Resumes after a pause. After a completed preview, MediaPlayer.start() plays again
            // from the beginning.
            this.rtPlayer.start();
            this.playState = 1;
        }
        updateUI();
        // After a pause the task runs once, sees the player is not playing, and does not post
        // itself again.
        updateProgressBar();
    }

    private void stop() {
        if (this.rtPlayer != null) {
            this.rtPlayer.stop();
            this.rtPlayer.release();
            this.rtPlayer = null;
        }
        // Reset even when no player exists, so the button falls back to the play icon.
        this.playState = 0;
    }

    public void onCompletion(MediaPlayer mPlayer) {
        // State 2 sends the next tap to the resume branch of handlePlayPause rather than building
        // a new player.
        this.playState = 2;
        this.btnRTProgress.setProgress(0.0f);
        updateUI();
    }

    private void updateUI() {
        switch (this.playState) {
            case 0:
                this.buttonPlayPause.setImageResource(R.drawable.play_ic_big);
                return;
            case 1:
                this.buttonPlayPause.setImageResource(R.drawable.pause_ic_big);
                return;
            case 2:
                this.buttonPlayPause.setImageResource(R.drawable.play_ic_big);
                return;
            default:
                return;
        }
    }

    public void updateProgressBar() {
        // Removing before posting keeps at most one pending task, so repeated taps do not stack
        // extra 100 ms polls.
        this.mHandler.removeCallbacks(this.mUpdateTimeTask);
        this.mHandler.postDelayed(this.mUpdateTimeTask, 100);
    }

    class ProgressTimerTask implements Runnable {
        public void run() {
            if (rtPlayer != null && rtPlayer.isPlaying()) {
                // Position and duration are both in milliseconds; getProgressPercentage turns them
                // into the value the circular bar shows.
                btnRTProgress.setProgress(Krishna_AppUtility.getProgressPercentage(rtPlayer.getCurrentPosition(), rtPlayer.getDuration()));
                // Posts itself again only while playing, so a pause, completion or release ends
                // the loop.
                mHandler.postDelayed(this, 100);
            }
        }
    }

    private void handleShareRT() {
        // Copies the raw tone to a file, then wraps that path in a FileProvider URI. The authority
        // and the file's location must match a provider this app declares, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, "com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone", new File(copyFileToExternalStorage(this.songsItem.getSongResID(getCurrentContext()), this.songsItem.getFileNameWithExt())));
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("audio/mp3");
        // The file is passed as EXTRA_STREAM with type audio/mp3, and the chooser lets the user
        // pick the target app.
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, "Choose"));
    }

    private String copyFileToExternalStorage(int resourceId, String resourceName) {
        // The target is the external storage root, then /Android/data/, then the file name with
        // its extension; the same name is overwritten on each share.
        String pathSD = Environment.getExternalStorageDirectory() + "/Android/data/" + resourceName;
        try {
            this.inStream = getResources().openRawResource(resourceId);
            this.outStream = new FileOutputStream(pathSD);
            byte[] buffer = new byte[1024];
            while (true) {
                int size = this.inStream.read(buffer);
                // A read of zero or fewer bytes ends the copy, and both streams are closed before
                // the path is returned.
                if (size <= 0) {
                    this.inStream.close();
                    this.outStream.close();
                    return pathSD;
                }
                this.outStream.write(buffer, 0, size);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable th) {
            try {
                this.inStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                this.outStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The path is returned even when the copy failed, so handleShareRT always builds its share
        // intent.
        return pathSD;
    }

    private void handleFavAction() {
        Krishna_AppUtility.saveFavItem(getCurrentContext(), this.songsItem.getFileName());
        // Flips the icon's selected state after saving, without re-reading the stored favourites.
        this.btnFav.setSelected(!this.btnFav.isSelected());
    }

    private void handleToneSetup(int type) {
        // 1, 3 and 4 go to setAsDefaultRingtoneOrNotif. 2 opens the contact picker only if
        // checkAndRequestContactsPermissions returns true. Any other value does nothing.
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    if (type == 4) {
                        setAsDefaultRingtoneOrNotif(type);
                        return;
                    }
                    return;
                }
                setAsDefaultRingtoneOrNotif(type);
            } else if (Krishna_AppUtility.checkAndRequestContactsPermissions(getCurrentContext())) {
                pickContactItem();
            }
        } else {
            setAsDefaultRingtoneOrNotif(type);
        }
    }

    /**
     * Maps type to a RingtoneManager type: 1 to TYPE_RINGTONE, 3 to TYPE_NOTIFICATION, 4 to
     * TYPE_ALARM. handleToneSetup never passes 2 here, so the last else branch only serves other
     * callers.
     */
    private void setAsDefaultRingtoneOrNotif(int type) {
        // The write-settings check is repeated here, so nothing is written when the permission is
        // missing.
        if (Krishna_AppUtility.checkSystemWritePermission(this)) {
            int ringtoneType;
            String subDir;
            boolean isNotification = false;
            boolean isAlarm = false;
            boolean isRingtone = false;
            // The ringtone message is the default and is replaced only for notification and alarm
            // types.
            String mess = getResStringBy(R.string.change_rt_msg);
            if (type == 1) {
                ringtoneType = RingtoneManager.TYPE_RINGTONE;
                subDir = "/Ringtone";
                isNotification = false;
                isAlarm = false;
                isRingtone = true;
                mess = getResStringBy(R.string.change_rt_msg);
            } else if (type != 3) {
                if (type != 4) {
                    ringtoneType = RingtoneManager.TYPE_RINGTONE;
                    subDir = "/SMSNOTIF";
                } else {
                    ringtoneType = RingtoneManager.TYPE_ALARM;
                    subDir = "/Alarm";
                    isNotification = false;
                    isAlarm = true;
                    isRingtone = false;
                    mess = getResStringBy(R.string.change_alarm_msg);
                }
            } else {
                ringtoneType = RingtoneManager.TYPE_NOTIFICATION;
                subDir = "/SMSNOTIF";
                isNotification = true;
                isAlarm = false;
                isRingtone = false;
                mess = getResStringBy(R.string.change_notification_msg);
            }
            // The directory is the external storage root, then the package name, then subDir; for
            // type 3 that gives the package folder followed by /SMSNOTIF. The result of mkdirs is
            // not checked.
            File myDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getCurrentContext().getPackageName() + subDir);
            myDir.mkdirs();
            try {
                File f = new File(myDir, this.songsItem.getFileNameWithExt());
                // Named by getFileNameWithExt, so setting the same tone again overwrites the same
                // file.
                OutputStream out = new FileOutputStream(f);
                try {
                    InputStream ip = getResources().openRawResource(this.songsItem.getSongResID(getCurrentContext()));
                    Krishna_AppUtility.copyFile(ip, out);
                    ip.close();
                    out.flush();
                    out.close();
                    ContentValues values = new ContentValues();
                    // Before Q, rows are registered by absolute DATA path, and the flags set
                    // whether the sound appears as a ringtone, notification or alarm.
                    values.put(MediaStore.MediaColumns.DATA, f.getAbsolutePath());
                    values.put(MediaStore.MediaColumns.TITLE, this.songsItem.getFileName());
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
                    values.put(MediaStore.Audio.Media.ARTIST, "");
                    values.put(MediaStore.Audio.Media.IS_RINGTONE, isRingtone);
                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, isNotification);
                    values.put(MediaStore.Audio.Media.IS_ALARM, isAlarm);
                    values.put(MediaStore.Audio.Media.IS_MUSIC, false);
                    // Chooses the internal or external audio table from the file's path.
                    Uri RingtoneUri = MediaStore.Audio.Media.getContentUriForPath(f.getAbsolutePath());
                    // Deletes any earlier row for the same path first, so the insert below does
                    // not leave duplicate entries for one file.
                    getContentResolver().delete(RingtoneUri, MediaStore.MediaColumns.DATA + "=?", new String[]{f.getAbsolutePath()});
                    // The insert result is set directly as the default sound for ringtoneType.
                    RingtoneManager.setActualDefaultRingtoneUri(getCurrentContext(), ringtoneType, getContentResolver().insert(RingtoneUri, values));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Feature is not working on your phone so allows plz!!", Toast.LENGTH_LONG).show();
                    return;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                Toast.makeText(this, "Feature is not working on your phone so allows plz!!", Toast.LENGTH_LONG).show();
                return;
            }
            // The message depends on the "valide" flag in "MyPref". A failed copy or insert shows
            // the failure instead.
            SharedPreferences pref1 = getSharedPreferences("MyPref", MODE_PRIVATE);
            pref1.edit();
            if (pref1.getBoolean("valide", false)) {
                Krishna_AppUtility.showSuccessMessage(this, "", mess);
            } else {
                Krishna_AppUtility.showSuccessMessages(this, "", getString(R.string.messageringtones));

            }
        }
    }

    /**
     * Before Q, the MediaStore row is registered once the file contents are written, so "_size" is
     * the copied file's size.
     */
    private void assignRingToneToContact(Uri uri) {
        Uri newUri;
        String contactName = "";
        String contactId = uri.getLastPathSegment();
        // Contact tones are written under the package folder in RingtoneContact, apart from the
        // default-tone folders.
        File extStore = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getCurrentContext().getPackageName() + "/RingtoneContact");
        extStore.mkdirs();
        try {
            File f = new File(extStore, this.songsItem.getFileNameWithExt());
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, f.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, this.songsItem.getFileName());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
            values.put(MediaStore.Audio.Media.IS_ALARM, false);
            values.put(MediaStore.Audio.Media.IS_MUSIC, false);
            Uri RingtoneUri = MediaStore.Audio.Media.getContentUriForPath(f.getAbsolutePath());
            OutputStream out = new FileOutputStream(f);
            try {
                InputStream ip = getResources().openRawResource(this.songsItem.getSongResID(getCurrentContext()));
                Krishna_AppUtility.copyFile(ip, out);
                ip.close();
                out.flush();
                out.close();
                values.put(MediaStore.MediaColumns.SIZE, f.length());
                // Uses the same delete-then-insert by DATA path as setAsDefaultRingtoneOrNotif, so
                // one file keeps one MediaStore row.
                getContentResolver().delete(RingtoneUri, MediaStore.MediaColumns.DATA + "=?", new String[]{f.getAbsolutePath()});
                newUri = getContentResolver().insert(RingtoneUri, values);
                Cursor c = managedQuery(uri, new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER}, null, null, null);
                if (c.moveToFirst()) {
                    // Keeps the display name for the success message shown after the update.
                    contactName = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
                    Uri contactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID)));
                    ContentValues newValues = new ContentValues();
                    newValues.put("raw_contact_id", contactId);
                    // Points the contact at the new row through Contacts.CUSTOM_RINGTONE on the
                    // Contacts URI built from _ID.
                    newValues.put(ContactsContract.Contacts.CUSTOM_RINGTONE, newUri.toString());
                    getContentResolver().update(contactUri, newValues, null, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Feature is not working on your phone so allows plz!!", Toast.LENGTH_LONG).show();
                return;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            Toast.makeText(this, "Feature is not working on your phone so allows plz!!", Toast.LENGTH_LONG).show();
            return;
        }
        // contactName stays empty when the picked contact had no row.
        Krishna_AppUtility.showSuccessMessage(this, "", String.format(getResStringBy(R.string.assign_rt_msg), contactName));
    }
}
