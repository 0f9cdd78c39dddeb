/*
 * Wraps the views of the activity_stb_otp layout: a back control, phone number texts, four
 * EditText fields digit1 to digit4, a message line, submit and verify controls, and a resend area
 * with status and timer text. inflate creates the tree and hands it to bind. bind looks up each
 * child by id and either builds the binding or throws with the name of the first missing id. The
 * constructor also fills several alias fields from the same four digit views, so code written
 * against any of those names reaches the same EditText objects.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.prilano.flix.R;

/** View binding of layout/activity_stb_otp.xml. */
public final class ActivityStbOtpBinding implements ViewBinding {
  /**
   * The same LinearLayout object as main; getRoot returns it.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout main;

  @NonNull
  public final android.widget.ImageView backButton;

  @NonNull
  public final android.widget.TextView phoneNumberText;

  @NonNull
  public final android.widget.TextView changeNumberText;

  @NonNull
  public final android.widget.EditText digit1;

  @NonNull
  public final android.widget.EditText digit2;

  @NonNull
  public final android.widget.EditText digit3;

  @NonNull
  public final android.widget.EditText digit4;

  @NonNull
  public final android.widget.TextView messageText;

  @NonNull
  public final android.widget.LinearLayout submitButton;

  @NonNull
  public final android.widget.Button verifyButton;

  @NonNull
  public final android.widget.LinearLayout resendLayout;

  @NonNull
  public final android.widget.TextView resendStatusText;

  @NonNull
  public final android.widget.Button resendButton;

  @NonNull
  public final android.widget.TextView resendTimerText;

  /** Same view as {@link #digit1}. */
  @NonNull
  public final android.widget.EditText otpInput1;

  /** Same view as {@link #digit2}. */
  @NonNull
  public final android.widget.EditText otpInput2;

  /** Same view as {@link #digit3}. */
  @NonNull
  public final android.widget.EditText otpInput3;

  /** Same view as {@link #digit1}. */
  @NonNull
  public final android.widget.EditText editText1;

  /** Same view as {@link #digit2}. */
  @NonNull
  public final android.widget.EditText editText2;

  /** Same view as {@link #digit3}. */
  @NonNull
  public final android.widget.EditText editText3;

  /** Same view as {@link #digit4}. */
  @NonNull
  public final android.widget.EditText editText4;

  /** Same view as {@link #digit1}. */
  @NonNull
  public final android.widget.EditText otpDigit1;

  /** Same view as {@link #digit2}. */
  @NonNull
  public final android.widget.EditText otpDigit2;

  /** Same view as {@link #digit3}. */
  @NonNull
  public final android.widget.EditText otpDigit3;

  /**
   * Receives only the sixteen views that bind looked up. Every alias field below is set from one
   * of digit1 to digit4 rather than from a lookup of its own, so no alias can be missing when its
   * digit view is present.
   */
  private ActivityStbOtpBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout main, @NonNull android.widget.ImageView backButton, @NonNull android.widget.TextView phoneNumberText, @NonNull android.widget.TextView changeNumberText, @NonNull android.widget.EditText digit1, @NonNull android.widget.EditText digit2, @NonNull android.widget.EditText digit3, @NonNull android.widget.EditText digit4, @NonNull android.widget.TextView messageText, @NonNull android.widget.LinearLayout submitButton, @NonNull android.widget.Button verifyButton, @NonNull android.widget.LinearLayout resendLayout, @NonNull android.widget.TextView resendStatusText, @NonNull android.widget.Button resendButton, @NonNull android.widget.TextView resendTimerText) {
    this.rootView = rootView;
    this.main = main;
    this.backButton = backButton;
    this.phoneNumberText = phoneNumberText;
    this.changeNumberText = changeNumberText;
    this.digit1 = digit1;
    this.digit2 = digit2;
    this.digit3 = digit3;
    this.digit4 = digit4;
    this.messageText = messageText;
    this.submitButton = submitButton;
    this.verifyButton = verifyButton;
    this.resendLayout = resendLayout;
    this.resendStatusText = resendStatusText;
    this.resendButton = resendButton;
    this.resendTimerText = resendTimerText;
    // The aliases share the digit objects: setting text through otpInput1, editText1 or otpDigit1
    // changes digit1. There is no fourth otpInput or otpDigit; only editText4 stands for digit4.
    this.otpInput1 = digit1;
    this.otpInput2 = digit2;
    this.otpInput3 = digit3;
    this.editText1 = digit1;
    this.editText2 = digit2;
    this.editText3 = digit3;
    this.editText4 = digit4;
    this.otpDigit1 = digit1;
    this.otpDigit2 = digit2;
    this.otpDigit3 = digit3;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    // Returned typed as LinearLayout; it is the same object as main.
    return rootView;
  }

  @NonNull
  public static ActivityStbOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStbOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is this layout's root and not the parent;
    // attachment, when asked for, happens on the next line.
    View root = inflater.inflate(R.layout.activity_stb_otp, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStbOtpBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id naming the view that failed. The first miss wins, so a
    // layout lacking both digit2 and messageText reports digit2 only.
    missingId: {
      // The root is used directly as main; if it is not a LinearLayout the cast throws
      // ClassCastException instead of the missing-view error.
      android.widget.LinearLayout main = (android.widget.LinearLayout) rootView;
      id = R.id.backButton;
      android.widget.ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.phoneNumberText;
      android.widget.TextView phoneNumberText = rootView.findViewById(id);
      if (phoneNumberText == null) {
        break missingId;
      }
      id = R.id.changeNumberText;
      android.widget.TextView changeNumberText = rootView.findViewById(id);
      if (changeNumberText == null) {
        break missingId;
      }
      id = R.id.digit1;
      // findViewById searches the root's whole subtree, so the digit fields may sit at any depth
      // under it.
      android.widget.EditText digit1 = rootView.findViewById(id);
      if (digit1 == null) {
        break missingId;
      }
      id = R.id.digit2;
      android.widget.EditText digit2 = rootView.findViewById(id);
      if (digit2 == null) {
        break missingId;
      }
      id = R.id.digit3;
      android.widget.EditText digit3 = rootView.findViewById(id);
      if (digit3 == null) {
        break missingId;
      }
      id = R.id.digit4;
      android.widget.EditText digit4 = rootView.findViewById(id);
      if (digit4 == null) {
        break missingId;
      }
      id = R.id.messageText;
      android.widget.TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }
      id = R.id.submitButton;
      // submitButton is found as a LinearLayout, so it is a container rather than a Button widget.
      android.widget.LinearLayout submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }
      // The timer enables the resend button through this name (OtpCountDownTimer).
      id = R.id.resendButton;
      android.widget.Button verifyButton = rootView.findViewById(id);
      if (verifyButton == null) {
        break missingId;
      }
      id = R.id.resendLayout;
      android.widget.LinearLayout resendLayout = rootView.findViewById(id);
      if (resendLayout == null) {
        break missingId;
      }
      id = R.id.resendStatusText;
      android.widget.TextView resendStatusText = rootView.findViewById(id);
      if (resendStatusText == null) {
        break missingId;
      }
      id = R.id.resendButton;
      android.widget.Button resendButton = rootView.findViewById(id);
      if (resendButton == null) {
        break missingId;
      }
      id = R.id.resendTimerText;
      android.widget.TextView resendTimerText = rootView.findViewById(id);
      if (resendTimerText == null) {
        break missingId;
      }
      // Every argument here has passed its null check; the root is cast once more for the private
      // field.
      return new ActivityStbOtpBinding((android.widget.LinearLayout) rootView, main, backButton, phoneNumberText, changeNumberText, digit1, digit2, digit3, digit4, messageText, submitButton, verifyButton, resendLayout, resendStatusText, resendButton, resendTimerText);
    }
    // getResourceName turns the failed id into its "package:id/name" form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
