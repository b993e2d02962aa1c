/*
 * Gathers stateless helpers in a companion object: UTF-8 validation, array and list builders, JVM
 * member and constructor descriptor strings, a supertype search over a TypeCheckerState, JSON
 * element reading with Gson, avatar loading with Glide and navigation display names. Most helpers
 * stand alone; the member-set builders join a package path from javaLangPath or javaUtilPath with
 * each signature through classMemberSet. Instance methods size a CardView's RoundRectDrawable:
 * updateCardElevation writes elevation and inset flags into the drawable and then calls
 * updateCardPadding, which reads them back, so within that call the drawable is updated before
 * padding is recomputed. The item-handler methods keep no items.
 */
package app.ui

import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import imaging.TextDrawable
import coroutines.Symbol
import cardview.CardViewDelegate
import cardview.RoundRectDrawable
import cardview.RoundRectDrawableWithShadow
import com.branelor.juniata.R
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.stream.MalformedJsonException
import java.io.EOFException
import java.io.IOException
import java.io.Serializable
import java.util.ArrayDeque
import java.util.Collections
import java.util.Locale
import kotlin.math.ceil
import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState
import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState.SupertypesPolicy
import kotlin.reflect.jvm.internal.impl.types.model.RigidTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker
import com.google.protobuf.Utf8
import suppliers.Supplier
import suppliers.MemoizingSupplier
import suppliers.NonSerializableMemoizingSupplier
import sharedvalue.ValueRegistry
import sharedvalue.ValueSupplier
import sharedvalue.ValueHolder

class AppUtils() : itemhandler.ItemHandler, ValueSupplier {

    /**
     * The Int argument is ignored; the object is built exactly as by the no-arg constructor.
     */
    constructor(unused: Int) : this()

    companion object {
        @JvmField
        val BADGE_ATTRS = intArrayOf(R.attr.badgeType, R.attr.badge_count)
        @JvmField
        val BREAD_CRUMB_ATTRS =
            intArrayOf(R.attr.bread_crumb_color, R.attr.bread_crumb_separator)
        @JvmField
        val CANCEL_ATTRS =
            intArrayOf(
                R.attr.cancel_icon,
                R.attr.cancelable,
                R.attr.initial_icon,
                R.attr.success_icon
            )
        @JvmField
        val EXPANDABLE_ATTRS =
            intArrayOf(
                R.attr.add_links,
                R.attr.animation_duration,
                R.attr.handle_click,
                R.attr.is_expanded,
                R.attr.text_expandable
            )
        @JvmField
        val TAB_TEXT_ATTRS =
            intArrayOf(R.attr.tabSelectedTextAppearance, R.attr.tabUnSelectedTextAppearance)
        @JvmField
        val CIRCLE_ATTRS =
            intArrayOf(R.attr.circle_shape, R.attr.icon, R.attr.random_visibility)
        @JvmField
        val ELEMENT_LAYOUT_ATTRS =
            intArrayOf(R.attr.element_layout, R.attr.element_layout_count)
        @JvmField
        val PROGRESS_ATTRS =
            intArrayOf(R.attr.progress_background, R.attr.show_logo, R.attr.text)

        @JvmField
        val NO_DECISION: Symbol = Symbol("NO_DECISION")

        // DEFAULT and SHARED are two separate instances; AppUtils has no fields of its own, so
        // they behave alike.
        @JvmField
        val DEFAULT = AppUtils()

        @JvmField
        val SHARED = AppUtils()

        // Declared to return Nothing, so a call can stand where any value is expected, for example
        // on the right of ?:; it always throws ArithmeticException.
        @JvmStatic
        fun throwCountOverflow(): Nothing = throw ArithmeticException("Count overflow has happened.")

        @JvmStatic
        fun throwIndexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")

        // Already-wrapped delegates are returned as they are, so wrapping never nests;
        // Serializable ones get MemoizingSupplier, others NonSerializableMemoizingSupplier.
        @JvmStatic
        fun wrapSerializable(delegate: Supplier): Supplier {
            return when (delegate) {
                is NonSerializableMemoizingSupplier -> delegate
                is MemoizingSupplier -> delegate
                is Serializable -> MemoizingSupplier(delegate)
                else -> NonSerializableMemoizingSupplier(delegate)
            }
        }

        // Checks that bytes from index (inclusive) to limit (exclusive) form well-formed UTF-8.
        // Bytes are read as signed, so every ASCII byte is >= 0 and every lead or continuation
        // byte is negative; a continuation byte 10xxxxxx is always <= -0x41. A lead byte 0xC0 or
        // 0xC1 (signed -0x40, -0x3f) fails byte1 >= -0x3e and returns false, rejecting overlong
        // two-byte forms; all-ASCII input leaves the first loop at limit and returns true.
        @JvmStatic
        fun isValidUtf8(bytes: ByteArray, index: Int, limit: Int): Boolean {
            var i = index
            // Skip to the next non-ASCII byte.
            while (i < limit && bytes[i] >= 0) {
                i++
            }
            while (i < limit) {
                val byte1 = bytes[i++].toInt()
                if (byte1 >= 0) { // 0xxxxxxx
                    continue
                } else if (byte1 < -0x20) { // 2 bytes (110xxxxx)
                    // A two-byte lead as the last byte is an incomplete sequence and fails at
                    // once, unlike the longer forms, which let incompleteStateFor decide.
                    if (i >= limit) return false
                    if (byte1 >= -0x3e && bytes[i++] <= -0x41) continue // valid (10______)
                } else if (byte1 < -0x10) { // 3 bytes (1110xxxx)
                    // Fewer than two bytes remain; the verdict comes from incompleteStateFor and is valid only
                    // when it returns 0.
                    if (i >= limit - 1) return Utf8.incompleteStateFor(bytes, i, limit) == 0
                    val byte2 = bytes[i++].toInt()
                    if (byte2 <= -0x41 &&
                        (byte1 != -0x20 || byte2 >= -0x60) && // Overlong
                        (byte1 != -0x13 || byte2 < -0x60) && // Surrogate (UTF-16)
                        bytes[i++] <= -0x41
                    ) continue // valid (10______10______)
                } else { // 4 bytes (11110xxx)
                    // Fewer than three bytes remain after a four-byte lead; as in the three-byte
                    // branch, incompleteStateFor gives the verdict.
                    if (i >= limit - 2) return Utf8.incompleteStateFor(bytes, i, limit) == 0
                    val byte2 = bytes[i++].toInt()
                    if (byte2 <= -0x41 &&
                        ((byte1 shl 28) + (byte2 + 0x70)) shr 30 == 0 && // Valid U+0000 to U+10FFFF.
                        bytes[i++] <= -0x41 &&
                        bytes[i++] <= -0x41
                    ) continue // valid (10______10______10______)
                }
                // Found an invalid UTF-8 byte.
                return false
            }
            return true
        }

        @JvmStatic
        fun <T> createNonNegativeArray(capacity: Int): Array<T?> {
            // A negative capacity throws IllegalArgumentException; zero gives an empty array. The
            // array is made as Array<Any?> and cast, so its runtime element type is Object
            // whatever T is.
            require(capacity >= 0) { "capacity must be non-negative." }
            @Suppress("UNCHECKED_CAST")
            return arrayOfNulls<Any>(capacity) as Array<T?>
        }

        // Throws NullPointerException with the given message on null and returns Unit, so unlike
        // checkNotNull it does not smart-cast obj for the caller.
        @JvmStatic
        fun requireNonNull(obj: Any?, message: String) {
            if (obj == null) {
                throw NullPointerException(message)
            }
        }

        // Wraps each argument descriptor as a JVM constructor descriptor returning void: "I"
        // becomes "<init>(I)V". Order follows the arguments; no arguments give an empty array.
        @JvmStatic
        fun toInitSignatures(vararg signatures: String): Array<String> {
            val result = ArrayList<String>(signatures.size)
            for (signature in signatures) {
                result.add("<init>($signature)V")
            }
            return result.toTypedArray()
        }

        // copyOf pads with nulls when newSize exceeds the length and truncates when it is smaller;
        // a negative newSize throws.
        @JvmStatic
        fun <T> copyOfExpanded(newSize: Int, elements: Array<T>): Array<T?> {
            return elements.copyOf(newSize)
        }

        // An empty list gives -1.
        @JvmStatic
        fun <T> List<T>.getLastIndex() = this.size - 1

        // Returns true when type, or some supertype reached through supertypesPolicy, is a
        // non-null class type or a definitely-not-null type. Pending types sit on the state's
        // deque and each is expanded once, tracked by its set; more than 1000 visited types throws
        // IllegalStateException through error().
        @JvmStatic
        fun checkSupertypes(state: TypeCheckerState, type: SimpleTypeMarker, supertypesPolicy: SupertypesPolicy): Boolean {
            val context = state.typeSystemContext
            // A type already satisfying the check needs no walk, and state.initialize() is never entered.
            if ((context.isClassType(type) && !context.isMarkedNullable(type)) || context.isDefinitelyNotNullType(type)) return true
            state.initialize()
            // Stack and visited set come from state and must be non-null after state.initialize(), or !!
            // throws.
            val stack: ArrayDeque<RigidTypeMarker> = state.supertypesDeque!!
            val visitedSupertypes = state.supertypesSet!!

            stack.push(type)
            while (!stack.isEmpty()) {
                if (visitedSupertypes.size > 1000)
                    error(
                        "Too many supertypes for type: $type. Supertypes = ${visitedSupertypes.joinToString()}"
                    )
                // pop takes from the head while stack.add appends at the tail, so newly found
                // supertypes wait behind entries already queued; add on the set returns false for
                // a type seen before, which skips it.
                val current = stack.pop()
                if (visitedSupertypes.add(current)) {
                    // Nullable types are not expanded further.
                    val nextType = if (context.isMarkedNullable(current)) SupertypesPolicy.None.INSTANCE else supertypesPolicy

                    if (nextType != SupertypesPolicy.None.INSTANCE) {
                        val supertypeContext = state.typeSystemContext
                        for (supertype in supertypeContext.supertypes(supertypeContext.typeConstructor(current))) {
                            // Each supertype passes through the policy before the test, so the
                            // check sees the transformed type, not the raw one.
                            val newType = nextType.transformType(state, supertype)

                            if ((context.isClassType(newType) && !context.isMarkedNullable(newType)) || context.isDefinitelyNotNullType(newType)) {
                                // state.clear() pairs with state.initialize() on both return paths after the
                                // walk starts.
                                state.clear()
                                return true
                            } else {
                                stack.add(newType)
                            }
                        }
                    }
                }
            }
            state.clear()
            return false
        }

        // Prefixes each signature with internalName and a dot: ("java/lang/String", "length()I")
        // gives "java/lang/String.length()I". LinkedHashSet keeps argument order and drops
        // repeated signatures.
        @JvmStatic
        fun classMemberSet(
            internalName: String,
            vararg signatures: String
        ): LinkedHashSet<String> {
            val result = LinkedHashSet<String>()
            for (signature in signatures) {
                result.add("$internalName.$signature")
            }
            return result
        }

        // Same as classMemberSet with the slash-separated java/lang prefix; javaUtilMemberSet does
        // the same with java/util.
        @JvmStatic
        fun javaLangMemberSet(
            name: String,
            vararg signatures: String
        ): LinkedHashSet<String> {
            return classMemberSet(javaLangPath(name), *signatures)
        }

        @JvmStatic
        fun javaUtilMemberSet(
            name: String,
            vararg signatures: String
        ): LinkedHashSet<String> {
            return classMemberSet(javaUtilPath(name), *signatures)
        }

        // Builds internal names with slashes, not dots: javaLangPath("Object") gives
        // "java/lang/Object".
        @JvmStatic
        fun javaUtilFunctionPath(name: String): String {
            return "java/util/function/$name"
        }

        @JvmStatic
        fun javaLangPath(name: String): String {
            return "java/lang/$name"
        }

        @JvmStatic
        fun javaUtilPath(name: String): String {
            return "java/util/$name"
        }

        @JvmStatic
        fun <T> singletonListOf(element: T): List<T> = Collections.singletonList(element)

        // A non-empty vararg is wrapped by asList as a fixed-size list backed by the array, so set
        // works but add throws; an empty call gives emptyList().
        @JvmStatic
        fun <T> listOfElements(vararg elements: T?): List<T?> {
            return if (elements.isNotEmpty()) elements.asList() else emptyList()
        }

        /** The ids a message is sent to: here the one [id]. */
        @JvmStatic
        fun listOfIds(id: String): List<String> = singletonListOf(id)

        // A null element gives an empty list and any other a one-element list, so the result never
        // holds null.
        @JvmStatic
        fun <T> listOfNullable(element: T?): List<T> {
            return if (element != null) singletonListOf(element) else emptyList()
        }

        // Shows a circular avatar: initials drawn in a TextDrawable serve as Glide's placeholder
        // until the image at avatarUrl loads. Initials are the first letter of each name,
        // uppercased with the default locale: ("anna", null) gives "A", and both null give empty
        // text.
        @JvmStatic
        fun loadAvatarImage(
            imageView: ImageView,
            avatarUrl: String?,
            firstName: String?,
            lastName: String?
        ) {
            val context = imageView.context
            val first = firstName?.firstOrNull() ?: ""
            val second = lastName?.firstOrNull() ?: ""

            val initials = "$first$second".uppercase(Locale.getDefault())

            // Default avatar images are not loaded; the initials placeholder is shown instead.
            val url = avatarUrl?.takeIf {
                !it.contains(context.resources.getString(R.string.avatar_default_small))
                        && !it.contains(context.resources.getString(R.string.avatar_default))
            }

            val builder = TextDrawable.Builder()
            builder.textSize = SizeUtils.toPixels(24)
            val typeface = ResourcesCompat.getFont(context, R.font.roboto_light)
            if (typeface != null) {
                builder.typeface = typeface
            }
            builder.textColor = ContextCompat.getColor(context, R.color.colorPrimary)
            builder.backgroundColorResource = 0
            builder.text = initials
            val placeholder = TextDrawable(builder)

            // A url filtered to null reaches Glide as an empty string; CircleCrop applies to the
            // loaded image.
            com.bumptech.glide.Glide.with(context)
                .load(url.orEmpty())
                .transform(com.bumptech.glide.load.resource.bitmap.CircleCrop())
                .placeholder(placeholder)
                .into(imageView)
        }

        // Lists of size zero or one are replaced by emptyList() and an immutable singleton; larger
        // lists come back as the same instance, not a copy.
        @JvmStatic
        fun <T> List<T>.toSingleOrEmpty(): List<T> {
            return when (size) {
                0 -> emptyList()
                1 -> singletonListOf(this[0])
                else -> this
            }
        }

        // Always returns a new ArrayList; the constructor copies the elements, so later changes to
        // the array do not reach the list.
        @JvmStatic
        fun <T> arrayListOf(vararg elements: T?): ArrayList<T?> {
            return if (elements.isEmpty()) ArrayList() else ArrayList<T?>(elements.asList())
        }

        // Reads one JSON value and maps failures onto Gson's exceptions. isEmpty turns false only
        // after peek succeeds, so an EOFException before any token means empty input, while one
        // after it means truncated input and becomes JsonSyntaxException.
        @JvmStatic
        fun com.google.gson.stream.JsonReader.parseJsonElement(): com.google.gson.JsonElement {
            var isEmpty = true
            return try {
                peek()
                isEmpty = false
                TypeAdapters.JSON_ELEMENT.read(this)
            } catch (e: EOFException) {
                // An empty input is read as JSON null.
                if (isEmpty) com.google.gson.JsonNull.INSTANCE else throw JsonSyntaxException(e)
            } catch (ioet: MalformedJsonException) {
                // MalformedJsonException is an IOException, so its branch must stay ahead of the
                // IOException one to be reported as a syntax error rather than JsonIOException.
                throw JsonSyntaxException(ioet)
            } catch (ioe: IOException) {
                throw JsonIOException(ioe)
            } catch (nfe: NumberFormatException) {
                throw JsonSyntaxException(nfe)
            }
        }

        // toIndex is exclusive; fromIndex >= toIndex changes nothing, and indices outside the
        // array throw ArrayIndexOutOfBoundsException.
        @JvmStatic
        fun fillNulls(fromIndex: Int, toIndex: Int, array: Array<Any?>) {
            for (index in fromIndex until toIndex) {
                array[index] = null
            }
        }

        // Throws IllegalStateException when a FragmentNavigator.Destination has no class name set.
        @JvmStatic
        fun toDisplayName(any: Any): String {
            // Activity destinations build a qualified name from the intent's component: package
            // "p" with class "Main" gives "p.Main"; a class name already containing a dot, or an
            // empty package, is returned as is, and a missing intent or component gives "Unknown".
            // Other objects fall back to canonicalName, or to simpleName for classes with none,
            // such as anonymous ones.
            return when (any) {
                is androidx.navigation.fragment.FragmentNavigator.Destination -> {
                    checkNotNull(any.className) { "Fragment class was not set" }
                }
                is androidx.navigation.fragment.DialogFragmentNavigator.Destination -> {
                    any.className
                }
                is androidx.navigation.ActivityNavigator.Destination -> {
                    any.intent?.component?.run {
                        if (
                            packageName.isEmpty() ||
                            className.startsWith("$packageName.") ||
                            className.contains('.')
                        ) {
                            className
                        } else {
                            "$packageName.$className"
                        }
                    } ?: "Unknown"
                }
                is String -> any
                else -> any.javaClass.canonicalName ?: any.javaClass.simpleName
            }
        }
    }

    /**
     * Without compat padding the shadow padding is zero on all sides. Otherwise it comes from the
     * drawable's padding (the elevation) and radius, rounded up with ceil so a fractional value
     * never shrinks: a horizontal 4.2 becomes 5. Left and right share one value, top and bottom
     * another.
     */
    fun updateCardPadding(cardDelegate: CardViewDelegate) {
        if (!cardDelegate.cardView.useCompatPadding) {
            cardDelegate.setShadowPadding(0, 0, 0, 0)
            return
        }
        // cardBackground must be a RoundRectDrawable; any other drawable throws ClassCastException
        // here.
        val background = cardDelegate.cardBackground as RoundRectDrawable
        val elevation = background.padding
        val cornerRadius = background.radius
        // With corner-overlap prevention, horizontal padding adds (1 - COS_45) times the corner
        // radius to the elevation.
        val horizontalPadding = if (cardDelegate.cardView.preventCornerOverlap) {
            ((1.0 - RoundRectDrawableWithShadow.COS_45) * cornerRadius + elevation).toFloat()
        } else {
            elevation
        }
        val minimumHorizontalPadding = ceil(horizontalPadding.toDouble()).toInt()
        // Vertical padding comes from RoundRectDrawableWithShadow using the same elevation, radius
        // and overlap flag, then is rounded up the same way.
        val minimumVerticalPadding = ceil(
            RoundRectDrawableWithShadow.calculateVerticalPadding(
                elevation, cornerRadius, cardDelegate.cardView.preventCornerOverlap
            ).toDouble()
        ).toInt()
        cardDelegate.setShadowPadding(
            minimumHorizontalPadding,
            minimumVerticalPadding,
            minimumHorizontalPadding,
            minimumVerticalPadding
        )
    }

    /**
     * Each call reads the value of the registry's current entry at call time; nothing is cached
     * here.
     */
    override fun get(): Any? = ValueHolder.INSTANCE
        .let {
            ValueRegistry.INSTANCE.current().value()
        }

    /**
     * Rewrites the drawable and recomputes its bounds only when the elevation or either inset flag
     * differs from what it holds, avoiding needless redraws; padding is recomputed on every call,
     * after the drawable holds the elevation that updateCardPadding reads.
     */
    fun updateCardElevation(cardDelegate: CardViewDelegate, elevation: Float) {
        val roundRect = cardDelegate.cardBackground as RoundRectDrawable
        val useCompatPadding = cardDelegate.cardView.useCompatPadding
        val preventCornerOverlap = cardDelegate.cardView.preventCornerOverlap
        if (elevation != roundRect.padding || roundRect.insetForPadding != useCompatPadding || roundRect.insetForRadius != preventCornerOverlap) {
            roundRect.padding = elevation
            roundRect.insetForPadding = useCompatPadding
            roundRect.insetForRadius = preventCornerOverlap
            // Bounds are recomputed before invalidateSelf so the redraw uses the new insets.
            roundRect.updateBounds(null)
            roundRect.invalidateSelf()
        }
        updateCardPadding(cardDelegate)
    }

    /**
     * Items are neither stored nor acted on; discardItem does the same and currentItem always
     * reports none.
     */
    override fun handleItem(item: itemhandler.Item) { }

    override fun discardItem(item: itemhandler.Item) { }

    override fun currentItem(): itemhandler.Item? = null
}
