/*
 * Gson type token for encoding the list of confirmation records.
 */
package app.billing

import com.google.gson.reflect.TypeToken

internal class ConfirmListSaveType : TypeToken<ArrayList<PurchaseConfirm?>?>()
