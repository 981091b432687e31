package unnamed;

import android.content.DialogInterface;

/**
 * The library role R8 merged into DialogCancelHandler (its types other than 0), moved out of it
 * verbatim: a cancel listener that calls b() on its owner, of an unidentified library (v61). No
 * app call site uses it. This file stays out of the build (pom.xml exclude list).
 */
public final class DialogCancelHandlerLibraryRoles implements DialogInterface.OnCancelListener {
    public final Object owner;

    public DialogCancelHandlerLibraryRoles(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        ((v61) owner).b();
    }
}
