package unnamed;

public final class UnseekableSeekMap implements ir1 {
    @Override
    public final long l() {
        return -9223372036854775807L;
    }

    // A single seek point at the requested position.
    @Override
    public final hr1 j(long position) {
        // The same point fills both slots of the returned pair.
        kr1 point = new kr1(position, 0L);
        return new hr1(point, point);
    }

    @Override
    public final boolean h() {
        return true;
    }
}
