/*
 * Converts element choices, keeping their order, into ElementChoiceUI items that carry over label
 * and value and convert each id with toInt.
 */
package app.forms2

import choices.ElementChoice
import questions.ElementChoiceUI

class QuestionMapper {

    fun toItems(elementChoices: List<ElementChoice>): ArrayList<ElementChoiceUI> {
        val items = ArrayList<ElementChoiceUI>()
        elementChoices.mapTo(items) { ElementChoiceUI( it.label, it.id.toInt(), it.value ) }
        return items
    }

}
