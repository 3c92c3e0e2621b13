/*
 * Shows a spoiler's name and either an image pager or a video preview, using the SpoilerContent
 * read from the fragment arguments. initBinding stores the binding, reads the content, renders it
 * and then wires the buttons, so the binding is set before anything touches a view. Images take
 * priority: the video branch runs only when the image list is null or empty. The play button opens
 * the video full screen in ViewVideoActivity, passing the URL as an extra.
 */
package zensazo

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import app.imagelist.ImagePagerAdapter
import app.model.SpoilerContent
import app.ui.binding.FragmentSpoilChapterBinding
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.spoil.view.ViewVideoActivity

class SpoilChapterFragment : BaseFragment() {

    private var spoilChapter: SpoilerContent? = null
    private var adapter: ImagePagerAdapter? = null

    /**
     * Assigned in initBinding; reading it any earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding:FragmentSpoilChapterBinding

    private fun setupClickListeners() {
        binding.btnCancel.setOnClickListener { v -> onBackClick(v) }
        binding.frameOver.setOnClickListener { v -> onActionClick(v) }
        binding.btnFullScreen.setOnClickListener { v -> onShareClick(v) }
    }

    private fun onBackClick(view: View) {
        // Pops the host activity's fragment back stack, which closes this screen when it was added
        // with a back-stack entry.
        activity!!.supportFragmentManager.popBackStack()
    }

    private fun onActionClick(view: View) {}

    private fun onShareClick(view: View) {}

    private fun showChapterContent() {
        if (spoilChapter != null) {
            binding.txtName.setText(spoilChapter!!.spoilName)
        }
        // A non-empty image list wins over any video URL. Each branch toggles all four views, so
        // only the pager or the video shows.
        if (spoilChapter!!.arrImage != null && !spoilChapter!!.arrImage!!.isEmpty()) {
            binding.vpImage.visibility = View.VISIBLE
            binding.indicator.visibility = View.VISIBLE
            binding.videoView.visibility = View.GONE
            binding.btnPlay.visibility = View.GONE
            // typeImg 1 gets 500 px of vertical padding and passes false to the adapter. Any other
            // value gets 150 px and passes true. Horizontal padding is 48 px either way.
            if (spoilChapter!!.typeImg == 1) {
                binding.container.setPadding(48, 500, 48, 500)
                adapter = ImagePagerAdapter(activity, spoilChapter?.arrImage, false)
            } else {
                binding.container.setPadding(48, 150, 48, 150)
                adapter = ImagePagerAdapter(activity, spoilChapter?.arrImage, true)
            }
            binding.vpImage.setAdapter(adapter)
            binding.indicator.setViewPager(binding.vpImage)
            binding.indicator.setRealPages(spoilChapter?.arrImage!!.size)
            // The indicator made visible above is hidden again when there is exactly one image;
            // with two or more it stays.
            if (spoilChapter!!.arrImage!!.size > 1) {
                binding.indicator.visibility = View.VISIBLE
            } else {
                binding.indicator.visibility = View.GONE
            }
        } else if (spoilChapter?.videoUrl != null) {

            binding.vpImage.visibility = View.GONE
            binding.indicator.visibility = View.GONE
            binding.videoView.visibility = View.VISIBLE
            binding.btnPlay.visibility = View.VISIBLE
            val hideVideoLoading = Runnable { hideVideoLoading() }
            binding.videoView.setVideoURI(Uri.parse(spoilChapter?.videoUrl))
            // Once prepared, the player seeks to the 1 ms position without starting playback.
            binding.videoView.setOnPreparedListener { mp -> onVideoPrepared(mp) }
            binding.videoView.setOnClickListener { v -> onVideoClick(v) }
            // Returning true marks the error as handled, so VideoView does not show its own error
            // dialog.
            binding.videoView.setOnErrorListener { mp, what, extra -> onVideoError(mp, what, extra) }
            binding.btnPlay.setOnClickListener { v -> openFullVideo(v) }
        }
    }

    private fun hideVideoLoading() {
        binding.btnPlay.visibility = View.GONE
    }

    private fun onVideoPrepared(mp: MediaPlayer) {
        binding.videoView.requestFocus()
        binding.videoView.seekTo(1)
    }

    private fun onVideoClick(v: View) {}
    private fun onVideoError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        return true
    }

    private fun openFullVideo(v: View) {
        // spoilChapter is non-null here, because this listener is only attached in the video
        // branch, after spoilChapter was dereferenced.
        startActivity(Intent(activity, ViewVideoActivity::class.java).putExtra("LINK_VIDEO_SPOIL", spoilChapter!!.videoUrl))
    }

    override fun provideBinding(): ViewBinding = FragmentSpoilChapterBinding.inflate(layoutInflater)

    override fun initBinding(savedInstanceState: Bundle?, binding: ViewBinding) {
        super.initBinding(savedInstanceState, binding)
        // The cast assumes the binding passed in was created by provideBinding.
        this.binding =  binding as FragmentSpoilChapterBinding
        if (arguments != null) {
            // If the key is absent, getSerializable yields null and spoilChapter stays null.
            spoilChapter = arguments?.getSerializable("BUNDLE_CHAPTER_SPOIL") as SpoilerContent?
        }
        // Content is rendered before the click listeners are set. Both steps need the binding
        // assigned above.
        showChapterContent()
        setupClickListeners()
    }
}
