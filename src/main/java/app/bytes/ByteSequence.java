package app.bytes;

import app.proto.ByteData;

/** The bytes of a ByteData, as escapeBytes reads them. */
public final class ByteSequence {
    private final ByteData data;

    public ByteSequence(ByteData data) {
        this.data = data;
    }

    public int size() {
        return this.data.size();
    }

    public byte byteAt(int index) {
        return this.data.byteAt(index);
    }
}
