package unnamed;

/** The two dialogs of TillDialog, in the order of its branches. */
public enum TillDialogKind { EXIT, CHANGE_TILL }
