/*
 * Checks two adapter rules on a list of two songs: the fast-scroll bubble shows a name's first
 * letter, or "-" for an empty name, and progress updates at a position past the end of the list
 * are ignored.
 */
package com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.activity;

import com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.model.Krishna_IslamicSongsItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class Krishna_RTItemAdapterTest {

    /**
     * The second item has an empty name, which is what the dash case needs.
     */
    private final ArrayList<Krishna_IslamicSongsItem> items = new ArrayList<>(Arrays.asList(
            new Krishna_IslamicSongsItem("Flute", "0", "krishna_ringtone1"),
            new Krishna_IslamicSongsItem("", "0", "krishna_ringtone2")));
    /**
     * No context is passed; the methods tested here work without one.
     */
    private final Krishna_RTItemAdapter adapter = new Krishna_RTItemAdapter(null, items);

    @Test
    public void bubbleShowsTheFirstLetterOrADash() {
        assertEquals("F", adapter.getTextToShowInBubble(0));
        // An empty name has no first letter, so the bubble shows "-".
        assertEquals("-", adapter.getTextToShowInBubble(1));
    }

    @Test
    public void progressPastTheEndIsIgnored() {
        adapter.updateProgressVal(1, 40);
        // Position 2 is past the end of a two-item list, so this update changes nothing and throws
        // nothing.
        adapter.updateProgressVal(2, 70);
        // Item 0 was never updated and keeps its initial 0.
        assertEquals(0, items.get(0).progressValue);
        assertEquals(40, items.get(1).progressValue);
    }
}
