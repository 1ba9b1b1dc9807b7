/*
 * Holds one product's billing fields; only label can change after construction.
 */
package app.remote;

/**
 * A plain SKU record.
 */
public class ProductInfo
{
    /**
     * QueryCallback stores the SKU's original JSON here.
     */
    public String label;
    public final String sku;
    public final String title;
    public final String description;
    public final String price;

    public ProductInfo(final String label, final String sku,
                       final String title, final String description,
                       final String amount)
    {
        this.label = label;
        this.sku = sku;
        this.title = title;
        this.description = description;
        // The amount argument is stored as price.
        this.price = amount;
    }
}
