package fragment

import androidx.fragment.app.Fragment

/** The plain fragment that app.ui.base.BaseFragment2 builds on. */
abstract class BaseFragment : Fragment()
