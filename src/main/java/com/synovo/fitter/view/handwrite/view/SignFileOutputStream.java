/*
 * Writes a file whose data bytes are substituted through a random permutation of 0–255 built for
 * each stream. The constructor writes two header bytes and then the 256-byte table, so a reader
 * needs that table to map each byte back.
 */
package com.synovo.fitter.view.handwrite.view;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class SignFileOutputStream extends FileOutputStream {

    byte[] BYTE_MAP = new byte[256];

    public SignFileOutputStream(String fileName) throws IOException {
        this(new File(fileName));
    }

    public SignFileOutputStream(File file) throws IOException {
        super(file);
        // create byte map
        for (int i = 0; i < 256; i++)
            BYTE_MAP[i] = (byte) (i);
        Random rand = new Random();
        for (int i = 0; i < BYTE_MAP.length; i++) {
            int n = rand.nextInt(256);
            byte b = BYTE_MAP[i];
            BYTE_MAP[i] = BYTE_MAP[n];
            BYTE_MAP[n] = b;
        }
        // write map magic bytes
        super.write(new byte[]{0x1A, 0x2A}, 0, 2);
        // write byte map
        super.write(BYTE_MAP, 0, 256);
    }

    public void write(byte[] buf, int offset, int count) throws IOException {
        // transform array of bytes
        for (int i = offset; i < offset + count; i++) {
            // Masking with 0xFF turns a signed byte into an index from 0 to 255; the caller's
            // array is overwritten in place.
            buf[i] = BYTE_MAP[(int) buf[i] & 0xFF];
        }
        super.write(buf, offset, count);
    }
}
