package unnamed;

/**
 * State of the saved-profiles dialog ("Who is watching?"): whether it is in edit mode, where the
 * profile cards offer edit and delete and focus falls back to the mode button.
 */
public final class AccountStore {
    public boolean editMode;
}
