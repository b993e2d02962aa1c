/*
 * Dialog that downloads the file named in its navigation arguments through the system
 * DownloadManager. The file is saved under its own name in the public Downloads directory, and a
 * notification shows during and after the download. When the view is created, the dialog registers
 * a completion receiver, then enqueues the request and keeps its id. The receiver is unregistered
 * when the view is destroyed.
 */
package com.branelor.materials.documents.ui

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import app.documents.DownloadCompleteReceiver
import app.documents.DownloadFileDialogArgs
import app.ui.handlers.ClickHandler
import com.branelor.juniata.R

/**
 * Downloads a file with the system download manager and shows progress until it completes.
 */
class DownloadFileDialog : DialogFragment() {

    private val args by navArgs<DownloadFileDialogArgs>()

    lateinit var downloadManager: DownloadManager

    /** The id of the running download, -1 before it starts. */
    var downloadId: Long = -1L

    private var receiver: DownloadCompleteReceiver? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.download_file_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        downloadManager = requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val file = args.file
        val request = DownloadManager.Request(Uri.parse(file.url))
            .setTitle(file.name)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, file.name)
        // The receiver is registered before enqueue, so a completion broadcast sent right after
        // the request is queued is not missed.
        receiver = DownloadCompleteReceiver(this).also {
            ContextCompat.registerReceiver(
                requireContext(),
                it,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                ContextCompat.RECEIVER_EXPORTED
            )
        }
        downloadId = downloadManager.enqueue(request)
        view.findViewById<View>(R.id.cancel_download).setOnClickListener(ClickHandler(7, this))
    }

    override fun onDestroyView() {
        // The receiver is unregistered with the view, before super, so it does not stay registered
        // against the context once the view is gone. It is null if the view is destroyed before
        // registration, and then nothing is unregistered.
        receiver?.let { requireContext().unregisterReceiver(it) }
        receiver = null
        super.onDestroyView()
    }
}
