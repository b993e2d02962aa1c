/*
 * Card view for writing a question: the header or the arrow expands and collapses it, a character
 * counter changes color past a length limit, and sending passes the text to a registered listener.
 * The expanded flag and the binding's expanded value change together only through toggleExpanded,
 * so state changes should go through it.
 */
package com.branelor.core_ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.branelor.juniata.R
import com.google.android.material.card.MaterialCardView
import extensions.orDefault
import com.branelor.juniata.databinding.HaveQuestionViewBinding

class HaveQuestionView : MaterialCardView {

  private val binding: HaveQuestionViewBinding

  /**
   * Starts collapsed and is kept in step with the binding by toggleExpanded.
   */
  private var expanded = false

  private lateinit var onSendMessageOnClickListener: OnSendMessageClickListener

  constructor(context: Context) : this(context, null)
  constructor(context: Context, attrs: AttributeSet?) : super(
    context,
    attrs,
    R.attr.materialCardViewStyle
  ) {
    binding = DataBindingUtil.inflate(
      LayoutInflater.from(context),
      R.layout.have_question_view,
      this,
      true
    )
    // The binding starts collapsed to match the field before any listeners are attached.
    binding.setExpanded(expanded)
    binding.bindDefaults()
    binding.bindState()

    binding.expandIcon.setOnClickListener {
      toggleExpanded()
    }

    binding.sendButton.setOnClickListener {
      // setOnSendMessageClickListener must be called before the first send, or the lateinit read
      // throws UninitializedPropertyAccessException. The text is read before it is cleared.
      onSendMessageOnClickListener.onSendMessage(getQuestionText())
      binding.etQuestionText.text?.clear()
      toggleExpanded()
    }

    binding.header.setOnClickListener {
      toggleExpanded()
    }

    binding.etQuestionText.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        // The counter turns red once the question is longer than 500 characters
        when (orDefault(s?.length)) {
          in 0..500 -> {
            binding.characterCount.setTextColor(resources.getColor(android.R.color.black, null))
          }
          else -> binding.characterCount.setTextColor(resources.getColor(R.color.primaryRed, null))
        }
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      }
    })
  }

  private fun getQuestionText(): String {
    return binding.etQuestionText.text.toString()
  }

  /**
   * Flips the flag and updates the binding, the arrow icon and its accessibility description
   * together; calling it twice returns to the starting state.
   */
  fun toggleExpanded() {
    if (expanded) {
      binding.setExpanded(false)
      expanded = false
      binding.expandIcon.setBackgroundResource(R.drawable.ic_dropdown_arrow_black)
      binding.expandIcon.contentDescription = context.getString(R.string.expand_content)
    } else {
      binding.setExpanded(true)
      expanded = true
      binding.expandIcon.setBackgroundResource(R.drawable.ic_dropdown_black_expanded)
      binding.expandIcon.contentDescription = context.getString(R.string.collapse_content)
    }
  }

  /** Sends the question as the send button does. */
  fun onSendButtonClicked() {
    // Runs the send button's click listener, including clearing the text and toggling.
    binding.sendButton.performClick()
  }

  fun setOnSendMessageClickListener(onSendMessageClickListener: OnSendMessageClickListener) {
    this.onSendMessageOnClickListener = onSendMessageClickListener
  }

  fun setTeacherHint(teacherFullName: String) {
    // An empty name falls back to the generic hint instead of the teacher-specific one.
    if (teacherFullName.isNotEmpty()) {
      binding.etQuestionText.hint = resources.getString(
        R.string.send_message_hint_teacher,
        teacherFullName
      )
    } else {
      binding.etQuestionText.hint = resources.getString(R.string.send_message_hint_generic)
    }
  }

  interface OnSendMessageClickListener {
    fun onSendMessage(question: String)
  }
}
