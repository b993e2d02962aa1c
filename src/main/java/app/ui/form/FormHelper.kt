/*
 * Static helpers for an assessment form plus a few small interface implementations.
 * bindCharacterCounter and bindQuestionInput draw the initial counter text and over-limit
 * colouring, then attach CharacterCounterWatcher or QuestionInputWatcher for later edits.
 * bindChoiceClick attaches a ChoiceClickListener bound to the view model. The companion also holds
 * attribute id arrays and lazy helpers. The instance side turns a ProfileModel into JSON, makes
 * empty profile data and TreeSets for Gson, and leaves its lifecycle and event callbacks empty.
 */
package app.ui.form

import android.content.Context
import android.text.Editable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.appcompat.widget.AppCompatCheckBox
import com.branelor.juniata.R
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.google.gson.JsonObject
import com.google.gson.internal.ObjectConstructor
import androidx.core.content.ContextCompat
import elements.ViewElement
import common.Event
import events.EventHandler
import feed.EmptyProfileFactory
import com.google.gson.Gson
import lifecycle.FormLifecycle
import loaders.FormLoader
import org.json.JSONException
import profiles.ProfileData
import profiles.ProfileModel
import model.Choice
import model.Question
import registry.Registry
import rooms.assessments.submit.CharacterCounterWatcher
import rooms.assessments.submit.ChoiceClickListener
import rooms.assessments.submit.QuestionInputWatcher
import rooms.assessments.submit.SubmitAssessmentViewModel
import serialization.JsonSerializer
import app.ui.SnackbarUtils
import java.util.TreeSet

open class FormHelper() : FormLoader, EventHandler, ObjectConstructor<Any>, EmptyProfileFactory, FormLifecycle,
	JsonSerializer<ProfileModel> {

	/**
	 * Ignores its argument and delegates to the no-argument constructor.
	 */
	constructor(source: Any?) : this()

	companion object {

		// Mutable and starts null, unlike INSTANCE, which is created when the companion
		// initializes.
		@JvmField
		var sharedInstance: FormHelper? = null

		// Each array lists attribute ids in the order passed to obtainStyledAttributes, so an
		// index into the returned TypedArray is a position here; reordering entries shifts those
		// indexes.
		@JvmField
		val COLOR_STATE_LIST_ITEM = intArrayOf(
			android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar, R.attr.alpha,
			R.attr.lStar
		)

		@JvmField
		val FONT_FAMILY = intArrayOf(
			R.attr.fontProviderAuthority, R.attr.fontProviderCerts,
			R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage,
			R.attr.fontProviderQuery, R.attr.fontProviderSystemFontFamily
		)

		@JvmField
		val FONT_FAMILY_FONT = intArrayOf(
			android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle,
			android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, R.attr.font, R.attr.fontStyle,
			R.attr.fontVariationSettings, R.attr.fontWeight, R.attr.ttcIndex
		)

		@JvmField
		val GRADIENT_COLOR = intArrayOf(
			android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type,
			android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode,
			android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY, android.R.attr.endX,
			android.R.attr.endY
		)

		@JvmField
		val GRADIENT_COLOR_ITEM = intArrayOf(android.R.attr.color, android.R.attr.offset)

		@JvmField
		val EMPTY_ELEMENTS = emptyArray<ViewElement>()

		@JvmField
		val INSTANCE = FormHelper()

		@JvmField
		val COORDINATOR_LAYOUT = intArrayOf(R.attr.keylines, R.attr.statusBarBackground)

		@JvmField
		val COORDINATOR_LAYOUT_LAYOUT = intArrayOf(
			android.R.attr.layout_gravity, R.attr.layout_anchor, R.attr.layout_anchorGravity,
			R.attr.layout_behavior, R.attr.layout_dodgeInsetEdges, R.attr.layout_insetEdge, R.attr.layout_keyline
		)

		@JvmStatic
		fun bindCharacterCounter(
			characterCounter: MaterialTextView,
			question: Question.TextQuestion,
			layout: TextInputLayout,
		) {
			// An empty limit means no counter text and no watcher, so such questions never show a
			// count.
			if (question.limit.isNotEmpty()) {
				updateCounterText(characterCounter, question.limit, question.text)
				layout.editText?.addTextChangedListener(CharacterCounterWatcher(characterCounter, question))
			}
		}

		@JvmStatic
		fun bindQuestionInput(
			viewModel: SubmitAssessmentViewModel,
			question: Question.TextQuestion,
			layout: TextInputLayout
		) {
			val context = layout.context
			updateForegroundSpans(context, layout.editText?.text, question)

			layout.editText?.addTextChangedListener(QuestionInputWatcher(viewModel, question, layout))
		}

		@JvmStatic
		fun bindChoiceClick(
			choiceCB: AppCompatCheckBox,
			choice: Choice,
			viewModel: SubmitAssessmentViewModel,
			isMultipleChoice: Boolean
		) {
			choiceCB.setOnClickListener(
				ChoiceClickListener(
					viewModel,
					choice,
					isMultipleChoice
				)
			)
		}

		/**
		 * Picks the lazy implementation that matches the ordinal of the given thread-safety mode.
		 */
		@JvmStatic
		fun <T> lazyWithMode(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> {
			// The enum declares SYNCHRONIZED, PUBLICATION and NONE as ordinals 0, 1 and 2, so each
			// mode maps to the lazy of the same mode. Any other ordinal throws
			// NoWhenBranchMatchedException.
			return when (mode.ordinal) {
				0 -> lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)
				1 -> lazy(LazyThreadSafetyMode.PUBLICATION, initializer)
				2 -> lazy(LazyThreadSafetyMode.NONE, initializer)
				else -> throw NoWhenBranchMatchedException()
			}
		}

		@JvmStatic
		fun <T> synchronizedLazy(initializer: () -> T): Lazy<T> {
			return lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)
		}

		@JvmStatic
		fun updateCounterText(characterCounter: MaterialTextView, limit: String, text: String) {
			if (limit.isNotEmpty()) {
				// With limit "200" and a 205-character text, max is -5 and the counter reads
				// -5/200 in the error colour; at 150 characters it reads 50/200 in grey. toInt
				// throws NumberFormatException for a non-numeric limit.
				val max = limit.toInt() - (text.length)
				characterCounter.text = "$max/$limit"

				// If we go over the character limit, make the text red
				if (max < 0) {
					characterCounter.setTextColor(SnackbarUtils.resolveColor(characterCounter.context, R.attr.colorError))
				} else {
					characterCounter.setTextColor(ContextCompat.getColor(characterCounter.context, R.color.grey50))
				}
			}
		}

		@JvmStatic
		fun updateForegroundSpans(
			context: Context,
			editable: Editable?,
			question: Question.TextQuestion
		) {
			// Colours the characters past the limit. With limit 10 and 14 characters, a span
			// covers positions 10 to 14; because it is exclusive-inclusive, text typed at its end
			// is coloured as well.
			if (question.limit.isNotEmpty() && editable != null) {
				val limit = question.limit.toInt()
				val spans = editable.getSpans(0, editable.length, ForegroundColorSpan::class.java)

				// Check if any color spans were applied
				if (editable.length > limit && (spans.isEmpty() || editable.getSpanStart(spans) != limit)) {
					// Only the first existing foreground span is removed before the new one is
					// set. Once the text is back within the limit, that first span is cleared.
					spans.firstOrNull()?.let(editable::removeSpan)
					editable.setSpan(
						ForegroundColorSpan(SnackbarUtils.resolveColor(context, R.attr.colorError)),
						limit,
						editable.length,
						Spanned.SPAN_EXCLUSIVE_INCLUSIVE,
					)
				} else if (editable.length <= limit) {
					spans.firstOrNull()?.let(editable::removeSpan)
				}
			}
		}
	}

	/**
	 * Reads the items of whatever Registry.shared reports as current at call time.
	 */
	override fun loadItems(): Any? = Registry.shared.current().items()

	override fun createEmptyModel(): ProfileData = ProfileData()

	@Throws(JSONException::class)
	override fun toJson(model: ProfileModel): String {
		// id, name and email are written only when non-null. Each non-reserved property goes
		// through a new Gson into a JSON tree, and JsonObject.add replaces any earlier value under
		// the same key.
		val json = JsonObject()
		model.id?.let { json.addProperty("id", it) }
		model.name?.let { json.addProperty("name", it) }
		model.email?.let { json.addProperty("email", it) }
		for ((key, value) in model.properties) {
			// Reserved keys are written above or skipped
			if (key !in ProfileModel.reservedKeys) {
				json.add(key, Gson().toJsonTree(value))
			}
		}
		// asJsonObject returns the same object, so this is the compact JSON text of every property
		// added above.
		return json.asJsonObject.toString()
	}

	override fun construct(): Any {
		// Gson calls this to create collection instances. A TreeSet keeps its elements sorted, so
		// they must be mutually Comparable or adding them throws ClassCastException.
		return TreeSet<Any>()
	}

	override fun onAttach(context: Context) {
	}

	override fun onDetach(context: Context) {
	}

	override fun onDestroy() {
	}

	override fun onEvent(event: Event<*>): Any? {
		// Every event yields null.
		return null
	}
}
