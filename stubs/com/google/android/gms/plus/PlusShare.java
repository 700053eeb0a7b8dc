// Stand-in for com.google.android.gms.plus.PlusShare (Google+, Play services 3.x/4.x): makes the
// person a share is addressed to; its Builder makes the share box's intent, a plain ACTION_SEND of
// the text and link, with the ids of the people it is addressed to.
package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.plus.internal.LocalPerson;
import com.google.android.gms.plus.model.people.Person;

import java.util.ArrayList;
import java.util.List;

public final class PlusShare {
    private PlusShare() {
    }

    public static Person createPerson(String id, String displayName) {
        return new LocalPerson(id, displayName, null);
    }

    public static class Builder {
        private final Intent intent = new Intent(Intent.ACTION_SEND);
        private CharSequence text = "";
        private Uri contentUrl;

        public Builder(Activity activity) {
        }

        public Builder setType(String mimeType) {
            intent.setType(mimeType);
            return this;
        }

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setContentUrl(Uri uri) {
            contentUrl = uri;
            return this;
        }

        public Builder setRecipients(List<Person> recipients) {
            ArrayList<String> ids = new ArrayList<String>();
            for (Person person : recipients) {
                ids.add(person.getId());
            }
            intent.putStringArrayListExtra("recipient_ids", ids);
            return this;
        }

        public Intent getIntent() {
            intent.putExtra(Intent.EXTRA_TEXT, contentUrl == null ? text.toString() : text + " " + contentUrl);
            return intent;
        }
    }
}
