package alerts

/** A message the athletics screen shows in a dialog. */
data class AlertUi(val title: String = "", val message: String = "")
