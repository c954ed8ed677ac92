/*
 * Reads a CheckedTextView's checkMarkTint from its XML attributes and later applies it through the
 * compat helper; it also applies textAllCaps from a text appearance resource. loadFromAttributes
 * must run before applyTint, because it sets the stored tint.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

import androidx.appcompat.R;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.widget.CheckedTextViewCompat;

/** Check-mark tint and text appearance of a CheckedTextView, read the AppCompat way. */
public class CheckedTextHelper {
    /**
     * The array holds a single attribute, so index 0 in loadFromAttributes reads checkMarkTint.
     */
    private static final int[] TINT_ATTRS = {android.R.attr.checkMarkTint};

    private final CheckedTextView view;
    private ColorStateList checkMarkTint;

    public CheckedTextHelper(CheckedTextView view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr lets a theme style supply the tint; defStyleRes 0 means no fallback style
        // resource.
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(view.getContext(), attrs, TINT_ATTRS, defStyleAttr, 0);
        checkMarkTint = a.getColorStateList(0);
        // recycle returns the typed array to its pool, so it must come after the last read.
        a.recycle();
    }

    // Without a checkMarkTint the drawable keeps its own tint.
    public void applyTint() {
        if (checkMarkTint != null) {
            CheckedTextViewCompat.setCheckMarkTintList(view, checkMarkTint);
        }
    }

    // The platform has applied the rest of the appearance; app:textAllCaps is AppCompat's own.
    public void applyTextAppearance(Context context, int resId) {
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, resId, R.styleable.TextAppearance);
        // The hasValue guard means an appearance without textAllCaps leaves the view's caps
        // setting unchanged; the false default is never used.
        if (a.hasValue(R.styleable.TextAppearance_textAllCaps)) {
            view.setAllCaps(a.getBoolean(R.styleable.TextAppearance_textAllCaps, false));
        }
        a.recycle();
    }
}
