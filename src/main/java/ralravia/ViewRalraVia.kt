package ralravia

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.juniata.R

data class ViewRalraVia(
  val assessmentId: String,
  val title: String,
  val points: String,
  val maxPoints: String,
  val questionCount: String
) : NavDirections {
  override val actionId: Int = R.id.viewRalraVia

  /**
   * A new Bundle is built on each read. Its keys must stay in step with
   * RalraViaFragmentArgs.fromBundle, which throws on any missing or null one.
   */
  override val arguments: Bundle
    get() =
      Bundle().apply {
        putString("assessmentId", this@ViewRalraVia.assessmentId)
        putString("title", this@ViewRalraVia.title)
        putString("points", this@ViewRalraVia.points)
        putString("maxPoints", this@ViewRalraVia.maxPoints)
        putString("questionCount", this@ViewRalraVia.questionCount)
      }
}
