/*
 * Fills EditorInfo.hintText, which input methods may show, from the nearest TextInputLayout
 * ancestor when the editor has no hint of its own.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.google.android.material.textfield.TextInputLayout;

/** Gives the input method the hint of an enclosing TextInputLayout. */
public final class InputConnectionHelper {

    public static void onCreateInputConnection(InputConnection connection, EditorInfo editorInfo, View view) {
        // A hint that is already set is kept.
        if (editorInfo.hintText != null) {
            return;
        }
        // Walks upward while the parent is a View; the loop ends at the view root, whose parent is
        // not a View, or at a null parent.
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof TextInputLayout) {
                editorInfo.hintText = ((TextInputLayout) parent).getHint();
                return;
            }
        }
    }
}
