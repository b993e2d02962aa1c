/*
 * Shows the notes on a student as two-line rows: the note text, then its author and date.
 * ListAdapter diffs each submitted list by note id.
 */
package behavior.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.media.ui.TwoLineViewHolder
import pbis.NoteDTO

/** The notes on the student: each row shows the note and, below, its author and date. */
class NoteListAdapter(private val viewModel: BehaviorViewModel) : ListAdapter<NoteDTO, TwoLineViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TwoLineViewHolder.create(parent)

    override fun onBindViewHolder(holder: TwoLineViewHolder, position: Int) {
        val note = getItem(position)
        // Empty parts are dropped before joining, so no separator dangles: author "A" with an
        // empty date gives "A", and both empty gives "".
        holder.bind(note.text, listOf(note.author, note.date).filter { it.isNotEmpty() }.joinToString(" · "))
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<NoteDTO>() {
            // Same id means same row, and data-class equality decides whether the row is rebound.
            override fun areItemsTheSame(oldItem: NoteDTO, newItem: NoteDTO) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: NoteDTO, newItem: NoteDTO) = oldItem == newItem
        }
    }
}
