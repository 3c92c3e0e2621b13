package billing

/**
 * The product a purchase is for: its store id, its type ("0" one-time, else subscription) and,
 * for a subscription change, the purchase token of the plan it replaces.
 */
class ProductInfo(val productId: String?, val productType: String?, val oldPurchaseToken: String?)
