package unnamed;

import com.lanrivik.yorch.LoginActivity;
import com.lanrivik.yorch.MyAccountActivity;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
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

    /** The TV's IPv4 address on the local network (Wi-Fi or Ethernet), or null without one. */
    public Inet4Address resolveLocalAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback() || nif.isVirtual()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address && address.isSiteLocalAddress()) {
                        return (Inet4Address) address;
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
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
