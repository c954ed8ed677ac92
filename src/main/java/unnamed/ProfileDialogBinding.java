/*
 * Binds the profile form. `inflate` or `bind` finds the four text fields and the save button once,
 * by id, inside the LinearLayout root. It keeps them in public final fields, so callers read the
 * form through this object instead of calling findViewById again.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dalvenix.kbcquizgame.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/** View binding of layout/profile_dialog. */
public final class ProfileDialogBinding {
    private final LinearLayout rootView;
    public final EditText name;
    public final EditText phone;
    public final EditText email;
    public final EditText address;
    public final ExtendedFloatingActionButton save;

    private ProfileDialogBinding(LinearLayout root) {
        rootView = root;
        name = root.findViewById(R.id.name);
        phone = root.findViewById(R.id.phone);
        email = root.findViewById(R.id.email);
        address = root.findViewById(R.id.address);
        save = root.findViewById(R.id.save);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ProfileDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProfileDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToParent false and added to the parent afterwards. This
        // means the returned root is always the inflated LinearLayout and never the parent, while
        // the parent still supplies layout parameters when one is given.
        View root = inflater.inflate(R.layout.profile_dialog, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ProfileDialogBinding bind(View root) {
        // The root must be this layout's LinearLayout; any other view type fails the cast with
        // ClassCastException.
        return new ProfileDialogBinding((LinearLayout) root);
    }
}
