/*
 * Reads one byte buffer back value by value through a ProtoReader that starts at offset 0, with
 * each read advancing position.
 */
package app.map;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The decoder under saved routes (RouteCodec): varints, zigzag deltas and the string table. */
public class ProtoReaderTest {

    @Test
    public void readsVarintsZigzagDeltasAndTableStrings() {
        byte[] data = {(byte) 0xAC, 0x02, 0x03, 0x04, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 0x0F,
                0x02, 'h', 'i', 0x01};
        ProtoReader reader = new ProtoReader(data, 0);
        // readIndexedString returns an entry of this hand-set table, here the one at index 1, not
        // text taken from the buffer.
        reader.strings = new String[]{"", "Main St"};
        assertEquals(300, reader.readVarint());
        assertEquals(-2, reader.readSignedVarint());
        assertEquals(2, reader.readSignedVarint());
        assertEquals(-2147483648L, reader.readSignedVarint()); // beyond an int's 31 bits
        assertEquals("hi", reader.readString());
        assertEquals("Main St", reader.readIndexedString());
        // Ending at data.length shows that the six reads used every byte, with none left over.
        assertEquals(data.length, reader.position);
    }
}
