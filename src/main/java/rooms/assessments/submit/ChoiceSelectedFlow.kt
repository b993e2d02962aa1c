package rooms.assessments.submit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import model.Choice

/**
 * Whether [choice] is selected; a choice that is not found keeps its own flag.
 */
class ChoiceSelectedFlow(
    private val upstream: Flow<Choice?>,
    private val choice: Choice
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { current ->
            collector.emit(current?.isSelected ?: choice.isSelected)
        }
    }
}
