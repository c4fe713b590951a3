/*
 * An ordered map from field number to field, with typed getters that fall back to 0 or "" and
 * setters that replace any field with the same number. writeTo and readFrom encode and decode a
 * record as a field count followed by the number, type byte and value of each field. Sequence
 * fields recurse into their records, so nested records use the same format at any depth.
 */
package com.wellebex.message;

import com.wellebex.message.fields.HsCommSequenceItem;
import com.wellebex.message.fields.HsFieldItem;
import com.wellebex.message.fields.HsNoneItem;
import com.wellebex.message.fields.HsValueItem;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一条消息记录：字段号到字段的有序表。同一个字段号再设一次就替换原值。
 * 读不存在的字段时，数值返回 0，字符串返回 ""。
 */
public class HsCommRecord {

    /**
     * LinkedHashMap keeps first-insertion order, so a replaced field keeps its old position in the
     * encoding.
     */
    private final Map<Integer, HsFieldItem> items = new LinkedHashMap<Integer, HsFieldItem>();

    /**
     * Returns the shared HsNoneItem.NoneItem instead of null, so callers can test presence with ==
     * and never get null.
     */
    public HsFieldItem getItemByFieldId(int fieldId) {
        HsFieldItem item = items.get(fieldId);
        return item == null ? HsNoneItem.NoneItem : item;
    }

    public boolean isFieldExist(int fieldId) {
        return items.containsKey(fieldId);
    }

    /**
     * Narrows the long, so a UINT32 field holding 4294967295 comes back as -1.
     */
    public int getIntValue(int fieldId) {
        return (int) getInt64Value(fieldId);
    }

    /**
     * A field that is not a value item, such as a sequence or a missing field, reads as 0. A BYTES
     * field also gives 0, because its number is 0.
     */
    public long getInt64Value(int fieldId) {
        HsFieldItem item = items.get(fieldId);
        return item instanceof HsValueItem ? ((HsValueItem) item).getLong() : 0;
    }

    /**
     * Numbers come back as decimal text, for example an INT 42 as "42"; missing fields and
     * sequences give "".
     */
    public String getStringValue(int fieldId) {
        HsFieldItem item = items.get(fieldId);
        return item instanceof HsValueItem ? ((HsValueItem) item).getString() : "";
    }

    public void setFieldValue(int fieldId, int value) {
        items.put(fieldId, new HsValueItem(fieldId, HsFieldItem.TYPE_INT, value));
    }

    public void setFieldValue(int fieldId, long value) {
        items.put(fieldId, new HsValueItem(fieldId, HsFieldItem.TYPE_INT64, value));
    }

    /**
     * Takes a long so values up to 4294967295 fit; HsValueItem keeps only the low 32 bits.
     */
    public void setUint32Value(int fieldId, long value) {
        items.put(fieldId, new HsValueItem(fieldId, HsFieldItem.TYPE_UINT32, value));
    }

    /**
     * A null array is stored as an empty one by HsValueItem.
     */
    public void setFieldValue(int fieldId, byte[] value) {
        items.put(fieldId, new HsValueItem(fieldId, value));
    }

    /** 新建一个空序列字段(替换同号字段)并返回它。 */
    public HsCommSequenceItem newSequenceField(int fieldId) {
        HsCommSequenceItem sequence = new HsCommSequenceItem(fieldId);
        items.put(fieldId, sequence);
        return sequence;
    }

    /** 编码：字段数，再逐个写 字段号、类型、值。 */
    void writeTo(DataOutputStream out) throws IOException {
        // The count comes first so the reader knows how many fields follow. Example: one INT field
        // numbered 2 with value 7 encodes as count 1, field 2, type byte 1, then 7, which is 13
        // bytes in all.
        out.writeInt(items.size());
        for (HsFieldItem item : items.values()) {
            out.writeInt(item.getFieldId());
            out.writeByte(item.getType());
            switch (item.getType()) {
                case HsFieldItem.TYPE_INT:
                case HsFieldItem.TYPE_UINT32:
                    // A UINT32 is written as its low 32 bits, and readFrom masks it back, so
                    // 4294967295 goes out as -1 and comes back as 4294967295.
                    out.writeInt((int) ((HsValueItem) item).getLong());
                    break;
                case HsFieldItem.TYPE_INT64:
                    out.writeLong(((HsValueItem) item).getLong());
                    break;
                case HsFieldItem.TYPE_BYTES:
                    byte[] bytes = ((HsValueItem) item).getBytes();
                    out.writeInt(bytes.length);
                    out.write(bytes);
                    break;
                default:
                    // Only sequences reach here, because the map holds only value items and
                    // sequence items.
                    HsCommSequenceItem sequence = (HsCommSequenceItem) item;
                    out.writeInt(sequence.getRecordCount());
                    for (int i = 0; i < sequence.getRecordCount(); i++) {
                        // Each record writes its own count and fields, so nesting can go to any
                        // depth.
                        sequence.getRecord(i).writeTo(out);
                    }
                    break;
            }
        }
    }

    /**
     * Fields are added through the setters, so when a field number repeats in the stream, the last
     * value wins. Fields already in this record stay unless the stream overwrites them.
     */
    void readFrom(DataInputStream in) throws IOException {
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            int fieldId = in.readInt();
            byte type = in.readByte();
            switch (type) {
                case HsFieldItem.TYPE_INT:
                    setFieldValue(fieldId, in.readInt());
                    break;
                case HsFieldItem.TYPE_UINT32:
                    setUint32Value(fieldId, in.readInt());
                    break;
                case HsFieldItem.TYPE_INT64:
                    setFieldValue(fieldId, in.readLong());
                    break;
                case HsFieldItem.TYPE_BYTES:
                    // Reads the length first and then exactly that many bytes.
                    byte[] bytes = new byte[in.readInt()];
                    in.readFully(bytes);
                    setFieldValue(fieldId, bytes);
                    break;
                case HsFieldItem.TYPE_SEQUENCE:
                    // Records are created empty and filled in stream order, so each keeps its
                    // index.
                    HsCommSequenceItem sequence = newSequenceField(fieldId);
                    int records = in.readInt();
                    for (int r = 0; r < records; r++) {
                        sequence.newRecord().readFrom(in);
                    }
                    break;
                default:
                    // Any other type byte, including TYPE_NONE, stops decoding with an
                    // IOException.
                    throw new IOException("unknown field type " + type + " of field " + fieldId);
            }
        }
    }
}
