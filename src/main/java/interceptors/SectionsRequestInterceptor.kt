package interceptors

import okhttp3.Interceptor
import okhttp3.Response

/** The interceptor of the sections client; it passes each request on unchanged. */
class SectionsRequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
