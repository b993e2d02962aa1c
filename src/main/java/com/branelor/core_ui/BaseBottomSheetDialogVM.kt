package com.branelor.core_ui

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import navigation.BottomSheetNavigator

abstract class BaseBottomSheetDialogVM<LayoutBinding : ViewDataBinding> :
  BottomSheetDialogFragment(), BottomSheetNavigator {

  /**
   * Set by injection; reading it earlier throws UninitializedPropertyAccessException.
   */
  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory
}
