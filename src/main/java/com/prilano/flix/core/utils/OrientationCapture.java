/*
 * Barcode-scanner capture screen that inherits all of its behaviour from CaptureActivity and adds
 * nothing of its own.
 */
package com.prilano.flix.core.utils;

import com.journeyapps.barcodescanner.CaptureActivity;

public final class OrientationCapture extends CaptureActivity {
}
