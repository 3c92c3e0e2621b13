/*
 * Shows one spoiler item taken from the fragment arguments, either as a swipeable image pager with
 * a page indicator or as an inline video with a play button. setupBinding stores the binding and
 * reads the SpoilerContent under BUNDLE_CHAPTER_SPOIL. It then fills the views before wiring the
 * buttons, since setupContent depends on chapter already being set. Images take priority: the
 * video is shown only when the image list is null or empty. Cancel pops the activity's back stack,
 * and play hands the video URL to ViewVideoActivity.
 */
package chapter

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import app.ui.binding.FragmentSpoilChapterBinding as ChapterSpoilBinding
import app.model.SpoilerContent
import app.imagelist.ImagePagerAdapter as SpoilPagerAdapter
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.spoil.view.ViewVideoActivity

class ChapterSpoilFragment : BaseFragment() {
    private lateinit var binding: ChapterSpoilBinding
    private var chapter: SpoilerContent? = null
    private var pagerAdapter: SpoilPagerAdapter? = null

    override fun createBinding(): ViewBinding {
        return ChapterSpoilBinding.inflate(layoutInflater)
    }

    override fun setupBinding(savedInstanceState: Bundle?, binding: ViewBinding) {
        super.setupBinding(savedInstanceState, binding)
        // The field must be assigned before setupContent touches any view.
        this.binding = binding as ChapterSpoilBinding

        if (arguments != null) {
            chapter = arguments?.getSerializable("BUNDLE_CHAPTER_SPOIL") as SpoilerContent?
        }

        setupContent()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.btnCancel.setOnClickListener {

            onBackClicked(this,it)
        }

        binding.btnFullScreen.setOnClickListener {
            onInfoClicked(it)
        }

        binding.frameOver.setOnClickListener {
            onCloseClicked(it)
        }

    }

    private fun onBackClicked(fragment: ChapterSpoilFragment, view: View) {
        fragment.getActivity()!!.getSupportFragmentManager().popBackStack()
    }

    private fun onInfoClicked(view: View?) {
    }

    private fun onCloseClicked(view: View?) {
    }

    private fun setupContent() {
        if (chapter != null) {
            binding.txtName.setText(chapter!!.spoilName)
        }

        val images = chapter!!.arrImage
        if (images != null && !images.isEmpty()) {

            binding.vpImage.visibility = View.VISIBLE
            binding.indicator.visibility = View.VISIBLE
            binding.videoView.visibility = View.GONE
            binding.btnPlay.visibility = View.GONE

            // typeImg 1 gets the larger vertical padding and passes false as the adapter's third
            // argument; every other value takes the else branch.
            if (chapter!!.typeImg == 1) {
                binding.container.setPadding(48, 500,
                    48, 500)
                pagerAdapter = SpoilPagerAdapter(activity, images, false)
            } else {
                binding.container.setPadding(48, 150,
                    48, 150)
                pagerAdapter = SpoilPagerAdapter(activity, images, true)
            }

            binding.vpImage.adapter = pagerAdapter

            binding.indicator.setViewPager(binding.vpImage)
            // The indicator receives the real image count; with a single image it is hidden below,
            // even though it was made visible above.
            binding.indicator.setRealPages(images.size)

            if (images.size > 1) {
                binding.indicator.visibility = View.VISIBLE
            } else {
                binding.indicator.visibility = View.GONE
            }
            // Returning here keeps the video branch from running whenever images exist.
            return
        }

        // Check for video
        if (chapter?.videoUrl != null) {
            binding.vpImage.visibility = View.GONE
            binding.indicator.visibility = View.GONE
            binding.videoView.visibility = View.VISIBLE
            binding.btnPlay.visibility = View.VISIBLE

            val runnable = Runnable { hideLoadingIndicator(this) }
            // Only the URI is set here and playback is not started; onVideoPrepared just focuses
            // and seeks.
            binding.videoView.setVideoURI(Uri.parse(chapter?.videoUrl))
            binding.videoView.setOnPreparedListener{ player -> onVideoPrepared(this,player) }
            binding.videoView.setOnClickListener{ view -> onVideoClicked(view) }
            binding.videoView.setOnErrorListener{player,what,extra -> onVideoError(player,what,extra)}
            binding.btnPlay.setOnClickListener{view -> openSpoilVideo(this,view)  }
        }
    }

    private fun hideLoadingIndicator(fragment: ChapterSpoilFragment) {
        fragment.binding.btnPlay.visibility = View.GONE
    }

    private fun onVideoPrepared(fragment: ChapterSpoilFragment, mp: MediaPlayer) {
        fragment.binding.videoView.requestFocus()
        // Seeking to 1 ms after preparation makes the view show a frame instead of staying blank
        // before play.
        fragment.binding.videoView.seekTo(1)
    }

    private fun onVideoClicked(view: View?) {
    }

    private fun onVideoError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        // Returning true marks the error as handled, so VideoView shows no error dialog of its
        // own.
        return true
    }

    private fun openSpoilVideo(fragment: ChapterSpoilFragment, view: View?) {
        val intent = Intent(fragment.getActivity(), ViewVideoActivity::class.java)
        // The play button is visible only in the video branch, which is entered only when videoUrl
        // was non-null.
        fragment.startActivity(intent.putExtra("LINK_VIDEO_SPOIL", fragment.chapter!!.videoUrl))
    }
}
