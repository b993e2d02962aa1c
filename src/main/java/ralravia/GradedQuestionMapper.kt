/*
 * Maps a student response to its UI model, joining first and last names with a space.
 */
package ralravia

import domain.StudentResponse
import models.ResponseUi

object GradedQuestionMapper {
  fun toUiModel(item: StudentResponse) = ResponseUi(
    item.id,
    "${item.firstName} ${item.lastName}",
    item.publicClassworkResponseId
  )
}
