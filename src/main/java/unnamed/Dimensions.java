package unnamed;

/**
 * Cinema browser sizes in dp, from the screen height below the top inset: the hero takes about
 * 44% (240 dp on a 540 dp screen), poster artwork half of what is left. Rails add room for their
 * caption (grown with the font scale): plain posters, ranked (TOP 10) cards with their number,
 * Continue watching cards with title and progress.
 */
public final class Dimensions {
    public final int heroHeight;
    public final int rowHeight;
    public final int columnWidth;
    public final int wideHeight;
    public final int tallHeight;
    public final int defaultHeight;
    public final int focusedHeight;
    public final int selectedHeight;

    private Dimensions(int heroHeight, int rowHeight, float fontScale) {
        int caption = Math.round(18f * Math.max(fontScale, 1f));
        this.heroHeight = heroHeight;
        this.rowHeight = rowHeight;
        this.columnWidth = rowHeight * 2 / 3;
        this.wideHeight = rowHeight + 54;
        this.tallHeight = rowHeight + 68;
        this.defaultHeight = rowHeight + 8 + caption;
        this.focusedHeight = rowHeight + 24 + caption;
        this.selectedHeight = tallHeight + caption;
    }

    public static Dimensions computeDimensions(float fontScale, int heightDp, int insetDp) {
        int hero = Math.max(160, Math.min(300, Math.round(heightDp * 0.44f)));
        int rails = heightDp - hero - insetDp;
        int row = Math.max(100, Math.min(220, rails / 2));
        return new Dimensions(hero, row, fontScale);
    }
}
