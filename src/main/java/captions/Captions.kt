/*
 * Models a timed caption document as a tree of nodes and, for a given time, walks it to collect
 * text, images and styles per region. Each walk takes a node's own regionId, or its parent's
 * region when that is empty. traverseForText fills one CueItemBuilder per region in a TreeMap that
 * traverseForStyle then reads, so text must be collected before styles are applied.
 */
package captions

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.Pair
import cues.CueItemBuilder
import java.util.TreeMap
import java.util.TreeSet

/** Layout of a caption region; fractions of the viewport, or Int.MIN_VALUE / -Float.MAX_VALUE when unset. */
class CaptionRegion(
    @JvmField val id: String,
    @JvmField val position: Float = -3.4028235E38f,
    @JvmField val line: Float = -3.4028235E38f,
    @JvmField val lineType: Int = Int.MIN_VALUE,
    @JvmField val lineAnchor: Int = Int.MIN_VALUE,
    @JvmField val width: Float = -3.4028235E38f,
    @JvmField val height: Float = -3.4028235E38f,
    @JvmField val textSizeType: Int = Int.MIN_VALUE,
    @JvmField val textSize: Float = -3.4028235E38f,
    @JvmField val verticalType: Int = Int.MIN_VALUE,
)

/** Marks text that a deletion style removes from the cue. */
class DeletedTextSpan

/**
 * One node of a timed caption document: a text run (text != null), an image (imageId != null) or
 * an element with children. A node is active at timeUs when timeUs is in [startTimeUs, endTimeUs).
 */
class CaptionNode(
    @JvmField val tag: String?,
    @JvmField val text: String?,
    @JvmField val startTimeUs: Long,
    @JvmField val endTimeUs: Long,
    @JvmField val regionId: String,
    @JvmField val imageId: String?,
    @JvmField val style: Map<String, Any?>?,
) {
    @JvmField
    val children = ArrayList<CaptionNode>()

    /**
     * A start or end of -9223372036854775807 leaves that side open. Otherwise the range includes
     * its start and excludes its end, so a node from 1000000 to 3000000 is active at 1000000 but
     * not at 3000000.
     */
    fun isActive(timeUs: Long): Boolean =
        (startTimeUs == -9223372036854775807L && endTimeUs == -9223372036854775807L) ||
            (startTimeUs <= timeUs && endTimeUs == -9223372036854775807L) ||
            (startTimeUs == -9223372036854775807L && timeUs < endTimeUs) ||
            (startTimeUs <= timeUs && timeUs < endTimeUs)

    /**
     * Gathers the set bounds of this node and every descendant; the TreeSet sorts them and drops
     * duplicates shared by parent and child.
     */
    fun getEventTimes(out: TreeSet<Long>, descendant: Boolean) {
        if (startTimeUs != -9223372036854775807L) out.add(startTimeUs)
        if (endTimeUs != -9223372036854775807L) out.add(endTimeUs)
        for (child in children) child.getEventTimes(out, true)
    }

    fun traverseForImage(timeUs: Long, inheritedRegion: String, out: MutableList<Pair<String, String>>) {
        val region = if (regionId.isEmpty()) inheritedRegion else regionId
        // Children are visited even when this node is inactive. An active div with an image is
        // reported under its resolved region, and its subtree is not walked.
        if (isActive(timeUs) && tag == "div" && imageId != null) {
            out.add(Pair(region, imageId))
            return
        }
        for (child in children) child.traverseForImage(timeUs, region, out)
    }

    fun traverseForText(timeUs: Long, descendsPNode: Boolean, inheritedRegion: String, out: TreeMap<String, CueItemBuilder>) {
        // An inactive node hides its whole subtree from the text.
        if (!isActive(timeUs)) return
        val region = if (regionId.isEmpty()) inheritedRegion else regionId
        if (text != null) {
            builderFor(region, out).append(text)
            return
        }
        // A line break counts only inside a paragraph.
        if (tag == "br" && descendsPNode) {
            builderFor(region, out).append('\n')
            return
        }
        for (child in children) child.traverseForText(timeUs, descendsPNode || tag == "p", region, out)
        // After a paragraph, every region's text, not only this node's, gets one trailing newline
        // unless it is empty: "Hi" becomes "Hi\n", and "Hi\n" is left as it is.
        if (tag == "p") {
            for (builder in out.values) {
                val line = builder.text as SpannableStringBuilder
                if (line.isNotEmpty() && line[line.length - 1] != '\n') line.append('\n')
            }
        }
    }

    fun traverseForStyle(
        timeUs: Long,
        globalStyles: Map<String, *>,
        regionMap: Map<String, CaptionRegion>,
        inheritedRegion: String,
        out: Map<String, CueItemBuilder>,
    ) {
        if (!isActive(timeUs)) return
        val region = if (regionId.isEmpty()) inheritedRegion else regionId
        val builder = out[region]
        // The span covers all text already in the region's builder, including text from other
        // nodes; a region with no builder gets no span.
        if (builder != null && style?.get("textDecoration") == "linethrough") {
            val text = builder.text as SpannableStringBuilder
            text.setSpan(DeletedTextSpan(), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        for (child in children) child.traverseForStyle(timeUs, globalStyles, regionMap, region, out)
    }

    private fun builderFor(region: String, out: TreeMap<String, CueItemBuilder>): SpannableStringBuilder {
        val builder = out.getOrPut(region) { CueItemBuilder().also { it.text = SpannableStringBuilder() } }
        return builder.text as SpannableStringBuilder
    }
}
