/*
 * Finds QR alignment-pattern centers in a region of a BitGrid. A row scan passes the three run
 * lengths of a candidate to handlePossibleCenter. That method takes the horizontal center from the
 * runs, confirms it with crossCheckVertical down the column, and records the new AlignmentMark in
 * possibleCenters. A later candidate that aboutEquals a recorded mark is merged with it and
 * returned as the result. foundPatternCross holds the ratio test, and crossCheckStateCount is a
 * scratch buffer that each vertical check resets before use.
 */
package detector

import barcode.PointCallback
import bitmatrix.BitGrid

/** A point in the image. */
open class Point(@JvmField val x: Float, @JvmField val y: Float)

/** An alignment pattern: its center and module size. */
class AlignmentMark(x: Float, y: Float, @JvmField val estimatedModuleSize: Float) : Point(x, y) {
    /**
     * True when (i, j) lies within moduleSize of this center on both axes (i against y, j against
     * x) and the sizes differ by at most 1 or by at most this mark's own size; e.g. a center at
     * (10, 10) with size 4 matches i = 12, j = 9, size 5.
     */
    fun aboutEquals(moduleSize: Float, i: Float, j: Float): Boolean {
        if (Math.abs(i - y) <= moduleSize && Math.abs(j - x) <= moduleSize) {
            val difference = Math.abs(moduleSize - estimatedModuleSize)
            return difference <= 1.0f || difference <= estimatedModuleSize
        }
        return false
    }

    /**
     * Averages position and size with the new sighting into a new mark; possibleCenters itself is
     * not updated.
     */
    fun combineEstimate(i: Float, j: Float, newModuleSize: Float) =
        AlignmentMark((x + j) / 2.0f, (y + i) / 2.0f, (estimatedModuleSize + newModuleSize) / 2.0f)
}

/**
 * Looks for a QR alignment pattern (1:1:1 black-white-black runs, both ways) in an area of the
 * image; a center seen twice is the answer.
 */
class AlignmentScanner(
    @JvmField val image: BitGrid,
    @JvmField val startX: Int,
    @JvmField val startY: Int,
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val moduleSize: Float,
    @JvmField val callback: PointCallback?,
) {
    @JvmField
    val possibleCenters = ArrayList<AlignmentMark>(5)

    private val crossCheckStateCount = IntArray(3)

    /**
     * Each run must lie strictly within moduleSize / 2 of moduleSize: with moduleSize 4 only runs
     * of 3 to 5 pass.
     */
    fun foundPatternCross(stateCount: IntArray): Boolean {
        val maxVariance = moduleSize / 2.0f
        for (i in 0 until 3) {
            if (Math.abs(moduleSize - stateCount[i]) >= maxVariance) return false
        }
        return true
    }

    /**
     * j is the column just past the third run. Returns null on a first sighting or a failed
     * vertical check, and a merged mark when the center matches one already found.
     */
    fun handlePossibleCenter(i: Int, j: Int, stateCount: IntArray): AlignmentMark? {
        val stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2]
        // Counts [3, 4, 3] ending at j = 20 give centerJ = 20 - 3 - 2 = 15, the middle of the
        // second run.
        val centerJ = (j - stateCount[2]) - stateCount[1] / 2.0f
        val centerI = crossCheckVertical(i, centerJ.toInt(), 2 * stateCount[1], stateCountTotal)
        if (!centerI.isNaN()) {
            val estimatedModuleSize = (stateCount[0] + stateCount[1] + stateCount[2]) / 3.0f
            for (center in possibleCenters) {
                if (center.aboutEquals(estimatedModuleSize, centerI, centerJ)) {
                    return center.combineEstimate(centerI, centerJ, estimatedModuleSize)
                }
            }
            val point = AlignmentMark(centerJ, centerI, estimatedModuleSize)
            possibleCenters.add(point)
            callback?.foundPossiblePoint(point)
        }
        return null
    }

    /**
     * Walks column centerJ from startI: up through set pixels then unset ones, then down through
     * set then unset ones, filling the middle and the two outer runs. Any run above maxCount,
     * reaching the top while still in set pixels, or reaching the bottom before the lower unset
     * run gives NaN.
     */
    private fun crossCheckVertical(startI: Int, centerJ: Int, maxCount: Int, originalStateCountTotal: Int): Float {
        val maxI = image.height
        val stateCount = crossCheckStateCount
        stateCount[0] = 0
        stateCount[1] = 0
        stateCount[2] = 0
        var i = startI
        while (i >= 0 && image.get(centerJ, i) && stateCount[1] <= maxCount) {
            stateCount[1]++
            i--
        }
        if (i < 0 || stateCount[1] > maxCount) return Float.NaN
        while (i >= 0 && !image.get(centerJ, i) && stateCount[0] <= maxCount) {
            stateCount[0]++
            i--
        }
        if (stateCount[0] > maxCount) return Float.NaN
        i = startI + 1
        while (i < maxI && image.get(centerJ, i) && stateCount[1] <= maxCount) {
            stateCount[1]++
            i++
        }
        if (i == maxI || stateCount[1] > maxCount) return Float.NaN
        while (i < maxI && !image.get(centerJ, i) && stateCount[2] <= maxCount) {
            stateCount[2]++
            i++
        }
        if (stateCount[2] > maxCount) return Float.NaN
        val stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2]
        // Rejects a vertical total that differs from the horizontal one by 40% or more: with an
        // original total of 10, a total of 6 or 14 fails.
        if (5 * Math.abs(stateCountTotal - originalStateCountTotal) >= 2 * originalStateCountTotal) return Float.NaN
        // i ends just past the lower unset run, so backing off that run and half the set run gives
        // the center row.
        return if (foundPatternCross(stateCount)) (i - stateCount[2]) - stateCount[1] / 2.0f else Float.NaN
    }
}
