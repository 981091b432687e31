/*
 * A value holder for a named list of channels, with equality and hashing over both fields.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ChannelGroup {
    public final String name;
    public final List channels;

    public ChannelGroup(String name, List list) {
        this.name = name;
        this.channels = list;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChannelGroup)) {
            return false;
        }
        ChannelGroup other = (ChannelGroup) obj;
        // name is compared null-safely, but channels is dereferenced. equals needs a non-null
        // channels list, and hashCode needs both fields non-null.
        if (Intrinsics.areEqual(this.name, other.name) && this.channels.equals(other.channels)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Equals 31 times the name hash plus the channels hash.
        return this.channels.hashCode() + (this.name.hashCode() * 31);
    }

    public final String toString() {
        return "Group(name=" + this.name + ", channels=" + this.channels + ")";
    }
}
