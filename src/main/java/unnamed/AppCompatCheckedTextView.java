/*
 * CheckedTextView subclass with AppCompat-style tinting and resource loading: the context is
 * wrapped for tinting, a CheckedTextHelper loads attributes and applies tint, and the check-mark
 * drawable is read from a styled attribute and resolved through AppCompatResources.
 * Input-connection creation is passed to InputConnectionHelper, and custom selection callbacks are
 * wrapped by TextViewCompat. Tint is reapplied on every drawable-state change, and the helper is
 * told of each text appearance change.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.CheckedTextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.ThemeUtils;
import androidx.appcompat.widget.TintContextWrapper;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.widget.TextViewCompat;

public class AppCompatCheckedTextView extends CheckedTextView {
    public static final int[] CHECK_MARK_ATTRS = {16843016};
    /**
     * Still null while the superclass constructor runs, and that constructor can call the
     * overridden drawableStateChanged or setTextAppearance, so both overrides check for null
     * before using it.
     */
    public final CheckedTextHelper textHelper;

    public AppCompatCheckedTextView(Context context, AttributeSet attributeSet) {
        // The two-argument constructor delegates with a fixed default style attribute.
        this(context, attributeSet, 16843720);
    }

    public AppCompatCheckedTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(TintContextWrapper.wrap(context), attributeSet, defStyleAttr);
        ThemeUtils.checkAppCompatTheme(this, getContext());
        CheckedTextHelper checkedTextHelper = new CheckedTextHelper(this);
        this.textHelper = checkedTextHelper;
        checkedTextHelper.loadFromAttributes(attributeSet, defStyleAttr);
        checkedTextHelper.applyTint();
        TintTypedArray tintTypedArray = TintTypedArray.obtainStyledAttributes(getContext(), attributeSet, CHECK_MARK_ATTRS, defStyleAttr, 0);
        // Reads the check mark from the only attribute in CHECK_MARK_ATTRS, index 0; the typed
        // array is recycled right after reading.
        setCheckMarkDrawable(tintTypedArray.getDrawable(0));
        tintTypedArray.recycle();
    }

    @Override // android.widget.CheckedTextView
    public void setCheckMarkDrawable(int i) {
        // Resolving the id through AppCompatResources lets it refer to drawables, such as vector
        // drawables, that the framework loader cannot inflate on older platform versions.
        setCheckMarkDrawable(AppCompatResources.getDrawable(getContext(), i));
    }

    @Override // android.widget.TextView
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        InputConnection connection = super.onCreateInputConnection(editorInfo);
        InputConnectionHelper.onCreateInputConnection(connection, editorInfo, this);
        return connection;
    }

    @Override // android.widget.TextView
    public void setCustomSelectionActionModeCallback(ActionMode.Callback callback) {
        super.setCustomSelectionActionModeCallback(TextViewCompat.wrapCustomSelectionActionModeCallback(this, callback));
    }

    @Override // android.view.View, android.widget.CheckedTextView
    public void drawableStateChanged() {
        super.drawableStateChanged();
        CheckedTextHelper checkedTextHelper = this.textHelper;
        if (checkedTextHelper != null) {
            checkedTextHelper.applyTint();
        }
    }

    @Override // android.widget.TextView
    public void setTextAppearance(Context context, int i) {
        super.setTextAppearance(context, i);
        CheckedTextHelper checkedTextHelper = this.textHelper;
        if (checkedTextHelper != null) {
            checkedTextHelper.applyTextAppearance(context, i);
        }
    }
}
