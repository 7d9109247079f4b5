package unnamed;

public interface VideoDialogView {

    void closeActivity();
}
