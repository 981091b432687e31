/*
 * Task on a SeriesCategoryActivity whose work is chosen by kind. Kind 0 builds and returns a
 * KidsMovieAdapter over the activity's displayed series. Any other kind finishes the activity and
 * returns the Unit value.
 */
package unnamed;

import com.lanrivik.yorch.SeriesCategoryActivity;

public final class SeriesCategoryTask implements Task {
    public final int kind;
    public final SeriesCategoryActivity activity;

    public SeriesCategoryTask(SeriesCategoryActivity seriesCategoryActivity, int kind) {
        this.kind = kind;
        this.activity = seriesCategoryActivity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        SeriesCategoryActivity seriesCategoryActivity = this.activity;
        switch (kind) {
            case 0:
                return new KidsMovieAdapter(seriesCategoryActivity, seriesCategoryActivity.displayedSeries);
            default:
                int DEFAULT_INDEX = SeriesCategoryActivity.DEFAULT_INDEX;

                seriesCategoryActivity.finish();
                return UnitValue.INSTANCE;

        }
    }
}
