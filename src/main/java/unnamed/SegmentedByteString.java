/*
 * A byte string stored as several byte arrays rather than one contiguous copy. offsets has two
 * halves of segments.length ints: the first holds the running end position of each segment within
 * the logical string, the second the start index inside each array. Byte reads and range compares
 * locate a starting segment with AccountEditorBinder.segmentIndex and then walk the segments in
 * order. Hashing and writing into a Buffer2 walk them in the same way, while b, g and toString
 * first join the bytes into one contiguous ByteString.
 */
package unnamed;

public final class SegmentedByteString extends ByteString {

    public final transient byte[][] segments;

    public final transient int[] offsets;

    public SegmentedByteString(byte[][] bArr, int[] iArr) {
        super(ByteString.l.i);
        this.segments = bArr;
        this.offsets = iArr;
    }

    @Override
    public final int a() {
        // The last running end is the total length.
        return this.offsets[this.segments.length - 1];
    }

    @Override
    public final String b() {
        return new ByteString(joinSegments()).b();
    }

    @Override
    public final byte[] c() {
        return joinSegments();
    }

    @Override
    public final byte d(int i) {
        byte[][] bArr = this.segments;
        ResultKt.checkOffsetAndCount(this.offsets[bArr.length - 1], i, 1L);
        int iSegmentIndex = AccountEditorBinder.segmentIndex(this, i);
        // Example: segment lengths 3 and 5 with array starts 0 and 2 give offsets [3, 8, 0, 2];
        // position 4 lies in segment 1, at 4 - 3 + 2 = 3 in its array.
        return bArr[iSegmentIndex][(i - (iSegmentIndex == 0 ? 0 : this.offsets[iSegmentIndex - 1])) + this.offsets[bArr.length + iSegmentIndex]];
    }

    @Override
    public final boolean e(int i, int i2, int i3, byte[] bArr) {
        bArr.getClass();
        // An out-of-range position or count returns false rather than throwing.
        if (i < 0 || i > a() - i3 || i2 < 0 || i2 > bArr.length - i3) {
            return false;
        }
        int i4 = i3 + i;
        int iSegmentIndex = AccountEditorBinder.segmentIndex(this, i);
        while (i < i4) {
            int[] iArr = this.offsets;
            int i5 = iSegmentIndex == 0 ? 0 : iArr[iSegmentIndex - 1];
            int i6 = iArr[iSegmentIndex] - i5;
            byte[][] bArr2 = this.segments;
            // The part of the range inside the current segment: comparing 6 bytes from position 1
            // with segment ends 3 and 8 takes 2 bytes, then 4.
            int iMin = Math.min(i4, i6 + i5) - i;
            int i7 = (i - i5) + iArr[bArr2.length + iSegmentIndex];
            byte[] bArr3 = bArr2[iSegmentIndex];
            bArr3.getClass();
            for (int i8 = 0; i8 < iMin; i8++) {
                if (bArr3[i8 + i7] != bArr[i8 + i2]) {
                    return false;
                }
            }
            i2 += iMin;
            i += iMin;
            iSegmentIndex++;
        }
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ByteString) {
            ByteString byteString = (ByteString) obj;
            // Equal lengths plus a full byte match make any ByteString equal, whatever its layout.
            if (byteString.a() == a() && f(byteString, a())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean f(ByteString byteString, int i) {
        byteString.getClass();
        // Compares the first i bytes, calling e on the other string once per segment chunk with
        // this segment's array as the source.
        if (a() - i < 0) {
            return false;
        }
        int iSegmentIndex = AccountEditorBinder.segmentIndex(this, 0);
        int i2 = 0;
        int i3 = 0;
        while (i2 < i) {
            int[] iArr = this.offsets;
            int i4 = iSegmentIndex == 0 ? 0 : iArr[iSegmentIndex - 1];
            int i5 = iArr[iSegmentIndex] - i4;
            byte[][] bArr = this.segments;
            int iMin = Math.min(i, i5 + i4) - i2;
            if (!byteString.e(i3, (i2 - i4) + iArr[bArr.length + iSegmentIndex], iMin, bArr[iSegmentIndex])) {
                return false;
            }
            i3 += iMin;
            i2 += iMin;
            iSegmentIndex++;
        }
        return true;
    }

    @Override
    public final ByteString g() {
        return new ByteString(joinSegments()).g();
    }

    @Override
    public final int hashCode() {
        // j caches the hash, with 0 meaning not yet computed, so content whose hash is 0 is
        // recomputed on every call.
        int i = this.j;
        if (i != 0) {
            return i;
        }
        byte[][] bArr = this.segments;
        int length = bArr.length;
        int i2 = 0;
        int i3 = 0;
        int i4 = 1;
        while (i2 < length) {
            int[] iArr = this.offsets;
            int i5 = iArr[length + i2];
            int i6 = iArr[i2];
            byte[] bArr2 = bArr[i2];
            int i7 = (i6 - i3) + i5;
            while (i5 < i7) {
                // A polynomial hash over the bytes in order, so where the segments split does not
                // change the result.
                i4 = (i4 * 31) + bArr2[i5];
                i5++;
            }
            i2++;
            i3 = i6;
        }
        this.j = i4;
        return i4;
    }

    @Override
    public final void i(Buffer2 buffer2, int i) {
        int iSegmentIndex = AccountEditorBinder.segmentIndex(this, 0);
        int i2 = 0;
        while (i2 < i) {
            int[] iArr = this.offsets;
            int i3 = iSegmentIndex == 0 ? 0 : iArr[iSegmentIndex - 1];
            int i4 = iArr[iSegmentIndex] - i3;
            byte[][] bArr = this.segments;
            int count = Math.min(i, i4 + i3) - i2;
            int offset = iArr[bArr.length + iSegmentIndex] + (i2 - i3);
            // Each chunk is wrapped as a Segment over this segment's array, from offset to offset
            // + count.
            Segment segment = new Segment(bArr[iSegmentIndex], offset, offset + count, true);
            Segment segment2 = buffer2.head;
            // An empty buffer gets the segment as a one-node circular list; otherwise it is passed
            // to b on head.g, the node linked before head.
            if (segment2 == null) {
                segment.g = segment;
                segment.f = segment;
                buffer2.head = segment;
            } else {
                Segment segment3 = segment2.g;
                segment3.getClass();
                segment3.b(segment);
            }
            i2 += count;
            iSegmentIndex++;
        }
        // The size grows by the whole count once, after all chunks are linked.
        buffer2.size += (long) i;
    }

    public final byte[] joinSegments() {
        byte[] bArr = new byte[a()];
        byte[][] bArr2 = this.segments;
        int length = bArr2.length;
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        while (i < length) {
            int[] iArr = this.offsets;
            int i4 = iArr[length + i];
            int i5 = iArr[i];
            byte[] bArr3 = bArr2[i];
            // Copies each segment's slice to the next free position of the result, keeping logical
            // order.
            ArrayUtils.copyInto(bArr3, bArr, i2, i4, (i5 - i3) + i4);
            i2 += i5 - i3;
            i++;
            i3 = i5;
        }
        return bArr;
    }

    @Override
    public final String toString() {
        return new ByteString(joinSegments()).toString();
    }
}
