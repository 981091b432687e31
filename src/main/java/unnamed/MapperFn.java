package unnamed;

import java.util.Locale;

/**
 * One-argument functions chosen by kind. Catalogue sort keys (TimestampUtils): movies 3 added
 * time, 4 stream number, 5 title, 6 rating; series 9 last change, 0 series id, 1 title, 2 rating
 * (sortByMode's number, title and rating orders read them in that place).
 * 7 and 8 take the item back out of its FullImageDialogFragment (timestamp, item) pair. Cast names (CinemaDetailPresenter):
 * 14 trims, 15 keeps real names, 16 builds the CastMember.
 */
public final class MapperFn implements SuspendFunction1 {
    private final int kind;

    public MapperFn(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object o) {
        switch (kind) {
            case 0:
                return (long) ((SeriesInfo2) o).getSeriesId();
            case 1:
                return title(((SeriesInfo2) o).getName());
            case 2:
                return number(((SeriesInfo2) o).getRating());
            case 3:
                return (long) number(((VodStream) o).getAdded());
            case 4:
                return (long) ((VodStream) o).getStreamId();
            case 5:
                return title(((VodStream) o).getName());
            case 6:
                return number(((VodStream) o).getRating());
            case 7:
            case 8:
                return ((FullImageDialogFragment) o).item;
            case 9:
                return (long) number(((SeriesInfo2) o).getLastModified());
            case 14:
                return ((String) o).trim();
            case 15: {
                String name = (String) o;
                return !name.trim().isEmpty() && !name.equals("N/A");
            }
            case 16:
                return new CastMember((String) o);
            default:
                throw new IllegalArgumentException("MapperFn kind " + kind);
        }
    }

    private static String title(String s) {
        return s == null ? "" : s.trim().toLowerCase(Locale.ROOT);
    }

    private static double number(String s) {
        try {
            return s == null ? 0d : Double.parseDouble(s.trim().split("/", 2)[0]);
        } catch (NumberFormatException e) {
            return 0d;
        }
    }
}
