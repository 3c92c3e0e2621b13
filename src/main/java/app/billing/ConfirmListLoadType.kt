/*
 * Gson type token for decoding the stored list of confirmation records.
 */
package app.billing

import com.google.gson.reflect.TypeToken

internal class ConfirmListLoadType : TypeToken<ArrayList<PurchaseConfirm?>?>()
