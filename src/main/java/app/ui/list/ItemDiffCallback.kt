/*
 * Tells DiffUtil how to compare items in a list. Kinds 0 and 1 treat items as RadioItem, and every
 * other kind treats them as GlobalSearchItem. A wrong kind makes the casts throw
 * ClassCastException. Two items count as the same row when their type fields match. Their contents
 * count as unchanged when they are equal.
 */
package app.ui.list

import com.prilano.flix.features.audio.domain.RadioItem
import com.prilano.flix.features.search.domain.GlobalSearchItem
import androidx.recyclerview.widget.DiffUtil

public class ItemDiffCallback<T : Any> : DiffUtil.ItemCallback<T> {
    @JvmField
    public val kind: Int

    public constructor(kind: Int) : super() {
        this.kind = kind
    }



    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return when (kind) {
            0 -> {
                val oldItem1 = oldItem as RadioItem
                val newItem1 = newItem as RadioItem
                oldItem1 == newItem1
            }

            1 -> {
                val oldItem1 = oldItem as RadioItem
                val newItem1 = newItem as RadioItem
                oldItem1 == newItem1
            }

            else -> {
                val oldItem1 = oldItem as GlobalSearchItem
                val newItem1 = newItem as GlobalSearchItem
                oldItem1 == newItem1
            }
        }
    }



    /**
     * Row identity is the type field alone. Two items with the same type match even if other
     * fields differ, and areContentsTheSame then decides whether the row rebinds.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return when (kind) {
            0 -> {
                val oldItem1 = oldItem as RadioItem
                val newItem1 = newItem as RadioItem
                oldItem1.type == newItem1.type
            }

            1 -> {
                val oldItem1 = oldItem as RadioItem
                val newItem1 = newItem as RadioItem
                oldItem1.type == newItem1.type
            }

            else -> {
                val oldItem1 = oldItem as GlobalSearchItem
                val newItem1 = newItem as GlobalSearchItem
                oldItem1.type == newItem1.type
            }
        }
    }

}
