package events;

import com.google.gson.JsonObject;

import packagemodel.PackageSubscription;
import packagemodel.PackageItem;

/**
 * Outcome of a purchase confirmation, posted on the event bus: 0 confirmed (with the server's
 * response), 1 failed, 2 error, 3 already the current package (with its JSON); product is the
 * package that was bought.
 */
public class PaymentEvent {
    private final int status;
    private final PackageSubscription response;
    private final PackageItem product;
    private final JsonObject currentPackage;

    public PaymentEvent(int status, PackageSubscription response, PackageItem product, JsonObject currentPackage) {
        this.status = status;
        this.response = response;
        this.product = product;
        this.currentPackage = currentPackage;
    }

    public int getStatus() {
        return status;
    }

    public PackageSubscription getResponse() {
        return response;
    }

    public PackageItem getProduct() {
        return product;
    }

    public JsonObject getCurrentPackage() {
        return currentPackage;
    }
}
