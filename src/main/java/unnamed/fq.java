package unnamed;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/** The stored form of the TOP lists (CinemaTopCache): the ranked cards. */
final class fq extends TypeToken<List<CatalogTile>> {
    public final Type type = getType();
}
