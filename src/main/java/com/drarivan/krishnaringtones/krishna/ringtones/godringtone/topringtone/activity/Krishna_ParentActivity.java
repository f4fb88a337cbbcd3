/*
 * Base activity whose helpers are shared by subclass screens. onCreate builds a progress dialog
 * that showProgressUI and dismissProgressUI reuse. setClick sends clicks to this activity's
 * onClick, which is empty here so a subclass can override it. Other helpers handle view lookup,
 * toolbar up-navigation as back, keyboard hiding and focus, and message dialogs posted to the UI
 * thread. The progress methods do nothing until onCreate has created the dialog.
 */
package com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.other.Krishna_AppUtility;

public class Krishna_ParentActivity extends AppCompatActivity implements View.OnClickListener {

    private ProgressDialog progressPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressPopup = new ProgressDialog(this);
        // Not cancelable, so back presses and outside taps leave it open; only dismissProgressUI
        // closes it.
        progressPopup.setCancelable(false);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar up arrow behave like the back button; returning true marks the
        // navigation as handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * The generic return saves callers a cast, but a wrong type fails with ClassCastException
     * where the result is assigned.
     */
    public <T extends View> T _findViewById(int id) {
        return findViewById(id);
    }

    public void setVisibilityBy(int id, int visibility) {
        findViewById(id).setVisibility(visibility);
    }

    /**
     * Throws NullPointerException if the id is not in the current layout; clicks reach this
     * activity's onClick.
     */
    public View setClick(int id) {
        View view = findViewById(id);
        view.setOnClickListener(this);
        return view;
    }


    public void closeActivity() {
        // The keyboard is hidden before leaving so it does not stay open over the previous screen.
        dismissKeyboard();
        onBackPressed();
    }

    public void showProgressUI(String msg) {
        if (progressPopup != null) {
            progressPopup.setMessage(msg);
            progressPopup.show();
        }
    }

    public void dismissProgressUI() {
        if (progressPopup != null) {
            progressPopup.dismiss();
        }
    }

    public String getResStringBy(int id) {
        return getResources().getString(id);
    }

    public void requestFocus(View view) {
        // Keeps the soft keyboard forced visible only when the view actually took focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    public void dismissKeyboard() {
        Krishna_AppUtility.hideKeybaordWindow(this);
    }

    public void showSuccessMessage(final String titleStr, final String msg) {
        // Posting through runOnUiThread lets background threads call this safely.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Krishna_AppUtility.showMessageDialog(Krishna_ParentActivity.this, titleStr, msg);
            }
        });
    }

    public void showErrorMessage(final String titleStr, final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Krishna_AppUtility.showMessageDialog(Krishna_ParentActivity.this, titleStr, msg);
            }
        });
    }

    public Activity getCurrentContext() {
        return this;
    }

}// end of class Krishna_ParentActivity
