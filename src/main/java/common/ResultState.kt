package common

/** The state of one load: still loading, done with its data, or failed with a message and code. */
abstract class ResultState<out T>(private val payload: Any?) {

    @Suppress("UNCHECKED_CAST")
    open val data: T?
        get() = payload as T?

    fun data(): T? = data

    fun content(): T? = data

    val value: T?
        get() = data

    class Loading(data: Any? = null) : ResultState<Nothing>(data)

    class Success<out T>(override val data: T) : ResultState<T>(data)

    open class Error<out T>(
        data: T? = null,
        val message: String? = null,
        val code: Int = 0
    ) : ResultState<T>(data) {
        val errorMessage: String?
            get() = message
    }

    class Failure<out T>(
        data: T? = null,
        message: String? = null,
        code: Int = 0
    ) : Error<T>(data, message, code)
}
