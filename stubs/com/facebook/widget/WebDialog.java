// Stand-in for com.facebook.widget.WebDialog (Facebook Android SDK 3.x): the dialog that sends a
// request ("apprequests") or a post ("feed") for the session's user. It shows the message and the
// recipient with Send and Cancel; Send keeps the request or the post with the local account (see
// internal.LocalFacebook) and completes with the request's id ("request") and recipient ("to[0]"),
// or the post's id ("post_id"); Cancel completes with an error. Nothing is sent.
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.Session;
import com.facebook.internal.LocalFacebook;

/**
 * Unlike the SDK's WebDialog, which loads Facebook's dialog page for the action in a WebView, this
 * stub builds its own plain views and loads no page at all.
 */
public class WebDialog extends Dialog {
    private final Session session;
    private final String action;
    private final Bundle parameters;
    private final OnCompleteListener listener;
    private boolean completed;

    private WebDialog(Context context, Session session, String action, Bundle parameters, OnCompleteListener listener) {
        super(context);
        this.session = session;
        this.action = action;
        this.parameters = parameters == null ? new Bundle() : new Bundle(parameters);
        this.listener = listener;

        setTitle(action);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(context);
        String to = this.parameters.getString("to");
        message.setText((to == null ? "" : "To: " + to + "\n") + this.parameters.getString("message", this.parameters.getString("name", "")));
        root.addView(message);
        Button send = new Button(context);
        send.setText("Send");
        send.setOnClickListener(v -> send());
        root.addView(send);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> cancel());
        root.addView(cancel);
        setContentView(root);
        setOnCancelListener(d -> complete(null, new FacebookException("User canceled the " + action + " dialog.")));
    }

    private void send() {
        AccessToken token = session == null ? null : session.getAccessTokenObject();
        try {
            Bundle values = new Bundle();
            if ("feed".equals(action)) {
                values.putString("post_id", LocalFacebook.graph(getContext(), token, "me/feed", parameters, true).optString("id"));
            } else {
                values.putString("request", LocalFacebook.sendAppRequest(getContext(), token, parameters));
                if (parameters.containsKey("to")) values.putString("to[0]", parameters.getString("to"));
            }
            complete(values, null);
        } catch (FacebookException e) {
            complete(null, e);
        }
        dismiss();
    }

    private void complete(Bundle values, FacebookException error) {
        if (completed) return;
        completed = true;
        if (listener != null) listener.onComplete(values, error);
    }

    public interface OnCompleteListener {
        void onComplete(Bundle values, FacebookException error);
    }

    public static class Builder {
        private final Context context;
        private final Session session;
        private final String action;
        private final Bundle parameters;
        private OnCompleteListener listener;

        public Builder(Context context, Session session, String action, Bundle parameters) {
            this.context = context;
            this.session = session;
            this.action = action;
            this.parameters = parameters;
        }

        public Builder setOnCompleteListener(OnCompleteListener listener) {
            this.listener = listener;
            return this;
        }

        public WebDialog build() {
            return new WebDialog(context, session, action, parameters, listener);
        }
    }
}
