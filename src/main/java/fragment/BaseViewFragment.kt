package fragment

import androidx.fragment.app.Fragment

/** The plain fragment that app.ui.base.BaseBindingFragment builds on. */
abstract class BaseViewFragment : Fragment()
