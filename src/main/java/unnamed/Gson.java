package unnamed;

/** Another name of JsonMapper (a real Gson held by the app). */
public class Gson extends JsonMapper {
    public Gson() {
        super();
    }

    public Gson(com.google.gson.Gson gson) {
        super(gson);
    }
}
