/*
 * Base bottom sheet dialog that gets its viewModelFactory from Dagger on attach and gives
 * subclasses a simpler onViewCreated(view) hook.
 */
package com.branelor.core_ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import app.ui.BottomSheetDialogContract

abstract class BaseBottomSheetDialogVM<LayoutBinding : ViewDataBinding> :
  BottomSheetDialogFragment(), BottomSheetDialogContract {

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  override fun onAttach(context: Context) {
    // Injecting before super.onAttach makes viewModelFactory available from attach onward, before
    // the view exists.
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The framework setup finishes first; subclasses override the single-argument hook instead.
    onViewCreated(view)
  }

  /** Called once the dialog's view exists. */
  open fun onViewCreated(view: View) {}
}
