// Stand-in for com.tapjoy.TapjoySpendPointsNotifier (Tapjoy SDK up to 10.x): the answer to a
// request to spend points.
package com.tapjoy;

public interface TapjoySpendPointsNotifier {
    void getSpendPointsResponse(String currencyName, int pointTotal);

    void getSpendPointsResponseFailed(String error);
}
