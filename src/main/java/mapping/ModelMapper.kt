/*
 * Converts conversation models into conversation items, turning a null title into an empty string
 * and a null list into an empty list.
 */
package mapping

import messages.ConversationModel
import ui.ConversationItem

object ModelMapper {
  fun toModels(models: List<ConversationModel>?) =
    models
      ?.map {
        ConversationItem(
          id = it.id,
          title = it.title ?: "",
          participantUserGroup = it.participantUserGroup,
          participantName = it.participantName
        )
      }
      .orEmpty()
}
