/*
 * Link callback that ignores the link it receives and returns Unit.
 */
package com.branelor.attachments

import app.attachments.Link

object NoOpCallback : (Link) -> Unit {
    override operator fun invoke(link: Link) = Unit
}
