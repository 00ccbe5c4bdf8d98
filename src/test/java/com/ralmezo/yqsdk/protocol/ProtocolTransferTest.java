/*
 * Round-trips payloads through ProtocolTransfer. processSendData wraps a payload into a frame, and
 * the standard and dynamic receive methods, given that frame as a list of bytes, must return the
 * same payload. Once a single bit of the frame is flipped, they must return an empty array
 * instead.
 */
package com.ralmezo.yqsdk.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.ArrayList;

import org.junit.Test;

public class ProtocolTransferTest {

    private final ProtocolTransfer transfer = new ProtocolTransfer();

    // 含帧头、帧尾及其转义标识的负荷
    private static final byte[] STANDARD = {0x03, 0x0A, 0x04, 0x00, (byte) 0xA5, (byte) 0xA6, 0x5A, 0x5B};
    private static final byte[] DYNAMIC = {(byte) 0x82, 0x00, 0x04, 0x00, 0x00, 0x00, (byte) 0xA5, (byte) 0xA6, 0x5A, 0x5B};

    @Test
    public void payloadWithMarkersComesBackWhole() {
        byte[] frame = transfer.processSendData(STANDARD);
        assertEscaped(frame);
        assertArrayEquals(STANDARD, transfer.processRevceiveData(toList(frame)));

        byte[] dynamicFrame = transfer.processSendData(DYNAMIC);
        assertEscaped(dynamicFrame);
        assertArrayEquals(DYNAMIC, transfer.processDynamicRevceiveData(toList(dynamicFrame)));
    }

    @Test
    public void frameWithWrongCrcGivesNoPayload() {
        byte[] frame = transfer.processSendData(STANDARD);
        // Flips bit 0x10 of the byte just past the head marker and the FRAME_HEAD_LEN header
        // bytes. The frame content then no longer matches its CRC, so the receiver must reject it
        // and give an empty array.
        frame[1 + ProtocolTransfer.FRAME_HEAD_LEN] ^= 0x10;
        assertEquals(0, transfer.processRevceiveData(toList(frame)).length);

        byte[] dynamicFrame = transfer.processSendData(DYNAMIC);
        // Same check on the dynamic path, with the flipped byte four positions further into the
        // frame.
        dynamicFrame[1 + ProtocolTransfer.FRAME_HEAD_LEN + 4] ^= 0x10;
        assertEquals(0, transfer.processDynamicRevceiveData(toList(dynamicFrame)).length);
    }

    /**
     * Neither marker may appear between the first and last byte, so a reader can find frame
     * boundaries just by scanning for the head and trail bytes.
     */
    private static void assertEscaped(byte[] frame) {
        assertEquals(ProtocolTransfer.PROTOCOL_HEAD, frame[0]);
        assertEquals(ProtocolTransfer.PROTOCOL_TRAIL, frame[frame.length - 1]);
        for (int i = 1; i < frame.length - 1; i++) {
            assertNotEquals(ProtocolTransfer.PROTOCOL_HEAD, frame[i]);
            assertNotEquals(ProtocolTransfer.PROTOCOL_TRAIL, frame[i]);
        }
    }

    /**
     * The receive methods take an ArrayList<Byte>, so each frame byte is boxed into the list in
     * order.
     */
    private static ArrayList<Byte> toList(byte[] data) {
        ArrayList<Byte> list = new ArrayList<Byte>();
        for (byte b : data) {
            list.add(b);
        }
        return list;
    }
}
