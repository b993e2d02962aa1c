package interceptors

import okhttp3.Interceptor
import okhttp3.Response

/** The interceptor added to every API client; it passes each request on unchanged. */
class PassThroughInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
