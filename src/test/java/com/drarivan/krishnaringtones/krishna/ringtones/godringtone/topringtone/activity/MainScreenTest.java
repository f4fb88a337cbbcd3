/*
 * Robolectric tests that drive the launcher activity through its ringtone list, player controls,
 * favourites tab, saving and sharing, sleep timer, settings screen and storage-permission answer.
 * Each test starts from a freshly built activity that startAsLauncher creates after
 * TestDevice.holdTones has run. The static helpers lay the RecyclerView out so that rows exist,
 * look up tone names from the Sound_N strings, and read text by view id. The instance helpers
 * reach the private player field by reflection and unwrap chooser intents. The tests assume 32
 * bundled tones, where row i plays krishna_ringtone(i+1) and shows Sound_(i+1).
 */
package com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.R;
import com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.TestDevice;
import com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.TestMediaStore;
import com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.model.Krishna_IslamicSongsItem;
import com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.other.Krishna_AppUtility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private Context app;
    private Krishna_MainActivity activity;

    @Before
    public void startAsLauncher() {
        app = RuntimeEnvironment.getApplication();
        TestDevice.holdTones(app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Checks that the package's launch intent resolves to Krishna_MainActivity, so a manifest
        // change that moves the launcher fails here before any test body runs.
        assertEquals(Krishna_MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so its list,
        // buttons and permission request are in place before each test.
        activity = Robolectric.buildActivity(Krishna_MainActivity.class, launch).setup().get();
    }

    /**
     * A RecyclerView creates view holders only after measure and layout. The exact 1080 x 40000 px
     * size lets every row of the 32-item list be laid out at once; otherwise
     * findViewHolderForAdapterPosition gives null for rows off screen, such as position 31, and
     * the call to itemView throws.
     */
    static View row(Krishna_MainActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rvList);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private View row(int position) {
        return row(activity, position);
    }

    /**
     * Casts the found view to TextView, so an id that is missing or points at another view type
     * fails with an exception instead of a mismatch.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private String soundName(int number) throws Exception {
        return soundName(app, number);
    }

    /**
     * Reads the static int field R.string.Sound_N by reflection (hence getInt(null)) and resolves
     * it to text. For example, number 3 gives the string behind R.string.Sound_3. A number with no
     * such field throws NoSuchFieldException.
     */
    static String soundName(Context app, int number) throws Exception {
        return app.getString(R.string.class.getField("Sound_" + number).getInt(null));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Reads the private field mediaRTPlayer, so renaming it breaks these tests. It is null when no
     * player exists, which the sleep-timer test waits for.
     */
    private MediaPlayer player() {
        return ReflectionHelpers.getField(activity, "mediaRTPlayer");
    }

    /**
     * Searches the whole window's decor view for tvName2, the name shown for the tone now playing.
     */
    private String playing() {
        return text(activity.getWindow().getDecorView(), R.id.tvName2);
    }

    private int listSize() {
        return ((RecyclerView) activity.findViewById(R.id.rvList)).getAdapter().getItemCount();
    }

    private Intent sharedIntent() {
        // Takes the next started activity off Robolectric's queue, so each call consumes one
        // intent. It must be a chooser, and the wrapped EXTRA_INTENT is returned.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void listsTheRingtonesWithTheirDurations() throws Exception {
        assertEquals(32, listSize());
        for (int i = 0; i < 32; i++) {
            // Row 0 shows Sound_1, so positions are offset by one from the sound numbers.
            assertEquals(soundName(i + 1), text(row(i), R.id.tvName));
        }
        // Durations arrive after the names, so the test polls until the last row shows its
        // two-second tone as "0:02".
        TestDevice.waitFor(() -> text(row(31), R.id.tvTime).equals("0:02"));
    }

    @Test
    public void aRecycledRowKeepsTheDurationOfItsNewItem() throws Exception {
        // With a duration of "0", the item gets its real length filled in later; the wait below
        // expects 2 seconds for krishna_ringtone1.
        Krishna_IslamicSongsItem unread = new Krishna_IslamicSongsItem("Flute", "0", "krishna_ringtone1");
        Krishna_RTItemAdapter adapter = new Krishna_RTItemAdapter(activity, new ArrayList<>(Arrays.asList(
                unread, new Krishna_IslamicSongsItem("Bell", "4000", "krishna_ringtone2"))));
        Krishna_RTItemAdapter.ItemHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        // Binding the same holder to item 1 right after item 0 imitates recycling. When item 0's
        // duration arrives late, it must not overwrite the holder, which now shows "Bell" ("4000"
        // ms, shown as "0:04").
        adapter.onBindViewHolder(holder, 1);
        TestDevice.waitFor(() -> unread.getDurationInSec() == 2);
        // The sleep gives background work time to post its result, and idle() runs the posted
        // main-looper tasks, so any stray update lands before the assertion.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0:04", text(holder.itemView, R.id.tvTime));
    }

    @Test
    public void tappingARowPlaysPausesAndResumesIt() throws Exception {
        // Row 2 plays krishna_ringtone3. The first tap on the same row starts it, the second
        // pauses the same player and the third resumes it.
        row(2).findViewById(R.id.layoutBody).performClick();
        assertEquals(TestDevice.rawUri(app, "krishna_ringtone3"), shadowOf(player()).getSourceUri());
        assertTrue(player().isPlaying());
        assertEquals(soundName(3), playing());
        row(2).findViewById(R.id.layoutBody).performClick();
        assertFalse(player().isPlaying());
        row(2).findViewById(R.id.layoutBody).performClick();
        assertTrue(player().isPlaying());
    }

    @Test
    public void playerControlsMoveThroughTheList() throws Exception {
        // With nothing selected, play/pause starts the first tone. Prev on the first tone stays
        // there instead of wrapping, and next then prev move one step each way.
        click(R.id.btnPlayPause);
        assertEquals(soundName(1), playing());
        click(R.id.btnPrev);
        assertEquals(soundName(1), playing());
        click(R.id.btnNext);
        assertEquals(soundName(2), playing());
        click(R.id.btnPrev);
        assertEquals(soundName(1), playing());

        SeekBar seekBar = activity.findViewById(R.id.seekBar);
        // The bar reaches 50 while the first tone is still playing. Playing on until the name
        // changes shows that completion moves to the second tone.
        TestDevice.playUntil(() -> seekBar.getProgress() == 50);
        String first = soundName(1), second = soundName(2);
        assertEquals(first, playing());
        TestDevice.playUntil(() -> playing().equals(second));

        seekBar.setProgress(50);
        // setProgress alone does not seek. The test calls onStopTrackingTouch as the end of a drag
        // would, then idles so the seek takes effect. 50% of the second tone is expected to be
        // 1000 ms.
        activity.onStopTrackingTouch(seekBar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1000, player().getCurrentPosition());
    }

    @Test
    public void starTogglesTheSelectedRingtoneInTheFavourites() {
        click(R.id.btnFav);
        // This toast ends in "!", unlike the save button's toast below; both texts are compared
        // exactly.
        assertEquals("Please Select Ringtone First!", ShadowToast.getTextOfLatestToast());
        row(3).findViewById(R.id.layoutBody).performClick();
        click(R.id.btnFav);
        // Favourites are keyed by file name (row 3 is krishna_ringtone4), and the star's selected
        // state follows the stored value.
        assertTrue(Krishna_AppUtility.isFavItem(app, "krishna_ringtone4"));
        assertTrue(activity.findViewById(R.id.btnFav).isSelected());
        click(R.id.btnFav);
        assertFalse(Krishna_AppUtility.isFavItem(app, "krishna_ringtone4"));
        assertFalse(activity.findViewById(R.id.btnFav).isSelected());
    }

    @Test
    public void favouritesTabListsTheFavouritesAndBackReturnsToAll() throws Exception {
        // Favourites are stored directly before the tab opens, and the tab lists them in saved
        // order.
        Krishna_AppUtility.saveFavItem(app, "krishna_ringtone2");
        Krishna_AppUtility.saveFavItem(app, "krishna_ringtone5");
        click(R.id.btnOption2);
        assertEquals(2, listSize());
        assertEquals(soundName(2), text(row(0), R.id.tvName));
        assertEquals(soundName(5), text(row(1), R.id.tvName));
        // The first back press only returns from favourites to the full list; the second one
        // finishes the activity.
        activity.onBackPressed();
        assertEquals(32, listSize());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveCopiesTheRingtoneAndMakesItTheDefault() throws Exception {
        click(R.id.btnsave);
        assertEquals("Please Select Ringtone First", ShadowToast.getTextOfLatestToast());
        TestMediaStore mediaStore = TestMediaStore.register();
        row(2).findViewById(R.id.layoutBody).performClick();
        click(R.id.btnsave);
        // The copy goes into a folder named after app_name on external storage and must match the
        // raw resource byte for byte.
        File saved = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name) + "/krishna_ringtone3.mp3");
        assertArrayEquals(TestDevice.rawBytes(app, R.raw.krishna_ringtone3), Files.readAllBytes(saved.toPath()));
        Uri ringtone = Uri.parse(Settings.System.getString(app.getContentResolver(), Settings.System.RINGTONE));
        // The system RINGTONE setting must hold a media Uri whose DATA column is the saved file's
        // path, read through the TestMediaStore registered before the save.
        assertEquals(saved.getPath(), mediaStore.row(ringtone).getAsString(MediaStore.MediaColumns.DATA));
        assertEquals("Successfully Save Your Ringtone in SDCard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareFileSendsTheRingtoneThroughTheFileProvider() throws Exception {
        // The shared copy is expected directly inside Android/data, so the folder is made before
        // the tap.
        new File(Environment.getExternalStorageDirectory(), "Android/data").mkdirs();
        click(R.id.btnshare);
        assertEquals("Please Select Ringtone First!", ShadowToast.getTextOfLatestToast());
        row(2).findViewById(R.id.layoutBody).performClick();
        click(R.id.btnshare);
        File shared = new File(Environment.getExternalStorageDirectory(), "Android/data/krishna_ringtone3.mp3");
        assertArrayEquals(TestDevice.rawBytes(app, R.raw.krishna_ringtone3), Files.readAllBytes(shared.toPath()));
        Intent send = sharedIntent();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/mp3", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream Uri's authority equals the package name, meaning it comes from the app's file
        // provider rather than being a plain file Uri.
        assertEquals(app.getPackageName(), stream.getAuthority());
    }

    @Test
    public void shareAppSendsAText() {
        // btnShare (capital S) shares the app as text; btnshare above shares the selected tone
        // file.
        click(R.id.btnShare);
        Intent send = sharedIntent();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.hasExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sleepTimerCountsDownAndStopsPlayback() throws Exception {
        click(R.id.btnTimer);
        NumberPicker wheel = activity.findViewById(R.id.options1);
        assertEquals(Krishna_AppUtility.getTimerIntervalList(), Arrays.asList(wheel.getDisplayedValues()));
        // The back key closes the open picker (onKeyDown returns false and options1 disappears)
        // without finishing the activity.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertNull(activity.findViewById(R.id.options1));
        assertFalse(activity.isFinishing());

        click(R.id.btnPlayPause);
        click(R.id.btnTimer);
        click(R.id.btnSubmit);
        TextView countdown = activity.findViewById(R.id.tvCountdown);
        TestDevice.waitFor(() -> countdown.getText().length() > 0);
        // The first tick shows one second under the two minutes that the default choice gives.
        assertEquals("01:59", countdown.getText().toString());
        // Instead of waiting two minutes, the private counter is set to 0 so the next tick ends
        // the timer. That tick releases the player to null, shows "00:00" and clears the playing
        // name.
        ReflectionHelpers.setField(activity, "timerCounter", 0);
        TestDevice.waitFor(() -> player() == null);
        assertEquals("00:00", countdown.getText().toString());
        assertEquals("", playing());
    }

    @Test
    public void gearOpensTheSettingsScreen() {
        click(R.id.setting);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Krishna_SettingActivity.class.getName(), settings.getComponent().getClassName());
        Krishna_SettingActivity screen = Robolectric.buildActivity(Krishna_SettingActivity.class, settings).setup().get();

        screen.findViewById(R.id.rate).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The rate intent's "id" query parameter must equal the app_link string.
        assertEquals(app.getString(R.string.app_link), store.getData().getQueryParameter("id"));

        screen.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(app.getString(R.string.shareapp)));

        screen.findViewById(R.id.btnBack).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backButtonClosesTheScreen() {
        // The on-screen back button finishes the activity at once, unlike onBackPressed on the
        // favourites tab.
        click(R.id.btnBack);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void grantedStorageAnswerReloadsTheList() {
        // The activity asks for storage permission on start with request code 45.
        assertEquals(45, shadowOf(activity).getLastRequestedPermission().requestCode);
        Krishna_AppUtility.saveFavItem(app, "krishna_ringtone2");
        Krishna_AppUtility.saveFavItem(app, "krishna_ringtone5");
        click(R.id.btnOption2);
        assertEquals(2, listSize());
        // 0 is PERMISSION_GRANTED. A granted answer reloads the full list of 32 tones even while
        // the favourites tab (2 items) is showing.
        activity.onRequestPermissionsResult(45,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0, 0});
        assertEquals(32, listSize());
    }
}
