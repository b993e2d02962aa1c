/*
 * Chooses a mode in setupViews. With an "images" string-array extra, a pager shows those URLs,
 * starting at "position". Without it, a three-column grid is fed by LivePagedListBuilder over a
 * PagedSourceFactory, which wraps a MediaRepository built from the application component's
 * Retrofit. Each emitted PagedList gets a new ImageAdapter, and a callback forwards page range
 * changes to it. A scroll listener calls loadAround to pull further pages. A tap on a grid image
 * starts another GalleryActivity in pager mode with the URLs and the tapped position.
 */
package com.branelor.gallery

import android.content.Intent
import android.view.View
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attachments.BottomSheetClickListener
import app.media.data.MediaRepository
import app.media.paging.PagedSourceFactory
import app.media.ui.ImageAdapter
import com.branelor.app.application.JuniataApplication
import com.branelor.core_ui.BaseActivity
import com.branelor.juniata.R
import com.branelor.juniata.databinding.GalleryActivityBinding
import images.ImageItem
import retrofit2.Retrofit

/**
 * Shows the images of the "images" extra (urls) full screen, from the one at "position"; without
 * it, the school's gallery page by page, where tapping an image opens it full screen.
 */
class GalleryActivity : BaseActivity<GalleryActivityBinding>() {

    override fun getLayoutId(): Int = R.layout.gallery_activity

    override fun setupViews() {
        binding.closeButton.setOnClickListener(
            BottomSheetClickListener(BottomSheetClickListener.GALLERY_CLOSE, this)
        )
        // A missing extra switches to grid mode and skips the pager setup below.
        val urls = intent.getStringArrayExtra("images") ?: return showGallery()
        // The empty click lambda means taps on pager images do nothing.
        binding.pager.adapter = ImageAdapter(this, urls.map { ImageItem(url = it) }) { _, _ -> }
        // Jumps straight to the page without smooth scrolling, and a missing "position" extra
        // opens the first image.
        binding.pager.setCurrentItem(intent.getIntExtra("position", 0), false)
    }

    private fun showGallery() {
        binding.pager.visibility = View.GONE
        binding.grid.visibility = View.VISIBLE
        binding.grid.layoutManager = GridLayoutManager(this, 3)
        // The provider's value is cast with as, so anything but a Retrofit throws
        // ClassCastException here.
        val retrofit = (application as JuniataApplication).applicationComponent.mediaApiClientProvider.get() as Retrofit
        val factory = PagedSourceFactory(MediaRepository(retrofit.create(MediaRepository.MediaApi::class.java)))
        // Pages hold 6 items, the first load is 6, and the prefetch distance is 6/2 = 3, so
        // loading starts within 3 items of the loaded end. With placeholders off, the list size
        // equals the number of items loaded so far.
        val config = PagedList.Config.Builder().setPageSize(PAGE_SIZE).setInitialLoadSizeHint(PAGE_SIZE)
            .setPrefetchDistance(PAGE_SIZE / 2).setEnablePlaceholders(false).build()
        // Each new PagedList replaces the grid's adapter with one built for it.
        LivePagedListBuilder(factory, config).build().observe(this) { images ->
            @Suppress("UNCHECKED_CAST")
            val adapter = ImageAdapter(this, images as List<ImageItem>) { urls, position ->
                startActivity(Intent(this, GalleryActivity::class.java).putExtra("images", urls).putExtra("position", position))
            }
            // Passing null as the snapshot means only changes after this point are reported,
            // forwarded as range notifications while pages arrive.
            images.addWeakCallback(null, object : PagedList.Callback() {
                override fun onChanged(position: Int, count: Int) = adapter.notifyItemRangeChanged(position, count)
                override fun onInserted(position: Int, count: Int) = adapter.notifyItemRangeInserted(position, count)
                override fun onRemoved(position: Int, count: Int) = adapter.notifyItemRangeRemoved(position, count)
            })
            binding.grid.adapter = adapter
        }
        // Thumbnails are square thirds of the width; scrolling near the end loads the next page.
        binding.grid.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // For example, a 1080 px wide grid gives rows 360 px high, matching each of the
                // three columns.
                view.layoutParams.height = binding.grid.width / 3
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })
        binding.grid.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Stops when the grid has no ImageAdapter yet or its images are not a PagedList.
                val images = (recyclerView.adapter as ImageAdapter?)?.images as PagedList<*>? ?: return
                val last = (recyclerView.layoutManager as GridLayoutManager).findLastVisibleItemPosition()
                // findLastVisibleItemPosition returns -1 when nothing is shown. The range check
                // skips that case and any index loadAround would reject.
                if (last in images.indices) images.loadAround(last)
            }
        })
    }

    companion object {
        const val PAGE_SIZE = 6
    }
}
