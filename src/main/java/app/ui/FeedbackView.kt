/*
 * Callbacks the feedback presenter uses to report success, warning or error.
 */
package app.ui

import mvp.BaseView

interface FeedbackView : BaseView {

    fun onSuccess(data: Any?)

    fun onWarning(message: String?)

    fun onError(error: String?)
}
