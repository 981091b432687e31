/*
 * Routes Handler messages to a FrameLoader. For what 1, the FrameTarget goes to onFrameReady and
 * the message is reported handled. For what 2, the target is cleared through the loader's manager
 * and false is returned, as for any other code, so the Handler's own handleMessage still runs.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class MessageDispatcher implements Handler.Callback {
    public final FrameLoader loader;

    public MessageDispatcher(FrameLoader loader) {
        this.loader = loader;
    }

    @Override
    public final boolean handleMessage(Message message) {
        int i = message.what;
        if (i == 1) {
            this.loader.onFrameReady((FrameTarget) message.obj);
            return true;
        }
        if (i == 2) {
            FrameTarget target = (FrameTarget) message.obj;
            this.loader.manager.clear(target);
        }
        return false;
    }
}
