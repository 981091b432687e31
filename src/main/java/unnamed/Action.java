package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.RejectedExecutionException;

import com.lanrivik.yorch.MultiScreenActivity;
import com.lanrivik.yorch.MultiScreenChooserActivity;
import com.lanrivik.yorch.R;

/**
 * Posted or threaded steps by kind: 16 is the pairing server's accept loop (each connection is
 * handled on the server's pool, at most its queue size waiting); 18 focuses the first multiscreen
 * slot; 19 focuses the vertical layout card of the multiscreen chooser.
 */
public final class Action implements Runnable {
    private final int kind;
    private final Object target;

    public Action(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 16:
                acceptLoop((PairingServer) target);
                return;
            case 18: {
                PlayerHolder first = (PlayerHolder) ((MultiScreenActivity) target).slots.get(0);
                first.container.requestFocus();
                return;
            }
            case 19:
                ((MultiScreenChooserActivity) target).findViewById(R.id.card_multiscreen_vertical).requestFocus();
                return;
            default:
                throw new IllegalArgumentException("Action kind " + kind);
        }
    }

    private static void acceptLoop(PairingServer server) {
        while (!server.closed.get()) {
            Socket socket;
            try {
                socket = server.serverSocket.accept();
            } catch (IOException e) {
                return; // closed
            }
            server.connections.add(socket);
            try {
                server.executor.execute(() -> {
                    try {
                        server.handleConnection(socket);
                    } finally {
                        server.connections.remove(socket);
                        closeQuietly(socket);
                    }
                });
            } catch (RejectedExecutionException busy) {
                server.connections.remove(socket);
                closeQuietly(socket);
            }
        }
    }

    private static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already gone
        }
    }
}
