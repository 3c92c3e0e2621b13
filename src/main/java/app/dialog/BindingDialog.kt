/*
 * Base for untitled dialogs whose content comes from a subclass's ViewBinding. In onCreate, the
 * binding's root goes into a FrameLayout padded on the sides, and the window is made full width
 * with a transparent background. Subclasses must supply createBinding and may change padding and
 * cancelability. onBindingReady is their hook, called once the content and window are set up.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.jalrolix.manwa.R

abstract class BindingDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title feature has to be requested before setContentView, or the framework rejects
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        val frameLayout = FrameLayout(context)
        frameLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The padding hooks run during onCreate, so overrides cannot rely on state set after the
        // dialog is created.
        frameLayout.setPadding(getSidePadding(), getVerticalPadding(), getSidePadding(), getVerticalPadding())
        val binding = createBinding()
        frameLayout.addView(binding?.root)
        setContentView(frameLayout)
        setCancelable(shouldBeCancelable())
        // With a transparent window background, only the wrapped content is visible, inset by the
        // frame's padding.
        window?.let { w ->
            w.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            w.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Runs last, after the window layout is applied, and only when createBinding returned a
        // binding.
        if (binding != null) {
            onBindingReady(binding)
        }
    }

    protected open fun onBindingReady(binding: ViewBinding) {
    }

    protected abstract fun createBinding(): ViewBinding?

    protected open fun shouldBeCancelable(): Boolean {
        // By default the dialog cannot be dismissed with back or an outside tap.
        return false
    }

    protected open fun getSidePadding(): Int {
        return context.resources.getDimensionPixelSize(R.dimen.margin_30dp)
    }

    protected open fun getVerticalPadding(): Int {
        // No vertical padding by default; only the side padding from margin_30dp applies.
        return 0
    }
}
