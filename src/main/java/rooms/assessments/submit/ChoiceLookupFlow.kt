package rooms.assessments.submit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import model.Choice
import model.Question

/**
 * Emits the current state of [choice] (looked up by id) each time the question list changes, or
 * null when no question holds it.
 */
class ChoiceLookupFlow(
    private val questions: MutableStateFlow<List<Question>>,
    private val choice: Choice
) : Flow<Choice?> {

    override suspend fun collect(collector: FlowCollector<Choice?>) {
        questions.collect { list ->
            collector.emit(
                list.filterIsInstance<Question.ChoiceQuestion>()
                    .flatMap { it.choices }
                    .firstOrNull { it.id == choice.id }
            )
        }
    }
}
