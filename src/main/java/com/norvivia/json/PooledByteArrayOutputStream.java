/*
 * A ByteArrayOutputStream that borrows its backing arrays from a Volley ByteArrayPool and gives
 * them back, growing through the pool before each write.
 */
package com.norvivia.json;

import com.android.volley.toolbox.ByteArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class PooledByteArrayOutputStream extends ByteArrayOutputStream {
	private final ByteArrayPool pool;

	public PooledByteArrayOutputStream(ByteArrayPool pool, int size) {
		this.pool = pool;
		// Asks for at least 256 bytes, so a size of 100 still borrows a 256-byte buffer.
		buf = pool.getBuf(Math.max(size, 256));
	}

	private void ensureCapacity(int size) {
		if (count + size > buf.length) {
			// Grows to twice the needed length. With count 250 in a 256-byte buffer, writing 10
			// bytes requests 520, copies the 250 bytes and returns the old buffer.
			byte newBuf[] = pool.getBuf((count + size) * 2);
			System.arraycopy(buf, 0, newBuf, 0, count);
			pool.returnBuf(buf);
			buf = newBuf;
		}
	}

	@Override
	public final void close() throws IOException {
		pool.returnBuf(buf);
		buf = null;
		super.close();
	}

	@Override
	public final void finalize() {
		pool.returnBuf(buf);
	}

	@Override
	public final synchronized void write(int oneByte) {
		ensureCapacity(1);
		super.write(oneByte);
	}

	@Override
	public final synchronized void write(byte buffer[], int offset, int length) {
		ensureCapacity(length);
		super.write(buffer, offset, length);
	}
}
