/*
 * Base for request packets that wrap an HsCommMessage. A subclass constructor creates the message
 * through H5DataCenter, fills body fields with the setFieldValue and setFieldValues helpers, and
 * sendPacket then passes the packet to H5DataCenter with a listener. A reply becomes a packet
 * again through the TDCResponse constructor, which adopts the response's header, message and user
 * info and then calls the subclass's onResponse with the body record. Each new request gets a
 * process-wide packet id, stored as the header's user key.
 */
package com.wellebex.quote.packet;

import com.wellebex.message.HsCommMessage;
import com.wellebex.message.HsCommRecord;
import com.wellebex.message.fields.HsCommSequenceItem;
import com.wellebex.quote.network.H5DataCenter;
import com.wellebex.quote.network.TDCHeader;
import com.wellebex.quote.network.TDCNetworkListener;
import com.wellebex.quote.network.TDCResponse;

import java.util.List;

/**
 * TDCPacket的TDC请求包，所有的请求包的基类。{@link #sendPacket(TDCNetworkListener)}
 * <p>
 * 所有的自定义的请求包需要继承本类，实现 {@link #onResponse(HsCommRecord)}方法，
 * 填充返回的消息，即可解析返回包。
 */
public abstract class TDCPacket {
    private TDCHeader header = new TDCHeader();
    private HsCommMessage message;
    /**
     * Kept apart from body field 61; sendPacket copies it into field 61 before sending.
     */
    private int level = 1;
    private String userinfo;
    /**
     * Counter shared by all instances for packet ids; only the synchronized generatePacketId reads
     * and advances it.
     */
    private static int PacketIdBasic = 2000;

    public TDCPacket(int biz, int funcId) {
        generateMessage(biz, funcId, 1);
    }

    public TDCPacket(int biz, int funcId, int level) {
        generateMessage(biz, funcId, level);
    }

    /**
     * onResponse runs while this superclass constructor is still executing, so subclass instance
     * fields are not yet initialized when it reads the record.
     */
    protected TDCPacket(TDCResponse response) {
        this.userinfo = response.getUserinfo();
        this.header = response.getHeader();
        this.message = response.getMessage();
        this.onResponse(message.getBodyRecord());
    }

    private void generateMessage(int biz, int funcId, int level) {
        if (message == null) {
            message = H5DataCenter.getInstance().createMessage(biz, funcId);
        } else {
            setFieldValue(61, level);
        }
        // Ids come from the static counter, so consecutive packets get consecutive ids: the first
        // is "tdc_2000" and the next "tdc_2001".
        String packetId = generatePacketId();
        if (!packetId.isEmpty()) {
            message.getHeaderRecord().setUserKey(packetId);
        }
        this.level = level;
    }

    public final void setFieldValue(int fieldId, int value) {
        if (message == null) {
            return;
        }
        message.getBodyRecord().setFieldValue(fieldId, value);
    }

    /**
     * A null string is ignored rather than written, while the byte[] overload passes null on to
     * the body record.
     */
    public final void setFieldValue(int fieldId, String value) {
        if (value == null || message == null) {
            return;
        }
        message.getBodyRecord().setFieldValue(fieldId, value.getBytes());
    }

    public final void setFieldValue(int fieldId, byte[] value) {
        if (message == null) {
            return;
        }
        message.getBodyRecord().setFieldValue(fieldId, value);
    }

    /**
     * Creates sequence field newSequenceField in the body and adds one record per value, each
     * holding that value under fieldId; for example, {1,2} gives two records.
     */
    public final void setFieldValues(int newSequenceField, int fieldId, int[] values) {
        if (message == null) {
            return;
        }
        HsCommSequenceItem seq = message.getBodyRecord().newSequenceField(newSequenceField);
        for (int filed = 0; filed < values.length; filed++) {
            HsCommRecord record = seq.newRecord();
            record.setFieldValue(fieldId, values[filed]);
        }
    }

    public final void setFieldValues(int newSequenceField, int fieldId, List<Integer> values) {
        if (message == null) {
            return;
        }
        HsCommSequenceItem seq = message.getBodyRecord().newSequenceField(newSequenceField);
        for (int filed = 0; filed < values.size(); filed++) {
            HsCommRecord record = seq.newRecord();
            record.setFieldValue(fieldId, values.get(filed).intValue());
        }
    }

    public final void setFieldValues(int newSequenceField, int fieldId, String[] values) {
        if (message == null) {
            return;
        }
        HsCommSequenceItem seq = message.getBodyRecord().newSequenceField(newSequenceField);
        for (String type : values) {
            HsCommRecord record = seq.newRecord();
            record.setFieldValue(fieldId, type.getBytes());
        }
    }

    public final HsCommSequenceItem newSequenceField(int newSequenceField) {
        HsCommSequenceItem seq = null;
        if (message != null) {
            seq = message.getBodyRecord().newSequenceField(newSequenceField);
        }
        return seq;
    }

    public final int getFuncId() {
        return message.getHeaderRecord().getFuncId();
    }


    public final void setUserInfo(String userinfo) {
        this.userinfo = userinfo;
    }

    public String getUserinfo() {
        return userinfo;
    }

    public final TDCHeader getHeader() {
        return this.header;
    }

    public final HsCommMessage getMessage() {
        return this.message;
    }

    public final String getPakcetId() {
        return message.getHeaderRecord().getUserKey();
    }

    /**
     * Field 61 is rewritten only when the body already contains it and its value differs from
     * level; a body without field 61 is sent without it.
     */
    public void sendPacket(TDCNetworkListener handler) {
        if (message.getBodyRecord().isFieldExist(61)) {
            int l = message.getBodyRecord().getIntValue(61);
            if (level != l) {
                message.getBodyRecord().setFieldValue(61, level);
            }
        }
        H5DataCenter.getInstance().sendPacket(this, handler);
    }

    synchronized private static String generatePacketId() {
        return String.format("%s_%d", "tdc", PacketIdBasic++ % Integer.MAX_VALUE);
    }

    public int getLevel() {
        return level;
    }

    /**
     * 收包回调
     *
     * @param record 消息记录
     */
    protected abstract void onResponse(HsCommRecord record);
}
