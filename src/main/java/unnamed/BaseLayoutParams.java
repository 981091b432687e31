package unnamed;

/** The app's name for androidx RecyclerView.LayoutParams. */
public class BaseLayoutParams extends androidx.recyclerview.widget.RecyclerView.LayoutParams {
    public BaseLayoutParams(int width, int height) {
        super(width, height);
    }
}
