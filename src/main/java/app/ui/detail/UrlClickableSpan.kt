/*
 * Styles a span of text as a red underlined link that opens its URL in another app when tapped.
 */
package app.ui.detail

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast
import app.collections.CountryAdapter

class UrlClickableSpan(private val host: CountryAdapter, private val url: String) :
    ClickableSpan() {

    override fun onClick(widget: View) {
        val context = widget.context
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Checking for a handler first avoids the exception startActivity throws when no activity
        // matches; the user sees a toast instead.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            Toast.makeText(context, "No app can handle this URL", Toast.LENGTH_SHORT).show()
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.RED // Set text color
        ds.isUnderlineText = true // Add underline
    }
}
