/*
 * Shows a one-wheel chooser by adding an inflated layout to the activity's content view and
 * removing it again, so "showing" just means having a parent. setPicker sets the wheel's range and
 * labels from the list, and setSelectOptions and setCyclic then act on that same NumberPicker.
 * Call setPicker before setSelectOptions, because the wheel only accepts values inside the range
 * setPicker sets. Submit removes the view and then reports the wheel's current index, while cancel
 * only removes it.
 */
package com.bigkoo.pickerview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.R;

import java.util.ArrayList;

/**
 * The app's options picker: a title and one wheel of items, shown over the bottom of the
 * activity's content. Submit reports the chosen index as options1 and closes; cancel closes.
 * It is part of the activity's own views, so the back key still reaches the activity.
 */
public class MyOptionsPickerView {

    private final ViewGroup contentView;
    private final View rootView;
    private final NumberPicker wvOption1;
    private OnOptionsSelectListener optionsSelectListener;

    public MyOptionsPickerView(Context context) {
        // The context must be an Activity; any other Context fails this cast with a
        // ClassCastException.
        contentView = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        // Passing contentView with attachToRoot false gives the layout its parent's layout params
        // without attaching it; it joins the screen only in show.
        rootView = LayoutInflater.from(context).inflate(R.layout.krishnasound_pickerview_options, contentView, false);
        wvOption1 = (NumberPicker) rootView.findViewById(R.id.options1);
        rootView.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view is removed before the listener runs, so isShowing is already false
                // inside the callback.
                dismiss();
                if (optionsSelectListener != null) {
                    // The wheel's value is the list index, e.g. 3 for the fourth item; the second
                    // and third arguments are always 0 here.
                    optionsSelectListener.onOptionsSelect(wvOption1.getValue(), 0, 0);
                }
            }
        });
        rootView.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setPicker(ArrayList<String> optionsItems) {
        wvOption1.setMinValue(0);
        // The range is 0 to size-1, e.g. a list of 10 items gives 0..9, so each index maps to one
        // label.
        wvOption1.setMaxValue(optionsItems.size() - 1);
        // NumberPicker needs at least max-min+1 labels; toArray gives exactly size entries, which
        // matches the range just set.
        wvOption1.setDisplayedValues(optionsItems.toArray(new String[0]));
    }

    public void setTitle(String title) {
        ((TextView) rootView.findViewById(R.id.tvTitle)).setText(title);
    }

    public void setCyclic(boolean cyclic) {
        // With wrapping on, scrolling past the last item comes back to the first.
        wvOption1.setWrapSelectorWheel(cyclic);
    }

    public void setSelectOptions(int option1) {
        // The value has to fall inside the range from setPicker.
        wvOption1.setValue(option1);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    public void show() {
        // ViewGroup.addView throws IllegalStateException for a view that already has a parent, so
        // a second show while open does nothing.
        if (!isShowing()) {
            contentView.addView(rootView);
        }
    }

    public void dismiss() {
        // Removing a view that isn't a child does nothing, so dismiss is harmless when the picker
        // is already closed.
        contentView.removeView(rootView);
    }

    public boolean isShowing() {
        // The parent is set only between show and dismiss, since this class never attaches
        // rootView anywhere else.
        return rootView.getParent() != null;
    }

    public interface OnOptionsSelectListener {
        /**
         * MyOptionsPickerView always passes 0 for option2 and options3.
         */
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
