/*
 * Immutable value holder: the three fields are set once in the constructor and are what
 * ProductCallback.showFragment receives.
 */
package app.remote;

/**
 * One purchase as the billing helper hands it to the screens: the store's original JSON, its
 * signature and the purchased SKU.
 */
public final class PurchaseRecord
{
    public final String originalJson;
    public final String signature;
    public final String sku;

    public PurchaseRecord(final String originalJson, final String signature, final String sku)
    {
        this.originalJson = originalJson;
        this.signature = signature;
        this.sku = sku;
    }
}
