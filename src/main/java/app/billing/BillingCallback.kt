package app.billing

import app.billing.BillingManager.ChargeType
import com.android.billingclient.api.Purchase

/**
 * Every BillingManager outcome arrives here. code is 0 on success, a billing result code, or one
 * of the negative BillingManager codes. onProductDetailsLoaded always gets 0 and "".
 */
interface BillingCallback {
    // Kết nối billing thành công
    fun onSetupSuccess(code: Int, message: String)

    // Lỗi lấy thông tin gói
    fun onProductDetailsFailed(code: Int, message: String)

    // Lỗi cập nhật mua gói
    fun onPurchaseUpdateError(code: Int, purchase: Purchase?, typeCharge: ChargeType)

    // Xác nhận mua gói thành công
    fun onAcknowledgeSuccess(
        code: Int, purchaseToken: String?,
        purchase: Purchase?, typeCharge: ChargeType
    )

    // Lỗi kết nối hoặc kết nối bị ngắt
    fun onConnectionError(code: Int, message: String)

    // Cập nhật mua gói thành công
    fun onPurchaseSuccess(code: Int, purchase: Purchase?, typeCharge: ChargeType)

    // Mua gói không thành công
    fun onPurchaseFailed(code: Int, message: String)

    // Lấy thông tin gói thành công
    fun onProductDetailsLoaded(code: Int, message: String)

    // Xác nhận mua gói lỗi
    fun onAcknowledgeError(
        code: Int, purchaseToken: String?, purchase: Purchase?,
        typeCharge: ChargeType
    )
}
