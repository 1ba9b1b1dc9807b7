/*
 * One method serves both queries, so the implementer must cast result by the query that produced
 * it.
 */
package app.remote;

/**
 * Receives the answer of a purchase query: a Boolean (owned or not) from the restore query
 * (PurchaseTask mode 2), an Integer purchase state from the query of one SKU (mode 3).
 */
public interface PurchaseCallback
{
    void onResult(Object result);
}
