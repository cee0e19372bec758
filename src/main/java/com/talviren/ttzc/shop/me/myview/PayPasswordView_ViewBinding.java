/*
 * Binds a PayPasswordView's layout. The constructor finds the ten digit keys, the delete key, the
 * six boxes, the title, the cancel and sure labels and the two keyboard containers by id, and
 * stores them on target. It fails if any of them is missing or has the wrong type. Only the delete
 * key gets a listener, a long-click handler that forwards to target.onLongClick. unbind clears
 * those fields, detaches that listener and drops target, and it throws if called twice.
 */
package com.talviren.ttzc.shop.me.myview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talviren.ttzc.R;

public class PayPasswordView_ViewBinding<T extends PayPasswordView> implements Unbinder {
  /**
   * Null after unbind; the check at the top of unbind relies on that.
   */
  protected T target;

  /**
   * The delete key's view, kept so unbind can remove its long-click listener.
   */
  private View payKeyboardDelView;

  @UiThread
  public PayPasswordView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.keyboard = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'keyboard'", LinearLayout.class);
    target.keyboard_gone = Utils.findRequiredViewAsType(source, R.id.keyboard_gone, "field 'keyboard_gone'", LinearLayout.class);
    // The delete key is first looked up as a plain View because the same view both fills
    // target.del and receives the listener.
    view = Utils.findRequiredView(source, R.id.pay_keyboard_del, "field 'del' and method 'onLongClick'");
    target.del = Utils.castView(view, R.id.pay_keyboard_del, "field 'del'", ImageView.class);
    payKeyboardDelView = view;
    // A plain OnLongClickListener, not debounced; its result comes from target.onLongClick, and a
    // true result tells Android the long press was consumed, so no ordinary click follows it.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    // Each remaining view is bound to its field only; no listener is attached, so unbind has
    // nothing to detach for it.
    target.zero = Utils.findRequiredViewAsType(source, R.id.pay_keyboard_zero, "field 'zero'", ImageView.class);
    target.one = Utils.findRequiredViewAsType(source, R.id.pay_keyboard_one, "field 'one'", ImageView.class);
    target.two = Utils.findRequiredViewAsType(source, R.id.pay_keyboard_two, "field 'two'", ImageView.class);
    target.three = Utils.findRequiredViewAsType(source, R.id.pay_keyboard_three, "field 'three'", ImageView.class);
    target.four = Utils.findRequiredViewAsType(source, R.id.pay_keyboard_four, "field 'four'", ImageView.class);
    target.five = Utils.findRequiredViewAsType(source, R.id.pay_keyboard_five, "field 'five'", ImageView.class);
    target.six = Utils.findRequiredViewAsType(source, R.id.pay_keyboard_sex, "field 'six'", ImageView.class);
    target.seven = Utils.findRequiredViewAsType(source, R.id.pay_keyboard_seven, "field 'seven'", ImageView.class);
    target.eight = Utils.findRequiredViewAsType(source, R.id.pay_keyboard_eight, "field 'eight'", ImageView.class);
    target.nine = Utils.findRequiredViewAsType(source, R.id.pay_keyboard_nine, "field 'nine'", ImageView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.pay_cancel, "field 'cancel'", TextView.class);
    target.sure = Utils.findRequiredViewAsType(source, R.id.pay_sure, "field 'sure'", TextView.class);
    target.box1 = Utils.findRequiredViewAsType(source, R.id.pay_box1, "field 'box1'", TextView.class);
    target.box2 = Utils.findRequiredViewAsType(source, R.id.pay_box2, "field 'box2'", TextView.class);
    target.box3 = Utils.findRequiredViewAsType(source, R.id.pay_box3, "field 'box3'", TextView.class);
    target.box4 = Utils.findRequiredViewAsType(source, R.id.pay_box4, "field 'box4'", TextView.class);
    target.box5 = Utils.findRequiredViewAsType(source, R.id.pay_box5, "field 'box5'", TextView.class);
    target.box6 = Utils.findRequiredViewAsType(source, R.id.pay_box6, "field 'box6'", TextView.class);
    target.pay_title = Utils.findRequiredViewAsType(source, R.id.pay_title, "field 'pay_title'", TextView.class);
    target.xiu = Utils.findRequiredViewAsType(source, R.id.xiu, "field 'xiu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails before clearing anything if this binding was already undone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field the constructor set is nulled, so the target holds none of these child views
    // after unbind.
    target.keyboard = null;
    target.keyboard_gone = null;
    target.del = null;
    target.zero = null;
    target.one = null;
    target.two = null;
    target.three = null;
    target.four = null;
    target.five = null;
    target.six = null;
    target.seven = null;
    target.eight = null;
    target.nine = null;
    target.cancel = null;
    target.sure = null;
    target.box1 = null;
    target.box2 = null;
    target.box3 = null;
    target.box4 = null;
    target.box5 = null;
    target.box6 = null;
    target.pay_title = null;
    target.xiu = null;

    // Removing the listener releases the anonymous class's reference to target, and it must happen
    // before the stored view is nulled.
    payKeyboardDelView.setOnLongClickListener(null);
    payKeyboardDelView = null;

    // Cleared last, so any later unbind call hits the check above.
    this.target = null;
  }
}
