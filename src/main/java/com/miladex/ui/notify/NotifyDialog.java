/*
 * Builds a dialog from R.layout.dialog_notify with no system title and fills its parts on demand:
 * each title, message or button setter writes the text and makes that view visible, so any part
 * never set keeps the layout's own visibility. Both buttons share one click path, which calls the
 * given listener with the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE, or dismisses when no
 * listener was given. show(Activity) first asks FragmentUtils.isActivityValid about the activity.
 */
package com.miladex.ui.notify;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.miladex.R;
import com.miladex.util.FragmentUtils;

/**
 * The app's alert dialog: title, message, a custom view and up to two buttons. A button with a
 * listener leaves closing to the listener; a button without one closes the dialog.
 */
public class NotifyDialog extends Dialog {
    private final TextView titleTv;
    private final TextView messageTv;
    private final ViewGroup customCtn;
    private final Button positiveBt;
    private final Button negativeBt;

    public NotifyDialog(Context context) {
        super(context);
        // Window features must be requested before setContentView, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_notify);
        titleTv = (TextView) findViewById(R.id.notify_title);
        messageTv = (TextView) findViewById(R.id.notify_message);
        customCtn = (ViewGroup) findViewById(R.id.notify_custom);
        positiveBt = (Button) findViewById(R.id.notify_positive);
        negativeBt = (Button) findViewById(R.id.notify_negative);
    }

    @Override
    public void setTitle(int titleId) {
        // getText keeps any styling in the resource, while setMessage(int) below uses getString,
        // which returns plain text.
        setTitle(getContext().getText(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        setText(titleTv, title);
    }

    public void setMessage(int messageId) {
        setMessage(getContext().getString(messageId));
    }

    public void setMessage(String message) {
        setText(messageTv, message);
    }

    public void setCustomView(View view) {
        // Removing the old views first keeps at most one custom view; a view that already has a
        // parent makes addView throw.
        customCtn.removeAllViews();
        customCtn.addView(view);
        customCtn.setVisibility(View.VISIBLE);
    }

    /** The only button. */
    public void setButton(int textId, DialogInterface.OnClickListener listener) {
        // Same as setPositiveButton.
        setPositiveButton(textId, listener);
    }

    public void setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        setButton(positiveBt, textId, listener, BUTTON_POSITIVE);
    }

    public void setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        setButton(negativeBt, textId, listener, BUTTON_NEGATIVE);
    }

    /** Shows nothing for an activity that is gone or going. */
    public void show(Activity activity) {
        if (FragmentUtils.isActivityValid(activity)) {
            show();
        }
    }

    private void setText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * which is the constant passed to the listener, so one listener can serve both buttons.
     */
    private void setButton(Button button, int textId, final DialogInterface.OnClickListener listener, final int which) {
        setText(button, getContext().getText(textId));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The dialog stays open unless the listener dismisses it.
                    listener.onClick(NotifyDialog.this, which);
                } else {
                    dismiss();
                }
            }
        });
    }
}
