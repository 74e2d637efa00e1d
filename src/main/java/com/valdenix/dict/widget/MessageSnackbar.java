/*
 * Shows a Material Snackbar through one shared instance. with() builds it on first use, anchored
 * to the given view, and later calls reuse it until a dismissal clears INSTANCE, so the view
 * passed while INSTANCE is set is ignored. Every setter acts on the static snackbar field. The
 * callback registered in the constructor first runs the caller's dismiss callback and then the
 * static dismiss(), which nulls INSTANCE so the next with() makes a new snackbar.
 */
package com.valdenix.dict.widget;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.valdenix.dict.R;
import com.google.android.material.snackbar.Snackbar;

public class MessageSnackbar {
  public static final String COLOR_DARK  = "#3D3D3B";
  public static final String COLOR_ERROR = "#D77A61";
  public static final String COLOR_LIGHT = "#FFFFFF";

  public static MessageSnackbar INSTANCE;

  public static MessageSnackbar with(View view) {
    if (INSTANCE == null) {
      INSTANCE = new MessageSnackbar(view);
    }

    return INSTANCE;
  }

  /**
   * Static so that the static dismiss() can reach it; it always belongs to the most recently built
   * instance.
   */
  private static Snackbar snackbar;

  private MessageSnackbar(View view) {
    // Starts with empty text and a short duration; message() and duration() replace these before
    // show().
    snackbar = Snackbar.make(view, "", Snackbar.LENGTH_SHORT);
    snackbar.addCallback(new Snackbar.Callback() {
      @Override
      public void onDismissed(Snackbar snackbar, int event) {
        // The caller's callback runs before INSTANCE is cleared, so it still observes the current
        // instance.
        if (onDismissCallback != null) {
          onDismissCallback.callback();
        }

        // Every dismissal of the current snackbar, whether timeout, swipe or action, also clears
        // INSTANCE, so the next with() builds a fresh snackbar.
        if (snackbar == MessageSnackbar.snackbar) {
          // The parameter shadows the static field, so this runs only for the snackbar that is
          // still current; an older one dismissed after a newer with() leaves the newer INSTANCE
          // in place.
          dismiss();
        }
      }
    });

    TextView txtContent = snackbar.getView().findViewById(R.id.snackbar_text);
    // Keeps the existing line-spacing multiplier and adds the y10 dimension as extra spacing
    // between lines.
    txtContent.setLineSpacing(view.getResources().getDimension(R.dimen.y10), txtContent.getLineSpacingMultiplier());
  }


  public MessageSnackbar message(String message) {
    snackbar.setText(message);
    return INSTANCE;
  }

  public MessageSnackbar bgColor(String color) {
    snackbar.getView().setBackgroundColor(Color.parseColor(color));
    return INSTANCE;
  }

  public MessageSnackbar btn(String text, View.OnClickListener listener) {
    snackbar.setAction(text, listener);
    // The action text colour is fixed, whatever text or listener is passed.
    snackbar.setActionTextColor(0xFFCCCCCC);

    return INSTANCE;
  }

  public MessageSnackbar duration(@Snackbar.Duration int duration) {
    snackbar.setDuration(duration);
    return INSTANCE;
  }


  private OnDismissCallback onDismissCallback;

  public MessageSnackbar onDismiss(OnDismissCallback onDismissCallback) {
    this.onDismissCallback = onDismissCallback;
    return INSTANCE;
  }

  public interface OnDismissCallback {
    void callback();
  }

  public void show() {
    snackbar.show();
  }

  /**
   * Does nothing while INSTANCE is null, so calling it again after a dismissal has no effect.
   */
  public static void dismiss() {
    if (INSTANCE != null) {
      snackbar.dismiss();
      INSTANCE = null;
    }
  }
}
