package unnamed;

/** Another name of JsonMapper (a real Gson held by the app). */
public class JsonCodec extends Gson {
    public JsonCodec() {
        super();
    }

    public JsonCodec(com.google.gson.Gson gson) {
        super(gson);
    }
}
