// Stand-in for Minecraft's RegistryFriendlyByteBuf: a growable byte buffer read back in order.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

public class RegistryFriendlyByteBuf {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private DataInputStream in;

    private DataInputStream in() {
        if (in == null) in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        return in;
    }

    public void writeUtf(String value) {
        try {
            // Writes Java's modified UTF-8 with a two-byte length; Minecraft uses a VarInt length.
            out.writeUTF(value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String readUtf() {
        try {
            return in().readUTF();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void writeVarInt(int value) {
        try {
            // Always four bytes, unlike Minecraft's VarInt of one to five bytes.
            out.writeInt(value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int readVarInt() {
        try {
            return in().readInt();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void writeFloat(float value) {
        writeVarInt(Float.floatToIntBits(value));
    }

    public float readFloat() {
        return Float.intBitsToFloat(readVarInt());
    }

    public void writeBoolean(boolean value) {
        writeVarInt(value ? 1 : 0);
    }

    public boolean readBoolean() {
        return readVarInt() != 0;
    }
}
