/*
 * Tests the static helpers of Krishna_AppUtility with a Robolectric Context. They cover time
 * formatting, dp-to-pixel scaling, conversion between seek-bar progress and time, sleep-timer
 * labels and values, the rate-prompt counter, favourites, stored settings, stream copying and
 * recursive deletion. Stored values start empty in each test, which the counter and default checks
 * rely on.
 */
package com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.other;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class Krishna_AppUtilityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void durationBreakdownShowsHoursOnlyWhenThereAreAny() {
        // 3725 s is 1 h, 2 min and 5 s, so it gets an hour field. 125 s is 2 min 5 s and gets
        // none. Negative seconds throw IllegalArgumentException in both the digit and the text
        // forms.
        assertEquals("01:02:05", Krishna_AppUtility.getDurationBreakdown(3725));
        assertEquals("02:05", Krishna_AppUtility.getDurationBreakdown(125));
        assertEquals("1 hours 2 mins 5 secs", Krishna_AppUtility.getDurationBreakdownInText(3725));
        assertEquals("2 mins 5 secs", Krishna_AppUtility.getDurationBreakdownInText(125));
        assertThrows(IllegalArgumentException.class, () -> Krishna_AppUtility.getDurationBreakdown(-1));
        assertThrows(IllegalArgumentException.class, () -> Krishna_AppUtility.getDurationBreakdownInText(-1));
    }

    @Test
    public void shortTimeStringUsesTheLongFormatFromAnHour() {
        // The short form drops the leading zero on the first field: 125 s gives "2:05" and 3725 s
        // gives "1:02:05".
        assertEquals("2:05", Krishna_AppUtility.makeShortTimeString(app, 125));
        assertEquals("1:02:05", Krishna_AppUtility.makeShortTimeString(app, 3725));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void dimensionInPixelScalesDpByTheScreenDensity() {
        assertEquals(20, Krishna_AppUtility.getDimensionInPixel(app, 10));
    }

    @Test
    public void progressAndTimerAreInverseInWholeSeconds() {
        // Both values are cut to whole seconds before dividing. For example, 30500 ms is 30 s and
        // 120000 ms is 120 s, and 30/120 gives 25%; 25% of 120 s is 30 s, or 30000 ms. 900 ms is 0
        // s, so 0/0 is NaN, which casts to int 0, while 1/0 is Infinity, which casts to
        // Integer.MAX_VALUE.
        assertEquals(25, Krishna_AppUtility.getProgressPercentage(30500, 120000));
        assertEquals(30000, Krishna_AppUtility.progressToTimer(25, 120000));
        assertEquals(0, Krishna_AppUtility.getProgressPercentage(500, 900));
        assertEquals(Integer.MAX_VALUE, Krishna_AppUtility.getProgressPercentage(1500, 900));
        assertEquals(0, Krishna_AppUtility.progressToTimer(50, 900));
    }

    @Test
    public void timerValuesMatchTheIntervalLabels() {
        ArrayList<String> labels = Krishna_AppUtility.getTimerIntervalList();
        assertEquals(11, labels.size());
        for (int i = 0; i < labels.size(); i++) {
            String[] label = labels.get(i).split(" ");
            // A label whose unit word starts with "hour" is worth its number times 3600 seconds;
            // any other unit counts 60 per unit.
            int unit = label[1].startsWith("hour") ? 3600 : 60;
            assertEquals(labels.get(i), Integer.parseInt(label[0]) * unit, Krishna_AppUtility.getTimerValueBy(i));
        }
        // An index outside 0..10 falls back to 10.
        assertEquals(10, Krishna_AppUtility.getTimerValueBy(11));
        assertEquals(10, Krishna_AppUtility.getTimerValueBy(-1));
    }

    @Test
    public void ratePromptComesEveryTenthCallUntilDone() {
        // The prompt first comes on the 11th call and then on every 10th call after it (call 21).
        // Once it is marked done, 20 more calls never show it.
        for (int call = 1; call <= 10; call++) {
            assertFalse(Krishna_AppUtility.isRateAppOption(app));
        }
        assertTrue(Krishna_AppUtility.isRateAppOption(app));
        for (int call = 1; call <= 9; call++) {
            assertFalse(Krishna_AppUtility.isRateAppOption(app));
        }
        assertTrue(Krishna_AppUtility.isRateAppOption(app));
        Krishna_AppUtility.setRateAppOptionDone(app);
        for (int call = 1; call <= 20; call++) {
            assertFalse(Krishna_AppUtility.isRateAppOption(app));
        }
    }

    @Test
    public void saveFavItemToggles() {
        Krishna_AppUtility.saveFavItem(app, "krishna_ringtone7");
        Krishna_AppUtility.saveFavItem(app, "krishna_ringtone2");
        assertEquals(Arrays.asList("krishna_ringtone7", "krishna_ringtone2"), Krishna_AppUtility.getFavItemList(app));
        // Saving a name that is already stored removes it. The list keeps insertion order, as the
        // assertion above shows.
        Krishna_AppUtility.saveFavItem(app, "krishna_ringtone7");
        assertFalse(Krishna_AppUtility.isFavItem(app, "krishna_ringtone7"));
        assertTrue(Krishna_AppUtility.isFavItem(app, "krishna_ringtone2"));
    }

    @Test
    public void storedSettingsHaveTheirDefaults() {
        // A first launch reads as true until it is cleared, and the language is null until one is
        // saved.
        assertTrue(Krishna_AppUtility.isFirstTimeLaunch(app));
        Krishna_AppUtility.setFirstTimeLaunch(app, false);
        assertFalse(Krishna_AppUtility.isFirstTimeLaunch(app));
        assertNull(Krishna_AppUtility.getSavedLanguageOption(app));
        Krishna_AppUtility.saveLanguageOption(app, "hi");
        assertEquals("hi", Krishna_AppUtility.getSavedLanguageOption(app));
    }

    @Test
    public void copyFileCopiesPastOneBuffer() throws Exception {
        // 3 MiB plus 7 bytes needs several reads and leaves a 7-byte last chunk for any
        // power-of-two buffer up to 1 MiB. Seed 1 makes the data the same on every run.
        byte[] data = new byte[3 * 1024 * 1024 + 7];
        new Random(1).nextBytes(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Krishna_AppUtility.copyFile(new ByteArrayInputStream(data), out);
        assertArrayEquals(data, out.toByteArray());
    }

    @Test
    public void removeFileDeletesANonEmptyFolder() throws Exception {
        File folder = new File(app.getCacheDir(), "tones");
        // The nested folder with its own file makes removeFile recurse, since a non-empty folder
        // cannot be deleted directly.
        new File(folder, "inner").mkdirs();
        Files.write(new File(folder, "inner/a.mp3").toPath(), new byte[]{1});
        Files.write(new File(folder, "b.mp3").toPath(), new byte[]{2});
        assertTrue(Krishna_AppUtility.removeFile(folder.getPath()));
        assertFalse(folder.exists());
    }
}
