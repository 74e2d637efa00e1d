/*
 * Slides a notification panel down from the top of an activity window and back up, recording which
 * button closed it. Each with() builds a new instance; its constructor inflates a
 * NotificationView, hides it, wires both buttons and adds it to the decor view. content() fills
 * the panel from a Notification, and show() waits one second before animating it in. hide()
 * animates it out, removes it and fires the callbacks. isOk and isCancel are read only when hide's
 * animation ends, so onOk, onCancel and onDismiss can be set any time before that.
 */
package com.valdenix.dict.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseActivity;
import com.valdenix.dict.base.objects.Notification;
import com.valdenix.dict.utils.AnimatorHelper;
import com.valdenix.dict.utils.ResHelper;
import com.valdenix.dict.utils.SpannableHelper;
import com.valdenix.dict.widget.base.StatusBar;

import java.util.List;

public class NotificationSnackbar {

  public static NotificationSnackbar with(Activity activity) {
    return new NotificationSnackbar(activity);
  }

  /**
   * Full-width panel whose text sits below the status bar. It is an inner class, so each one
   * belongs to the NotificationSnackbar that created it.
   */
  public class NotificationView extends RelativeLayout {
    @BindView(R.id.linear_notification_view_contentView) LinearLayout contentView;
    @BindView(R.id.tv_notification_view_title)           TextView     tvTitle;
    @BindView(R.id.tv_notification_view_content)         TextView     tvContent;
    @BindView(R.id.tv_notification_view_btnOk)           TextView     tvBtnOk;
    @BindView(R.id.tv_notification_view_btnCancel)       TextView     tvBtnCancel;

    private String url;

    public NotificationView(Context context) {
      super(context);
      LayoutInflater.from(context).inflate(R.layout.layout_notification_view, this);
      // Must follow the inflate call: the binding looks up ids among this view's children, which
      // exist only after inflation.
      ButterKnife.bind(this);

      // FrameLayout params match the decor view it is added to; the height wraps the content.
      this.setLayoutParams(new FrameLayout.LayoutParams(
          FrameLayout.LayoutParams.MATCH_PARENT,
          FrameLayout.LayoutParams.WRAP_CONTENT
      ));
      // Top padding equal to the status bar height keeps the title out from under the status bar.
      this.contentView.setPadding(0, StatusBar.getStatusBarHeight(getContext()), 0, 0);
    }

    public void setTitle(String title) {
      this.tvTitle.setText(title);
    }

    public void setContent(String content, List<Notification.Highlight> highlights) {
      // A null or empty list falls back to plain text with no spans.
      if (highlights != null && highlights.size() > 0) {
        SpannableHelper helper = SpannableHelper.with(this.tvContent).content(content);

        // Color.parseColor throws on a bad colour string. The catch then ends the loop, so spans
        // added before the bad entry are kept and apply() still runs. For example, with entries A,
        // bad and C, only A is styled.
        try {
          for (Notification.Highlight highlight : highlights) {
            helper.span(highlight.text, Color.parseColor(highlight.color), highlight.isBold);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }

        helper.apply();
      } else {
        this.tvContent.setText(content);
      }
    }

    public void setUrl(String url) {
      this.url = url;
    }

    public void setBtnOkText(String text) {
      // Null or empty text hides the button, so a notification can show one button or none.
      if (TextUtils.isEmpty(text)) {
        this.tvBtnOk.setVisibility(View.GONE);
      } else {
        this.tvBtnOk.setText(text);
      }
    }

    public void setBtnCancel(String text) {
      if (TextUtils.isEmpty(text)) {
        this.tvBtnCancel.setVisibility(View.GONE);
      } else {
        this.tvBtnCancel.setText(text);
      }
    }
  }


  private Activity         activity;
  private ViewGroup        parent;
  private NotificationView notificationView;

  private NotificationSnackbar(Activity activity) {
    this.activity = activity;

    // The decor view is the window's root, so the panel overlays the whole activity, including the
    // area behind the status bar.
    this.parent = (ViewGroup) this.activity.getWindow().getDecorView();
    // Neither button has been pressed yet; the listeners below set at most one of these flags.
    this.isOk = false;
    this.isCancel = false;

    this.notificationView = new NotificationView(activity);
    // Hidden until the delayed start in show().
    this.notificationView.setVisibility(View.GONE);
    // hide() only starts the slide-out animation, so setting the flag after it still lands before
    // the animation's end action reads it.
    this.notificationView.tvBtnOk.setOnClickListener(view -> {
      this.hide();
      // If Cancel was pressed first, a later OK tap leaves isOk false, so only the first press
      // counts.
      if (!this.isCancel) {
        this.isOk = true;
      }
    });
    this.notificationView.tvBtnCancel.setOnClickListener(view -> {
      this.hide();
      if (!this.isOk) {
        this.isCancel = true;
      }
    });

    // The panel joins the window at construction, while still GONE; hide() removes it when its
    // animation ends.
    this.parent.addView(this.notificationView);
  }

  // Which button closed the notification; only the first one pressed counts
  public boolean isOk;
  public boolean isCancel;

  /**
   * Returns this, not a shared instance, so separate notifications do not interfere with each
   * other.
   */
  public NotificationSnackbar content(Notification notification) {
    this.notificationView.setTitle(notification.title);
    this.notificationView.setContent(notification.content, notification.highlights);
    this.notificationView.setUrl(notification.url);
    this.notificationView.setBtnOkText(notification.btnOkText);
    this.notificationView.setBtnCancel(notification.btnCancelText);

    return this;
  }

  public NotificationSnackbar show() {
    // The panel starts this far above its resting place and slides to translation 0.
    float height = ResHelper.getDimension(activity, R.dimen.x400);

    // Posted to the main looper with a 1000 ms delay: called at t=0, the panel appears at 1 s and
    // settles at 1.5 s. The activity must be a BaseActivity, since the end action casts it to
    // reach statusBar.
    new Handler(Looper.getMainLooper()).postDelayed(() -> {
      this.notificationView.setVisibility(View.VISIBLE);

      AnimatorHelper.target(this.notificationView)
          .type(1)
          .propertyName("TranslationY")
          .duration(500)
          .interpolator(new OvershootInterpolator())
          .apply(-height, 0)
          .onEnd(animator -> {
            ((BaseActivity) activity).statusBar.setLightBar(true);
          });
    }, 1000);

    return this;
  }

  /**
   * hide() can also be called directly without a button press; then both flags stay false and only
   * onDismiss fires.
   */
  public NotificationSnackbar hide() {
    float height = ResHelper.getDimension(activity, R.dimen.x400);

    AnimatorHelper.target(this.notificationView)
        .type(1)
        .propertyName("TranslationY")
        .duration(500)
        .interpolator(new AnticipateInterpolator())
        .apply(0, -height)
        .onEnd(animator -> {
          ((BaseActivity) activity).statusBar.setLightBar(false);
          this.notificationView.setVisibility(View.GONE);
          // Removed only after the slide-out ends, so the animation stays visible until then.
          this.parent.removeView(notificationView);

          // At most one of the OK and Cancel callbacks runs, always before the dismiss callback.
          if (isOk && okCallback != null) {
            okCallback.callback(this);
          }

          if (isCancel && cancelCallback != null) {
            cancelCallback.callback(this);
          }

          if (dismissCallback != null) {
            dismissCallback.callback(this);
          }
        });

    return this;
  }


  /**
   * All three start null, and each one is skipped at the end of hide() while it is unset.
   */
  private OnOkCallback     okCallback;
  private OnCancelCallback cancelCallback;
  private OnDismissCallback dismissCallback;

  public NotificationSnackbar onOk(OnOkCallback callback) {
    this.okCallback = callback;
    return this;
  }

  public NotificationSnackbar onCancel(OnCancelCallback callback) {
    this.cancelCallback = callback;
    return this;
  }

  public NotificationSnackbar onDismiss(OnDismissCallback callback) {
    this.dismissCallback = callback;
    return this;
  }

  public interface OnOkCallback {
    void callback(NotificationSnackbar snackbar);
  }

  public interface OnCancelCallback {
    void callback(NotificationSnackbar snackbar);
  }

  public interface OnDismissCallback {
    void callback(NotificationSnackbar snackbar);
  }
}
