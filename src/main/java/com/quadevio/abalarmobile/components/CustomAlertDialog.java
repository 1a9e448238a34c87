/*
 * Builds an AlertDialog whose whole content is a custom title view, inflated from one of two
 * layouts, and fills in the message, an optional title and one shared font. The shorter
 * constructors all pass through to the six-argument one, using an empty title and null listeners
 * where none are given. The dialog is built but not shown until show() is called. Each button runs
 * its listener, if there is one, and then closes the dialog.
 */
package com.quadevio.abalarmobile.components;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadevio.abalarmobile.util.Typefaces;

import es.zentetec.edu.abalarmobil.R;

public class CustomAlertDialog {

    private final AlertDialog mDialog;
    private final TextView acceptText;
    private final AlertListener mListener;
    private final LinearLayout accept;
    private final AlertListenerCancel mListenerCancel;


    /**
     * Called when the accept button is pressed, just before the dialog closes.
     */
    public interface AlertListener {
        void onAccept();
    }

    /**
     * Called by the cancel button, which is wired only when the dialog was built as cancelable.
     */
    public interface AlertListenerCancel {
        void onCancel();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public CustomAlertDialog(Context context, String text, boolean cancelable) {
        this(context, text, cancelable, null);
    }

    public CustomAlertDialog(Context context, String title, String text, boolean cancelable) {
        this(context, title, text, cancelable, null);
    }

    public CustomAlertDialog(Context context, String text, boolean cancelable, AlertListener listener) {
        // An empty title makes the main constructor keep the layout's own title text.
        this(context, "", text, cancelable, listener);
    }

    public CustomAlertDialog(Context context, String title, String text, boolean cancelable, AlertListener listener) {
        this(context, title, text, cancelable, listener, null);
    }

    public CustomAlertDialog(Context context, String title, String text, boolean cancelable, AlertListener listener,
                             AlertListenerCancel listenerCancel) {
        Typeface typeface = Typefaces.get(context, "fonts/HelveticaNeueLight.ttf");
        mListener = listener;
        mListenerCancel = listenerCancel;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View view;
        // "cancelable" selects the layout that also has a cancel button
        if(cancelable) {
            view = inflater.inflate(R.layout.alert_dialog_layout, null);
        } else {
            view = inflater.inflate(R.layout.alert_dialog_only_accept_layout, null);
        }
        // The inflated view is set as the custom title, so it holds the message and the buttons in
        // place of the builder's message area.
        builder.setCustomTitle(view);
        // Back presses and outside touches never close the dialog, whatever the cancelable
        // argument is; only the buttons or dismiss() close it.
        builder.setCancelable(false);
        mDialog = builder.create();
        TextView titleView = (TextView) view.findViewById(R.id.title_alert);
        // title must not be null, because length() is called on it; an empty string leaves the
        // layout's text untouched.
        if (title.length() > 0) {
            titleView.setText(title);
        }
        titleView.setTypeface(typeface);

        TextView textView = (TextView) view.findViewById(R.id.text_alert);
        textView.setTypeface(typeface);
        textView.setText(text);

        accept = (LinearLayout) view.findViewById(R.id.accept_button_alert);
        acceptText = (TextView) view.findViewById(R.id.accept_text_alert);
        acceptText.setTypeface(typeface);

        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener, the button only closes the dialog.
                if (mListener != null) {
                    mListener.onAccept();
                }
                mDialog.cancel();
            }
        });

        // The cancel views are looked up and wired only for the two-button layout chosen above.
        if(cancelable) {
            LinearLayout cancel = (LinearLayout) view.findViewById(R.id.cancel_button_alert);
            TextView cancelText = (TextView) view.findViewById(R.id.cancel_text_alert);
            cancelText.setTypeface(typeface);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListenerCancel != null) {
                        mListenerCancel.onCancel();
                    }
                    mDialog.cancel();
                }
            });
        }

    }

    public void show() {
        mDialog.show();
    }

    /**
     * Sets the accept button's label through the kept acceptText view, so it works before or after
     * show().
     */
    public void setPositiveText(String text) {
        acceptText.setText(text);
    }
}
