package com.branelor.attachments.provider.domain

/** Kind of an attachment; the message list shows ordinal 2 (IMAGE) with the image layout. */
enum class AttachmentType {
    LINK,
    DOCUMENT,
    IMAGE,
    PDF,
    PPT,
    SPREADSHEET,
    VIDEO,
    AUDIO,
    OTHER
}
