/*
 * Plays the bundled ringtones from a scrolling list, with an all/favorites tab switch,
 * play/pause/next/previous controls, a seek bar, favorite toggling, saving a sound as the device's
 * default ringtone, sharing the sound file and a sleep timer that stops playback. arrItems is the
 * one list shared with the adapter, so every reload changes it in place and then notifies the
 * adapter. selectedItemIndex and playingState hold the current item and its play state. play,
 * handlePlayPause and stop change that state and then call updateUI, which starts the progress
 * polling. When a track finishes, playback moves on to the next item. A background Timer ticks
 * once a second and hands each tick to the UI thread to count the sleep timer down.
 */
package com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.MyOptionsPickerView;
import com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.AdAdmob;
import com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.R;
import com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.adapter.Krishna_RVDividerItemDecoration;
import com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.model.Krishna_IslamicSongsItem;
import com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.other.Krishna_AppUtility;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is its own completion listener and seek bar listener. Its onClick overrides the
 * parent's handler and dispatches on the view id.
 */
public class Krishna_MainActivity extends Krishna_ParentActivity implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {
    private TextView tvName2, tvCountdown;
    private ImageView btnPlayPause;
    private SeekBar rtProgressBar;
    private ImageButton btnFav, btnsave, btnshare;
    /**
     * Tab icons whose backgrounds swap when the all or favorites tab is chosen; ttall and ttfav
     * are the matching labels.
     */
    ImageButton ddall,ddfav;
    private LinearLayout btnOption1,btnOption2;

    private RecyclerView rvList;
    private ArrayList<Krishna_IslamicSongsItem> arrItems;
    private Krishna_RTItemAdapter mAdapter;

    /**
     * 0 while the full list is shown and 1 while the favorites are shown; onResume, the tab taps
     * and onBackPressed branch on it.
     */
    private int selectedTabItemId;
    /**
     * Index into arrItems of the current item, or -1 for none. Every read checks it against -1 and
     * the list size, because a tab switch can shrink the list.
     */
    private int selectedItemIndex;

    /**
     * 0 stopped, 1 playing, 2 paused; set by play, handlePlayPause, pause and stop, and read by
     * updateUI.
     */
    private int playingState;
    /**
     * Null when nothing is loaded; play creates it and stop releases it and sets it back to null.
     */
    private MediaPlayer mediaRTPlayer;
    private Krishna_IslamicSongsItem songsItem;

    private Timer timer;
    /**
     * Remaining sleep-timer count; each timer tick lowers it by one.
     */
    private int timerCounter;
    private AppTimerTask timerTask;
    private MyOptionsPickerView timerPickerView;

    TextView ttall,ttfav;
    /**
     * Fields rather than locals so that the catch block in copyFileToExternalStorage can close
     * them.
     */
    InputStream in;
    FileOutputStream out;
    protected File file;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.krishnasound_main_activity);

        LinearLayout llBanner = (LinearLayout) this.findViewById(R.id.banner_ad);
        AdAdmob.getInstance().loadAdmobBanner(this, llBanner);
        ((ImageView) this.findViewById(R.id.setting)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Settings opens only from the interstitial's callback, and playback is stopped
                // first so the sound does not go on behind the settings screen.
                AdAdmob.getInstance().displayAdmobInterstitial(Krishna_MainActivity.this, new AdAdmob.AdmobCallback() {
                    @Override
                    public void callbackCall() {
                        stop();
                        Intent it = new Intent(Krishna_MainActivity.this, Krishna_SettingActivity.class);
                        startActivity(it);
                    }
                });


            }

        });

        ((ImageView) this.findViewById(R.id.btnBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }

        });


        // buildPageUI must run before initVar and loadItemsList, because it creates tvName2,
        // arrItems and mAdapter, which they use.
        selectedTabItemId = 0;
        selectedItemIndex = -1;
        buildPageUI();
        initVar();
        loadItemsList();
        // The tab views are looked up here and used only inside the tab click callbacks.
        ddall = findViewById(R.id.ddall);

        ttall = findViewById(R.id.ttall);
        ddfav= findViewById(R.id.ddfav);
        ttfav= findViewById(R.id.ttfav);
        // Saving and sharing write to external storage; the answer comes back under code 45.
        Krishna_AppUtility.checkAndRequestPermissions(this, true);
    }

    /**
     * Returns true only when there is an active network that is connected; a null active network
     * gives false.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the favorites tab the list is filtered again from the current arrItems. That list
        // already holds only favorites, so this can drop items but cannot add any.
        if (selectedTabItemId == 1) {
            loadFavItemsList();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player and cancels the sleep timer when the activity goes away.
        stopTimer();
        stop();
    }

    // INIT Class Variable
    private void initVar() {
        tvName2.setText("");
    }

    private void buildPageUI() {
        tvName2 = (TextView) findViewById(R.id.tvName2);
        tvCountdown = (TextView) findViewById(R.id.tvCountdown);
        btnPlayPause = (ImageView) findViewById(R.id.btnPlayPause);

        rtProgressBar = (SeekBar) findViewById(R.id.seekBar);
        rtProgressBar.setOnSeekBarChangeListener(this);

        // The all tab starts out selected; onBackPressed reads this flag to decide whether to
        // finish.
        LinearLayout btnOngoing = (LinearLayout) findViewById(R.id.btnOption1);
        btnOngoing.setSelected(true);
        btnFav = (ImageButton) findViewById(R.id.btnFav);
        btnsave = (ImageButton) findViewById(R.id.btnsave);
        btnshare=(ImageButton) findViewById(R.id.btnshare);

        //Set option click button
        btnOption1 = (LinearLayout) findViewById(R.id.btnOption1);
        btnOption2 = (LinearLayout) findViewById(R.id.btnOption2);
        setClick(R.id.btnOption1);
        setClick(R.id.btnOption2);
        setClick(R.id.btnOption3);
        setClick(R.id.btnOption4);
        setClick(R.id.btnShare);

        setClick(R.id.btnPrev);
        setClick(R.id.btnPlayPause);
        setClick(R.id.btnNext);
        setClick(R.id.btnFav);
        setClick(R.id.btnsave);
        setClick(R.id.btnshare);
        setClick(R.id.btnTimer);

        // The same list object goes to the adapter below, so loadData and loadFavItemsList change
        // it in place instead of replacing it.
        arrItems = new ArrayList<>();
        rvList = (RecyclerView) findViewById(R.id.rvList);
        rvList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.addItemDecoration(new Krishna_RVDividerItemDecoration(this, LinearLayoutManager.VERTICAL, 4));

        mAdapter = new Krishna_RTItemAdapter(this, arrItems);
        rvList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvList.setAdapter(mAdapter);

    }

    /**
     * Stops playback while the old index is still set, so updateUI can clear that item's state. It
     * then drops the selection, marks tab 0 and loads the full list.
     */
    private void loadItemsList() {
        stop();
        selectedItemIndex = -1;
        selectedTabItemId = 0;
        loadData();
    }

    /**
     * Streams a raw resource to Android/data/<resourceName> under external storage in 1024-byte
     * chunks. Exceptions are only logged, so the path is returned whether or not the copy worked.
     */
    private String copyFileToExternalStorage(int resourceId, String resourceName){
        String pathSDCard = Environment.getExternalStorageDirectory()+"/Android/data/"+resourceName;
        try{
            in = getResources().openRawResource(resourceId);
            out = new FileOutputStream(pathSDCard);
            byte[] buff = new byte[1024];
            int read = 0;

            // read returns -1 at the end of the stream, which ends the loop.
            while ((read = in.read(buff)) > 0) {
                out.write(buff, 0, read);
            }
            in.close();
            out.close();
        }catch (FileNotFoundException e1){
            e1.printStackTrace();
        }catch (IOException e2){
            e2.printStackTrace();
        }catch (Throwable e3){
            // For any other throwable, both streams are closed here before the path is returned.
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return  pathSDCard;
    }

    /**
     * Copies the selected sound out, wraps the file in a content URI from FileProvider and offers
     * it through a chooser as audio. With no valid selection, only the toast is shown.
     */
    private void handleShareRT() {
        if (selectedItemIndex > -1) {
            if (arrItems.size() > selectedItemIndex) {
                songsItem = arrItems.get(selectedItemIndex);
                String fullPath = copyFileToExternalStorage(songsItem.getSongResID(getCurrentContext()), songsItem.getFileNameWithExt());
                File fileWithinMyDir = new File(fullPath);
                // The authority string must match the FileProvider declared in the app manifest,
                // or getUriForFile throws.
                Uri myFileUri=  FileProvider.getUriForFile(this, "com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone", fileWithinMyDir);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("audio/mp3");
                intent.putExtra(Intent.EXTRA_STREAM, myFileUri);
                startActivity(Intent.createChooser(intent,"Choose"));
                return;
            }
        }
        Toast.makeText(this,"Please Select Ringtone First!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.btnFav) {
            handleFavAction();
        }else if (v.getId() == R.id.btnsave ) {
            if (selectedItemIndex > -1) {
                if (arrItems.size() > selectedItemIndex) {
                    songsItem = arrItems.get(selectedItemIndex);
                    File sdCard = Environment.getExternalStorageDirectory();
                    File dir = new File(sdCard.getAbsolutePath() + File.separator + getResources().getString(R.string.app_name));
                    // The result is ignored; a directory that already exists is fine.
                    dir.mkdirs();
                    try {
                        File newSoundFile = new File(dir, songsItem.getFileNameWithExt());
                        OutputStream fileOutput = new FileOutputStream(newSoundFile);
                        try {
                            int songResID = songsItem.getSongResID(getCurrentContext());
                            InputStream fileInput = getResources().openRawResource(songResID);
                            Krishna_AppUtility.copyFile(fileInput, fileOutput);
                            fileInput.close();
                            // The file is flushed and closed before the MediaStore entry is
                            // written, so the entry points at a complete file.
                            fileOutput.flush();
                            fileOutput.close();

                            ContentValues values = new ContentValues();
                            values.put(MediaStore.MediaColumns.DATA, newSoundFile.getAbsolutePath());
                            values.put(MediaStore.MediaColumns.TITLE, songsItem.getFileName());
                            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
                            values.put(MediaStore.Audio.Media.ARTIST, "");
                            // Of the four type flags, only ringtone is true, so the entry is filed
                            // as a ringtone and not as a notification, alarm or music.
                            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                            values.put(MediaStore.Audio.Media.IS_ALARM, false);
                            values.put(MediaStore.Audio.Media.IS_MUSIC, false);

                            // Replace any existing media entry for this path before registering it as the ringtone
                            Uri uri = MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath());
                            this.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{newSoundFile.getAbsolutePath()});
                            Uri newUri = this.getContentResolver().insert(uri, values);

                            // Changing the default ringtone needs the system permission to modify
                            // settings. Without it the call throws, and the catch below shows the
                            // failure toast.
                            RingtoneManager.setActualDefaultRingtoneUri(getCurrentContext(), RingtoneManager.TYPE_RINGTONE, newUri);

                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Toast.makeText(this, "Could Not Save Your Ringtone in SDCard", Toast.LENGTH_SHORT).show();
                            fileOutput.close();
                            return;
                        }
                        // Reached only when the copy and the ringtone setting succeeded.
                        Toast.makeText(this, "Successfully Save Your Ringtone in SDCard", Toast.LENGTH_SHORT).show();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }
            // Reached only when there is no valid selection.
            Toast.makeText(this, "Please Select Ringtone First", Toast.LENGTH_SHORT).show();
        } else if (v.getId()==R.id.btnshare){
            handleShareRT();
        } else if (v.getId() == R.id.btnNext) {
            handleNextPrev(true);
        }
        else if (v.getId() == R.id.btnOption1) {
            // All tab: after the interstitial, recolor both tabs, swap the selected flags and
            // reload the full list only if it is not already shown.
            AdAdmob.getInstance().displayAdmobInterstitial(Krishna_MainActivity.this, new AdAdmob.AdmobCallback() {
                @Override
                public void callbackCall() {
                    ttall.setTextColor(getResources().getColor(R.color.coloruniqe));
                    ttfav.setTextColor(getResources().getColor(R.color.white));
                    ddall.setBackgroundResource(R.drawable.all_color);
                    ddfav.setBackgroundResource(R.drawable.ddfav);
                    btnOption2.setSelected(false);
                    v.setSelected(true);
                    if (selectedTabItemId != 0) {
                        loadItemsList();
                    }
                }
            });

        } else if (v.getId() == R.id.btnOption2) {
            // Favorites tab: loadItemsList runs first to restore the full list and set the tab id
            // to 0. The check below then always passes, and the favorites are filtered from the
            // full list rather than from a list that is already filtered.
            AdAdmob.getInstance().displayAdmobInterstitial(Krishna_MainActivity.this, new AdAdmob.AdmobCallback() {
                @Override
                public void callbackCall() {
                    ttfav.setTextColor(getResources().getColor(R.color.coloruniqe));
                    ttall.setTextColor(getResources().getColor(R.color.white));
                    ddall.setBackgroundResource(R.drawable.ddall);
                    ddfav.setBackgroundResource(R.drawable.fav_color);
                    loadItemsList();
                    btnOption1.setSelected(false);
                    v.setSelected(true);
                    if (selectedTabItemId != 1) {
                        loadFavItemsList();
                    }
                }
            });

        } else if (v.getId() == R.id.btnPlayPause) {
            handlePlayPause();
        } else if (v.getId() == R.id.btnPrev) {
            handleNextPrev(false);
        } else if (v.getId() == R.id.btnShare) {
            handleShare();
        } else if (v.getId() == R.id.btnTimer) {
            handleTimer();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes an open timer picker and consumes the key instead of leaving the screen.
            if (timerPickerView != null && timerPickerView.isShowing()) {
                timerPickerView.dismiss();
                timerPickerView = null;
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Tapping the current item while a player exists toggles play and pause. Any other tap clears
     * the old item's playing flag and plays the new one. Example: item 2 is playing; tapping 2
     * pauses it, while tapping 3 clears item 2's flag, sets the index to 3 and plays item 3.
     */
    public void onItemClicked(int pos) {
        if (mediaRTPlayer != null) {
            if (selectedItemIndex == pos) {
                if (arrItems.size() > selectedItemIndex) {
                    handlePlayPause();
                    return;
                }
            }
        }

        if (selectedItemIndex > -1) {
            if (arrItems.size() > selectedItemIndex) {
                arrItems.get(selectedItemIndex).isPlayingState = false;
            }
        }

        // A position outside the list leaves the selection unchanged.
        if (arrItems.size() > pos) {
            selectedItemIndex = pos;
            play(arrItems.get(pos));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 45) {
            return;
        }
        // Both storage permissions default to PERMISSION_GRANTED, so a permission that is absent
        // from the result counts as granted.
        Map<String, Integer> hashMap = new HashMap<>();
        hashMap.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
        hashMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
        // An empty result, as from a cancelled request, leaves the list alone. Otherwise each
        // returned permission overwrites its default, and the list is reloaded only if both
        // storage permissions are granted.
        if (grantResults.length > 0) {
            // Relies on permissions and grantResults having the same length.
            for (int index = 0; index < permissions.length; index++) {
                hashMap.put(permissions[index], grantResults[index]);
            }
            if (hashMap.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && hashMap.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                loadData();
            }
        }
    }

    /**
     * Replaces the list contents with the full ringtone list from the utility class; the selection
     * and tab id are left as they are.
     */
    private void loadData() {
        arrItems.clear();
        arrItems.addAll(Krishna_AppUtility.getInstance().getRingToneList(getApplicationContext()));
        mAdapter.updateData(arrItems);
    }

    /**
     * No wrap-around. Example with 5 items: at index 4, next does nothing; at index -1, next plays
     * item 0; previous needs an index above 0.
     */
    private void handleNextPrev(boolean isNext) {
        int size = arrItems.size();
        if (isNext) {
            if (selectedItemIndex + 1 < size) {
                onItemClicked(selectedItemIndex + 1);
            }

        } else if (selectedItemIndex > 0) {
            onItemClicked(selectedItemIndex - 1);
        }
    }

    /**
     * Releases any previous player, prepares the new one synchronously and starts it. Any failure
     * is swallowed, which leaves playingState at 0 from stop. updateUI runs in both cases.
     */
    private void play(Krishna_IslamicSongsItem songItem) {
        try {
            stop();
            Uri mediaUri = songItem.getUriBy(this.getCurrentContext());
            mediaRTPlayer = new MediaPlayer();
            mediaRTPlayer.setOnCompletionListener(this);
            mediaRTPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaRTPlayer.setDataSource(getApplicationContext(), mediaUri);
            // prepare blocks the calling thread, here the UI thread, until the source is ready.
            mediaRTPlayer.prepare();
            mediaRTPlayer.start();
            playingState = 1;
            songItem.progressValue = 0;
            updateProgressBar();
        } catch (Exception e) {
        }
        updateUI();
    }

    /**
     * With no player, this starts the first item; on an empty list onItemClicked(0) does nothing.
     * Otherwise it pauses (state 2) or resumes (state 1).
     */
    private void handlePlayPause() {
        if (mediaRTPlayer == null) {
            onItemClicked(0);
            return;
        } else if (mediaRTPlayer.isPlaying()) {
            if (mediaRTPlayer != null) {
                mediaRTPlayer.pause();
                playingState = 2;
            }
        } else if (mediaRTPlayer != null) {
            mediaRTPlayer.start();
            playingState = 1;
        }
        updateUI();
    }

    /**
     * Acts only while the player is actually playing; otherwise it leaves state and UI untouched.
     */
    public void pause() {
        if (mediaRTPlayer != null) {
            if (mediaRTPlayer.isPlaying()) {
                if (mediaRTPlayer != null) {
                    mediaRTPlayer.pause();
                    playingState = 2;
                }
                updateUI();
            }
        }
    }

    /**
     * After releasing the player, state 0 makes updateUI clear the title, the playing flag and the
     * progress of the selected item.
     */
    private void stop() {
        if (mediaRTPlayer != null) {
            mediaRTPlayer.stop();
            mediaRTPlayer.release();
            mediaRTPlayer = null;
        }
        this.playingState = 0;
        updateUI();
    }

    private Handler mHandler = new Handler();
    // Runnable
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            if (mediaRTPlayer != null && mediaRTPlayer.isPlaying()) {
                int totalDuration = mediaRTPlayer.getDuration();
                int currentDuration = mediaRTPlayer.getCurrentPosition();
                int progress = Krishna_AppUtility.getProgressPercentage(currentDuration, totalDuration);
                rtProgressBar.setProgress(progress);
                mAdapter.updateProgressVal(selectedItemIndex, progress);

                mHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Removing any pending run first keeps a single polling chain alive; the first update comes
     * after 100 ms.
     */
    public void updateProgressBar() {
        mHandler.removeCallbacks(mUpdateTimeTask);
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) { }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Polling is paused during a drag so the thumb is not moved back under the user's finger.
        mHandler.removeCallbacks(mUpdateTimeTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Converts the dragged progress back to a position within the track's duration, seeks
        // there and resumes polling. With no player, polling stays off.
        if (mediaRTPlayer != null) {
            mHandler.removeCallbacks(mUpdateTimeTask);
            int totalDuration = mediaRTPlayer.getDuration();
            int currentPosition = Krishna_AppUtility.progressToTimer(seekBar.getProgress(), totalDuration);
            mediaRTPlayer.seekTo(currentPosition);
            updateProgressBar();
        }
    }

    /**
     * Moves on to the next item; after the last item nothing further plays.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (mediaRTPlayer != null) {
            handleNextPrev(true);
        }
    }

    /**
     * Applies playingState to the selected item. State 1 sets the title, the playing flag, the
     * favorite button and the polling; state 2 sets the title and clears the flag; state 0 clears
     * the title, the flag and both progress values. Any other state, or no valid selection,
     * changes nothing.
     */
    private void updateUI() {
        if (selectedItemIndex > -1) {
            if (arrItems.size() > selectedItemIndex) {
                Krishna_IslamicSongsItem item = arrItems.get(selectedItemIndex);
                int state = this.playingState;
                if (state != 0) {
                    if (state == 1) {
                        this.tvName2.setText(item.getName());
                        item.isPlayingState = true;
                        mAdapter.notifyDataSetChanged();
                        if (Krishna_AppUtility.isFavItem(getCurrentContext(), item.getFileName())) {
                            this.btnFav.setSelected(true);
                        } else {
                            this.btnFav.setSelected(false);
                        }
                        updateProgressBar();
                        return;
                    } else if (state != 2) {
                        return;
                    } else {
                        this.tvName2.setText(item.getName());
                        item.isPlayingState = false;
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                this.tvName2.setText("");
                item.isPlayingState = false;
                mAdapter.notifyDataSetChanged();
                this.rtProgressBar.setProgress(0);
                item.progressValue = 0;
            }
        }
    }

    /**
     * Shares a fixed line of plain text through a chooser; no sound file is attached.
     */
    private void handleShare() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Islamic App.");
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "Choose"));
    }

    /**
     * After saveFavItem, the favorite state is read back from storage, so the button shows
     * whatever is actually stored rather than assuming a toggle.
     */
    private void handleFavAction() {
        if (this.selectedItemIndex > -1) {
            if (this.arrItems.size() > this.selectedItemIndex) {
                Krishna_IslamicSongsItem item = this.arrItems.get(this.selectedItemIndex);
                Krishna_AppUtility.saveFavItem(getCurrentContext(), item.getFileName());
                if (Krishna_AppUtility.isFavItem(getCurrentContext(), item.getFileName()))
                {
                    btnFav.setSelected(true);
                }
                else
                {
                    btnFav.setSelected(false);
                }
                return;
            }
        }
        Toast.makeText(this, "Please Select Ringtone First!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Keeps, in their current order, the items of arrItems whose file names are in the saved
     * favorites, then swaps them into the shared list in place. Playback is stopped and the
     * selection cleared first, because the indexes change.
     */
    private void loadFavItemsList() {
        stop();
        selectedItemIndex = -1;
        selectedTabItemId = 1;
        ArrayList<Krishna_IslamicSongsItem> list = new ArrayList<>();
        ArrayList<String> favItemList = Krishna_AppUtility.getFavItemList(getCurrentContext());
        for (Krishna_IslamicSongsItem item : arrItems) {
            if (favItemList.contains(item.getFileName())) {
                list.add(item);
            }
        }
        arrItems.clear();
        arrItems.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Any open picker is dismissed before a new one is built with the interval list and its first
     * option preselected. Choosing an option sets the counter and restarts the timer.
     */
    private void handleTimer() {
        if (timerPickerView != null) {
            timerPickerView.dismiss();
            timerPickerView = null;
        }
        timerPickerView = new MyOptionsPickerView(getCurrentContext());
        timerPickerView.setPicker(Krishna_AppUtility.getTimerIntervalList());
        timerPickerView.setTitle("Timer");
        timerPickerView.setCyclic(false);
        timerPickerView.setSelectOptions(0);
        timerPickerView.setOnoptionsSelectListener(new MyOptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                timerCounter = Krishna_AppUtility.getTimerValueBy(options1);
                timerPickerView = null;
                startTimer();
            }
        });
        timerPickerView.show();
    }

    private void startTimer() {
        // Cancelling first leaves at most one countdown running.
        stopTimer();
        timer = new Timer();
        timerTask = new AppTimerTask();
        // Delay 0 means the first tick fires at once, so the countdown shows one less than the
        // picked value straight away.
        timer.scheduleAtFixedRate(timerTask, 0, 1000);
    }

    private void stopTimer() {
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {}
    }

    private class AppTimerTask extends TimerTask {

        public void run() {
            // TimerTask runs on the Timer's own thread, so each tick is moved to the UI thread
            // before the countdown text is changed.
            getCurrentContext().runOnUiThread(new UpdateCountdownRunnable());
        }

        class UpdateCountdownRunnable implements Runnable {
            @Override
            public void run() {
                updateNextPlayItemTime();
            }
        }
    }

    /**
     * Example with a picked value of 3: the ticks show 2, 1 and 0. The next tick reaches -1, which
     * is clamped to 0, and it cancels the timer and stops playback.
     */
    private void updateNextPlayItemTime() {
        --timerCounter;
        if (timerCounter < 0) {
            timerCounter = 0;
            stopTimer();
            stop();
        }
        String nextTime = Krishna_AppUtility.getDurationBreakdown(timerCounter);
        tvCountdown.setText(nextTime);
    }

    @Override
    public void onBackPressed() {
        // Back on the all tab finishes the activity. On the favorites tab it selects the all tab
        // and reloads the full list, so a second back is needed to leave.
        if (this.btnOption1.isSelected()) {
            finish();
            return;
        }
        this.btnOption1.setSelected(true);
        this.btnOption2.setSelected(false);

        if (selectedTabItemId != 0) {
            loadItemsList();
        }
    }
}
