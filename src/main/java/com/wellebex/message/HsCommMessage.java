/*
 * Pairs a header record with a body record and moves them on and off the wire as length-prefixed
 * frames. toFrame encodes the header, then the body, into a buffer and puts the byte count in
 * front. readFrame reads that count, takes exactly that many bytes and decodes the header, then
 * the body, from them, so both sides must keep the same order.
 */
package com.wellebex.message;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 一条会话消息：消息头记录加消息体记录。
 * 线路上每条消息是一帧：4 字节大端长度，随后是编码后的消息头和消息体。
 */
public class HsCommMessage {

    private final HsHeaderRecord header;
    private final HsCommRecord body;

    /**
     * Builds an outgoing message whose header already holds the system, function and business
     * numbers; HsSession.send adds the sequence number later.
     */
    public HsCommMessage(int systemNo, int functionId, int businessNo) {
        this(new HsHeaderRecord(), new HsCommRecord());
        header.setFieldValue(HsHeaderRecord.SYSTEM_NO, systemNo);
        header.setFieldValue(HsHeaderRecord.FUNCTION_ID, functionId);
        header.setFieldValue(HsHeaderRecord.BUSINESS_NO, businessNo);
    }

    private HsCommMessage(HsHeaderRecord header, HsCommRecord body) {
        this.header = header;
        this.body = body;
    }

    public HsHeaderRecord getHeaderRecord() {
        return header;
    }

    public HsCommRecord getBodyRecord() {
        return body;
    }

    /** 编码成一帧(含长度前缀)。 */
    public byte[] toFrame() throws IOException {
        // Encoded into a separate buffer first because the length prefix needs the payload size.
        // For a message with an empty header and body, each record writes a count of 0, so the
        // payload is 8 bytes and the frame 12.
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(payload);
        header.writeTo(out);
        body.writeTo(out);
        ByteArrayOutputStream frame = new ByteArrayOutputStream(payload.size() + 4);
        new DataOutputStream(frame).writeInt(payload.size());
        payload.writeTo(frame);
        return frame.toByteArray();
    }

    /** 从流里读一帧；流结束时抛 EOFException。 */
    public static HsCommMessage readFrame(DataInputStream in) throws IOException {
        // readFully blocks until the whole payload has arrived and throws EOFException if the
        // stream ends first.
        byte[] payload = new byte[in.readInt()];
        in.readFully(payload);
        DataInputStream data = new DataInputStream(new ByteArrayInputStream(payload));
        // Uses the private constructor so the header starts empty instead of getting default
        // numbers.
        HsCommMessage message = new HsCommMessage(new HsHeaderRecord(), new HsCommRecord());
        message.header.readFrom(data);
        message.body.readFrom(data);
        return message;
    }
}
