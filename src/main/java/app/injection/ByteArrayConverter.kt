/*
 * Lets Glide turn a decoded GIF back into its encoded bytes, and also acts as a marker component
 * whose string form depends on kind.
 */
package app.injection

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bytes.BytesResource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.bumptech.glide.util.ByteBufferUtil
import markers.ComponentMarker

class ByteArrayConverter(val kind: Int) : ResourceTranscoder<GifDrawable, ByteArray>, ComponentMarker {

    // Copies the GIF's raw data into a byte array resource.
    override fun transcode(toTranscode: Resource<GifDrawable>, options: Options): Resource<ByteArray> {
        val gifBuffer = toTranscode.get().buffer
        val gifBytes = ByteBufferUtil.toBytes(gifBuffer)
        return BytesResource(gifBytes)
    }

    override fun toString(): String {
        // Only kind 6 reports the marker interface name; every other kind uses the default Object
        // string.
        when (kind) {
            6 -> return ComponentMarker::class.java.simpleName
            else -> return super.toString()
        }
    }
}
