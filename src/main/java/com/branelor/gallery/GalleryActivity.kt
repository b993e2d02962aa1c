package com.branelor.gallery

import app.attachments.BottomSheetClickListener
import app.media.ui.ImageAdapter
import com.branelor.core_ui.BaseActivity
import com.branelor.juniata.R
import com.branelor.juniata.databinding.GalleryActivityBinding
import images.ImageItem

/** Shows the images of the "images" extra (urls) full screen, from the one at "position". */
class GalleryActivity : BaseActivity<GalleryActivityBinding>() {

    override fun getLayoutId(): Int = R.layout.gallery_activity

    override fun setupViews() {
        val urls = intent.getStringArrayExtra("images").orEmpty()
        binding.pager.adapter = ImageAdapter(this, urls.map { ImageItem(url = it) }) { _, _ -> }
        binding.pager.setCurrentItem(intent.getIntExtra("position", 0), false)
        binding.closeButton.setOnClickListener(
            BottomSheetClickListener(BottomSheetClickListener.ALL_MESSAGES_DELETE_SELECTED_MESSAGES, this)
        )
    }
}
