/*
 * Request body for the batch validation call, holding a list of receipt containers.
 */
package com.lorrolio.sdk.data.api;

import java.util.List;

public class InAppValidateBody {
    public InAppValidateBody(List<InAppReceiptContainer> receipts) {
        this.receipts = receipts;
    }

    final List<InAppReceiptContainer> receipts;
}
