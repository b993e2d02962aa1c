package badges

import okhttp3.Interceptor
import okhttp3.Response

/** The interceptor of the badges client. */
class BadgesInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
