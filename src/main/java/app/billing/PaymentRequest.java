package app.billing;

/**
 * One VIP purchase as the server set it up (initOrder): the store product to buy, the product
 * type ("0" one-time, else subscription), the server's transaction id, and the purchase token of
 * the subscription being replaced, if any (sent to the store as the old purchase token).
 */
public class PaymentRequest {
    private final String productId;
    private final String type;
    private final String transactionId;
    private final String purchaseToken;

    public PaymentRequest(String productId, String type, String transactionId, String purchaseToken) {
        this.productId = productId;
        this.type = type;
        this.transactionId = transactionId;
        this.purchaseToken = purchaseToken;
    }

    public String getProductId() {
        return productId;
    }

    public String getType() {
        return type;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    /** Token of the purchase this one replaces (a subscription upgrade); null or empty for none. */
    public String getAccountIdentifier() {
        return purchaseToken;
    }
}
