package payment;

import com.google.gson.JsonObject;

import packagemodel.PackageItem;
import packagemodel.PackageSubscription;

/**
 * Outcome of a VIP purchase, posted on the event bus: status 0 pending (with the subscription),
 * 1 failed, 2 not modified, 3 paid (with the current package JSON), 4 billing unavailable; item is
 * the package that was chosen.
 */
public class PaymentResultEvent {
    private final int status;
    private final PackageSubscription subscription;
    private final PackageItem item;
    private final JsonObject currentPackage;

    public PaymentResultEvent(int status, PackageSubscription subscription, PackageItem item, JsonObject currentPackage) {
        this.status = status;
        this.subscription = subscription;
        this.item = item;
        this.currentPackage = currentPackage;
    }

    public int getStatus() {
        return status;
    }

    public PackageSubscription getSubscription() {
        return subscription;
    }

    public PackageItem getItem() {
        return item;
    }

    public JsonObject getCurrentPackage() {
        return currentPackage;
    }
}
