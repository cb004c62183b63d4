package droids.wmwh.com.payments

/**
 * A product's listing in the store: its id, its label (the store's title, e.g. "30 days (Presence Monitor)")
 * and its price as the store shows it.
 */
data class ProductDetails(val productId: String, val label: String, val price: String)
