package unnamed;

import com.lanrivik.yorch.LoginActivity;
import com.lanrivik.yorch.MyAccountActivity;

import android.content.Context;
import android.net.ConnectivityManager;

import java.net.Inet4Address;
import java.net.NetworkInterface;
import java.util.Collections;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.Job;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Two roles, chosen by constructor.
 * The login screen's phone activation (J3): it owns the job that keeps a local pairing server
 * (QR page) running on the TV's LAN address, and the generation that tells its replies apart;
 * listener submits the credentials the phone sends.
 * A request of MyAccountActivity's refresh (retrofit Callback): the answer of the current
 * generation goes to its handler, and every outcome counts down the refresh.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ActivationController implements Callback {
    public final LoginActivity host;
    public final LoginActivity activity;
    public final Object listener;
    public int generation;
    public Job job;
    public PairingServer pairingServer;

    private final MyAccountActivity account;
    private final Function1<Object, Unit> handler;
    private final LoadStatus loadStatus;
    private final Counter counter;

    public ActivationController(LoginActivity host, Object listener) {
        this.host = host;
        this.activity = host;
        this.listener = listener;
        this.account = null;
        this.handler = null;
        this.loadStatus = null;
        this.counter = null;
    }

    public ActivationController(int generation, MyAccountActivity account, Function1<Object, Unit> handler,
                                LoadStatus loadStatus, Counter counter) {
        this.host = null;
        this.activity = null;
        this.listener = null;
        this.generation = generation;
        this.account = account;
        this.handler = handler;
        this.loadStatus = loadStatus;
        this.counter = counter;
    }

    /** Stops the activation job and closes the pairing server. */
    public void cancel() {
        Job running = job;
        job = null;
        if (running != null) {
            running.cancel(null);
        }
        PairingServer server = pairingServer;
        pairingServer = null;
        if (server != null) {
            try {
                server.close();
            } catch (Exception ignored) {
                // Already closed.
            }
        }
    }

    /**
     * The TV's IPv4 address on the local network, or null without one: the site-local address of a
     * Wi-Fi or Ethernet network, else that of an interface that is up and not loopback.
     */
    public Inet4Address resolveLocalAddress() {
        try {
            ConnectivityManager manager = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                Sequence links = SequencesKt.flatMap(SequencesKt.filter(ArraysKt.asSequence(manager.getAllNetworks()),
                        (Function1) new NetworkMapper(manager, 0)), (Function1) new NetworkMapper(manager, 1));
                Inet4Address address = firstSiteLocal(SequencesKt.map(links, (Function1) new FunctionDispatcher(7)));
                if (address != null) {
                    return address;
                }
            }
            Sequence interfaces = SequencesKt.filter(CollectionsKt.asSequence(Collections.list(NetworkInterface.getNetworkInterfaces())),
                    (Function1) new FunctionDispatcher(2));
            return firstSiteLocal(SequencesKt.flatMap(interfaces, (Function1) new FunctionDispatcher(3)));
        } catch (Exception e) {
            return null;
        }
    }

    private static Inet4Address firstSiteLocal(Sequence addresses) {
        return (Inet4Address) SequencesKt.firstOrNull(SequencesKt.filter(SequencesKt.filterIsInstance(addresses, Inet4Address.class),
                (Function1) new FunctionDispatcher(4)));
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (account == null || account.generation != generation) {
            return;
        }
        Object body = response.body();
        boolean success = response.isSuccessful() && body != null;
        if (success) {
            handler.invoke(body);
        }
        MyAccountActivity.onRequestDone(loadStatus, counter, account, success);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (account == null || account.generation != generation || call.isCanceled()) {
            return;
        }
        MyAccountActivity.onRequestDone(loadStatus, counter, account, false);
    }
}
