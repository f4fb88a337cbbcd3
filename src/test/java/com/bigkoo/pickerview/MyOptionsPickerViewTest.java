/*
 * Drives the picker inside a real Robolectric activity, showing it with the app's timer interval
 * list and recording each options1 the listener gets. The tests reach the wheel and buttons
 * through the activity, since show adds the picker to its content view. Each test checks what
 * submit or cancel reports and that the picker is closed afterwards.
 */
package com.bigkoo.pickerview;

import android.app.Activity;
import android.widget.NumberPicker;

import com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.R;
import com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.other.Krishna_AppUtility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyOptionsPickerViewTest {

    /**
     * Each reported options1 is appended here, so the list shows both how many reports came in and
     * their values.
     */
    private final List<Integer> picked = new ArrayList<>();
    private Activity activity;
    private MyOptionsPickerView picker;

    @Before
    public void showPicker() {
        // setup takes the activity through create, start and resume, so it has a content view for
        // the picker to join.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        picker = new MyOptionsPickerView(activity);
        // Index 3 is used later, so this list needs at least four entries.
        picker.setPicker(Krishna_AppUtility.getTimerIntervalList());
        picker.setOnoptionsSelectListener((options1, option2, options3) -> picked.add(options1));
        picker.show();
    }

    @Test
    public void selectedOptionIsReportedOnSubmit() {
        // The wheel is found by id from the activity because show put the picker's view into the
        // activity's content.
        NumberPicker wheel = activity.findViewById(R.id.options1);
        picker.setCyclic(true);
        assertTrue(wheel.getWrapSelectorWheel());
        picker.setCyclic(false);
        assertFalse(wheel.getWrapSelectorWheel());
        picker.setSelectOptions(3);
        // setSelectOptions writes straight to the NumberPicker, so the wheel reads back the same
        // index.
        assertEquals(3, wheel.getValue());
        activity.findViewById(R.id.btnSubmit).performClick();
        // Exactly one report arrives, carrying the selected index 3.
        assertEquals(List.of(3), picked);
        assertFalse(picker.isShowing());
    }

    @Test
    public void cancelReportsNothing() {
        // Cancel only dismisses, so the listener is never called.
        activity.findViewById(R.id.btnCancel).performClick();
        assertTrue(picked.isEmpty());
        assertFalse(picker.isShowing());
    }
}
