/*
 * Stand-in for the constraint-layout library's ConstraintLayout (not served by any registry here):
 * a plain view group from the framework, which is all that SdkTool asks of it.
 */
package android.support.constraint;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Children stack as in a FrameLayout, unlike the library's ConstraintLayout, which places them by
 * their constraints.
 */
public class ConstraintLayout extends FrameLayout {

    public ConstraintLayout(Context context) {
        super(context);
    }
}
