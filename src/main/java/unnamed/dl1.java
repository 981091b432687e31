package unnamed;

/** androidx RecyclerView.LayoutParams under its short name (see BaseLayoutParams). */
public class dl1 extends BaseLayoutParams {
    public dl1(int width, int height) {
        super(width, height);
    }
}
