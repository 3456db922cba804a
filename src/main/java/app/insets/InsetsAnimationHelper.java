/*
 * Static wrappers that build platform window-insets animation objects or set insets on a
 * WindowInsets.Builder, passing their arguments straight through; noOp and idle have empty bodies.
 */
package app.insets;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.DecelerateInterpolator;

public abstract class InsetsAnimationHelper {
  public static void noOp() {
  }

  public static void idle() {
  }

  public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
    return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
  }

  /**
   * typeMask names the inset types the animation covers, and durationMillis sets its length.
   */
  public static WindowInsetsAnimation createAnimation(int typeMask, DecelerateInterpolator decelerateInterpolator, long durationMillis) {
    return new WindowInsetsAnimation(typeMask, decelerateInterpolator, durationMillis);
  }

  public static void setBuilderInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
    builder.setInsets(typeMask, insets);
  }
}
