package messagethread

import java.util.UUID

/**
 * Makes the client-side id of a message being sent, which the server echoes back.
 */
object GuidGenerator {
    fun generate(): String = UUID.randomUUID().toString()
}
