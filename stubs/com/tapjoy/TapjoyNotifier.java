// Stand-in for com.tapjoy.TapjoyNotifier (Tapjoy SDK up to 10.x): the answer to a point balance
// request.
package com.tapjoy;

public interface TapjoyNotifier {
    void getUpdatePoints(String currencyName, int pointTotal);

    void getUpdatePointsFailed(String error);
}
