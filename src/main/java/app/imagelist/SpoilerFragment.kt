/*
 * Shows a post's images in a swipeable pager, with a one-based "current/total" counter and a back
 * button. initBinding stores the binding and reads the post and the start index from the fragment
 * arguments. It then calls setupPager and setupCloseButton. The page-change listener reads the
 * post back through getSpoiler to refresh the counter.
 */
package app.imagelist

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import app.ui.binding.FragmentViewImageBinding
import com.jalrolix.manwa.base.BaseFragment

class SpoilerFragment : BaseFragment() {

    private var spoiler: app.model.PostItem? = null
    private var position: Int = 0
    private var adapter: app.imagelist.ImagePagerAdapter? = null

    private lateinit var binding: app.ui.binding.FragmentViewImageBinding

    override fun provideBinding() = FragmentViewImageBinding.inflate(layoutInflater)

    override fun initBinding(savedInstanceState: Bundle?, binding: ViewBinding) {
        super.initBinding(savedInstanceState, binding)
        this.binding = binding as FragmentViewImageBinding

        if (arguments != null) {
            // The post is read from BUNDLE_POSITION_SPOIL. The start page comes from
            // BUNDLE_POSITION_SPOIL_IMAGE and falls back to 0 when that key is missing.
            spoiler = arguments?.getSerializable(BUNDLE_POSITION_SPOIL) as app.model.PostItem?
            position = arguments?.getInt(BUNDLE_POSITION_SPOIL_IMAGE, 0)!!
        }

        // Order matters: both setup calls use the binding, and setupPager also uses spoiler, so
        // both must be set first.
        setupPager()
        setupCloseButton()
    }

    private fun setupPager() {
        // When the post has no image list, no adapter is attached and the counter text is left
        // unchanged.
        if (spoiler!!.arrImage != null) {
            // A typeImg of 1 passes false as the adapter's third argument; any other value passes
            // true.
            adapter =
                if (spoiler!!.typeImg == 1) app.imagelist.ImagePagerAdapter(
                    activity,
                    spoiler!!.arrImage,
                    false
                )
                else app.imagelist.ImagePagerAdapter(
                    activity,
                    spoiler!!.arrImage,
                    true
                )

            binding.imagePager.adapter = adapter
            binding.imagePager.currentItem = position
            // The counter is one-based: position 0 in a list of 5 images shows "1/5".
            binding.numberText.text = "${position + 1}/${spoiler!!.arrImage!!.size}"

            // Keep the "current/total" counter in sync with the visible page
            binding.imagePager.addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrolled(page: Int, offset: Float, offsetPixels: Int) {}

                override fun onPageSelected(page: Int) {
                    // The counter uses the same one-based format for the selected page, so page 2
                    // of 5 shows "3/5".
                    binding.numberText.text = "${page + 1}/${getSpoiler()!!.arrImage!!.size}"
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        }
    }

    fun getSpoiler(): app.model.PostItem? {
        return spoiler
    }

    fun setupCloseButton() {
        binding.backButton.setOnClickListener { requireActivity().onBackPressed() }
    }

    companion object {
        /**
         * This is the key for the serialized post, while BUNDLE_POSITION_SPOIL_IMAGE carries the
         * start index.
         */
        private const val BUNDLE_POSITION_SPOIL = "BUNDLE_POSITION_SPOIL"
        const val BUNDLE_POSITION_SPOIL_IMAGE = "BUNDLE_POSITION_SPOIL_IMAGE"
    }
}
