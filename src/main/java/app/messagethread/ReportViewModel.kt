package app.messagethread

import androidx.lifecycle.ViewModel

/**
 * Key under which the report screen's injector registers the thread view model.
 */
abstract class ReportViewModel : ViewModel()
