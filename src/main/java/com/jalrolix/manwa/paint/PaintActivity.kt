/*
 * Runs a colouring screen: it reads picture URLs and flags from the launching intent, loads the
 * picture into a ColourImageView, lets the user fill with a palette colour or the eraser colour,
 * and uploads the result. onCreate calls loadIntentExtras (which also gets PaintViewModel and
 * starts the delayed image load), then wires buttons and the palette, then observes the view
 * model. The done, undo and delete buttons follow the view's bmstackundo and the statusPaint and
 * useFirstPicture flags, and are recomputed after each fill, undo and reload. Done saves the
 * bitmap as a PNG and sends it with paintId to one of two view-model calls chosen by statusPaint;
 * the matching LiveData then opens a completion popup.
 */
package com.jalrolix.manwa.paint

import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import adapter.ComicListAdapter

import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener

import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseActivity
import com.jalrolix.manwa.model.ColorPaint
import com.jalrolix.manwa.popup.PopupDeletePicture
import com.jalrolix.manwa.popup.PopupDonePicture

import app.ui.binding.ActivityPaintBinding

import imageloader.ImageKeyUtils
import imageloader.ImageLoaderUtils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import logging.LogUtils

import network.NetworkUtils

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import uk.co.senab.photoview.ColourImageView
import uk.co.senab.photoview.PhotoViewAttacher

import app.util.AppUtils3 as AppUtils

class PaintActivity : BaseActivity() {
    /**
     * Loaded by loadLargeImage and by loadPictureFromUrl when statusPaint is true; its key also
     * names the uploaded file unless useFirstPicture is set.
     */
    private var pictureUrl: String? = null
    /**
     * Picture shown after a delete when statusPaint is false.
     */
    private var firstPictureUrl: String? = null
    /**
     * Passed to the share call by the paintListLiveData observer.
     */
    private var token: String? = null
    /**
     * Read with Bundle.getInt, so an absent extra gives 0; uploadPicture sends it as text, and a
     * null value would be sent as the string "null".
     */
    private var paintId: Int? = null
    private lateinit var binding: ActivityPaintBinding
    private val colorAdapter = ComicListAdapter()

    private var photoViewAttacher: PhotoViewAttacher? = null
    /**
     * Chooses fetchPaint over fetchPaintList on upload and keeps delete disabled when nothing can
     * be undone.
     */
    private var statusPaint: Boolean = false
    /**
     * Set only by loadPictureFromUrl when statusPaint is false and never cleared; it switches the
     * upload file name to firstPictureUrl's key.
     */
    private var useFirstPicture = false
    /**
     * Filled by onRestoreInstanceState; when non-null it replaces the local-file lookup after the
     * image loads.
     */
    private var savedBitmap: Bitmap? = null
    /**
     * Kept so a new load or onDestroy can cancel a pending delayed display.
     */
    private var loadJob: Job? = null

    // true while the eraser is selected; colour picks are ignored then
    private var fillMode = false

    /**
     * Set in loadIntentExtras; observeViewModel must run after that call, or its safe calls would
     * skip both observers.
     */
    private var viewModel: PaintViewModel? = null
    /**
     * Elapsed-realtime stamp of the last accepted done tap, used for the 4000 ms guard.
     */
    private var lastSaveTime: Long = 0

    /**
     * Changes only the brush, leaving the imgCurrent swatch as it is, so the eraser does not
     * overwrite the remembered colour.
     */
    private fun setBrushColor(color: Int) {
        binding.colourImageView.setColor(color)
    }

    private fun setCurrentColor(color: Int) {
        binding.colourImageView.setColor(color)
        binding.imgCurrent.setImageDrawable(ColorDrawable(color))
    }

    /**
     * Reads the swatch's drawable, which setCurrentColor sets; a drawable that is not a
     * ColorDrawable makes the cast throw.
     */
    private fun pickColorFromView(view: ImageView) {
        val drawable = view.drawable as ColorDrawable
        binding.colourImageView.setColor(drawable.color)
    }

    /**
     * With undo history, all three buttons are enabled. With none, done and undo are disabled, and
     * delete stays enabled only when neither statusPaint nor useFirstPicture is set.
     */
    private fun updateActionButtons() {
        if (binding.colourImageView.bmstackundo.size > 0) {
            binding.doneButton.setImageDrawable(getDrawable(R.drawable.ic_done_red))
            binding.doneButton.isEnabled = true

            binding.undoButton.setImageDrawable(getDrawable(R.drawable.ic_undo_red))
            binding.undoButton.isEnabled = true

            binding.deleteButton.setImageDrawable(getDrawable(R.drawable.ic_delete_red))
            binding.deleteButton.isEnabled = true
        } else {
            binding.doneButton.setImageDrawable(getDrawable(R.drawable.ic_done_gray))
            binding.doneButton.isEnabled = false

            binding.undoButton.setImageDrawable(getDrawable(R.drawable.ic_undo_gray))
            binding.undoButton.isEnabled = false

            if (statusPaint || useFirstPicture) {
                binding.deleteButton.setImageDrawable(getDrawable(R.drawable.ic_delete_gray))
                binding.deleteButton.isEnabled = false
            } else {
                binding.deleteButton.setImageDrawable(getDrawable(R.drawable.ic_delete_red))
                binding.deleteButton.isEnabled = true
            }
        }
    }

    private fun setupListeners() {
        // The starting colour comes from imgFirstColor's background, so the layout must give it a
        // ColorDrawable.
        val bg: ColorDrawable = binding.imgFirstColor.background as ColorDrawable
        setCurrentColor(bg.color)
        updateActionButtons()
        // Re-evaluates the buttons after each fill, so done and undo become enabled on the first
        // stroke.
        binding.colourImageView.setOnFillListener {
            updateActionButtons()
        }

        // Only the undo button is touched here; the redo count is not used.
        binding.colourImageView.setOnRedoUndoListener { undo, redo ->
            binding.undoButton.isEnabled = undo != 0
        }

        // Switches to fill mode. Each of the two buttons is disabled while its mode is active, so
        // it cannot be reselected. The brush goes back to the swatch colour that the eraser left
        // untouched.
        binding.pick.setOnClickListener {
            fillMode = false
            binding.eraserButton.setImageDrawable(resources.getDrawable(R.drawable.ic_eraser_gray))
            binding.pick.setImageDrawable(resources.getDrawable(R.drawable.ic_fill_red))
            binding.eraserButton.isEnabled = true
            binding.pick.isEnabled = false
            pickColorFromView(binding.imgCurrent)
        }

        binding.eraserButton.setOnClickListener {
            fillMode = true
            binding.pick.setImageDrawable(resources.getDrawable(R.drawable.ic_fill_gray))
            binding.eraserButton.setImageDrawable(resources.getDrawable(R.drawable.ic_eraser_red))
            binding.pick.isEnabled = true
            binding.eraserButton.isEnabled = false
            val bg: ColorDrawable = binding.imgEraser.background as ColorDrawable
            setBrushColor(bg.color)
        }

        // The confirmed delete reloads the picture through loadPictureFromUrl. updateActionButtons
        // runs straight after that call starts, not when loading completes.
        binding.deleteButton.setOnClickListener {
            val popupDeletePicture = PopupDeletePicture.newInstance(getString(R.string.label_delete_picture))
            popupDeletePicture.setCallback {
                popupDeletePicture.dismiss()
                loadPictureFromUrl()

                updateActionButtons()
            }
            showPopup(popupDeletePicture)
            // Reapplies the swatch colour when not erasing, right after the popup is shown.
            if (!fillMode) pickColorFromView(binding.imgCurrent)
        }

        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.undoButton.setOnClickListener {
            binding.colourImageView.undo()
            updateActionButtons()
        }
        binding.doneButton.setOnClickListener {
            // Ignores taps within 4000 ms of the last accepted one. Example: an accepted tap at
            // 10000 ms blocks a tap at 12500 ms (2500 < 4000), but a tap at 14000 ms passes. The
            // stamp moves even when there is nothing to save.
            if (SystemClock.elapsedRealtime() - lastSaveTime < 4000) return@setOnClickListener
            lastSaveTime = SystemClock.elapsedRealtime()
            if (binding.colourImageView.bmstackundo.size > 0) {
                val fileName: String?
                val bitmap = binding.colourImageView.getmBitmap()
                if (useFirstPicture) {
                    // The name is the key's String.hashCode in decimal and may start with a minus
                    // sign, e.g. "-1834201".
                    fileName = ImageKeyUtils.generate(firstPictureUrl!!).hashCode().toString()
                } else {
                    fileName = ImageKeyUtils.generate(pictureUrl!!).hashCode().toString()
                }
                uploadPicture(bitmap, fileName)
            }
        }

        // Retry reruns intent parsing, which reloads the image when the network is now available,
        // and rebuilds the palette.
        binding.includedBinding.retryButton.setOnClickListener {
            loadIntentExtras()
            setupColorList()
        }
    }

    /**
     * Builds one ColorPaint per entry of the color_paint array, with only index 0 checked. An
     * empty array leaves the list without an adapter.
     */
    private fun setupColorList() {
        colorAdapter.clear()
        val colorList: MutableList<ColorPaint> = mutableListOf()

        val arrColor = resources.getStringArray(R.array.color_paint)
        val length = arrColor.size
        for (i in 0 until length) {
            if (i == 0) {
                colorList.add(ColorPaint(i, arrColor[i], true))
            } else {
                colorList.add(ColorPaint(i, arrColor[i], false))
            }
        }

        if (colorList.size > 0) {
            binding.colorPaintList.layoutManager = LinearLayoutManager(this)
            colorAdapter.setData(colorList, true)
            // Clicks are ignored in eraser mode. Otherwise every entry is unchecked, the clicked
            // one is checked, and the brush and swatch take the clicked view's background colour.
            colorAdapter.setOnItemClickListener { view, position ->
                if (fillMode) return@setOnItemClickListener
                for (color in colorList) {
                    if (color.isCheck) {
                        color.isCheck = false
                    }
                }
                colorList[position].isCheck = true
                val bg = view.background as ColorDrawable
                setCurrentColor(bg.color.toInt())
                colorAdapter.notifyDataSetChanged()
            }
            binding.colorPaintList.adapter = colorAdapter
        }
    }

    /**
     * Shows the loading dialog and replaces any pending load. The display starts after 2000 ms, by
     * which time onRestoreInstanceState, which runs after onCreate, has had the chance to fill
     * savedBitmap. Cancel or failure closes the screen.
     */
    private fun loadLargeImage() {
        LoadingDialog.dialogHelper.show(this, null, "")
        loadJob?.cancel()
        loadJob = CoroutineScope(Dispatchers.Main).launch {
            delay(2000)

            ImageLoaderUtils.displayImage(binding.colourImageView, pictureUrl,
                object : ImageLoadingListener {
                    override fun onLoadingCancelled(imageUri: String, view: View) {
                        LoadingDialog.dialogHelper.dismiss()
                        finish()
                    }

                    override fun onLoadingFailed(imageUri: String, view: View, failReason: FailReason) {
                        LoadingDialog.dialogHelper.dismiss()
                        finish()
                    }

                    override fun onLoadingStarted(imageUri: String, view: View) {}

                    override fun onLoadingComplete(imageUri: String, view: View, loadedImage: Bitmap) {

                        photoViewAttacher = PhotoViewAttacher(binding.colourImageView, loadedImage)
                        // A restored bitmap takes priority. Otherwise a PNG named by the URL key's
                        // hash is looked up in external storage.
                        if (savedBitmap != null) {
                            binding.colourImageView.setImageBT(savedBitmap)
                        } else {
                            loadLocalImage(ImageKeyUtils.generate(pictureUrl!!).hashCode())
                        }
                        LoadingDialog.dialogHelper.dismiss()
                    }
                })
        }
    }

    /**
     * Resets the colouring view and reloads without the delay. When statusPaint is false it
     * switches to firstPictureUrl and sets useFirstPicture. Cancel or failure shows a toast and
     * finishes.
     */
    private fun loadPictureFromUrl() {
        LoadingDialog.dialogHelper.show(this, null, "")
        binding.colourImageView.reset()
        val imageLoadingListener: ImageLoadingListener = object : ImageLoadingListener {
            override fun onLoadingCancelled(imageUri: String, view: View) {
                LoadingDialog.dialogHelper.dismiss()
                Toast.makeText(this@PaintActivity, "Loading Failed, Please retry.", Toast.LENGTH_SHORT).show()
                finish()
            }

            override fun onLoadingFailed(imageUri: String, view: View, e: FailReason) {
                LoadingDialog.dialogHelper.dismiss()
                Toast.makeText(this@PaintActivity, "Loading Failed, Please retry.", Toast.LENGTH_SHORT).show()
                finish()
            }

            override fun onLoadingStarted(imageUri: String, view: View) {}
            override fun onLoadingComplete(imageUri: String, view: View, loadedImage: Bitmap) {
                photoViewAttacher = PhotoViewAttacher(binding.colourImageView, loadedImage)
                LoadingDialog.dialogHelper.dismiss()
            }
        }
        if (!statusPaint) {
            useFirstPicture = true
            ImageLoaderUtils.displayImage(binding.colourImageView, firstPictureUrl, imageLoadingListener)
        } else {
            ImageLoaderUtils.displayImage(binding.colourImageView, pictureUrl, imageLoadingListener)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaintBinding.inflate(layoutInflater)
        setContentView(binding.root)

        loadIntentExtras()
        setupListeners()
        setupColorList()
        observeViewModel()
    }

    /**
     * The bitmap is written first because the multipart "picture" part streams from that file. The
     * result arrives through paintLiveData when statusPaint is true, otherwise through
     * paintListLiveData.
     */
    private fun uploadPicture(bitmap: Bitmap, fileName: String) {
        val file = File(saveBitmapToFile(bitmap, fileName))

        val picture = MultipartBody.Part.createFormData("picture", file.name,
            file.asRequestBody("image/*".toMediaTypeOrNull())
        )
        val paintIdPart = paintId.toString().toRequestBody("text/plain;charset=utf-8".toMediaType())

        if (statusPaint) {
            viewModel?.fetchPaint(paintIdPart, picture)
        } else {
            viewModel?.fetchPaintList(paintIdPart, picture)

        }
    }

    /**
     * Writes into the app's private "imageDir" directory. The same fileName overwrites the earlier
     * file. PNG is lossless, so the quality value has no effect. The path is returned even when
     * writing fails.
     */
    private fun saveBitmapToFile(savedBitmap: Bitmap, fileName: String): String {
        val cw = ContextWrapper(applicationContext)
        val directory = cw.getDir("imageDir", MODE_PRIVATE)
        val mypath = File(directory, "$fileName.png")


        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(mypath)
            savedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                fos!!.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return mypath.absolutePath
    }

    private fun observeViewModel() {
        // Each emission opens a new done popup. Cancel closes the popup and the screen; agree
        // shares the response's shortLink when it is not blank and leaves the popup open.
        viewModel?.paintLiveData?.observe(this, Observer { shareLink ->
            val popupDonePicture = PopupDonePicture.newInstance(getString(R.string.label_done_picture))
            popupDonePicture.setCallback(object : PopupDonePicture.DoneCallback {
                override fun onCancel() {
                    popupDonePicture.dismiss()
                    finish()
                }

                override fun onAgree() {
                    if (!AppUtils.isBlank(shareLink?.shortLink)) {
                        AppUtils.shareToFacebook(this@PaintActivity, shareLink?.shortLink)
                    }
                }

            })
            showPopup(popupDonePicture)
        })

        // Same popup as above, but agree shares token instead of a value from the response.
        viewModel?.paintListLiveData?.observe(this, Observer { shareLink ->
            val popupDonePicture = PopupDonePicture.newInstance(getString(R.string.label_done_picture))
            popupDonePicture.setCallback(object : PopupDonePicture.DoneCallback {
                override fun onCancel() {
                    popupDonePicture.dismiss()
                    finish()
                }

                override fun onAgree() {
                    if (!AppUtils.isBlank(token)) {
                        AppUtils.shareToFacebook(this@PaintActivity, token)
                    }
                }

            })
            showPopup(popupDonePicture)
        })
    }

    private fun loadIntentExtras() {
        // ViewModelProvider returns the same instance for this activity on repeated calls, such as
        // a retry. Without a network, only the no-network layout is shown and no image loads.
        viewModel = ViewModelProvider(this).get(PaintViewModel::class.java)
        val isConnected = NetworkUtils.isNetworkAvailable(this)
        if (!isConnected) {
            binding.layoutNoNetwork.visibility = View.VISIBLE
        } else {
            binding.layoutNoNetwork.visibility = View.GONE
            // The screen needs the PICTURE extra; without it the activity finishes. The other
            // extras are read without checks.
            if (intent.hasExtra("PICTURE")) {
                pictureUrl = intent.extras!!.getString("PICTURE")
                firstPictureUrl = intent.extras!!.getString("FIRST_PICTURE")
                token = intent.extras!!.getString("TOKEN")
                paintId = intent.extras!!.getInt("PAINT_ID")
                statusPaint = intent.extras!!.getBoolean("STATUS_PAINT")
                loadLargeImage()
            } else {
                finish()
            }
        }
    }


    /**
     * saveName is an Int hash, so the path can end in a name such as "-1834201.png". A missing
     * file is raised as an exception and, like any decode error, only logged, so the loaded
     * picture stays as it is.
     */
    private fun loadLocalImage(saveName: Int) {
        try {
            val bm: Bitmap
            val p = Environment.getExternalStorageDirectory().path + "/MyFCWorks/" + saveName + ".png"
            if (File(p).exists()) {
                bm = BitmapFactory.decodeFile(p)
                binding.colourImageView.setImageBT(bm)
            } else {
                throw Exception("open image failed")
            }
        } catch (ex: java.lang.Exception) {
            LogUtils.logError(ex.toString())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (binding.colourImageView.getmBitmap() != null) {
            val bmp: Bitmap = binding.colourImageView.getmBitmap()
            // The bitmap is written to a file and only its path is stored, so later strokes on the
            // live bitmap do not change the saved state.
            outState.putString("bitmap", saveBitmapToFile(bmp, "saved_state"))
        }
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // The bitmap is decoded as mutable, and loadLargeImage hands it to setImageBT.
        val savedPath = savedInstanceState.getString("bitmap")
        if (savedPath != null && File(savedPath).exists()) {
            savedBitmap = BitmapFactory.decodeFile(savedPath, BitmapFactory.Options().apply { inMutable = true })
        }
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this exact request and result pair triggers a reload; other results are ignored.
        if (requestCode == 900 && resultCode == 999) {
            loadPictureFromUrl()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops a delayed display from running after the views are gone.
        loadJob?.cancel()
        binding.colourImageView.recycle()
    }
}
