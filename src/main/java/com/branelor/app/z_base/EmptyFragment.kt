/*
 * Binds the empty_fragment layout through BaseFragment with an EmptyBinding and attaches no
 * listeners to it.
 */
package com.branelor.app.z_base

import com.branelor.core_ui.BaseFragment
import com.branelor.juniata.R
import com.branelor.juniata.databinding.EmptyBinding

class EmptyFragment : BaseFragment<EmptyBinding>() {

    override fun setupListeners() {}

    override fun getLayoutId(): Int = R.layout.empty_fragment
}
