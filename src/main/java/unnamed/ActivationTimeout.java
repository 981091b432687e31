package unnamed;

import com.lanrivik.yorch.LoginActivity;

/**
 * The 45-second limit of a phone activation (posted by DeferredLoginRunnable). It ends the
 * activation only if it is still the same request and still waiting for its reply.
 */
public final class ActivationTimeout implements Runnable {
    public final int generation;
    public final LoginActivity activity;

    public ActivationTimeout(int generation, LoginActivity activity) {
        this.generation = generation;
        this.activity = activity;
    }

    @Override
    public void run() {
        LoginActivity activity = this.activity;
        if (activity.activationTimeout != this || generation != activity.requestGeneration
                || activity.activationCallback == null) {
            return;
        }
        activity.activationTimeout = null;
        activity.requestGeneration++;
        activity.abortActivation(Localizer.localize(
                "La TV no pudo validar la cuenta a tiempo. Vuelve a escanear el QR e inténtalo de nuevo.",
                "The TV could not validate the account in time. Scan the QR code again and retry."));
    }
}
