/*
 * Checks Krishna_IslamicSongsItem's conversions. The millisecond duration string becomes whole
 * seconds, with null and empty strings giving 0. The file name yields the .mp3 name, the raw
 * resource id and an android.resource Uri, and a name with no raw resource gives id 0.
 */
package com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.model;

import android.content.Context;
import android.net.Uri;

import com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class Krishna_IslamicSongsItemTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void durationInSecondsCutsTheMilliseconds() {
        // "215999" ms truncates to 215 seconds rather than rounding up to 216.
        assertEquals(215, new Krishna_IslamicSongsItem("Tone", "215999", "krishna_ringtone1").getDurationInSec());
        assertEquals(0, new Krishna_IslamicSongsItem("Tone", null, "krishna_ringtone1").getDurationInSec());
        assertEquals(0, new Krishna_IslamicSongsItem("Tone", "", "krishna_ringtone1").getDurationInSec());
    }

    @Test
    public void fileNameLeadsToTheRawResource() {
        Krishna_IslamicSongsItem item = new Krishna_IslamicSongsItem("Tone", "0", "krishna_ringtone12");
        assertEquals("krishna_ringtone12.mp3", item.getFileNameWithExt());
        assertEquals(R.raw.krishna_ringtone12, item.getSongResID(app));
        // The Uri uses the raw/name form, not the numeric resource id.
        assertEquals(Uri.parse("android.resource://" + app.getPackageName() + "/raw/krishna_ringtone12"), item.getUriBy(app));
        assertEquals(0, new Krishna_IslamicSongsItem("Tone", "0", "no_such_tone").getSongResID(app));
    }
}
