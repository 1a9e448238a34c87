/*
 * Shows a dialog that cannot be cancelled, with a title, a message and an accept button in a
 * custom asset font, taken from the starting intent's "title" and "message" extras. Pressing
 * accept closes the dialog and finishes the activity, and onDestroy dismisses a dialog that is
 * still showing.
 */
package com.quadevio.abalarmobile.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quadevio.abalarmobile.util.Typefaces;

import es.zentetec.edu.abalarmobil.R;

public class DialogActivity extends BaseActivity {

    private String alertTitle;
    private String text;
    private Button accept;

    /**
     * Kept in a field so the accept button and onDestroy can close it.
     */
    private AlertDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getData();

        Typeface font = Typefaces.get(this, "fonts/HelveticaNeueLight.ttf");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.alert_dialog_activity_layout, null);

        // The inflated layout is set as the custom title, so it carries the whole content,
        // including the button.
        builder.setCustomTitle(dialogView);
        // Back cannot close the dialog; only the accept button does.
        builder.setCancelable(false);

        mDialog = builder.create();

        TextView alertTitle = (TextView) dialogView.findViewById(R.id.title_alert);
        // getData always leaves a non-null title; an empty one keeps the layout's own title text.
        if(this.alertTitle.length()>0){
            alertTitle.setText(this.alertTitle);
        }
        alertTitle.setTypeface(font);

        TextView text = (TextView) dialogView.findViewById(R.id.text_alert);
        text.setTypeface(font);
        text.setText(this.text);

        accept = (Button) dialogView.findViewById(R.id.accept_button_alert);
        accept.setTypeface(font);

        accept.setOnClickListener(v -> {

            mDialog.cancel();
            finish();

        });

        mDialog.show();

    }

    @Override
    protected void onDestroy() {
        // Dismissing before destruction keeps the dialog window from outliving the activity.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Fills alertTitle and text, falling back to the app_name string for a missing title and to
     * empty_notification for a missing message. The same fallbacks apply when the intent carries
     * no extras.
     */
    private void getData(){

        Bundle data = getIntent().getExtras();
        if(data!=null){
            if(data.getString("title")!=null ){
                alertTitle = data.getString("title");
            } else {
                alertTitle = getString(com.karumi.dexter.R.string.app_name);
            }

            if(data.getString("message")!=null ){
                text = data.getString("message");
            } else {
                text = getString(R.string.empty_notification);
            }        } else {
            alertTitle = getString(com.karumi.dexter.R.string.app_name);
            text = getString(R.string.empty_notification);
        }
    }

}
