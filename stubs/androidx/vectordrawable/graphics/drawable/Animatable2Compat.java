// Stand-in for androidx.vectordrawable's Animatable2Compat (not served here): the type that Glide's
// GifDrawable implements and the callback that it tells when an animation ends.
package androidx.vectordrawable.graphics.drawable;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public interface Animatable2Compat extends Animatable {

    abstract class AnimationCallback {
        public void onAnimationEnd(Drawable drawable) {
        }
    }
}
