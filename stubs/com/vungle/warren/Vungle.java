// Stand-in for com.vungle.warren.Vungle (Vungle SDK 6.x): only its consent values are used here.
package com.vungle.warren;

public final class Vungle {
    private Vungle() {
    }

    public enum Consent {
        OPTED_IN,
        OPTED_OUT
    }
}
