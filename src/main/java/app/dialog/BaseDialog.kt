/*
 * Base for dialogs that show a subclass's ViewBinding without a title bar, inside padded,
 * full-width space on a transparent window. onCreate builds a FrameLayout with the margin and
 * padding values, adds the binding root to it, and sets the cancel flag. It then calls bindContent
 * with that binding. Subclasses supply the binding and may override the margin, padding,
 * cancelability and setup hook.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.jalrolix.manwa.R

abstract class BaseDialog(context: Context) : Dialog(context) {

    /**
     * Override this if the dialog content needs custom horizontal margins.
     */
    protected open val contentMargin: Int
        get() = context.resources.getDimensionPixelSize(R.dimen.margin_30dp)

    /**
     * Return inflated binding from subclass.
     */
    protected abstract fun getBinding(): ViewBinding?

    /**
     * Optional custom setup after binding is ready.
     */
    protected open fun bindContent(binding: ViewBinding) {
        // do nothing by default
    }

    /**
     * Defaults to false, so the back button and outside taps do not dismiss the dialog unless a
     * subclass opts in.
     */
    protected open val isCancelableContent: Boolean
        get() = false

    protected open val verticalPadding: Int
        get() = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This has to run before setContentView, because Android rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        val frameLayout = FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Horizontal space comes from contentMargin and vertical space from verticalPadding.
            // Because the background is transparent, these show as empty margins around the
            // content.
            setPadding(
                contentMargin,
                verticalPadding,
                contentMargin,
                verticalPadding
            )
        }

        // getBinding is called once per onCreate, and the same binding is later passed to
        // bindContent.
        val binding = getBinding()
        frameLayout.addView(binding?.root)

        setContentView(frameLayout)
        setCancelable(isCancelableContent)

        window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // bindContent runs only after the content is attached and the window is sized.
        binding?.let { bindContent(it) }
    }
}
