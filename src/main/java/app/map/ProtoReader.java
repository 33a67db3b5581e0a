/*
 * Decodes a compact binary layout from a byte array with a moving cursor. It reads base-128
 * varints, zigzag signed varints, length-prefixed UTF-8 strings, string-table indexes and
 * run-length lists. Each read advances position past the bytes it used, so calls must follow the
 * order the data was written. Kind 3 instances instead hold a protocol, code and message, and
 * toString renders them as a status line.
 */
package app.map;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.Protocol;

public final class ProtoReader {
    public final int kind;
    /**
     * Next byte to read for kind 0; the status code for kind 3.
     */
    public int position;
    public Object strings;
    public Object buffer;

    public ProtoReader(int kind) {
        this.kind = kind;}

    public ProtoReader(int position, String strings, ArrayList buffer, ArrayList list) {
        this.kind = 1;
        this.position = position;
        this.strings = strings;
        this.buffer = buffer;}

    public ProtoReader(Protocol buffer, int position, String strings) {
        this.kind = 3;
        this.buffer = buffer;
        this.position = position;
        this.strings = strings;}

    public ProtoReader(byte[] buffer, int position) {
        this.kind = 0;
        this.buffer = buffer;
        this.position = position;
        // The string table starts with one entry, so readIndexedString accepts only index 0 until
        // strings is replaced.
        this.strings = new String[]{""};}

    // The library's kind-2 constructor (Compose UI, F0.e1_2 not identified); nothing here creates it.

    /** Reads a run-length list: a run count, then per run a repeat count and a value. */
    public ArrayList<Long> readRuns() {
        long runs = readVarint();
        // Each run takes at least two bytes: a repeat count and a value.
        if (runs < 0 || runs > (long)(((byte[])this.buffer).length - this.position) / 2) {
            throw new IllegalArgumentException("Run count " + runs + " exceeds the remaining data");}
        kotlin.ranges.IntProgression indices = kotlin.ranges.RangesKt.until(0, (int)runs);
        ArrayList list = new ArrayList<>();
        Iterator it = indices.iterator();
        while (((kotlin.collections.IntIterator)it).hasNext()) {
            ((kotlin.collections.IntIterator)it).nextInt();
            long repeatCount = readVarint();
            // The count sizes an ArrayList, so it must fit an int.
            if (repeatCount < 0 || repeatCount > Integer.MAX_VALUE) {
                throw new IllegalArgumentException("Repeat count " + repeatCount + " is out of range");}
            int repeat = (int)repeatCount;
            long item = readVarint();
            ArrayList run = new ArrayList<>(repeat);
            for (int i = 0; i < repeat; i++) {
                run.add(Long.valueOf(item));}
            // Runs are appended in order: run count 2, then (3, 7) and (1, 9), gives [7, 7, 7, 9].
            kotlin.collections.CollectionsKt.addAll(list, run);}
        return list;}

    public String readString() {
        int length = (int)readVarint();
        int position = this.position;
        Charset charset = kotlin.text.Charsets.UTF_8;
        byte[] bytes = (byte[])this.buffer;
        // A length beyond the buffer makes the String constructor throw, and the cursor then stays
        // just after the length prefix.
        String string = new String(bytes, position, length, charset);
        this.position += length;
        return string;}

    /** Reads an index into the string table. */
    public String readIndexedString() {
        return ((String[])this.strings)[(int)readVarint()];}

    /** Reads a base-128 varint, low groups first. */
    public long readVarint() {
        long value = 0L;
        int shift = 0;
        byte current;
        do {
            // The cursor moves on every byte, including the last one; reading past the end throws.
            int index = this.position++;
            current = ((byte[])this.buffer)[index];
            // For bytes 0xAC 0x02: 0x2C | (2 << 7) = 44 + 256 = 300.
            value |= (long)(current & 0x7f) << shift;
            shift += 7;
        } while ((current & 0xff) >= 128);
        return value;}

    /** Reads a zigzag-encoded signed varint. */
    public long readSignedVarint() {
        long value = readVarint();
        // Zigzag maps 0, 1, 2, 3 to 0, -1, 1, -2.
        return -(value & 1L) ^ value >>> 1;}

    @Override
    public String toString() {
        switch (this.kind) {
            case 3: {
                StringBuilder stringBuilder = new StringBuilder();
                // Only HTTP_1_0 prints 1.0 and any other protocol prints HTTP/1.1, e.g. HTTP_2,
                // 200, "OK" gives "HTTP/1.1 200 OK".
                if ((Protocol)this.buffer == Protocol.HTTP_1_0) {
                    stringBuilder.append("HTTP/1.0");}
                else {
                    stringBuilder.append("HTTP/1.1");}
                String line = stringBuilder.append(' ').append(this.position).append(' ').append((String)this.strings).toString();
                return line;}
            default:
                return super.toString();}}}
