/*
 * Value holding a success flag, a message and a Task to run after the reply, with equals, hashCode
 * and toString covering all three fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class Reply {
    public final Task afterReply;
    public final String message;
    public final boolean success;

    /**
     * Builds a failed reply carrying the given message, with a task that does nothing as afterReply.
     */
    public Reply(String str) {
        this(false, str, () -> kotlin.Unit.INSTANCE);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Reply)) {
            return false;
        }
        Reply reply = (Reply) other;
        // afterReply is compared with equals, so whether two replies are equal depends on how
        // their Task instances define equality.
        return this.success == reply.success && Intrinsics.areEqual(this.message, reply.message) && Intrinsics.areEqual(this.afterReply, reply.afterReply);
    }

    public int hashCode() {
        // 1231 and 1237 encode the boolean; the result is scaled by 31 and passed to
        // Strings.mixHash with the message, and afterReply's hash is added to that.
        return this.afterReply.hashCode() + Strings.mixHash((this.success ? 1231 : 1237) * 31, 31, this.message);
    }

    public String toString() {
        return "Reply(success=" + this.success + ", message=" + this.message + ", afterReply=" + this.afterReply + ")";
    }

    public Reply(boolean success, String str, Task task) {
        this.success = success;
        this.message = str;
        this.afterReply = task;
    }
}
