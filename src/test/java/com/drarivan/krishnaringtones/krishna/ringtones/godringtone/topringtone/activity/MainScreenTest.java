package com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.R;
import com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.TestDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private Context app;
    private ActivityController<Krishna_MainActivity> controller;
    private Krishna_MainActivity activity;

    @Before
    public void startAsLauncher() {
        app = RuntimeEnvironment.getApplication();
        TestDevice.holdTones(app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Krishna_MainActivity.class.getName(), launch.getComponent().getClassName());
        controller = Robolectric.buildActivity(Krishna_MainActivity.class, launch).setup();
        activity = controller.get();
    }

    private View row(int position) {
        RecyclerView list = activity.findViewById(R.id.rvList);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheRingtonesWithTheirDurations() throws Exception {
        RecyclerView list = activity.findViewById(R.id.rvList);
        assertEquals(32, list.getAdapter().getItemCount());
        for (int i = 0; i < 32; i++) {
            int name = R.string.class.getField("Sound_" + (i + 1)).getInt(null);
            assertEquals(app.getString(name), text(row(i), R.id.tvName));
        }
        TestDevice.waitFor(() -> text(row(31), R.id.tvTime).equals("0:02"));
    }
}
