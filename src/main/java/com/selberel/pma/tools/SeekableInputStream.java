package com.selberel.pma.tools;

import java.io.IOException;
import java.io.InputStream;

abstract class SeekableInputStream extends InputStream
{
	@Override
	public int read() throws IOException
	{
		// The single-byte read goes through read(byte[]); a byte read is masked to the range 0–255.
		byte[] temp = new byte[1];
		if (this.read(temp) < 0)
			return -1;
		return temp[0] & 0xff;
	}

	abstract void seek(long pos) throws IOException;

	abstract long getPosition();
}
