package attachments

import androidx.activity.result.ActivityResultLauncher

/** A content picker and the input to launch it with. */
class ContentLauncher(
    val launcher: ActivityResultLauncher<String>,
    val launchInput: String
)
