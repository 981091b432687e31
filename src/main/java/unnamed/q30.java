package unnamed;

/** Another name of JsonMapper (a real Gson held by the app). */
public class q30 extends Gson {
    public q30() {
        super();
    }

    public q30(com.google.gson.Gson gson) {
        super(gson);
    }
}
