/*
 * Plays the video whose URL arrives in the LINK_VIDEO_SPOIL extra, with a custom play button,
 * elapsed time, duration and progress bar. setupVideo wires the VideoView. Playback starts once
 * the video is prepared. While it plays, taps on the video or its frame show the button for one
 * second. The button either resumes from seekPosition or pauses and records the position.
 * updateProgress runs a once-per-second poll on progressHandler that refreshes the bar and elapsed
 * text, and it rewinds when the elapsed text equals the duration text. onDestroy clears any
 * pending polls.
 */
package com.jalrolix.manwa.spoil.view

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import api.PopupHelper
import app.bindings.VideoViewBinding
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseActivity

class ViewVideoActivity : BaseActivity() {

    private lateinit var binding: VideoViewBinding
    private var videoLink: String? = null
    /**
     * Holds the position in milliseconds to resume from. It is 1 after preparing or reaching the
     * end, and the current position after a pause.
     */
    private var seekPosition = 0

    // Shared by every progress poll so the loop can be cancelled and restarted.
    private val progressHandler = Handler()

    private fun setupStatusBar() {
        with(window) {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(this@ViewVideoActivity, R.color.black)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        videoLink = this.intent.getStringExtra("LINK_VIDEO_SPOIL")
        setupVideo()

        binding.btnBack.setOnClickListener { finish() }
        binding.btnCancel.setOnClickListener { finish() }
        setupStatusBar()
    }

    fun setupVideo() {
        val runnable = Runnable { binding.btnPlay.visibility = View.GONE }

        // This one-slot array holds the latest auto-hide handler so the pause branch can cancel
        // it. Each tap replaces it, so only the newest tap's pending hide can be removed.
        val handler = arrayOfNulls<Handler>(1)
        binding.videoView.setVideoURI(Uri.parse(videoLink))
        binding.videoView.setOnPreparedListener { mediaPlayer ->
            val duration = binding.videoView.duration
            binding.txtDuration.text = PopupHelper.formatCountdown(duration.toLong())
            binding.videoView.requestFocus()
            // Playback starts at 1 ms and seekPosition stores the same value, so resuming plays
            // from the start until a pause records a real position.
            binding.videoView.seekTo(1)
            seekPosition = 1
            binding.videoView.start()
            updateProgress()
            binding.btnPlay.visibility = View.GONE
        }

        binding.videoView.setOnClickListener {
            if (binding.videoView.isPlaying) {
                // Taps act only during playback: the play icon appears, and the runnable hides it
                // again after 1000 ms.
                binding.btnPlay.setImageDrawable(getDrawable(R.drawable.ic_play));
                binding.btnPlay.visibility = View.VISIBLE
                Handler().also {
                    handler[0] = it
                }.postDelayed(runnable, 1000)
            }
        }

        binding.frameLayout.setOnClickListener {
            if (binding.videoView.isPlaying) {
                binding.btnPlay.setImageDrawable(getDrawable(R.drawable.ic_play))
                binding.btnPlay.visibility = View.VISIBLE
                Handler().also {
                    handler[0] = it
                }.postDelayed(runnable, 1000)
            }
        }

        // Returning true marks the error as handled, so VideoView shows no error dialog of its
        // own.
        binding.videoView.setOnErrorListener { mediaPlayer, what, extra ->
            return@setOnErrorListener true
        }

        binding.btnPlay.setOnClickListener {
            if (!binding.videoView.isPlaying) {
                binding.videoView.seekTo(seekPosition)
                "setUpVideo: $seekPosition"
                binding.videoView.start();
                // Pending polls are cleared before the loop restarts, so resuming never runs two
                // loops at once.
                progressHandler.removeCallbacksAndMessages(null)
                updateProgress()
                binding.btnPlay.visibility = View.GONE;
            } else {
                seekPosition = binding.videoView.currentPosition
                "setUpVideo11: $seekPosition"
                binding.videoView.pause()
                handler[0]?.removeCallbacks(runnable)
                binding.btnPlay.setImageDrawable(getDrawable(R.drawable.ic_pause))
                binding.btnPlay.visibility = View.VISIBLE
            }
        }
    }

    fun updateProgress() {
        val handler = progressHandler
        // Each run schedules the next one while the elapsed text differs from the duration text,
        // so the loop stops once the two formatted strings match.
        handler.postDelayed(Runnable {
            try {
                if (binding.txtProgress.text.toString() != binding.txtDuration.text.toString()) {
                    // The position is scaled to thousandths of the duration. For example, 45000 ms
                    // of 90000 ms gives 45000 / 90000 * 1000 = 500.
                    binding.progressBar.progress =
                        (binding.videoView.currentPosition.toFloat() / binding.videoView.duration * 1000).toInt()
                    binding.txtProgress.text =
                        PopupHelper.formatCountdown(binding.videoView.currentPosition.toLong())
                    updateProgress()
                } else {
                    // At the end the text resets, playback rewinds to 1 ms and the button shows
                    // again. No further poll is scheduled until play restarts the loop.
                    binding.txtProgress.text = "00:00"
                    binding.videoView.seekTo(1)
                    seekPosition = 1
                    binding.btnPlay.setImageDrawable(getDrawable(R.drawable.ic_pause))
                    binding.btnPlay.visibility = View.VISIBLE
                }
            } catch (ignored: NullPointerException) {
                ignored.printStackTrace()
            }
        }, 1000)
    }

    override fun onDestroy() {
        // Callbacks are removed before super.onDestroy so a queued poll cannot touch the views
        // after the activity is destroyed.
        progressHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

}
