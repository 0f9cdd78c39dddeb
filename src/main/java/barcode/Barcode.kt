package barcode

import detector.Point

/** No barcode was found in the image. */
class NotFoundError private constructor() : Exception() {
    companion object {
        /**
         * One instance is reused by every throw, so its stack trace is the one from its creation.
         */
        private val INSTANCE = NotFoundError()

        @JvmStatic
        fun instance(): NotFoundError = INSTANCE
    }
}

/** Told of each possible finder or alignment point found. */
fun interface PointCallback {
    fun foundPossiblePoint(point: Point)
}
