/*
 * Orders graded questions by their order field, ascending, compared as Int values.
 */
package ralravia

import domain.GradedQuestion
import java.util.Comparator

class ScoreComparator<T> : Comparator<GradedQuestion> {
  override fun compare(a: GradedQuestion, b: GradedQuestion): Int {
    return compareValues(a.qa.order.toInt(), b.qa.order.toInt())
  }
}
