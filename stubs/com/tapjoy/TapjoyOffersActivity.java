// Stand-in for the Tapjoy SDK's offer wall screen (what TapjoyConnect.showOffers() opens): nothing
// is fetched, so it says that no offers are available; Back closes it.
package com.tapjoy;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class TapjoyOffersActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText("No offers are available.");
        setContentView(message);
    }
}
